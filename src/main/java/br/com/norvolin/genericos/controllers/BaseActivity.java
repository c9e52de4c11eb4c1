/*
 * Base screen that, in onCreate, reads the stored association through Globals and turns its three
 * colour strings into colour ints. Each colour falls back to the app's own resource colour when
 * there is no association or its string does not parse. Subclasses can rely on corPrimaria,
 * corSecundaria and corTerciaria only after calling super.onCreate. The other methods are small
 * helpers that show or hide a view by id, show a long Snackbar, close the keyboard and record the
 * screen on display.
 */
package br.com.norvolin.genericos.controllers;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import br.com.norvolin.genericos.R;
import br.com.norvolin.genericos.objetodominio.ClasseAssociacao;
import br.com.norvolin.genericos.util.Globals;

import com.google.android.material.snackbar.Snackbar;

/**
 * Base of the app's screens: the association's colours, ready right after super.onCreate, and the
 * progress and keyboard helpers.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * These three fields hold 0 until onCreate fills them.
     */
    public int corPrimaria;
    public int corSecundaria;
    public int corTerciaria;
    /**
     * Set here only by gravarTelaQueEstaSendoExibida; null until that is called.
     */
    protected String telaExibida;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null; each line below then passes null to cor, which selects the resource colour.
        ClasseAssociacao associacao = new Globals(this).consultarDadosAssociacao();
        corPrimaria = cor(associacao == null ? null : associacao.getCorPrimaria(), R.color.cor_primaria);
        corSecundaria = cor(associacao == null ? null : associacao.getCorSecundaria(), R.color.cor_secundaria);
        corTerciaria = cor(associacao == null ? null : associacao.getCorTerciaria(), R.color.cor_terciaria);
    }

    /**
     * Returns the parsed colour, or the resource colour when parsing throws for any reason, null
     * included. For example, "#1A2B3C" parses, while "1A2B3C" without the # is not a colour name
     * and falls back to corPadrao.
     */
    private int cor(String corAssociacao, int corPadrao) {
        try {
            return Color.parseColor(corAssociacao);
        } catch (Exception e) {
            return getColor(corPadrao);
        }
    }

    /**
     * Does nothing when the current layout has no view with that id.
     */
    public void mostrarProgress(int idView) {
        View progress = findViewById(idView);
        if (progress != null) progress.setVisibility(View.VISIBLE);
    }

    public void esconderProgress(int idView) {
        View progress = findViewById(idView);
        // GONE, unlike INVISIBLE, also frees the view's space in the layout.
        if (progress != null) progress.setVisibility(View.GONE);
    }

    public void mostrarAlertaTemporario(View view, String mensagem) {
        Snackbar.make(view, mensagem, Snackbar.LENGTH_LONG).show();
    }

    public void fecharTeclado() {
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        View foco = getCurrentFocus();
        if (foco != null)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(foco.getWindowToken(), 0);
    }

    /** Keeps the name of the screen on display (the notification list, while open). */
    public void gravarTelaQueEstaSendoExibida(String tela) {
        telaExibida = tela;
    }
}
