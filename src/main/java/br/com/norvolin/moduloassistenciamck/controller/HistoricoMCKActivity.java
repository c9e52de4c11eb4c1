/*
 * Lets the member pick a vehicle and then fetches that vehicle's MCK request history. onCreate
 * builds a RepositorioMCK from the extra's assistance link and lists the user's vehicles.
 * itemAtendimentoSelecionado records the vehicle on dadosAtendimentoMCK, shows a progress view and
 * sends a JSON query. retornoHistorico hides the progress and, on success, stores the parsed list
 * and opens the details screen. The bus is registered in onResume and unregistered in onPause.
 */
package br.com.norvolin.moduloassistenciamck.controller;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.moduloassistenciamck.R;
import br.com.norvolin.moduloassistenciamck.adapter.AdapterVeiculosMCK;
import br.com.norvolin.moduloassistenciamck.dto.DadosAtendimentoMCK;
import br.com.norvolin.moduloassistenciamck.eventos.EventoHistoricoAtendimentoMCK;
import br.com.norvolin.moduloassistenciamck.objetodominio.ClasseHistoricoAtendimentoMCK;
import br.com.norvolin.moduloassistenciamck.objetodominio.ClasseVerificaAtendimentoMCK;
import br.com.norvolin.moduloassistenciamck.repositorio.RepositorioMCK;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * MCK history: the member's vehicles; a tap fetches that vehicle's requests and shows them in
 * DetalhesHistoricoMCKActivity. Leaving returns result 1, which closes the request flow behind it.
 */
public class HistoricoMCKActivity extends BaseActivity {

    private DadosAtendimentoMCK dadosAtendimentoMCK;
    private RepositorioMCK repositorioMCK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal_mck);
        getWindow().setStatusBarColor(corPrimaria);
        dadosAtendimentoMCK = (DadosAtendimentoMCK) getIntent().getSerializableExtra("dadosAtendimentoMCK");
        // Built from the extra's assistance link, so the "dadosAtendimentoMCK" extra must be
        // present before anything else runs here.
        repositorioMCK = new RepositorioMCK(this, dadosAtendimentoMCK.getLinkAssistencia24Horas());
        Globals globals = new Globals(this);

        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        findViewById(R.id.toolbar).setBackgroundColor(corPrimaria);
        ((AppCompatTextView) findViewById(R.id.text_title_activity_modal)).setText(
                globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_ASSISTENCIA().DescricaoApp);
        ((AppCompatTextView) findViewById(R.id.textoTituloVeiculosMCK)).setText("Meus atendimentos: escolha o veículo");

        RecyclerView recyclerVeiculos = findViewById(R.id.recyclerVeiculosMCK);
        recyclerVeiculos.setLayoutManager(new LinearLayoutManager(this));
        // Uses the same layout and vehicle adapter as PrincipalMCKActivity; the title texts set
        // above are what set this screen apart.
        recyclerVeiculos.setAdapter(new AdapterVeiculosMCK(this, globals.consultarDadosUsuario().getListaVeiculos()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each registration here is paired with the desRegistrar call in onPause.
        BusProvider.registrar(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.desRegistrar();
    }

    @Override
    public void onBackPressed() {
        // Back always answers 1 and finishes without calling super, so the result is set before
        // the screen closes.
        setResult(1, new Intent());
        finish();
    }

    public void itemAtendimentoSelecionado(String placa, String chassi, String modelo) {
        dadosAtendimentoMCK.setPlaca(placa);
        dadosAtendimentoMCK.setChassiVeiculo(chassi);
        dadosAtendimentoMCK.setModelo(modelo);
        // The query carries the assistance token, the association CNPJ as responsible and the
        // chassis as item, and it is sent as JSON built by Gson.
        ClasseVerificaAtendimentoMCK consulta = new ClasseVerificaAtendimentoMCK();
        consulta.setToken(dadosAtendimentoMCK.getTokenAssistencia());
        consulta.setResponsavel(dadosAtendimentoMCK.getCnpjAssociacao());
        consulta.setItem(chassi);
        // The progress stays visible until retornoHistorico hides it, which that method does first
        // on every outcome.
        mostrarProgress(R.id.progressVeiculosMCK);
        repositorioMCK.consultarHistorico(new Gson().toJson(consulta));
    }

    @Retorno
    public void retornoHistorico(EventoHistoricoAtendimentoMCK evento) {
        esconderProgress(R.id.progressVeiculosMCK);
        try {
            // There are three outcomes: a transport error message, a body with erro false carrying
            // listaHistorico, or a body with erro true carrying erroMensagem.
            if (evento.mensagemErro != null) {
                Toast.makeText(this, evento.mensagemErro, Toast.LENGTH_LONG).show();
            } else if (!evento.retornoHistorico.get("erro").getAsBoolean()) {
                // Arrays.asList returns a fixed-size view, so the parsed array is copied into an
                // ArrayList before it is stored.
                dadosAtendimentoMCK.setListaHistorico(new ArrayList<>(Arrays.asList(new Gson().fromJson(
                        evento.retornoHistorico.get("listaHistorico"), ClasseHistoricoAtendimentoMCK[].class))));
                Intent intent = new Intent(this, DetalhesHistoricoMCKActivity.class);
                intent.putExtra("dadosAtendimentoMCK", dadosAtendimentoMCK);
                startActivity(intent);
            } else {
                Toast.makeText(this, evento.retornoHistorico.get("erroMensagem").getAsString(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Reached when the body lacks a key or holds an unexpected type. For example, a
            // missing "erro" makes get return null, and getAsBoolean then throws.
            Toast.makeText(this, "Não foi possível consultar os atendimentos. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }
    }
}
