/*
 * Sets up the standard assistance screen in a single pass of onCreate and keeps no state of its
 * own. It colours the status bar and both toolbars with the inherited corPrimaria and titles the
 * screen from the association's assistance module when one is configured. It then adds one button
 * per phone from UtilsMobile.telefonesAssistencia, and a tap hands that number to
 * UtilsMobile.mostrarAlertaFazerLigacao.
 */
package br.com.norvolin.moduloassistencia.controller;

import android.os.Bundle;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.R;
import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseAssociacao;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.UtilsMobile;

/**
 * Standard assistance screen, for associations without a provider: the association's assistance
 * phones, the same ones as UtilsMobile.apresentarModalTelefonesAssistenciaPadrao; a tap calls one.
 */
public class AssistenciaPadraoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistencia_padrao);
        getWindow().setStatusBarColor(corPrimaria);

        ClasseAssociacao associacao = new Globals(this).consultarDadosAssociacao();
        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.setBackgroundColor(corPrimaria);
        findViewById(R.id.toolbar).setBackgroundColor(corPrimaria);
        String titulo = getString(R.string.titulo_activity_assistencia24h);
        // Both levels are null-checked, so an association without default modules keeps the string
        // resource title; DescricaoApp replaces it only when the assistance module exists.
        if (associacao.getModulosPadroes() != null && associacao.getModulosPadroes().getMODULO_ASSISTENCIA() != null)
            titulo = associacao.getModulosPadroes().getMODULO_ASSISTENCIA().DescricaoApp;
        ((AppCompatTextView) findViewById(R.id.text_title_activity_modal)).setText(titulo);

        LinearLayoutCompat telefones = findViewById(R.id.linearTelefonesAssistencia);
        // Buttons follow the order of the returned phones, and an empty list leaves the container
        // empty. Each lambda captures its own loop variable, so every button dials its own number.
        for (String telefone : UtilsMobile.telefonesAssistencia(this)) {
            AppCompatButton botao = new AppCompatButton(this);
            botao.setText(telefone);
            botao.setOnClickListener(v -> UtilsMobile.mostrarAlertaFazerLigacao(telefone, this));
            telefones.addView(botao);
        }
    }
}
