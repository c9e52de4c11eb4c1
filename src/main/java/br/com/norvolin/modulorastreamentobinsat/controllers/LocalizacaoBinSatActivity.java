/*
 * Shows where one tracked vehicle is now, as an address in text and a marker on a map, with a
 * button that reloads the data from the tracking service. The DTO from the Intent supplies the
 * token, the service link and the selected vehicle, and onMapReady draws the position already held
 * in it. Pressing the refresh button sends a request through RepositorioBinSat. The reply handler
 * retornoLocalizacao takes an EventoVeiculos, replaces the vehicle list, picks the selected
 * vehicle again by plate and redraws. The activity is registered with BusProvider from onResume
 * until onPause.
 */
package br.com.norvolin.modulorastreamentobinsat.controllers;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulorastreamentobinsat.R;
import br.com.norvolin.modulorastreamentobinsat.databinding.ActivityLocalizacaoBinsatBinding;
import br.com.norvolin.modulorastreamentobinsat.dto.ClasseRastreamentoBinSatDTO;
import br.com.norvolin.modulorastreamentobinsat.dto.ClasseVeiculoBinSat;
import br.com.norvolin.modulorastreamentobinsat.eventos.EventoVeiculos;
import br.com.norvolin.modulorastreamentobinsat.repositorio.RepositorioBinSat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;

public class LocalizacaoBinSatActivity extends BaseActivity implements OnMapReadyCallback, View.OnClickListener {

    private ActivityLocalizacaoBinsatBinding binding;
    /**
     * Set only in onMapReady, and carregarLocalizacaoVeiculo needs it, so the first drawing
     * happens from onMapReady.
     */
    private GoogleMap googleMapa;
    /**
     * Shared state: it holds the token, the service link, the vehicle list and the selected
     * vehicle, and the reply handler rewrites the last two.
     */
    private ClasseRastreamentoBinSatDTO classeRastreamentoBinSatDTO;
    private RepositorioBinSat repositorioBinSat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            binding = ActivityLocalizacaoBinsatBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            getWindow().setStatusBarColor(corPrimaria);

            if (getIntent().getExtras() != null) {
                classeRastreamentoBinSatDTO = (ClasseRastreamentoBinSatDTO) getIntent().getSerializableExtra("classeRastreamentoBinSatDTO");
            }

            // Needs both the DTO and its configuration. If the extra is missing, this throws into
            // the catch, and the layout and map setup below are skipped.
            repositorioBinSat = new RepositorioBinSat(this, classeRastreamentoBinSatDTO.getClasseConfiguracaoBinsat().getLink());

            configurarLayout();

            configurarMapa();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Paired with desRegistrar in onPause, so the bus registration lasts only while the
            // activity is resumed.
            BusProvider.registrar(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.desRegistrar();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both the toolbar's navigation icon and the alert in configurarPosicao leave the screen
        // through this method.
        finish();
    }

