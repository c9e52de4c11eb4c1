/*
 * Runs the main ClubGas screen. It lists stations near the user's location, shows the total the
 * user has saved, and has cards that open the refuel history, the virtual card, and a station's
 * details. onCreate reads the configuration passed in the intent, sets up the views and asks the
 * repository for the total saved. Location callbacks and permission results decide when the
 * station list is requested. Replies from the repository come back as events to the @Retorno
 * methods while the activity is registered on BusProvider, between onStart and onStop. The station
 * list also serves as a guard: it is requested only while no stations have been loaded. Each
 * method catches any exception and prints its stack trace.
 */
package br.com.norvolin.moduloclubgas.controller

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.norvolin.genericos.controllers.BaseActivity
import br.com.norvolin.genericos.objetodominio.ClasseEndereco
import br.com.norvolin.genericos.util.BusProvider
import br.com.norvolin.genericos.util.Globals
import br.com.norvolin.genericos.util.Localizacao
import br.com.norvolin.genericos.util.Retorno
import br.com.norvolin.genericos.util.UtilsMobile
import br.com.norvolin.genericos.util.formatarToolbarClubGas
import br.com.norvolin.moduloclubgas.R
import br.com.norvolin.moduloclubgas.adapter.ListenerPosto
import br.com.norvolin.moduloclubgas.adapter.PostosAdapter
import br.com.norvolin.moduloclubgas.databinding.ActivityPrincipalClubgasBinding
import br.com.norvolin.moduloclubgas.dto.ListagemPostosDTO
import br.com.norvolin.moduloclubgas.dto.TotalEconomizadoDTO
import br.com.norvolin.moduloclubgas.eventos.ConfiguracaoClubgas
import br.com.norvolin.moduloclubgas.eventos.EventoListarPostos
import br.com.norvolin.moduloclubgas.eventos.EventoTotalEconomizado
import br.com.norvolin.moduloclubgas.objetodominio.Posto
import br.com.norvolin.moduloclubgas.repositorio.RepositorioClubGas
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

/**
 * Acts as the click listener for the cards, the listener for taps on stations in the list, and the
 * listener for location updates.
 */
