/*
 * Builds a dialog with a fixed layout: a title, a description and a single button. The button
 * closes the dialog and then reports the press to the given listener.
 */
package br.com.norvolin.moduloeventos.controllers;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import br.com.norvolin.moduloeventos.R;

/**
 * The events' message dialog: a title, a text and one button, which closes it and tells the listener.
 */
public class AlertDialogPadraoEvento extends Dialog {

    public AlertDialogPadraoEvento(Context context, int themeResId, String titulo, String descricao, String textoBotao,
                                   ListenerAlertaSucessoFechado listener) {
        super(context, themeResId);
        setContentView(R.layout.alert_dialog_padrao_evento);
        // The dialog cannot be cancelled, so back and outside taps do nothing. The member can
        // close it only with the button, which calls the listener.
        setCancelable(false);
        ((AppCompatTextView) findViewById(R.id.textoTituloAlertaEvento)).setText(titulo);
        ((AppCompatTextView) findViewById(R.id.textoDescricaoAlertaEvento)).setText(descricao);
        AppCompatButton botao = findViewById(R.id.botaoAlertaEvento);
        botao.setText(textoBotao);
        botao.setOnClickListener(view -> {
            // The dialog is dismissed before the listener runs, so whatever the listener starts
            // does not open underneath this dialog.
            dismiss();
            listener.botaoContinuarPressionado();
        });
    }
}
