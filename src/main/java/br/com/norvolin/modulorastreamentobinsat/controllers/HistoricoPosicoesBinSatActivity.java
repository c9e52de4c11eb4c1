/*
 * Shows a vehicle's route history: a horizontal list of positions from the first report in the
 * tracking DTO passed in the Intent, and a map that centres on one position at a time. onCreate
 * builds the layout, asks for the map asynchronously and fills the list, but the map object only
 * arrives later in onMapReady. validarLatLng is the public way to show a position. It rejects zero
 * coordinates before mostrarRotaVeiculo redraws the map, which needs onMapReady to have stored the
 * map.
 */
package br.com.norvolin.modulorastreamentobinsat.controllers;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulorastreamentobinsat.R;
import br.com.norvolin.modulorastreamentobinsat.adapter.AdapterRotasBinSat;
import br.com.norvolin.modulorastreamentobinsat.databinding.ActivityHistoricoPosicoesBinsatBinding;
import br.com.norvolin.modulorastreamentobinsat.dto.ClasseRastreamentoBinSatDTO;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class HistoricoPosicoesBinSatActivity extends BaseActivity implements OnMapReadyCallback {
    /**
     * Null until onMapReady runs, and mostrarRotaVeiculo depends on it being set.
     */
    private GoogleMap mGoogleMap;
    private ActivityHistoricoPosicoesBinsatBinding binding;
    /**
     * Read from the "classeRastreamentoBinSatDTO" extra and stays null when the Intent has no
     * extras. In that case carregarAdapterRotas throws inside its catch and the list gets no
     * adapter.
     */
    private ClasseRastreamentoBinSatDTO classeRastreamentoBinSatDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            binding = ActivityHistoricoPosicoesBinsatBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            getWindow().setStatusBarColor(corPrimaria);

            if (getIntent().getExtras() != null) {
                classeRastreamentoBinSatDTO = (ClasseRastreamentoBinSatDTO) getIntent().getSerializableExtra("classeRastreamentoBinSatDTO");
            }

            configurarLayout();
            // getMapAsync returns at once, so the list can be filled and shown before the map
            // object exists.
            configurarMapaRotas();
            carregarAdapterRotas();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void configurarLayout() {
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_modal);
            AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById(R.id.text_title_activity_modal);
            appCompatTextView.setText("Rotas");
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.icone_minimizar, null));
            toolbar.setNavigationOnClickListener(v -> onBackPressed());

            toolbar.setBackgroundColor(corPrimaria);
            binding.include2.setBackgroundColor(corPrimaria);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void configurarMapaRotas() {
        try {
            SupportMapFragment fragmentMapa = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapaRotaBinSat);
            fragmentMapa.getMapAsync(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mGoogleMap = googleMap;
            mGoogleMap.setBuildingsEnabled(true);
            mGoogleMap.setIndoorEnabled(true);
            mGoogleMap.setOnMapClickListener(mapClickLatLng -> {
            });

            // Returning true consumes the tap, so the map's default reaction (centring on the
            // marker) is skipped and only the info window opens.
            mGoogleMap.setOnMarkerClickListener(marker -> {
                marker.showInfoWindow();
                return true;
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void carregarAdapterRotas() {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // Horizontal, so the positions scroll sideways in a single row.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.recyclerViewPosicoes.setLayoutManager(layoutManager);

            // Only the positions of the first report (index 0) are listed. An empty report list
            // throws here, the catch handles it, and the list stays without an adapter.
            AdapterRotasBinSat adapterRotasBinSat = new AdapterRotasBinSat(this, classeRastreamentoBinSatDTO.getListaRelatorios().get(0).getPosicoes());
            binding.recyclerViewPosicoes.setAdapter(adapterRotasBinSat);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void mostrarRotaVeiculo(double latitude, double longitude) {
        try {
            // Removes the earlier marker so that only the latest chosen position is marked.
            mGoogleMap.clear();
            LatLng coordenadasVeiculo = new LatLng(latitude, longitude);
            // Zoom level 18 frames the point at street level.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(coordenadasVeiculo, 18);
            mGoogleMap.animateCamera(cameraUpdate);
            mGoogleMap.moveCamera(cameraUpdate);
            mGoogleMap.addMarker(new MarkerOptions().position(coordenadasVeiculo));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Public entry point for showing a position, and the only caller of mostrarRotaVeiculo shown
     * here.
     */
    public void validarLatLng(double latitude, double longitude) {
        try {
            // A value of exactly zero in either coordinate counts as no fix. For example, (-23.5,
            // 0) shows the short toast and leaves the map as it was.
            if (latitude != 0 && longitude != 0) {
                mostrarRotaVeiculo(latitude, longitude);
            } else {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_SHORT, "Erro ao buscar posição, latitude ou longitude inválidas", this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
