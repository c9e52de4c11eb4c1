/*
 * Shows the positions held in the DTO from the intent as a horizontal list with a pager indicator,
 * beside a map that marks one position at a time. The map arrives asynchronously in onMapReady and
 * is kept in mGoogleMap. atualizarPosicao converts text coordinates and recentres the map on them,
 * so it only takes effect after that callback. The list is built in onCreate and rebuilt in each
 * onResume.
 */
package br.com.norvolin.modulorastreamentoiter.controller;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.modulorastreamentoiter.R;
import br.com.norvolin.modulorastreamentoiter.adapter.AdapterHistoricoIter;
import br.com.norvolin.modulorastreamentoiter.databinding.ActivityInformacoesHistoricoBinding;
import br.com.norvolin.modulorastreamentoiter.dto.ClasseRastreamentoIterDTO;
import br.com.norvolin.modulorastreamentoiter.objetodominio.PagerIndicatorDecorationIter;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class InformacoesHistoricoActivity extends BaseActivity implements OnMapReadyCallback {

    private ActivityInformacoesHistoricoBinding binding;
    private ClasseRastreamentoIterDTO classeRastreamentoIterDTO;

    private GoogleMap mGoogleMap;
    /**
     * Created once in onCreate and reused each time the list is rebuilt.
     */
    private RecyclerView.ItemDecoration _itemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInformacoesHistoricoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setStatusBarColor(corPrimaria);

        _itemDecoration = new PagerIndicatorDecorationIter(this);
        // Without extras the DTO stays null, so the list setup throws and is only logged.
        if (getIntent().getExtras() != null) {
            classeRastreamentoIterDTO = (ClasseRastreamentoIterDTO) getIntent().getSerializableExtra("classeRastreamentoIterDTO");
        }

        configurarLayout();
        configurarMapaHistorico();
        configurarAdapterHistorico();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list from the DTO each time the screen returns to the front, including
        // right after onCreate.
        configurarAdapterHistorico();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls finish() after the default back handling; the toolbar arrow also routes here.
        finish();
    }

    private void configurarLayout() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar_modal);
            final AppCompatTextView textoTitle = findViewById(R.id.text_title_activity_modal);

            textoTitle.setText("Histórico Posições");
            setSupportActionBar(toolbar);

            toolbar.setNavigationIcon(AppCompatResources.getDrawable(InformacoesHistoricoActivity.this, R.drawable.icone_voltar));
            toolbar.setNavigationOnClickListener(v -> onBackPressed());

            toolbar.setBackgroundColor(corPrimaria);
            binding.include3.setBackgroundColor(corPrimaria);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void configurarMapaHistorico() {
        try {
            SupportMapFragment mapHistorico = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapaHistoricoIter);
            // The map is delivered later to onMapReady, and until then mGoogleMap is null.
            mapHistorico.getMapAsync(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void configurarAdapterHistorico() {
        try {
            // An empty list shows a toast and leaves the list without an adapter; a null list
            // throws and is only logged.
            if (classeRastreamentoIterDTO.getListaHistoricoPosicoes().size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                binding.recyclerHistoricoIter.setLayoutManager(layoutManager);

                // The adapter receives the selected plate along with the positions.
                AdapterHistoricoIter adapter = new AdapterHistoricoIter(InformacoesHistoricoActivity.this, classeRastreamentoIterDTO.getListaHistoricoPosicoes(), classeRastreamentoIterDTO.getPlacaSelecionada());
                binding.recyclerHistoricoIter.setAdapter(adapter);

                binding.recyclerHistoricoIter.addItemDecoration(_itemDecoration);
            } else {
                Toast.makeText(InformacoesHistoricoActivity.this, "Nenhum histórico de posições encontrado.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mGoogleMap = googleMap;
            // An empty listener, so taps on the map itself do nothing.
            mGoogleMap.setOnMapClickListener(arg0 -> {
            });

            // Returning true consumes the tap, so the map skips its default marker handling, which
            // would move the camera; only the info window is opened.
            mGoogleMap.setOnMarkerClickListener(marker -> {
                marker.showInfoWindow();
                return true;
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Public entry that takes coordinates as text. A value Double.parseDouble cannot read throws
     * NumberFormatException, which is logged, and the map is left as it was.
     */
    public void atualizarPosicao(String latitude, String longitude) {
        try {
            double latBanco = Double.parseDouble(latitude);
            double lngBanco = Double.parseDouble(longitude);

            atualizarPosicaoMapa(latBanco, lngBanco);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void atualizarPosicaoMapa(double lat, double lng) {
        try {
            // Removes earlier markers, so only the most recently chosen position is marked.
            mGoogleMap.clear();
            LatLng latLng = new LatLng(lat, lng);
            // Zoom 15 centred on the point. moveCamera right after animateCamera puts the camera
            // at the target at once.
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 15.0f);
            mGoogleMap.animateCamera(cu);
            mGoogleMap.moveCamera(cu);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title("Posição registrada.");
            markerOptions.position(latLng);
            mGoogleMap.addMarker(markerOptions);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
