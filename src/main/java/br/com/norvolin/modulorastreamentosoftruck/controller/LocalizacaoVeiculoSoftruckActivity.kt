/*
 * Shows a vehicle's last known position on a Google map, and lets the user refresh it and switch
 * the map type. onCreate reads two serializable extras and builds the repository from the
 * configured url. It then styles the screen and requests the map, whose callback draws the
 * position carried in the intent. The refresh button sends a repository query, and the answer is
 * handled by retornoUltimaLocalizacao, which replaces the stored vehicle data and redraws it.
 * Registration with BusProvider spans onStart to onStop, and mGoogleMap stays null until
 * onMapReady runs.
 */
package br.com.norvolin.modulorastreamentosoftruck.controller

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import br.com.norvolin.genericos.controllers.BaseActivity
import br.com.norvolin.genericos.util.BusProvider
import br.com.norvolin.genericos.util.Retorno
import br.com.norvolin.genericos.util.UtilsMobile
import br.com.norvolin.genericos.util.obterLatitudeSoftruck
import br.com.norvolin.genericos.util.obterLongitudeSoftruck
import br.com.norvolin.modulorastreamentosoftruck.R
import br.com.norvolin.modulorastreamentosoftruck.databinding.ActivityLocalizacaoSoftruckBinding
import br.com.norvolin.modulorastreamentosoftruck.dto.ClasseEntradaUltimaLocalizacaoVeiculoSoftruck
import br.com.norvolin.modulorastreamentosoftruck.objetodominio.ClasseConfiguracaoSoftruck
import br.com.norvolin.modulorastreamentosoftruck.repositorio.RepositorioSoftruck
import br.com.norvolin.modulorastreamentosoftruck.repositorio.eventos.EventoPosicaoPlaca

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson

class LocalizacaoVeiculoSoftruckActivity : BaseActivity(), View.OnClickListener, OnMapReadyCallback {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later use of
     * binding gets that same instance.
     */
    private val binding: ActivityLocalizacaoSoftruckBinding by lazy {
        ActivityLocalizacaoSoftruckBinding.inflate(layoutInflater)
    }

    /**
     * findViewById is only valid after setContentView, so this lazy must not be read before
     * configurarLayout runs from onCreate.
     */
    private val toolbar: Toolbar by lazy {
        findViewById(R.id.toolbar_modal)
    }

    private val textoTituloActivity: AppCompatTextView by lazy {
        findViewById(R.id.text_title_activity_modal)
    }

    private val gson: Gson by lazy {
        Gson()
    }

    /**
     * Null until onMapReady runs; every use goes through ?., so map-type clicks made before the
     * map is ready change nothing.
     */
    private var mGoogleMap: GoogleMap? = null

    /**
     * These lateinit fields are only assigned inside the extras branch of onCreate. Listeners and
     * the map callback are set up in that same branch, so every reader runs after assignment.
     */
    private lateinit var classeConfiguracaoSoftruck: ClasseConfiguracaoSoftruck
    private lateinit var classeEntradaUltimaLocalizacaoVeiculoSoftruck: ClasseEntradaUltimaLocalizacaoVeiculoSoftruck
    private lateinit var repositorioSoftruck: RepositorioSoftruck

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(binding.root)
            window.statusBarColor = corPrimaria
            // Both keys must be present. Otherwise the inflated layout stays on screen with no
            // title, no click listeners and no map callback.
            if (intent.hasExtra("configuracaoSoftruck") && intent.hasExtra(
                    "classeEntradaUltimaLocalizacaoVeiculoSoftruck"
                )
            ) {
                // A value of the wrong type throws ClassCastException, which the outer catch
                // swallows, so the rest of the setup is skipped.
                classeConfiguracaoSoftruck =
                    intent.getSerializableExtra("configuracaoSoftruck") as ClasseConfiguracaoSoftruck
                classeEntradaUltimaLocalizacaoVeiculoSoftruck =
                    intent.getSerializableExtra("classeEntradaUltimaLocalizacaoVeiculoSoftruck") as ClasseEntradaUltimaLocalizacaoVeiculoSoftruck

                val urlPadrao = classeConfiguracaoSoftruck.url
                repositorioSoftruck = RepositorioSoftruck(this, urlPadrao)

                configurarLayout()
                configurarMapaSoftruck()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        BusProvider.registrar(this)
    }

    override fun onStop() {
        super.onStop()
        BusProvider.desRegistrar()
    }

