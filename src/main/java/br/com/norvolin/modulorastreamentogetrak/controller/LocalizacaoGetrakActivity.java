/*
 * Shows the last known position of one vehicle as a map marker and as a text line, with a refresh
 * button and a button to the day's history. Two asynchronous results must meet: the map from
 * getMapAsync and the position from the bus event. Each stores its result in a field and calls
 * mostrarNoMapa, which draws only once both are present, so their arrival order does not matter.
 */
package br.com.norvolin.modulorastreamentogetrak.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.modulorastreamentogetrak.R;
import br.com.norvolin.modulorastreamentogetrak.databinding.LayoutLocalizacaoGetrakBinding;
import br.com.norvolin.modulorastreamentogetrak.eventos.EventoPosicaoGetrak;
import br.com.norvolin.modulorastreamentogetrak.objetodominio.ConfiguracaoGetrak;
import br.com.norvolin.modulorastreamentogetrak.repositorio.RepositorioGetrak;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonObject;

/**
 * The last position of one vehicle, on the map and as an address; "Atualizar" asks it again and the
 * history icon opens today's positions.
 */
public class LocalizacaoGetrakActivity extends BaseActivity {

    private LayoutLocalizacaoGetrakBinding binding;
    private RepositorioGetrak repositorioGetrak;
    private String placa;
    private GoogleMap mapa;
    private JsonObject posicao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutLocalizacaoGetrakBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(corPrimaria);
        // The same configuration serves this screen's repository and is passed on to the history
        // screen, so both query with the same access data.
        ConfiguracaoGetrak configuracao = (ConfiguracaoGetrak) getIntent().getSerializableExtra(PrincipalGetrakActivity.EXTRA_COMUNICACAO);
        placa = getIntent().getStringExtra("placaSelecionada");
        repositorioGetrak = new RepositorioGetrak(this, configuracao);

        PrincipalGetrakActivity.configurarToolbar(this, binding.toolbarLayoutMapa, placa);
        // The toolbar's botaoCustom view is made visible and turned into the button that opens the
        // history.
        AppCompatImageView botaoHistorico = binding.toolbarLayoutMapa.findViewById(R.id.botaoCustom);
        botaoHistorico.setVisibility(View.VISIBLE);
        botaoHistorico.setImageDrawable(getResources().getDrawable(R.drawable.icone_historico));
        botaoHistorico.setOnClickListener(v -> {
            Intent intent = new Intent(this, HistoricoGetrakActivity.class);
            intent.putExtra(PrincipalGetrakActivity.EXTRA_COMUNICACAO, configuracao);
            intent.putExtra("placaSelecionada", placa);
            startActivity(intent);
        });
        binding.botaoAtualizarPosicao.getBackground().mutate().setTint(corPrimaria);
        // Each tap sends a new request, and its reply comes back through retornoPosicao like the
        // first one, replacing the stored position.
        binding.botaoAtualizarPosicao.setOnClickListener(v -> repositorioGetrak.obterPosicao(placa));

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapaLocalizacaoGetrak)).getMapAsync(googleMap -> {
            mapa = googleMap;
            mostrarNoMapa();
        });
        repositorioGetrak.obterPosicao(placa);
    }

    @Retorno
    @SuppressWarnings("unused")
    public void retornoPosicao(EventoPosicaoGetrak evento) {
        if (evento.retornoPosicao == null) {
            Toast.makeText(this, evento.mensagemErro, Toast.LENGTH_LONG).show();
            return;
        }
        // Keeping the position lets mostrarNoMapa draw it even if the map becomes ready only after
        // this reply.
        posicao = evento.retornoPosicao;
        binding.textoEnderecoGetrak.setText(RepositorioGetrak.descreverPosicao(posicao));
        mostrarNoMapa();
    }

    private void mostrarNoMapa() {
        // Returns until both the map and a position exist, so whichever arrives second triggers
        // the drawing.
        if (mapa == null || posicao == null) return;
        LatLng local = new LatLng(posicao.get("latitude").getAsDouble(), posicao.get("longitude").getAsDouble());
        // Clearing first leaves a single marker after repeated refreshes; the camera then jumps
        // without animation to zoom 16 around it.
        mapa.clear();
        mapa.addMarker(new MarkerOptions().position(local).title(placa));
        mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(local, 16));
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.registrar(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }
}
