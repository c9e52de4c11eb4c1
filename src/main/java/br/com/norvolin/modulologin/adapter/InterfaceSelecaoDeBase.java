package br.com.norvolin.modulologin.adapter;

/**
 * Hears which association base was picked in AdapterListaBases.
 */
public interface InterfaceSelecaoDeBase {
    /**
     * Receives the tapped base's display name and its association code together.
     */
    void selecionarBase(String nomeDaBase, int codigoAssociacao);
}
