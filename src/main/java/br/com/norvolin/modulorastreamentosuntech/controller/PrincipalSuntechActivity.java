/*
 * Shows a vertical list of vehicles and, below it, a horizontal snapping pager of positions, both
 * drawn by one inner Adapter that switches its layout and binding on a flag. onCreate asks
 * RepositorioSuntech for the vehicles using the saved login and password, and the reply reaches
 * retornoLogin through the bus. A tap on a vehicle requests that plate's history, whose reply
 * reaches retornoHistorico and replaces the pager's adapter. Both handlers pass the reply through
 * sucesso, which chooses between showing the data and showing a toast. Replies are handled only
 * while the activity is registered on the bus, from onResume until onStop.
 */
package br.com.norvolin.modulorastreamentosuntech.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.modulorastreamentosuntech.R;
import br.com.norvolin.modulorastreamentosuntech.eventos.EventoHistoricoVeiculoSuntech;
import br.com.norvolin.modulorastreamentosuntech.eventos.EventoLoginSuntech;
import br.com.norvolin.modulorastreamentosuntech.objetodominio.PagerIndicatorDecorationSuntech;
import br.com.norvolin.modulorastreamentosuntech.repositorio.RepositorioSuntech;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Suntech with the member's login: the client's vehicles, and a tap shows the vehicle's latest
 * positions in the pager below, newest first. The server and integration key are settings.
 */
public class PrincipalSuntechActivity extends BaseActivity {

    /**
     * Created once in onCreate from the server-address and key string resources, then used by the
     * first request and by every vehicle tap.
     */
    private RepositorioSuntech repositorioSuntech;
    private Globals globals;
    private RecyclerView recyclerVeiculos, recyclerPosicoes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal_suntech);
        getWindow().setStatusBarColor(corPrimaria);
        globals = new Globals(this);

        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icone_voltar));
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.setBackgroundColor(corPrimaria);
        ((LinearLayoutCompat) findViewById(R.id.toolbarPrincipalSuntech)).setBackgroundColor(corPrimaria);
        String titulo = "Rastreamento";
        // If any step of this chain throws, for example because a part of the association data is
        // null, the title stays "Rastreamento".
        try {
            titulo = globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_RASTREAMENTO().DescricaoApp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((AppCompatTextView) findViewById(R.id.text_title_activity_modal)).setText(titulo);

        recyclerVeiculos = findViewById(R.id.recyclerVeiculosSuntech);
        recyclerVeiculos.setLayoutManager(new LinearLayoutManager(this));
        recyclerPosicoes = findViewById(R.id.recyclerPosicoesSuntech);
        recyclerPosicoes.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The snap helper makes each fling stop on a single position card, so the horizontal list
        // behaves like a pager.
        new PagerSnapHelper().attachToRecyclerView(recyclerPosicoes);
        recyclerPosicoes.addItemDecoration(new PagerIndicatorDecorationSuntech(this));

        repositorioSuntech = new RepositorioSuntech(this, getString(R.string.ENDERECOCONEXAOSUNTECH), getString(R.string.KEY_SUNTECH));
        // This progress view is hidden only by the reply handlers, which hide it before checking
        // the result so that it also goes away after an error.
        mostrarProgress(R.id.progress_principal_suntech);
        // Sends the member's saved login and password from Globals; the reply arrives as an
        // EventoLoginSuntech.
        repositorioSuntech.obterVeiculos(globals.consultarLogin(), globals.consultarSenha());
    }

    @Retorno
    @SuppressWarnings("unused")
    public void retornoLogin(EventoLoginSuntech evento) {
        esconderProgress(R.id.progress_principal_suntech);
        if (!sucesso(evento.retornoLogin, evento.mensagemErro)) return;
        // This is read only after sucesso has passed. The adapter needs "plate" and "model"
        // strings in each element.
        JsonArray veiculos = evento.retornoLogin.getAsJsonArray("vehicles");
        // An empty list still gets its own adapter, so an earlier list is cleared and the toast
        // explains the blank screen.
        if (veiculos.size() == 0) Toast.makeText(this, "Nenhum veículo encontrado.", Toast.LENGTH_LONG).show();
        recyclerVeiculos.setAdapter(new Adapter(veiculos, true));
    }

    @Retorno
    @SuppressWarnings("unused")
    public void retornoHistorico(EventoHistoricoVeiculoSuntech evento) {
        esconderProgress(R.id.progress_principal_suntech);
        if (!sucesso(evento.retorno, evento.mensagemErro)) return;
        JsonArray posicoes = evento.retorno.getAsJsonArray("positions");
        if (posicoes.size() == 0) Toast.makeText(this, "Nenhuma posição nas últimas 24 horas.", Toast.LENGTH_LONG).show();
        // A new adapter is set on each reply, so the pager shows only the positions from the most
        // recent reply to arrive. Each element needs "plate", "date", "address", "speed" and
        // "ignition".
        recyclerPosicoes.setAdapter(new Adapter(posicoes, false));
    }

    /**
     * Returns true only when there is a reply and its "success" is true. Otherwise it shows the
     * server's "message" if a reply exists, or mensagemErro if not. For example, {success: false,
     * message: "X"} shows "X" and returns false.
     */
    private boolean sucesso(JsonObject retorno, String mensagemErro) {
        if (retorno != null && retorno.get("success").getAsBoolean()) return true;
        Toast.makeText(this, retorno != null ? retorno.get("message").getAsString() : mensagemErro, Toast.LENGTH_LONG).show();
        return false;
    }

    /** Rows of vehicles (a tap asks their positions) or cards of positions. */
    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final JsonArray itens;
        /**
         * When true, the adapter inflates vehicle rows with a tap handler; when false, it inflates
         * read-only position cards.
         */
        private final boolean veiculos;

        Adapter(JsonArray itens, boolean veiculos) {
            this.itens = itens;
            this.veiculos = veiculos;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. Views
            // are then looked up by id on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(veiculos ? R.layout.item_adapter_padrao_veiculos : R.layout.item_posicao_rastreio, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            JsonObject item = itens.get(position).getAsJsonObject();
            if (veiculos) {
                // The plate is read at bind time and captured by the click lambda, so the tap
                // requests the history of the plate this row shows.
                String placa = item.get("plate").getAsString();
                TextView textoPlaca = holder.itemView.findViewById(R.id.textoPlacaVeiculoItemAdapterPadrao);
                textoPlaca.setText(placa);
                textoPlaca.setTextColor(corPrimaria);
                ((TextView) holder.itemView.findViewById(R.id.textoModeloVeiculoItemAdapterPadrao)).setText(item.get("model").getAsString());
                // Each tap shows the progress view and sends a new request. Taps made before a
                // reply arrives send more requests, and whichever reply comes last fills the
                // pager.
                holder.itemView.setOnClickListener(v -> {
                    mostrarProgress(R.id.progress_principal_suntech);
                    repositorioSuntech.obterHistoricoVeiculo(globals.consultarLogin(), globals.consultarSenha(), placa);
                });
            } else {
                ((TextView) holder.itemView.findViewById(R.id.textoPosicaoRastreio)).setText(String.format("%s - %s\n%s\nVelocidade: %s km/h - Ignição: %s",
                        item.get("plate").getAsString(), item.get("date").getAsString(), item.get("address").getAsString(),
                        item.get("speed").getAsString(), item.get("ignition").getAsBoolean() ? "Ligada" : "Desligada"));
            }
        }

        @Override
        public int getItemCount() {
            return itens.size();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onStop limits event delivery to the time the
        // activity is visible.
        BusProvider.registrar(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }
}