    private void configurarLayout() {
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_modal);
            AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById(R.id.text_title_activity_modal);
            binding.botaoAtualizarPosicao.setOnClickListener(this);
            appCompatTextView.setText("Localização Veículo");
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_minimizar));
            toolbar.setNavigationOnClickListener(v -> onBackPressed());

            toolbar.setBackgroundColor(corPrimaria);
            binding.include2.setBackgroundColor(corPrimaria);
            // mutate() gives this button its own drawable state, so the tint does not spread to
            // other views that share the same background drawable.
            binding.botaoAtualizarPosicao.getBackground().mutate().setTint(corPrimaria);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void configurarMapa() {
        try {
            SupportMapFragment fragmentMapa = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentMapa);
            fragmentMapa.getMapAsync(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void obterLocalizacaoVeiculo() {
        try {
            // The spinner is hidden again when retornoLocalizacao receives the reply.
            mostrarProgress(binding.progressLocalizcaoBinSat.getId());
            HashMap<String, String> parametrosMap = new HashMap<>();
            parametrosMap.put("token", classeRastreamentoBinSatDTO.getToken());
            // Values in this map are strings, so the limit is sent as "500".
            parametrosMap.put("limite", "500");
            // Nothing is returned here, because the result is handled in retornoLocalizacao, the
            // @Retorno method that takes an EventoVeiculos.
            repositorioBinSat.listaVeiculosBinSat(parametrosMap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Retorno
    public void retornoLocalizacao(EventoVeiculos retornoVeiculosBinSat) {
        // Placed before the try, so the spinner is hidden even when the reply cannot be read.
        esconderProgress(binding.progressLocalizcaoBinSat.getId());
        try {
            // All three must hold: no message, quantidadeTotal above 0 and logado true. Otherwise
            // the screen keeps its earlier data and shows nothing. A missing JSON field throws and
            // is handled by the catch.
            if (retornoVeiculosBinSat.mensagem == null && retornoVeiculosBinSat.retornoVeiculos.get("quantidadeTotal").getAsInt() > 0
                    && retornoVeiculosBinSat.retornoVeiculos.get("logado").getAsBoolean()) {
                // The "lista" array is parsed into ClasseVeiculoBinSat objects and replaces the
                // whole stored list.
                classeRastreamentoBinSatDTO.setListaVeiculosBinSat(Arrays.asList(new Gson().fromJson(retornoVeiculosBinSat.retornoVeiculos.get("lista"), ClasseVeiculoBinSat[].class)));
                // The order matters: the selected vehicle must be swapped for its fresh copy
                // before configurarPosicao reads its last position.
                configurarVeiculoSelecionado();
                configurarPosicao();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void configurarVeiculoSelecionado() {
        try {
            for (ClasseVeiculoBinSat veiculos : classeRastreamentoBinSatDTO.getListaVeiculosBinSat()) {
                // Matches by plate and keeps the first hit. If no vehicle in the new list has that
                // plate, the old selected object stays and its old position is drawn again.
                if (veiculos.getPlaca().equals(classeRastreamentoBinSatDTO.getVeiculoBinSatSelecionado().getPlaca())) {
                    classeRastreamentoBinSatDTO.setVeiculoBinSatSelecionado(veiculos);
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void configurarPosicao() {
        try {
            // Builds text such as "Rua A, 100 - Centro - Cidade, UF" from endereco, numero,
            // bairro, cidade and estado. A null part prints as "null".
            String endereco = String.format("%s, %s - %s - %s, %s",
                    classeRastreamentoBinSatDTO.getVeiculoBinSatSelecionado().getUltimaPosicao().getEndereco(),
                    classeRastreamentoBinSatDTO.getVeiculoBinSatSelecionado().getUltimaPosicao().getNumero(),
                    classeRastreamentoBinSatDTO.getVeiculoBinSatSelecionado().getUltimaPosicao().getBairro(),
                    classeRastreamentoBinSatDTO.getVeiculoBinSatSelecionado().getUltimaPosicao().getCidade(),
                    classeRastreamentoBinSatDTO.getVeiculoBinSatSelecionado().getUltimaPosicao().getEstado());
            binding.textoEnderecoLocalizado.setText(endereco);
            // A zero in either coordinate counts as no tracking data. The address text above is
            // still set, and the alert's button calls onBackPressed, which closes the screen.
            if (classeRastreamentoBinSatDTO.getVeiculoBinSatSelecionado().getUltimaPosicao().getLatitude() == 0 ||
                    classeRastreamentoBinSatDTO.getVeiculoBinSatSelecionado().getUltimaPosicao().getLongitude() == 0) {
                UtilsMobile.mostrarAlertaComBotao("Atenção", "Não há informações de rastreamento para o veículo", (dialog, which) -> {
                    onBackPressed();
                }, this);
            } else {
                carregarLocalizacaoVeiculo();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void carregarLocalizacaoVeiculo() {
        try {
            // Hidden here as well as in retornoLocalizacao, so both the refresh path and the
            // onMapReady path end with the spinner hidden.
            esconderProgress(binding.progressLocalizcaoBinSat.getId());
            // Removes the previous marker, so one vehicle marker remains after each redraw.
            googleMapa.clear();

            LatLng coordenadasVeiculo = new LatLng(classeRastreamentoBinSatDTO.getVeiculoBinSatSelecionado().getUltimaPosicao().getLatitude(), classeRastreamentoBinSatDTO.getVeiculoBinSatSelecionado().getUltimaPosicao().getLongitude());
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(coordenadasVeiculo, 18);
            googleMapa.animateCamera(cameraUpdate);
            googleMapa.moveCamera(cameraUpdate);

            // The title carries the speed and the snippet the direction, and both show in the
            // marker's info window.
            googleMapa.addMarker(new MarkerOptions()
                    .position(coordenadasVeiculo)
                    .snippet("Sentido: " + classeRastreamentoBinSatDTO.getVeiculoBinSatSelecionado().getUltimaPosicao().getDirecao())
                    .title("Velocidade: " + classeRastreamentoBinSatDTO.getVeiculoBinSatSelecionado().getUltimaPosicao().getVelocidade()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the refresh button is given this listener, and the id check keeps any other
            // view from starting a request.
            if (v.getId() == binding.botaoAtualizarPosicao.getId()) {
                obterLocalizacaoVeiculo();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            googleMapa = googleMap;
            // The first drawing uses the vehicle data that came with the Intent, with no request
            // to the service.
            configurarPosicao();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
