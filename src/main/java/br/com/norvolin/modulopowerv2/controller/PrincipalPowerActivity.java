/*
 * Shows the signed-in user's vehicles and opens the Power tracking map or history for them.
 * onCreate reads a ConfiguracaoPower from the launching intent and binds and styles the toolbar.
 * It then copies the user's vehicle list and device token from Globals into that configuration,
 * fills the RecyclerView and sends a login request through RepositorioPower. The reply reaches
 * retornoLoginRegister as an EventoLoginRegister while the activity is registered with
 * BusProvider, and the authentication it carries is stored. Picking a vehicle records its plate
 * and model and opens the map only once that authentication exists.
 */
package br.com.norvolin.modulopowerv2.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.modulopowerv2.R;
import br.com.norvolin.modulopowerv2.adapter.AdapterPowerVeiculosPower;
import br.com.norvolin.modulopowerv2.dto.AutenticacaoLoginPower;
import br.com.norvolin.modulopowerv2.eventos.EventoLoginRegister;
import br.com.norvolin.modulopowerv2.objetodominio.ConfiguracaoPower;
import br.com.norvolin.modulopowerv2.repositorio.RepositorioPower;

import com.google.gson.Gson;

public class PrincipalPowerActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private AppCompatTextView txtTituloActivity;
    private RecyclerView recycleListaVeiculosPower;
    private AppCompatImageView botaoHistorico;

    private RepositorioPower repositorioPower;
    private Globals globals;
    private Gson gson;
    /**
     * Plate and model of the last vehicle passed to veiculoSelecionado, forwarded to the map
     * screen.
     */
    private String placaSelecionada;
    private String modeloVeiculo;
    private AdapterPowerVeiculosPower adapterListaVeiculos;
    private ConfiguracaoPower configuracaoPower;
    /**
     * Null until a successful login reply is parsed; abrirMapa uses it to choose between retrying
     * login and opening the map.
     */
    private AutenticacaoLoginPower autenticacaoLoginPower;

    private LinearLayoutCompat toolbarPrincipalPower;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal_power);

        getWindow().setStatusBarColor(this.corPrimaria);

        // The extra is optional, but without it configuracaoPower stays null and
        // configurarDadosPower throws at its first line, so no list or login happens; the three
        // setup calls rely on fields set by the earlier ones, so their order matters.
        try {
            if (getIntent().hasExtra("configuracaoPower")) {
                configuracaoPower = (ConfiguracaoPower) getIntent().getSerializableExtra("configuracaoPower");
            }

            capturarComponentesTela();
            configurarComponentesTela();
            configurarDadosPower();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void capturarComponentesTela() {
        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar_modal);
            toolbarPrincipalPower = findViewById(R.id.toolbar_principal_power);
            txtTituloActivity = (AppCompatTextView) findViewById(R.id.text_title_activity_modal);
            botaoHistorico = (AppCompatImageView) findViewById(R.id.botaoCustom);
            recycleListaVeiculosPower = (RecyclerView) findViewById(R.id.recycleListaVeiculosPower);

            globals = new Globals(PrincipalPowerActivity.this);
            gson = new Gson();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarComponentesTela() {
        try {
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icone_voltar));
            // Default title, kept when any step of the association lookup below throws; the
            // finally block sets whichever value is current.
            String titulo = "Rastreamento";
            try {
                titulo = globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_RASTREAMENTO().DescricaoApp;

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                txtTituloActivity.setText(titulo);
            }
            toolbar.setNavigationOnClickListener(v -> onBackPressed());

            botaoHistorico.setVisibility(View.VISIBLE);
            botaoHistorico.setImageDrawable(getResources().getDrawable(R.drawable.icone_historico));
            botaoHistorico.setOnClickListener(this);

            toolbar.setBackgroundColor(this.corPrimaria);
            toolbarPrincipalPower.setBackgroundColor(this.corPrimaria);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarDadosPower() {
        try {
            // The list and token must be copied before the adapter and login calls, which read
            // them back from the configuration.
            configuracaoPower.setListaVeiculos(globals.consultarDadosUsuario().getListaVeiculos());
            configuracaoPower.setTokenDevice(globals.consultarDeviceToken());

            repositorioPower = new RepositorioPower(this, configuracaoPower.getUrlPower());

            // If loading the adapter throws, for example on a null vehicle list, the catch below
            // is reached and loginRegister is never called.
            carregarAdapterVeiculo();

            loginRegister();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void carregarAdapterVeiculo() {
        // An empty list only shows a toast and leaves the RecyclerView without an adapter; login
        // still proceeds.
        if (configuracaoPower.getListaVeiculos().size() > 0) {
            LinearLayoutManager linearLayout_lista_veiculos = new LinearLayoutManager(this);
            linearLayout_lista_veiculos.setOrientation(RecyclerView.VERTICAL);
            recycleListaVeiculosPower.setLayoutManager(linearLayout_lista_veiculos);
            adapterListaVeiculos = new AdapterPowerVeiculosPower(this, configuracaoPower.getListaVeiculos());
            recycleListaVeiculosPower.setAdapter(adapterListaVeiculos);

        } else {
            Toast.makeText(this, "Erro ao carregar a lista de veículo", Toast.LENGTH_SHORT).show();
        }
    }

    private void loginRegister() {
        try {
            // The progress indicator is hidden only in retornoLoginRegister, so it stays visible
            // until a reply event arrives.
            mostrarProgress(R.id.progress_power_principal);
            repositorioPower.loginRegister(configuracaoPower.getUsuario(), configuracaoPower.getSenha(), configuracaoPower.getTokenDevice());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Retorno
    @SuppressWarnings("unused")
    public void retornoLoginRegister(EventoLoginRegister evento) {
        try {
            esconderProgress(R.id.progress_power_principal);

            // If the reply has no success member, get returns null and this line throws, so the
            // catch shows the event's error message instead.
            if (evento.retornoLoginRegister.get("success").getAsBoolean()) {
                // The whole reply JSON is mapped onto AutenticacaoLoginPower; a failed reply
                // leaves any earlier value in place.
                autenticacaoLoginPower = gson.fromJson(evento.retornoLoginRegister, AutenticacaoLoginPower.class);
            } else {
                Toast.makeText(this, "Falha na autenticação do usuário.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, evento.mensagemErro, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void abrirMapa() {
        // Without authentication, login is requested again instead; the reply handler does not
        // open the map, so the user must pick the vehicle again after it succeeds.
        if (autenticacaoLoginPower == null) {
            loginRegister();
        } else {
            Intent it = new Intent(this, LocalizacaoPowerActivity.class);
            it.putExtra("configuracaoPower", configuracaoPower);
            it.putExtra("autenticacaoLoginPower", autenticacaoLoginPower);
            it.putExtra("placaSelecionada", placaSelecionada);
            it.putExtra("modeloVeiculo", modeloVeiculo);
            startActivity(it);
        }
    }

    public void abrirHistorico() {
        // Unlike abrirMapa, no authentication check is made, so the history screen receives null
        // when login has not yet succeeded.
        try {
            Intent it = new Intent(this, HistoricoPowerActivity.class);
            it.putExtra("autenticacaoLoginPower", autenticacaoLoginPower);
            it.putExtra("configuracaoPower", configuracaoPower);
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onStop limits when this activity receives events
        // such as the login reply to the span between those two calls.
        BusProvider.registrar(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressWarnings("unused")
    public void veiculoSelecionado(ClasseVeiculo classeVeiculo) {
        try {
            // Plate and model are read before the delay, so the map opens for the vehicle chosen
            // at call time; a null classeVeiculo throws and is caught, opening nothing.
            placaSelecionada = classeVeiculo.getPlaca();
            modeloVeiculo = classeVeiculo.getModelo();
            // Handler() binds to the calling thread's looper, so abrirMapa runs on that thread 500
            // ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    abrirMapa();
                }
            }, 500);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int idClique = v.getId();

        // Only the history button uses this listener; clicks from any other view are ignored.
        if (botaoHistorico.getId() == idClique) {
            abrirHistorico();
        }
    }
}
