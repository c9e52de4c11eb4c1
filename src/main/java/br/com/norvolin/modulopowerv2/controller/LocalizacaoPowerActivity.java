/*
 * Shows one vehicle's recent positions from Power, on a map and in a horizontal pager. onCreate
 * reads the extras, sets up the views and the map, and asks for the plate's vehicle id.
 * retornoIdVeiculo then asks for the positions, and retornoPosicoes fills the pager and the
 * address. The map and the positions arrive in either order, so both onMapReady and
 * retornoPosicoes call mostrarNoMapa, which draws only once the fields mapa and posicoes are both
 * set. One progress indicator spans both requests and is hidden only on an ending path.
 */
package br.com.norvolin.modulopowerv2.controller;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.modulopowerv2.R;
import br.com.norvolin.modulopowerv2.adapter.AdapterPosicoesPower;
import br.com.norvolin.modulopowerv2.dto.AutenticacaoLoginPower;
import br.com.norvolin.modulopowerv2.eventos.EventoIdVeiculo;
import br.com.norvolin.modulopowerv2.eventos.EventoPosicaoVeiculo;
import br.com.norvolin.modulopowerv2.objetodominio.ConfiguracaoPower;
import br.com.norvolin.modulopowerv2.objetodominio.PagerIndicatorDecoration;
import br.com.norvolin.modulopowerv2.repositorio.RepositorioPower;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The selected vehicle's last positions: Power's id of the plate, then its lastPositions. The
 * newest one is on the map and in the address; all of them in the pager below.
 */
public class LocalizacaoPowerActivity extends BaseActivity implements OnMapReadyCallback {

    private AppCompatTextView textoEndereco;
    private RecyclerView recyclerPosicoes;
    private RepositorioPower repositorioPower;
    private AutenticacaoLoginPower autenticacaoLoginPower;
    private GoogleMap mapa;
    private JsonArray posicoes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localizacao_power);
        getWindow().setStatusBarColor(corPrimaria);
        try {
            // The caller must pass configuracaoPower and autenticacaoLoginPower. If either is
            // missing, the catch below only prints the error and no request is sent.
            ConfiguracaoPower configuracaoPower = (ConfiguracaoPower) getIntent().getSerializableExtra("configuracaoPower");
            autenticacaoLoginPower = (AutenticacaoLoginPower) getIntent().getSerializableExtra("autenticacaoLoginPower");
            String placa = getIntent().getStringExtra("placaSelecionada");

            Toolbar toolbar = findViewById(R.id.toolbar_modal);
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icone_voltar));
            toolbar.setNavigationOnClickListener(v -> finish());
            ((AppCompatTextView) findViewById(R.id.text_title_activity_modal)).setText("Localização");
            ((LinearLayoutCompat) findViewById(R.id.toolbarLocalizacaoPower)).setBackgroundColor(corPrimaria);
            toolbar.setBackgroundColor(corPrimaria);

            ((AppCompatTextView) findViewById(R.id.textoPlacaLocalizacaoPower))
                    .setText(String.format("%s - %s", placa, getIntent().getStringExtra("modeloVeiculo")));
            textoEndereco = findViewById(R.id.textoEnderecoLocalizacaoPower);
            recyclerPosicoes = findViewById(R.id.recyclerPosicoesPower);
            recyclerPosicoes.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            // The snap helper stops scrolling one card per page, and the decoration draws the page
            // indicator.
            new PagerSnapHelper().attachToRecyclerView(recyclerPosicoes);
            recyclerPosicoes.addItemDecoration(new PagerIndicatorDecoration(this));

            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapaLocalizacaoPower)).getMapAsync(this);

            repositorioPower = new RepositorioPower(this, configuracaoPower.getUrlPower());
            mostrarProgress(R.id.progress_localizacao_power);
            // Uses the token passed in, with no login step, so the extra must hold a valid
            // authentication.
            repositorioPower.obterIdVeiculoSelecionado(autenticacaoLoginPower.getToken(), placa);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Retorno
    @SuppressWarnings("unused")
    public void retornoIdVeiculo(EventoIdVeiculo evento) {
        try {
            JsonObject retorno = evento.retornoIdVeiculo;
            if (retorno.get("success").getAsBoolean()) {
                // Only the first entry of data is used. An empty array or a missing field throws
                // and lands in the catch below.
                String idVeiculo = retorno.getAsJsonArray("data").get(0).getAsJsonObject().get("idVehicle").getAsString();
                // The progress stays up here because this chain ends in retornoPosicoes.
                repositorioPower.obterPosicaoVeiculo(autenticacaoLoginPower.getToken(), idVeiculo);
            } else {
                esconderProgress(R.id.progress_localizacao_power);
                // success false carries its reason in message.
                Toast.makeText(this, retorno.get("message").getAsString(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            esconderProgress(R.id.progress_localizacao_power);
            // Transport failures and malformed replies both show the event's error text.
            Toast.makeText(this, evento.mensagemErro, Toast.LENGTH_LONG).show();
        }
    }

    @Retorno
    @SuppressWarnings("unused")
    public void retornoPosicoes(EventoPosicaoVeiculo evento) {
        esconderProgress(R.id.progress_localizacao_power);
        try {
            // Kept in a field so that a map that becomes ready later can still draw the positions.
            posicoes = evento.retornoPosicoes.getAsJsonArray("data");
            if (posicoes.size() == 0) {
                Toast.makeText(this, "Nenhuma posição encontrada para o veículo.", Toast.LENGTH_LONG).show();
                return;
            }
            // Element 0 is treated as the newest position, both for the address and for the map.
            textoEndereco.setText(posicoes.get(0).getAsJsonObject().get("address").getAsString());
            recyclerPosicoes.setAdapter(new AdapterPosicoesPower(this, posicoes));
            mostrarNoMapa();
        } catch (Exception e) {
            Toast.makeText(this, evento.mensagemErro, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mapa = googleMap;
        mostrarNoMapa();
    }

    /** Marks the newest position once both the map and the positions are there. */
    private void mostrarNoMapa() {
        // Returns when either side is not ready or when there are no positions. For example, if
        // the map is ready first, posicoes is still null here, and the later retornoPosicoes call
        // draws the marker.
        if (mapa == null || posicoes == null || posicoes.size() == 0) return;
        JsonObject posicao = posicoes.get(0).getAsJsonObject();
        // Latitude and longitude must be numeric JSON values or numeric strings that Gson can read
        // as double.
        LatLng local = new LatLng(posicao.get("latitude").getAsDouble(), posicao.get("longitude").getAsDouble());
        mapa.addMarker(new MarkerOptions().position(local).title("Velocidade: " + posicao.get("speed").getAsString() + " km/h"));
        // Centres the camera on the marker at zoom level 16, with no animation.
        mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(local, 16));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers in onResume so that the replies reach the @Retorno handlers while the screen
        // is in front.
        BusProvider.registrar(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }
}