    /**
     * Points the refresh button and the four map cards at onClick, and tints the views with
     * corPrimaria.
     */
    private fun configurarLayout() {
        try {
            textoTituloActivity.text = "Localização Veículo"
            setSupportActionBar(toolbar)
            toolbar.setNavigationIcon(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.icone_minimizar
                )
            )
            // Routes the toolbar icon through the back dispatcher, so it behaves the same as the
            // system back action.
            toolbar.setNavigationOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            toolbar.setBackgroundColor(corPrimaria)

            binding.botaoAtualizarPosicaoLocalizacaoSoftruck.setOnClickListener(this)
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other views that share the same drawable resource.
            binding.botaoAtualizarPosicaoLocalizacaoSoftruck.background.mutate()
                .setTint(corPrimaria)
            binding.cardViewRelevoSoftruck.setOnClickListener(this)
            binding.cardViewRelevoSoftruck.background.mutate()
                .setTint(corPrimaria)
            binding.cardViewRelevoSoftruck.setCardBackgroundColor(corPrimaria)
            binding.cardViewMapa3dSoftruck.setOnClickListener(this)
            binding.cardViewMapa3dSoftruck.background.mutate()
                .setTint(corPrimaria)
            binding.cardViewMapaGpsSoftruck.setOnClickListener(this)
            binding.cardViewMapaGpsSoftruck.background.mutate()
                .setTint(corPrimaria)
            binding.cardViewMapaPadraoSoftruck.setOnClickListener(this)
            binding.cardViewMapaPadraoSoftruck.background.mutate()
                .setTint(corPrimaria)
            binding.toolbarLocalizacaoSoftruck.background.mutate().setTint(corPrimaria)
            binding.textoLocalizacaoAtualSoftruck.setTextColor(corPrimaria)
            binding.iconePinoLocalizacaoSoftruck.drawable.mutate().setTint(corPrimaria)
            binding.imagemMapaSoftruck.drawable.mutate().setTint(corPrimaria)
            binding.constraintCardMapa3D.background.mutate().setTint(corPrimaria)
            binding.constraintCardMapaGps.background.mutate().setTint(corPrimaria)
            binding.constraintCardMapaPadrao.background.mutate().setTint(corPrimaria)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * getMapAsync later invokes onMapReady on this activity. If the fragment is missing or of
     * another type, the cast throws and no map is set up.
     */
    private fun configurarMapaSoftruck() {
        try {
            val mapa =
                supportFragmentManager.findFragmentById(R.id.mapaLocalizacaoSoftruck) as SupportMapFragment
            mapa.getMapAsync(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The lint suppression covers replacing the map's marker click handling.
     */
    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            mGoogleMap = googleMap
            mGoogleMap?.setOnMapClickListener {}
            // Returning true consumes the tap, so only the info window opens and the map's default
            // marker behaviour, such as recentring, is skipped.
            mGoogleMap?.setOnMarkerClickListener {
                it.showInfoWindow()
                true
            }
            // The first draw uses the data received through the intent.
            configurarLocalizacaoNoMapa()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Always reads the current classeEntradaUltimaLocalizacaoVeiculoSoftruck field, so it serves
     * both the first draw from onMapReady and redraws after a refresh.
     */
    private fun configurarLocalizacaoNoMapa() {
        try {
            binding.textoEnderecoLocalizacaoSoftruck.text =
                classeEntradaUltimaLocalizacaoVeiculoSoftruck.properties?.formatted_address ?: ""

            // When coordinates are missing, both values fall back to 0.0. For example, absent
            // geometry places the marker at LatLng(0.0, 0.0), with no alert shown.
            var latitude: Double = if (classeEntradaUltimaLocalizacaoVeiculoSoftruck.properties?.geometry?.coordinates != null)
                classeEntradaUltimaLocalizacaoVeiculoSoftruck.properties?.geometry?.coordinates?.let {
                    obterLatitudeSoftruck(
                        it
                    )
                }!!
            else 0.0

            var longitude: Double = if (classeEntradaUltimaLocalizacaoVeiculoSoftruck.properties?.geometry?.coordinates != null)
                classeEntradaUltimaLocalizacaoVeiculoSoftruck.properties?.geometry?.coordinates?.let {
                    obterLongitudeSoftruck(
                        it
                    )
                }!!
            else 0.0

            val latLng = LatLng(latitude, longitude)

            // Zoom level 18 centres the camera closely on the vehicle.
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 18f)

            mGoogleMap?.animateCamera(cameraUpdate)
            // moveCamera applies the same update immediately after the animation starts, so the
            // camera ends on latLng either way.
            mGoogleMap?.moveCamera(cameraUpdate)

            val markerOptions = MarkerOptions()
            // Only an explicit true shows "Ligada"; false or a null ignition value both give
            // "Desligada".
            if (classeEntradaUltimaLocalizacaoVeiculoSoftruck.properties?.ignition == true)
                markerOptions.title("Ignição: Ligada")
            else
                markerOptions.title("Ignição: Desligada")

            markerOptions.position(latLng)
            // Earlier markers are cleared before the new one is added.
            mGoogleMap?.clear()
            mGoogleMap?.addMarker(markerOptions)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The progress view stays shown until retornoUltimaLocalizacao hides it, or until a thrown
     * exception hides it here.
     */
    private fun consultarUltimaLocalizacao() {
        try {
            mostrarProgress(binding.progressLocalizacaoSoftruck.id)
            // A null plate is sent as an empty string, together with the token from the
            // configuration.
            repositorioSoftruck.consultarUltimaLocalizacao(
                classeEntradaUltimaLocalizacaoVeiculoSoftruck.plate ?: "",
                classeConfiguracaoSoftruck.token
            )
        } catch (e: Exception) {
            e.printStackTrace()
            esconderProgress(binding.progressLocalizacaoSoftruck.id)
        }
    }

    /**
     * Receives the EventoPosicaoPlaca result of consultarUltimaLocalizacao; BusProvider
     * registration is tied to onStart and onStop.
     */
    @Retorno
    fun retornoUltimaLocalizacao(eventoPosicaoPlaca: EventoPosicaoPlaca) {
        try {
            // The progress view is hidden first, so it disappears on the error path and the
            // success path alike.
            esconderProgress(binding.progressLocalizacaoSoftruck.id)
            if (eventoPosicaoPlaca.mensagemErro == null) {

                // The data entry of retornoValidacao replaces the stored vehicle data before any
                // validation. A response rejected below has therefore still overwritten it.
                classeEntradaUltimaLocalizacaoVeiculoSoftruck = gson.fromJson(
                    eventoPosicaoPlaca.retornoValidacao?.get("data"),
                    ClasseEntradaUltimaLocalizacaoVeiculoSoftruck::class.java
                )

                // These values are only used for the check below; the redraw recomputes them from
                // the replaced field.
                var latitude: Double? =
                    classeEntradaUltimaLocalizacaoVeiculoSoftruck.properties?.geometry?.coordinates?.let {
                        obterLatitudeSoftruck(
                            it
                        )
                    }

                var longitude: Double? =
                    classeEntradaUltimaLocalizacaoVeiculoSoftruck.properties?.geometry?.coordinates?.let {
                        obterLongitudeSoftruck(
                            it
                        )
                    }

                // A null or exact 0.0 coordinate is rejected and the failure alert is shown.
                if (latitude != null && longitude != null && latitude != 0.0 && longitude != 0.0)
                    // Redraws the map with the new coordinates, ignition title and address text.
                    configurarLocalizacaoNoMapa()
                else
                    UtilsMobile.mostrarAlertaComBotao(
                        "Oops..",
                        "Não foi possível obter a localização do veículo",
                        { _, _ -> }, this
                    )
            } else {
                // A non-null mensagemErro shows the same alert as a rejected coordinate, and the
                // map stays unchanged.
                UtilsMobile.mostrarAlertaComBotao(
                    "Oops..",
                    "Não foi possível obter a localização do veículo",
                    { _, _ -> }, this
                )
            }
        } catch (e: Exception) {
            // The progress view is hidden again in case the exception was thrown before the first
            // call to esconderProgress.
            e.printStackTrace()
            esconderProgress(binding.progressLocalizacaoSoftruck.id)
        }
    }

    /**
     * Dispatches on the id of the clicked view. For example, tapping cardViewMapa3dSoftruck sets
     * MAP_TYPE_HYBRID and closes the panel.
     */
    override fun onClick(view: View) {
        try {
            if (view.id == binding.botaoAtualizarPosicaoLocalizacaoSoftruck.id) {
                consultarUltimaLocalizacao()
            } else if (binding.cardViewRelevoSoftruck.id == view.id) {
                // Alterna a exibição do painel de tipos de mapa
                binding.layoutRelevoSoftruck.visibility =
                    if (binding.layoutRelevoSoftruck.visibility == View.VISIBLE) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            } else if (binding.cardViewMapa3dSoftruck.id == view.id) {
                // Each map-type choice also hides the panel opened by cardViewRelevoSoftruck, even
                // when mGoogleMap is still null.
                mGoogleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
                binding.layoutRelevoSoftruck.visibility = View.GONE
            } else if (binding.cardViewMapaPadraoSoftruck.id == view.id) {
                mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
                binding.layoutRelevoSoftruck.visibility = View.GONE
            } else if (binding.cardViewMapaGpsSoftruck.id == view.id) {
                // The GPS card selects terrain tiles.
                mGoogleMap?.mapType = GoogleMap.MAP_TYPE_TERRAIN
                binding.layoutRelevoSoftruck.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
