/*
 * Shows one vehicle's position on a map, with its street address, ignition state and speed, taken
 * from the first entry of the DTO's position list. The DTO arrives in the intent with that list,
 * and onMapReady draws it once the map exists. The refresh button asks RepositorioIter for the
 * history again, using the uin and date window already in the DTO. The reply reaches
 * retornoHistorico through BusProvider, joined in onResume and left in onStop, which swaps in the
 * new list and redraws. Reverse geocoding runs on a background executor, and its results are
 * applied back on the UI thread.
 */
package br.com.norvolin.modulorastreamentoiter.controller;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulorastreamentoiter.R;
import br.com.norvolin.modulorastreamentoiter.databinding.ActivityLocalizacaoIterBinding;
import br.com.norvolin.modulorastreamentoiter.dto.ClasseHistorico;
import br.com.norvolin.modulorastreamentoiter.dto.ClasseRastreamentoIterDTO;
import br.com.norvolin.modulorastreamentoiter.dto.ConfiguracaoIter;
import br.com.norvolin.modulorastreamentoiter.evento.EventoHistoricoIter;
import br.com.norvolin.modulorastreamentoiter.repositorio.RepositorioIter;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocalizacaoIterActivity extends BaseActivity implements OnMapReadyCallback, View.OnClickListener {

    private ActivityLocalizacaoIterBinding binding;
    private ClasseRastreamentoIterDTO classeRastreamentoIterDTO;
    private GoogleMap mGoogleMap;
    private RepositorioIter repositorioiter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLocalizacaoIterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setStatusBarColor(corPrimaria);
        // A fresh DTO is the fallback when there are no extras; with extras it is replaced by the
        // one in the intent.
        classeRastreamentoIterDTO = new ClasseRastreamentoIterDTO();


        if (getIntent().getExtras() != null) {
            ConfiguracaoIter configuracaoIter = (ConfiguracaoIter) getIntent().getSerializableExtra("Configuracoes");
            // Created only when extras exist, so without them a refresh request throws and is
            // logged in obterLocalizacaoVeiculo.
            repositorioiter = new RepositorioIter(this, configuracaoIter.getUrl_Api_Iter());
            classeRastreamentoIterDTO = (ClasseRastreamentoIterDTO) getIntent().getSerializableExtra("classeRastreamentoIterDTO");
        }

        configurarLayout();
        configurarMapa();
    }


    @Override
    public void onResume() {
        super.onResume();
        BusProvider.registrar(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }

    private void configurarLayout() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar_modal);
            final AppCompatTextView textoTitle = findViewById(R.id.text_title_activity_modal);

            textoTitle.setText("Localização Veículo");
            setSupportActionBar(toolbar);

            toolbar.setNavigationIcon(AppCompatResources.getDrawable(LocalizacaoIterActivity.this, R.drawable.icone_voltar));
            toolbar.setNavigationOnClickListener(v -> onBackPressed());

            // This activity is the click listener, and onClick tells the button apart by its id.
            binding.botaoAtualizarPosicaoIter.setOnClickListener(this);

            toolbar.setBackgroundColor(corPrimaria);
            binding.include2.setBackgroundColor(corPrimaria);
            binding.imagemIconePonteiroIter.setColorFilter(corPrimaria);
            binding.textoLocalizacaoAtualIter.setTextColor(corPrimaria);
            // mutate() gives this button its own copy of the background drawable, so the tint does
            // not spread to other views sharing that drawable.
            binding.botaoAtualizarPosicaoIter.getBackground().mutate().setTint(corPrimaria);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Reuses the uin and date window that came with the DTO. No new window is computed here, so
     * the request covers whatever range the caller set.
     */
    private void obterLocalizacaoVeiculo() {
        try {
            Map<String, String> options = new HashMap<>();
            options.put("uin", classeRastreamentoIterDTO.getUinInformacao());
            options.put("begin_at", classeRastreamentoIterDTO.getDataInicial());
            options.put("end_at", classeRastreamentoIterDTO.getDataFinal());

            repositorioiter.historicoUltimasPosicoes(classeRastreamentoIterDTO.getToken(), options);
            // The spinner stays until retornoHistorico hides it.
            mostrarProgress(binding.progressLocalizacaoIter.getId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Retorno
    public void retornoHistorico(EventoHistoricoIter eventoHistoricoIter) {
        // Hidden first, before any parsing that could throw.
        esconderProgress(binding.progressLocalizacaoIter.getId());
        try {
            if (eventoHistoricoIter.mensagemErro == null) {
                JsonArray resultadoRetornoHistorico = eventoHistoricoIter.retornoHistorico.getAsJsonArray();
                // Both a null and an empty array end in the alert, so on this path
                // configurarInformacoes always has an entry at index 0.
                if (resultadoRetornoHistorico != null && resultadoRetornoHistorico.size() > 0) {
                    Gson gson = new Gson();
                    ClasseHistorico[] classeHistorico = gson.fromJson(resultadoRetornoHistorico, ClasseHistorico[].class);

                    // Replaces the list that came with the intent; the map is then redrawn from
                    // its first entry.
                    classeRastreamentoIterDTO.setListaHistoricoPosicoes(Arrays.asList(classeHistorico));
                    configurarInformacoes();
                } else {
                    UtilsMobile.mostrarAlertaComBotao("Atenção", "Não há informações de rastreamento para o veículo", null, LocalizacaoIterActivity.this);
                }
            } else {
                UtilsMobile.mostrarAlertaComBotao("Atenção", eventoHistoricoIter.mensagemErro, null, LocalizacaoIterActivity.this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Reads the first entry's lat and lng as text. It is called from onMapReady with the intent's
     * list and from retornoHistorico with a fresh one. An empty list or an unreadable number
     * throws and is logged, leaving the map as it was.
     */
    private void configurarInformacoes() {
        try {
            double latBanco = Double.parseDouble(classeRastreamentoIterDTO.getListaHistoricoPosicoes().get(0).getLat());
            double lngBanco = Double.parseDouble(classeRastreamentoIterDTO.getListaHistoricoPosicoes().get(0).getLng());

            atualizarPosicao(latBanco, lngBanco);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void atualizarPosicao(double lat, double lng) {
        try {
            LatLng latLng = new LatLng(lat, lng);
            // Zoom 18 on the point. moveCamera right after animateCamera places the camera at the
            // target at once.
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 18.0f);
            mGoogleMap.animateCamera(cu);
            mGoogleMap.moveCamera(cu);

            // Locale.getDefault() sets the language of the returned address parts.
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            // The lookup waits on the network, so it runs off the UI thread, and the text and the
            // marker are set back on it. It can throw IOException, which the catch turns into no
            // address and no marker.
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    // Asks for at most one result.
                    List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
                    runOnUiThread(() -> {
                        try {
                            // With no address found, only a toast appears and no marker is added,
                            // even though the camera has already moved.
                            if (addresses.size() > 0) {
                                // For parts street, number, district, sub-area and state, this
                                // gives "street , number-district , sub-area-state"; MessageFormat
                                // writes a missing part as the text null.
                                String result = MessageFormat.format("{0} , {1}-{2} , {3}-{4}",
                                        addresses.get(0).getThoroughfare(), addresses.get(0).getSubThoroughfare(), addresses.get(0).getSubLocality(),
                                        addresses.get(0).getSubAdminArea(), addresses.get(0).getAdminArea());

                                binding.textoEnderecoIter.setText(result);

                                MarkerOptions markerOptions = new MarkerOptions();
                                // Only the exact text false shows Desligada; any other value, such
                                // as true, shows Ligada. A null ignition throws, and no marker is
                                // added.
                                if (classeRastreamentoIterDTO.getListaHistoricoPosicoes().get(0).getIgnition().equals("false")) {
                                    markerOptions.title("Status: Desligada");
                                } else {
                                    markerOptions.title("Status: Ligada");
                                }
                                // Speed is appended as received, with no unit added.
                                markerOptions.snippet("Velocidade: " + classeRastreamentoIterDTO.getListaHistoricoPosicoes().get(0).getSpeed());
                                markerOptions.position(latLng);

                                // The map is not cleared first, so after a refresh the earlier
                                // marker stays next to the new one.
                                mGoogleMap.addMarker(markerOptions);
                            } else {
                                Toast.makeText(LocalizacaoIterActivity.this, "Erro na localização.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void configurarMapa() {
        try {
            SupportMapFragment mapRastreamento = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapaRastreamentoIter);
            // The map is delivered later to onMapReady, and the first drawing waits for it.
            mapRastreamento.getMapAsync(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mGoogleMap = googleMap;
            mGoogleMap.setOnMapClickListener(arg0 -> {
            });

            mGoogleMap.setOnMarkerClickListener(marker -> {
                marker.showInfoWindow();
                return true;
            });

            // Draws the position that came with the intent as soon as the map exists; before this
            // point mGoogleMap is null.
            configurarInformacoes();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == binding.botaoAtualizarPosicaoIter.getId()) {
                // Without a uin there is nothing to query, so the tap is ignored.
                if (classeRastreamentoIterDTO.getUinInformacao() != null) {
                    obterLocalizacaoVeiculo();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
