package br.com.norvolin.moduloeventos.controllers;

/**
 * Hears of the button of AlertDialogPadraoEvento.
 */
public interface ListenerAlertaSucessoFechado {
    /**
     * Called when the continue button is pressed; the implementer decides what follows.
     */
    void botaoContinuarPressionado();
}