class PrincipalClubGasActivity : BaseActivity(), ListenerPosto, View.OnClickListener,
    Localizacao.LocalizacaoListener {

    /**
     * Set only when the launching intent carries the extra. Reading it before it is set throws
     * UninitializedPropertyAccessException, which the callers' catch blocks absorb.
     */
    private lateinit var configuracaoClubGas: ConfiguracaoClubgas
    private val binding: ActivityPrincipalClubgasBinding by lazy {
        ActivityPrincipalClubgasBinding.inflate(layoutInflater)
    }
    private lateinit var adapterPostos: PostosAdapter
    /**
     * Built on first use from the configuration's url and token, so configuracaoClubGas must
     * already be set. onCreate reads the extra before the first repository call.
     */
    private val repositorio: RepositorioClubGas by lazy {
        RepositorioClubGas(
            this,
            configuracaoClubGas.url,
            configuracaoClubGas.token
        )
    }
    /**
     * Coordinates of the last location update or station query. 0.0 in either one counts as
     * unknown and blocks the station query. They are also the origin sent to the details screen.
     */
    private var latitudeAssociado: Double = 0.0
    private var longitudeAssociado: Double = 0.0
    private val gson: Gson by lazy {
        Gson()
    }
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    private val toolbar: Toolbar by lazy {
        findViewById(R.id.toolbar)
    }
    private val tituloActivity: AppCompatTextView by lazy {
        findViewById(R.id.text_title_activity)
    }
    private val globals: Globals by lazy {
        Globals(this)
    }
    private val localizacao: Localizacao by lazy {
        Localizacao(this)
    }
    /**
     * Empty means no successful station query yet. Every path that calls consultarListagemPostos
     * first checks that this list is empty.
     */
    private var listaPostosRetornados: List<Posto> = emptyList()
    /**
     * Holds an empty DTO until the server answers, and is forwarded to the history screen in
     * whatever state it is in.
     */
    private var totalEconomizado: TotalEconomizadoDTO = TotalEconomizadoDTO()

    override
    fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(binding.root)
            window.statusBarColor = corPrimaria

            // The same extra key is used when this screen starts the other screens.
            if (intent.hasExtra("configuracaoClubGas"))
                configuracaoClubGas =
                    intent.getSerializableExtra("configuracaoClubGas") as ConfiguracaoClubgas

            // Toolbar and card listeners come first, then the list with its empty adapter. Only
            // after that is the total-saved request fired, which also builds the repository.
            configurarLayout()
            configurarRecyclerPostos()
            consultarTotalEconomizado()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override
    fun onStart() {
        try {
            super.onStart()
            // Registration lets retornoListagemPostos and retornoTotalEconomizado receive
            // repository events. It is undone in onStop.
            BusProvider.registrar(this)

            val habilitado = localizacao.verificarGpsAtivo()
            // GPS off with nothing loaded shows the activation banner and the permission modal.
            // Otherwise, when coordinates are already known and nothing is loaded, for example
            // after coming back from the location settings with GPS on, the stations are
            // requested.
            if (!habilitado && listaPostosRetornados.isEmpty()) {
                binding.linearAtivarLocalizacao.visibility = View.VISIBLE

                exibirModalPermissaoGps()
            } else if (localizacao.latitude != 0.0 && localizacao.longitude != 0.0 && listaPostosRetornados.isEmpty())
                consultarListagemPostos()

            // A new callback is created on every start and removed in onStop, so only one is
            // registered at a time.
            onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        if (isEnabled) {
                            // Disabling the callback before calling the dispatcher again makes
                            // that call skip this callback and fall through to the default back
                            // action. Otherwise it would re-enter here. The slide-out animation is
                            // then applied to the closing screen.
                            isEnabled = false
                            onBackPressedDispatcher.onBackPressed()
                            overridePendingTransition(R.anim.no_animation, R.anim.slide_out_right)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            // Location requests run only while the screen is in the foreground and are stopped in
            // onPause.
            localizacao.localizacao
            localizacao.solicitarLocalizacao()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override
    fun onPause() {
        try {
            super.onPause()
            localizacao.pararSolicitacaoLocalizacao()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override
    fun onStop() {
        try {
            super.onStop()
            BusProvider.desRegistrar()
            onBackPressedCallback.remove()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)

            // Only answers to request code 3 are handled. Other request codes are ignored.
            if (requestCode == 3) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted: stations are requested only if coordinates have already
                    // arrived and nothing has been loaded yet.
                    if (latitudeAssociado != 0.0 && longitudeAssociado != 0.0 && listaPostosRetornados.isEmpty())
                        consultarListagemPostos()
                } else if (listaPostosRetornados.isEmpty()) {
                    // When a rationale may still be shown, the user can be asked again, so the
                    // banner comes back in place of the list. Otherwise the system will not prompt
                    // again, so the app's settings page is opened instead.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        binding.linearAtivarLocalizacao.visibility = View.VISIBLE
                        binding.recyclerPostos.visibility = View.GONE
                    } else abrirConfiguracoesTelefone()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun configurarLayout() {
        try {
            formatarToolbarClubGas(
                tituloActivity,
                "ClubGas",
                ResourcesCompat.getFont(applicationContext, R.font.roboto_medium)
            )
            // The toolbar's back arrow goes through the dispatcher, so it runs the same callback
            // and animation as the system back action.
            toolbar.run {
                setSupportActionBar(this)
                navigationIcon = AppCompatResources.getDrawable(
                    this@PrincipalClubGasActivity,
                    R.drawable.icone_voltar
                )
                setNavigationOnClickListener {
                    onBackPressedDispatcher.onBackPressed()
                }
                setBackgroundColor(corPrimaria)
            }

            binding.apply {
                // All three clicks are routed to onClick and told apart by view id.
                constraintCardAbastecimentos.setOnClickListener(this@PrincipalClubGasActivity)
                constraintCardCartaoVirtual.setOnClickListener(this@PrincipalClubGasActivity)
                cardViewAtivarLocalizacao.setOnClickListener(this@PrincipalClubGasActivity)

                // mutate() gives each view its own drawable state, so tinting with the primary
                // colour does not change other users of the same resource.
                imageViewPostoCardAbastecimentos.drawable.mutate().setTint(corPrimaria)
                imageViewCartaoVirtual.drawable.mutate().setTint(corPrimaria)
                cardViewAtivarLocalizacao.setCardBackgroundColor(corPrimaria)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun configurarRecyclerPostos() {
        try {
            // The adapter starts with the current list, which is empty on first creation. Later
            // results are pushed through atualizarLista.
            adapterPostos = PostosAdapter(this, listaPostosRetornados, this)

            val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.recyclerPostos.layoutManager = manager
            binding.recyclerPostos.adapter = adapterPostos
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun consultarListagemPostos() {
        try {
            // Swaps the activation banner for the list, because a location is now available.
            binding.linearAtivarLocalizacao.visibility = View.GONE
            binding.recyclerPostos.visibility = View.VISIBLE
            // Stores the coordinates actually sent to the server, so the details screen measures
            // from the same origin as the query.
            latitudeAssociado = localizacao.latitude
            longitudeAssociado = localizacao.longitude
            mostrarProgress(binding.progressPrincipalClubGas.id)

            // The answer arrives later as an EventoListarPostos in retornoListagemPostos.
            repositorio.consultarPostos(localizacao.latitude, localizacao.longitude)
        } catch (e: Exception) {
            // Hides the progress view again, since the request may not have been sent.
            esconderProgress(binding.progressPrincipalClubGas.id)
            e.printStackTrace()
        }
    }

    /**
     * Event handler for the station query. A null mensagemErro means the call itself succeeded,
     * and retornoValidacao then holds the JSON body.
     */
    @Retorno
    fun retornoListagemPostos(eventoListarPostos: EventoListarPostos) {
        try {
            esconderProgress(binding.progressPrincipalClubGas.id)

            if (eventoListarPostos.mensagemErro == null) {
                val dto = gson.fromJson(
                    eventoListarPostos.retornoValidacao,
                    ListagemPostosDTO::class.java
                )

                // Only a valid body fills the list, which stops further queries. An invalid body
                // shows its first error, or a default text, and leaves the list empty. The next
                // location update with non-zero coordinates will then try again.
                if (dto.isValid) {
                    listaPostosRetornados = dto.result
                    adapterPostos.atualizarLista(listaPostosRetornados)
                } else UtilsMobile.mostrarAlertaComBotao(
                    "Oops...",
                    dto.errors.firstOrNull() ?: "Não foi possível buscar os postos.",
                    null,
                    this
                )
            } else UtilsMobile.mostrarAlertaComBotao(
                "Oops...",
                eventoListarPostos.mensagemErro,
                null,
                this
            )
        } catch (e: Exception) {
            esconderProgress(binding.progressPrincipalClubGas.id)
            e.printStackTrace()
        }
    }

    private fun consultarTotalEconomizado() {
        try {
            mostrarProgress(binding.progressPrincipalClubGas.id)

            // Queries by the CPF of the stored user. This shares the progress view id with the
            // station query.
            repositorio.consultarTotalEconomizado(globals.consultarDadosUsuario().cpf)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Event handler for the total-saved query. It reads the JSON body directly before mapping it
     * to a DTO.
     */
    @Retorno
    fun retornoTotalEconomizado(eventoTotalEconomizado: EventoTotalEconomizado) {
        try {
            esconderProgress(binding.progressPrincipalClubGas.id)

            if (eventoTotalEconomizado.mensagemErro == null) {
                // A missing body or a missing isValid field counts as invalid.
                val isValid =
                    eventoTotalEconomizado.retornoValidacao?.get("isValid")?.asBoolean ?: false

                if (isValid) {
                    totalEconomizado = gson.fromJson(
                        eventoTotalEconomizado.retornoValidacao,
                        TotalEconomizadoDTO::class.java
                    )

                    // The server's string is shown after the currency prefix. A total of 12,50
                    // shows as R$12,50, and a null total shows as R$0,00.
                    binding.textoValorTotalEconomizado.text =
                        String.format("R$%s", totalEconomizado.totalEconomizado ?: "0,00")
                } else {
                    // Shows the first entry of the errors array. If there is no body, no array or
                    // no entries, a default message is shown.
                    UtilsMobile.mostrarAlertaComBotao(
                        "Oops...",
                        eventoTotalEconomizado.retornoValidacao?.get("errors")?.asJsonArray?.firstOrNull()
                            ?.asString ?: "Não foi possível obter o total economizado.",
                        null,
                        this
                    )
                }
            } else UtilsMobile.mostrarAlertaComBotao(
                "Oops...",
                eventoTotalEconomizado.mensagemErro,
                null,
                this
            )
        } catch (e: Exception) {
            esconderProgress(binding.progressPrincipalClubGas.id)
            e.printStackTrace()
        }
    }

    private fun abrirTelaHistoricoAbastecimento() {
        try {
            val intent = Intent(this, HistoricoAbastecimentoActivity::class.java)
            intent.putExtra("configuracaoClubGas", configuracaoClubGas)
            // Sends the total as it stands now. If the server has not answered yet, this is the
            // empty default DTO.
            intent.putExtra("totalEconomizado", totalEconomizado)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.no_animation)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun abrirTelaCartaoVirtual() {
        try {
            val intent = Intent(this, CartaoVirtualClubGasActivity::class.java)
            intent.putExtra("configuracaoClubGas", configuracaoClubGas)
            // Starts the virtual card screen with request code 0, passing only the configuration.
            startActivityForResult(
                intent,
                0
            )
            overridePendingTransition(R.anim.slide_in_left, R.anim.no_animation)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from the list adapter when a station is tapped. LatLng is Parcelable, so it travels
     * as an intent extra together with the station and the configuration.
     */
    override fun abrirDetalhesPosto(posto: Posto) {
        try {
            val intent = Intent(this, DetalhesPostoActivity::class.java)
            val latLng = LatLng(latitudeAssociado, longitudeAssociado)

            intent.putExtra("postoSelecionado", posto)
            intent.putExtra("latLngUsuario", latLng)
            intent.putExtra("configuracaoClubGas", configuracaoClubGas)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.no_animation)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(view: View?) {
        try {
            // Ids that match none of the cards are ignored, as is a null view.
            when (view?.id) {
                binding.constraintCardAbastecimentos.id -> {
                    abrirTelaHistoricoAbastecimento()
                }

                binding.constraintCardCartaoVirtual.id -> {
                    abrirTelaCartaoVirtual()
                }

                binding.cardViewAtivarLocalizacao.id -> {
                    exibirModalPermissaoGps()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun abrirConfiguracoesTelefone() {
        try {
            val intent = Intent()
            intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // A package: URI with this app's package name opens its own details page, where the
            // user can grant location permission by hand.
            val uri = Uri.fromParts("package", this.packageName, null)
            intent.data = uri
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun exibirModalPermissaoGps() {
        try {
            val dialogBuilder =
                AlertDialog.Builder(this, R.style.AlertAcessoGpsLocalizacao)

            val layoutInflater: LayoutInflater =
                getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout is inflated with a null root because the dialog supplies the parent view.
            val dialogView: View = layoutInflater.inflate(R.layout.dialog_permissao_localizacao, null)

            val btnSim = dialogView.findViewById<AppCompatButton>(R.id.botaoSim)
            val btnNao = dialogView.findViewById<AppCompatButton>(R.id.botaoNao)
            btnNao.setTextColor(corPrimaria)
            btnSim.background.mutate().setTint(corPrimaria)

            dialogBuilder.setView(dialogView)

            val modal = dialogBuilder.create()

            btnSim.setOnClickListener {
                try {
                    // With GPS off, the location settings are opened and the dialog stays up. With
                    // GPS on but no fine permission, the permission is requested and the dialog
                    // closes. With both in place, the dialog simply closes.
                    if (!localizacao.verificarGpsAtivo()) {
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivity(intent)
                    } else if (!localizacao.verificarPermissaoDeLocalizacaoFinal(this)) {
                        localizacao.obterPermissaoDeLocalizacaoFinal(this)
                        modal.dismiss()
                    } else modal.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            btnNao.setOnClickListener {
                modal.dismiss()
            }

            modal.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null address sets both coordinates to 0.0, which blocks the query.
     */
    override fun AtualizarLocalizacao(end: ClasseEndereco?) {
        try {
            latitudeAssociado = end?.latitude ?: 0.0
            longitudeAssociado = end?.longitude ?: 0.0

            // For example, -23.5 and -46.6 with an empty list trigger the query. The query reads
            // its coordinates from localizacao, and those overwrite the values stored here. Once
            // stations are loaded, further updates only refresh the stored origin.
            if (latitudeAssociado != 0.0 && longitudeAssociado != 0.0 && listaPostosRetornados.isEmpty())
                consultarListagemPostos()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
