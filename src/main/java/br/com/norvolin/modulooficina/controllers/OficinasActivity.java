/*
 * Lists the association's partner workshops and lets the user narrow them by state. onCreate asks
 * RepositorioOficina for every state, and the reply comes back through BusProvider as an
 * OficinasEvento to retornoConsultarOficinas. That method builds the state chips only once, from
 * the first reply, and replaces the workshop list on every reply. A chip tap calls
 * estadoSelecionado, which sends the same request with that state. The progress shown by
 * consultarOficinas is hidden at the start of retornoConsultarOficinas, so each request pairs with
 * one reply.
 */
package br.com.norvolin.modulooficina.controllers;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulooficina.R;
import br.com.norvolin.modulooficina.adapters.AdapterFiltroEstadosOficinas;
import br.com.norvolin.modulooficina.adapters.AdapterListaCardOficinas;
import br.com.norvolin.modulooficina.adapters.AdapterListaOficinasLayout02;
import br.com.norvolin.modulooficina.adapters.InterfaceSelecaoEstado;
import br.com.norvolin.modulooficina.objetodominio.ClasseOficina;
import br.com.norvolin.modulooficina.repositorio.RepositorioOficina;
import br.com.norvolin.modulooficina.repositorio.evento.OficinasEvento;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/**
 * The association's partner workshops; the states of the first (unfiltered) reply become chips
 * that ask the backend for the workshops of one state. Cards in the home's layout (01 or 02).
 */
public class OficinasActivity extends BaseActivity implements InterfaceSelecaoEstado<String> {

    private Globals _globals;
    private Gson _gson;
    private RepositorioOficina _repositorio;
    private RecyclerView recyclerOficinas, recyclerFiltroEstados;
    private AppCompatTextView textoNenhumaOficina;
    /**
     * Stays null until the first successful reply, which keeps the chip list fixed to the states
     * of the unfiltered query.
     */
    private AdapterFiltroEstadosOficinas adapterFiltroEstados;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oficinas);
        // corPrimaria comes from BaseActivity and colours the status bar and the toolbar alike.
        getWindow().setStatusBarColor(corPrimaria);
        _globals = new Globals(this);
        _gson = new Gson();
        _repositorio = new RepositorioOficina(this);
        recyclerOficinas = findViewById(R.id.recyclerOficinas);
        recyclerFiltroEstados = findViewById(R.id.recyclerFiltroEstados);
        textoNenhumaOficina = findViewById(R.id.textoNenhumaOficina);
        recyclerOficinas.setLayoutManager(new LinearLayoutManager(this));
        recyclerFiltroEstados.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        configurarToolbar();
        // An empty Estado asks for the workshops of every state, so the first reply holds all the
        // states the chips can offer.
        consultarOficinas("");
    }

    private void configurarToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The resource title is the fallback, kept when the association data or its workshop
        // module is missing and the lookup below throws.
        String titulo = getString(R.string.titulo_activity_oficinas);
        try {
            titulo = _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_OFICINA().DescricaoApp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((AppCompatTextView) findViewById(R.id.text_title_activity)).setText(titulo);
        findViewById(R.id.botaoCustomizavelToolbarSimples).setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.icone_voltar);
        // Back uses the normal back behaviour, so the activity closes as it would with the system
        // back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.setBackgroundColor(corPrimaria);
    }

    private void consultarOficinas(String estado) {
        mostrarProgress(R.id.progressOficinas);
        JsonObject entrada = _globals.consultarEntradaAssociado();
        // The base input from Globals carries the association and session fields, and only Estado
        // changes between queries.
        entrada.addProperty("Estado", estado);
        _repositorio.consultarOficinas(entrada.toString());
    }

    @Override
    public void estadoSelecionado(String estado) {
        // Chip taps come back here through InterfaceSelecaoEstado, because the chip adapter was
        // given this activity as its listener.
        consultarOficinas(estado);
    }

    @Retorno
    public void retornoConsultarOficinas(OficinasEvento evento) {
        esconderProgress(R.id.progressOficinas);
        try {
            // A transport failure arrives with mensagemErro set and is shown before the JSON is
            // touched, since retornoOficinas may then be unusable.
            if (evento.mensagemErro != null) {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, evento.mensagemErro, this);
                return;
            }
            // A reply with Sucesso false carries its reason in RetornoErro.
            if (!evento.retornoOficinas.get("Sucesso").getAsBoolean()) {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, evento.retornoOficinas.get("RetornoErro").getAsString(), this);
                return;
            }
            // Gson fills each ClasseOficina by matching the JSON keys of RetornoLista to its field
            // names.
            List<ClasseOficina> oficinas = Arrays.asList(_gson.fromJson(evento.retornoOficinas.get("RetornoLista"), ClasseOficina[].class));
            if (adapterFiltroEstados == null) {
                TreeSet<String> estados = new TreeSet<>();
                // TreeSet sorts and removes duplicates, and workshops without a state are skipped;
                // for example, SP, RJ, SP and null give the chips RJ, SP.
                for (ClasseOficina oficina : oficinas) if (oficina.getEstado() != null) estados.add(oficina.getEstado());
                adapterFiltroEstados = new AdapterFiltroEstadosOficinas(this, new ArrayList<>(estados), this);
                recyclerFiltroEstados.setAdapter(adapterFiltroEstados);
            }
            // An empty list shows the no-workshop message and an empty RecyclerView.
            textoNenhumaOficina.setVisibility(oficinas.isEmpty() ? View.VISIBLE : View.GONE);
            // The home layout id picks the card style: 2 uses the Layout02 adapter and any other
            // value uses the card adapter, with a new adapter on each reply.
            if (_globals.consultarDadosAssociacao().getIdLayoutHome() == 2)
                recyclerOficinas.setAdapter(new AdapterListaOficinasLayout02(this, oficinas, this));
            else
                recyclerOficinas.setAdapter(new AdapterListaCardOficinas(this, oficinas, this));
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors, such as a missing Sucesso or RetornoList key, end here with a generic
            // message instead of a crash.
            UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Não foi possível consultar as oficinas.", this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, which is when the repository's OficinasEvento
        // can reach retornoConsultarOficinas.
        BusProvider.registrar(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }
}
