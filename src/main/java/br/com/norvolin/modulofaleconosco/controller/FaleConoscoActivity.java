/*
 * Loads the association data once in onCreate and uses it to fill the title, the two phones and
 * the e-mail. obterTitulo and the protected associacao field are the points a subclass reuses.
 * Every view setup reads associacao, so the load must come first. Missing phones are hidden rather
 * than shown blank.
 */
package br.com.norvolin.modulofaleconosco.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseAssociacao;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulofaleconosco.R;

/**
 * The association's contacts: a tap on a phone calls it, on the e-mail writes to it.
 */
public class FaleConoscoActivity extends BaseActivity {

    protected ClasseAssociacao associacao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fale_conosco);
        getWindow().setStatusBarColor(corPrimaria);
        // This must run before obterTitulo and mostrarTelefone, which both read associacao.
        associacao = new Globals(this).consultarDadosAssociacao();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((AppCompatTextView) findViewById(R.id.text_title_activity)).setText(obterTitulo());
        // This screen uses no toolbar action button, so it is removed from the layout flow.
        findViewById(R.id.botaoCustomizavelToolbarSimples).setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.icone_minimizar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.setBackgroundColor(corPrimaria);

        mostrarTelefone(findViewById(R.id.textoTelefoneFaleConosco), associacao.getTelefoneAssociacao());
        mostrarTelefone(findViewById(R.id.textoTelefone2FaleConosco), associacao.getTelefoneAssociacao2());
        AppCompatTextView textoEmail = findViewById(R.id.textoEmailFaleConosco);
        textoEmail.setText(associacao.getEmailPrincipal());
        // ACTION_SENDTO with a mailto URI lets only e-mail apps answer; if none is installed,
        // startActivity throws ActivityNotFoundException.
        textoEmail.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + associacao.getEmailPrincipal()))));
    }

    /**
     * Any exception in the chain, such as null modules or a null default module, falls back to the
     * string resource. A null DescricaoApp raises nothing and is returned as it is.
     */
    protected String obterTitulo() {
        try {
            return associacao.getModulosPadroes().getMODULO_FALE_CONOSCO_PADRAO().DescricaoApp;
        } catch (Exception e) {
            return getString(R.string.titulo_activity_fale_conosco);
        }
    }

    /**
     * A null or empty number hides the view entirely, so the second phone simply disappears when
     * the association has only one.
     */
    private void mostrarTelefone(AppCompatTextView texto, String telefone) {
        if (TextUtils.isEmpty(telefone)) {
            texto.setVisibility(View.GONE);
        } else {
            texto.setText(telefone);
            // The lambda captures this call's number, so each view offers its own phone in the
            // call prompt.
            texto.setOnClickListener(v -> UtilsMobile.mostrarAlertaFazerLigacao(telefone, this));
        }
    }
}
