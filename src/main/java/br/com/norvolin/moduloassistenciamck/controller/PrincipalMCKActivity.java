/*
 * Starts a new MCK request. onCreate parses the module configuration JSON into a
 * DadosAtendimentoMCK and lists the user's vehicles. abrirTelaDadosUsuario writes the chosen
 * plate, chassis and model onto that object and opens DadosUsuarioMCKActivity for a result.
 */
package br.com.norvolin.moduloassistenciamck.controller;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.moduloassistenciamck.R;
import br.com.norvolin.moduloassistenciamck.adapter.AdapterVeiculosMCK;
import br.com.norvolin.moduloassistenciamck.dto.DadosAtendimentoMCK;

import com.google.gson.Gson;

/**
 * MCK home: the member's vehicles; a tap starts a new request for it (DadosUsuarioMCKActivity).
 * The module settings come as the JSON extra "ConfiguracaoModulo".
 */
public class PrincipalMCKActivity extends BaseActivity {

    /**
     * A single object reused across taps: each tap overwrites plate, chassis and model before the
     * object is sent on.
     */
    private DadosAtendimentoMCK dadosAtendimentoMCK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal_mck);
        getWindow().setStatusBarColor(corPrimaria);
        // Gson returns null for a null or empty JSON string, so the setters in
        // abrirTelaDadosUsuario need the "ConfiguracaoModulo" extra to be present.
        dadosAtendimentoMCK = new Gson().fromJson(getIntent().getStringExtra("ConfiguracaoModulo"), DadosAtendimentoMCK.class);
        Globals globals = new Globals(this);

        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        findViewById(R.id.toolbar).setBackgroundColor(corPrimaria);
        ((AppCompatTextView) findViewById(R.id.text_title_activity_modal)).setText(
                globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_ASSISTENCIA().DescricaoApp);

        RecyclerView recyclerVeiculos = findViewById(R.id.recyclerVeiculosMCK);
        recyclerVeiculos.setLayoutManager(new LinearLayoutManager(this));
        recyclerVeiculos.setAdapter(new AdapterVeiculosMCK(this, globals.consultarDadosUsuario().getListaVeiculos()));
    }

    public void abrirTelaDadosUsuario(String placa, String chassi, String modelo) {
        dadosAtendimentoMCK.setPlaca(placa);
        dadosAtendimentoMCK.setChassiVeiculo(chassi);
        dadosAtendimentoMCK.setModelo(modelo);
        Intent intent = new Intent(this, DadosUsuarioMCKActivity.class);
        intent.putExtra("dadosAtendimentoMCK", dadosAtendimentoMCK);
        // Sent under the key "dadosAtendimentoMCK", which the following screens read with
        // getSerializableExtra.
        startActivityForResult(intent, 1);
    }
}
