/*
 * Shows a map and a spinner with the plates of the user's vehicles. Localizar asks for the
 * selected plate's last position, and the reply, posted on the bus, is written as text and drawn
 * as a single marker. The position is not kept, so if the map is not ready when a reply arrives,
 * only the text is updated. The relief image toggles the map type, and the bus subscription lasts
 * from onResume to onStop.
 */
package br.com.norvolin.modulorastreamentogetrak.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.modulorastreamentogetrak.R;
import br.com.norvolin.modulorastreamentogetrak.databinding.ActivityMapaRastreamentoBinding;
import br.com.norvolin.modulorastreamentogetrak.databinding.SpinnerListasVeiculosBinding;
import br.com.norvolin.modulorastreamentogetrak.eventos.EventoPosicaoGetrak;
import br.com.norvolin.modulorastreamentogetrak.objetodominio.ConfiguracaoGetrak;
import br.com.norvolin.modulorastreamentogetrak.repositorio.RepositorioGetrak;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A map where any of the member's vehicles, picked in the spinner, is located with "Localizar"; the
 * relief image switches between the road map and the satellite view.
 */
public class MapaRastreamentoGetrakActivity extends BaseActivity {

    private ActivityMapaRastreamentoBinding binding;
    private RepositorioGetrak repositorioGetrak;
    private GoogleMap mapa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMapaRastreamentoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(corPrimaria);
        repositorioGetrak = new RepositorioGetrak(this,
                (ConfiguracaoGetrak) getIntent().getSerializableExtra(PrincipalGetrakActivity.EXTRA_COMUNICACAO));
        PrincipalGetrakActivity.configurarToolbar(this, binding.includeRastreamento, "Mapa");

        List<String> placas = new ArrayList<>();
        // The plates are taken from the stored user data once, at creation, in that list's order;
        // the adapter holds strings, so getSelectedItem yields a plate.
        for (ClasseVeiculo veiculo : new Globals(this).consultarDadosUsuario().getListaVeiculos()) placas.add(veiculo.getPlaca());
        binding.spinnerVeiculos.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_listas_veiculos, placas) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled row view is rebound instead of inflated again, and the same method
                // serves both the closed spinner and its drop-down rows.
                SpinnerListasVeiculosBinding item = convertView == null
                        ? SpinnerListasVeiculosBinding.inflate(getLayoutInflater(), parent, false)
                        : SpinnerListasVeiculosBinding.bind(convertView);
                item.spinnerListVeiculos.setText(getItem(position));
                return item.getRoot();
            }

            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                return getView(position, convertView, parent);
            }
        });

        binding.btnLocalizar.getBackground().mutate().setTint(corPrimaria);
        binding.btnLocalizar.setOnClickListener(v -> {
            // With no vehicles the spinner has no selection, and the tap does nothing.
            if (binding.spinnerVeiculos.getSelectedItem() != null)
                repositorioGetrak.obterPosicao((String) binding.spinnerVeiculos.getSelectedItem());
        });
        binding.imagemRelevo.setOnClickListener(v -> {
            // Switches only between normal and hybrid; any type other than normal goes back to
            // normal, and a tap before the map is ready is ignored.
            if (mapa != null)
                mapa.setMapType(mapa.getMapType() == GoogleMap.MAP_TYPE_NORMAL ? GoogleMap.MAP_TYPE_HYBRID : GoogleMap.MAP_TYPE_NORMAL);
        });
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapaRastreamentoGetrak)).getMapAsync(googleMap -> mapa = googleMap);
    }

    @Retorno
    @SuppressWarnings("unused")
    public void retornoPosicao(EventoPosicaoGetrak evento) {
        if (evento.retornoPosicao == null) {
            Toast.makeText(this, evento.mensagemErro, Toast.LENGTH_LONG).show();
            return;
        }
        // The extra-information panel appears on the first successful reply and stays visible
        // afterwards.
        binding.informacoesadicionais.setVisibility(View.VISIBLE);
        binding.textoEndereco.setText(RepositorioGetrak.descreverPosicao(evento.retornoPosicao));
        if (mapa != null) {
            LatLng local = new LatLng(evento.retornoPosicao.get("latitude").getAsDouble(), evento.retornoPosicao.get("longitude").getAsDouble());
            mapa.clear();
            // The marker title comes from the reply's "placa" field, not from the spinner, so it
            // names the vehicle actually returned.
            mapa.addMarker(new MarkerOptions().position(local).title(evento.retornoPosicao.get("placa").getAsString()));
            mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(local, 16));
        }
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
