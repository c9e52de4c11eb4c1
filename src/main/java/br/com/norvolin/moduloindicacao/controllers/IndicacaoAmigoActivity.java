/*
 * Invite screen. It reads the association's online sign-up link and the member's first name from
 * Globals and sets up the simple toolbar. Its share button opens the system chooser with a
 * plain-text message built from a string resource with the name and the link.
 */
package br.com.norvolin.moduloindicacao.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.R;
import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.Globals;

/**
 * Invite a friend: the member shares the association's online sign-up link.
 */
public class IndicacaoAmigoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indicacao_amigo);
        getWindow().setStatusBarColor(corPrimaria);
        Globals globals = new Globals(this);
        // trim() strips whitespace around the stored link. A null link throws here, and onCreate
        // does not catch it.
        String link = globals.consultarDadosAssociacao().getLinkAdesaoOnline().trim();
        // The first name is the text before the first space; a name with no space is kept whole. A
        // leading space gives an empty first name.
        String nome = globals.consultarDadosUsuario().getNome().split(" ")[0];

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((AppCompatTextView) findViewById(R.id.text_title_activity)).setText(R.string.titulo_activity_indicacao_amigo);
        // The toolbar's custom button is not used on this screen.
        findViewById(R.id.botaoCustomizavelToolbarSimples).setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.icone_voltar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.setBackgroundColor(corPrimaria);

        View botaoCompartilhar = findViewById(R.id.botaoCompartilharIndicacao);
        botaoCompartilhar.getBackground().mutate().setTint(corPrimaria);
        // The chooser is created without a title. The resource format gets the name as its first
        // argument and the link as its second.
        botaoCompartilhar.setOnClickListener(v -> startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.texto_mensagem_indicacao_amigo, nome, link)), null)));
    }
}
