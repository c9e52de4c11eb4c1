/*
 * Lists the user's tracked vehicles, lets the user pick one and opens a location screen for its
 * last known position. onCreate reads the configuration and the first vehicle page from the
 * intent, builds the repository from the configured URL, then sets up the toolbar and the list.
 * The adapter calls back into placaSelecionada and carregarPaginacao, which start repository
 * queries and show a progress indicator. The replies arrive in the @Retorno methods, which hide
 * the progress, parse the "data" element with Gson and either update the shared listaVeiculos or
 * open LocalizacaoVeiculoSoftruckActivity. The activity registers with BusProvider in onStart and
 * unregisters in onStop, and each repository reply is handled by one of the @Retorno methods.
 */
package br.com.norvolin.modulorastreamentosoftruck.controller

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.norvolin.genericos.controllers.BaseActivity
import br.com.norvolin.genericos.util.BusProvider
import br.com.norvolin.genericos.util.Globals
import br.com.norvolin.genericos.util.Retorno
import br.com.norvolin.genericos.util.UtilsMobile
import br.com.norvolin.genericos.util.obterLatitudeSoftruck
import br.com.norvolin.genericos.util.obterLongitudeSoftruck
import br.com.norvolin.modulorastreamentosoftruck.R
import br.com.norvolin.modulorastreamentosoftruck.adapter.AdapterVeiculosSoftruck
import br.com.norvolin.modulorastreamentosoftruck.adapter.InterfaceSelecaoItem
import br.com.norvolin.modulorastreamentosoftruck.adapter.InterfaceUltimoVeiculoCarregado
import br.com.norvolin.modulorastreamentosoftruck.databinding.ActivitySelecaoPlacasSoftruckBinding
import br.com.norvolin.modulorastreamentosoftruck.dto.ClasseEntradaListaVeiculosSoftruck
import br.com.norvolin.modulorastreamentosoftruck.dto.ClasseEntradaUltimaLocalizacaoVeiculoSoftruck
import br.com.norvolin.modulorastreamentosoftruck.objetodominio.ClasseConfiguracaoSoftruck
import br.com.norvolin.modulorastreamentosoftruck.repositorio.RepositorioSoftruck
import br.com.norvolin.modulorastreamentosoftruck.repositorio.eventos.EventoPosicaoPlaca
import br.com.norvolin.modulorastreamentosoftruck.repositorio.eventos.EventoVeiculosSoftruck
import br.com.norvolin.modulorastreamentosoftruck.utils.GlobalsSoftruck
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson

class SelecaoPlacasSoftruckActivity : BaseActivity(), InterfaceSelecaoItem, InterfaceUltimoVeiculoCarregado {

    private val binding by lazy {
        ActivitySelecaoPlacasSoftruckBinding.inflate(layoutInflater)
    }

    private val globalsSoftruck by lazy {
        GlobalsSoftruck(this)
    }

    private lateinit var onBackPressedCallback: OnBackPressedCallback

    private val toolbar by lazy {
        findViewById<Toolbar>(R.id.collapse_toolbar)
    }

    private val collapsingToolbarLayout by lazy {
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
    }

    private val botaoRefazerLogin by lazy {
        findViewById<AppCompatImageView>(R.id.botaoCustom)
    }

    private val gson by lazy {
        Gson()
    }

    /**
     * Built in configurarRecyclerView over classeConfiguracaoSoftruck.listaVeiculos, the same list
     * that retornoListaVeiculos appends to before calling notifyDataSetChanged.
     */
    private lateinit var adapterVeiculosSoftruck: AdapterVeiculosSoftruck

    /**
     * Read once, on first use by complementarInformacoesVeiculoSoftruck; later changes to the
     * stored user data are not seen by this activity.
     */
    private val listaVeiculosSga by lazy {
        Globals(this).consultarDadosUsuario().listaVeiculos
    }

    private lateinit var classeConfiguracaoSoftruck: ClasseConfiguracaoSoftruck
    /**
     * Starts as the first page from the intent and is replaced by each successful page reply, so
     * carregarPaginacao always compares against the most recent current_page and total_pages.
     */
    private lateinit var classeEntradaListaVeiculosSoftruck: ClasseEntradaListaVeiculosSoftruck
    private lateinit var classeEntradaUltimaLocalizacaoVeiculoSoftruck: ClasseEntradaUltimaLocalizacaoVeiculoSoftruck

    private lateinit var repositorioSoftruck: RepositorioSoftruck

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(binding.root)
            window.statusBarColor = corPrimaria
            // Both extras are required; if either is missing nothing below runs, the lateinit
            // fields stay unset, and later calls that read them throw and land in their own catch
            // blocks.
            if (intent.hasExtra("configuracaoSoftruck") && intent.hasExtra("classeEntradaListaVeiculosSoftruck")) {
                classeConfiguracaoSoftruck =
                    intent.getSerializableExtra("configuracaoSoftruck") as ClasseConfiguracaoSoftruck
                classeEntradaListaVeiculosSoftruck =
                    intent.getSerializableExtra("classeEntradaListaVeiculosSoftruck") as ClasseEntradaListaVeiculosSoftruck
                // Must be created before any query method runs, because consultarUltimaLocalizacao
                // and consultarListaDeVeiculosUsuario use it without a check.
                repositorioSoftruck = RepositorioSoftruck(this, classeConfiguracaoSoftruck.url)
                configurarLayout()
                configurarRecyclerView()
                complementarInformacoesVeiculoSoftruck()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        try {
            super.onStart()
            BusProvider.registrar(this)
            // A new callback is made on every start and removed in onStop, so at most one callback
            // from this activity is registered at a time. Back finishes with result 20, while the
            // logout button finishes with 30, so the caller can tell the two exits apart.
            onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        if (isEnabled) {
                            setResult(20)
                            finish()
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

    override fun onStop() {
        try {
            super.onStop()
            BusProvider.desRegistrar()
            onBackPressedCallback.remove()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun configurarLayout() {
        try {
            setSupportActionBar(toolbar)
            toolbar.navigationIcon = AppCompatResources.getDrawable(
                this, R.drawable.icone_voltar
            )
            // Routes the toolbar arrow through the dispatcher, so it ends with the same result 20
            // as the system back gesture instead of finishing directly.
            toolbar.setNavigationOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            toolbar.setBackgroundColor(corPrimaria)
            collapsingToolbarLayout.title = "Rastreamento"
            collapsingToolbarLayout.setBackgroundColor(corPrimaria)
            botaoRefazerLogin.visibility = View.VISIBLE
            botaoRefazerLogin.setImageDrawable(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.icone_menu_sair
                )
            )
            // On "Sim" the stored login and password are overwritten only when
            // isUsuarioLogadoSoftruck reports a logged user. The activity then finishes with
            // result 30 in every case, and "Não" does nothing.
            botaoRefazerLogin.setOnClickListener {
                UtilsMobile.mostrarAlertaComDoisBotoes(
                    "Atenção!",
                    "Deseja realizar login com outra conta?",
                    "Não",
                    "Sim",
                    { _, _ -> },
                    { _, _ ->
                        if (globalsSoftruck.isUsuarioLogadoSoftruck()) {
                            globalsSoftruck.gravarLoginSoftruck("")
                            globalsSoftruck.gravarSenhaSoftruck("")
                        }
                        setResult(30)
                        finish()
                    },
                    this
                )
            }
            binding.toolbarSelecaoPlacaSoftruck.setBackgroundColor(corPrimaria)
            binding.textoQualVeiculoDesejaRastrearSoftruck.setTextColor(corPrimaria)
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other uses of the same drawable resource.
            binding.imagemRastreamentoSoftruck.drawable.mutate()
                .setTint(corPrimaria)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun configurarRecyclerView() {
        try {
            binding.recyclerVeiculosSoftruck.layoutManager =
                LinearLayoutManager(this).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            adapterVeiculosSoftruck =
                AdapterVeiculosSoftruck(this, classeConfiguracaoSoftruck.listaVeiculos, this, this)
            binding.recyclerVeiculosSoftruck.adapter = adapterVeiculosSoftruck
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For each user vehicle, every Softruck vehicle with an equal plate gets its model and
     * situacao copied in. Null and empty plates both compare as "", so a null placa matches a null
     * plate. If two user vehicles share a plate, the later one in listaVeiculosSga wins. It runs
     * over the whole list again after each page, which only rewrites entries that were already
     * filled.
     */
    fun complementarInformacoesVeiculoSoftruck() {
        try {
            listaVeiculosSga.forEach {
                classeConfiguracaoSoftruck.listaVeiculos.forEach { classeVeiculoSoftruck ->
                    if (it.placa.orEmpty() == classeVeiculoSoftruck.plate.orEmpty()) {
                        classeVeiculoSoftruck.model = it.modelo.orEmpty()
                        classeVeiculoSoftruck.situacao = it.situacao.orEmpty()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Função para consultar a última localização do veículo Softruck
     * @param placaSelecionada - Placa do veículo que será consultado
     */
    private fun consultarUltimaLocalizacao(placaSelecionada: String) {
        try {
            // The progress stays visible until retornoUltimaLocalizacao hides it, or until the
            // catch below hides it if the request cannot be started.
            mostrarProgress(binding.progressSelecaoPlacaSoftruck.id)
            repositorioSoftruck.consultarUltimaLocalizacao(
                placaSelecionada,
                classeConfiguracaoSoftruck.token
            )
        } catch (e: Exception) {
            e.printStackTrace()
            esconderProgress(binding.progressSelecaoPlacaSoftruck.id)
        }
    }

    /**
     * Função para obter a última localização do veículo Softruck selecionado
     * @param eventoPosicaoPlaca - ClassEvento contendo a resposta do servidor com a última localização
     * do veículo selecionado
     */
    @Retorno
    fun retornoUltimaLocalizacao(eventoPosicaoPlaca: EventoPosicaoPlaca) {
        try {
            // Hidden first, so every branch below, including the error alerts, runs with the
            // progress already gone.
            esconderProgress(binding.progressSelecaoPlacaSoftruck.id)
            if (eventoPosicaoPlaca.mensagemErro == null) {
                // Only the "data" element of the reply is parsed. The result is stored in a field
                // because abrirTelaLocalizacao sends it to the next screen.
                classeEntradaUltimaLocalizacaoVeiculoSoftruck =
                    gson.fromJson(
                        eventoPosicaoPlaca.retornoValidacao?.get("data"),
                        ClasseEntradaUltimaLocalizacaoVeiculoSoftruck::class.java
                    )
                // A position is accepted only when both latitude and longitude differ from 0.0. A
                // null properties, geometry or coordinates counts as 0.0, so a response missing
                // coordinates shows the error alert instead of opening the location screen.
                if (classeEntradaUltimaLocalizacaoVeiculoSoftruck.properties?.geometry?.coordinates?.let {
                        obterLatitudeSoftruck(
                            it
                        )
                    } ?: 0.0 != 0.0 &&
                    classeEntradaUltimaLocalizacaoVeiculoSoftruck.properties?.geometry?.coordinates?.let {
                        obterLongitudeSoftruck(
                            it
                        )
                    } ?: 0.0 != 0.0
                ) {
                    abrirTelaLocalizacao()
                } else {
                    UtilsMobile.mostrarAlertaComBotao(
                        "Oops..",
                        "Não foi possível obter a localização do veículo",
                        { _, _ -> },
                        this
                    )
                }
            } else {
                UtilsMobile.mostrarAlertaComBotao(
                    "Oops..",
                    "Não foi possível obter a localização do veículo",
                    { _, _ -> },
                    this
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            esconderProgress(binding.progressSelecaoPlacaSoftruck.id)
            UtilsMobile.mostrarAlertaComBotao(
                "Oops..",
                "Não foi possível obter a localização do veículo",
                { _, _ -> },
                this
            )
        }
    }

    /**
     * Função para abrir a tela de localização atual do veículo Softruck
     */
    private fun abrirTelaLocalizacao() {
        try {
            // Sends the configuration along with the parsed last position; both are the objects
            // read or built here, including any model and situacao filled in by
            // complementarInformacoesVeiculoSoftruck.
            val intent = Intent(this, LocalizacaoVeiculoSoftruckActivity::class.java)
            intent.putExtra("configuracaoSoftruck", classeConfiguracaoSoftruck)
            intent.putExtra(
                "classeEntradaUltimaLocalizacaoVeiculoSoftruck",
                classeEntradaUltimaLocalizacaoVeiculoSoftruck
            )
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Função para consultar a lista de veículos Softruck que pode ser rastreado
     * @param pagina - Página sendo solicitada para a obter nova lista
     */
    private fun consultarListaDeVeiculosUsuario(pagina: Int) {
        try {
            mostrarProgress(binding.progressSelecaoPlacaSoftruck.id)
            // Pages are requested ten vehicles at a time; the page number comes from
            // carregarPaginacao.
            repositorioSoftruck.consultarListaDeVeiculosUsuario(
                classeConfiguracaoSoftruck.token,
                10,
                pagina
            )
        } catch (e: Exception) {
            e.printStackTrace()
            esconderProgress(binding.progressSelecaoPlacaSoftruck.id)
        }
    }

    /**
     * Função para obter a lista de veículos Softruck ao carregar a página solicitada
     * @param eventoVeiculosSoftruck - ClassEvento contendo a resposta do servidor com a lista de veículos
     */
    @Retorno
    fun retornoListaVeiculos(eventoVeiculosSoftruck: EventoVeiculosSoftruck) {
        try {
            esconderProgress(binding.progressSelecaoPlacaSoftruck.id)
            if (eventoVeiculosSoftruck.mensagemErro == null) {
                classeEntradaListaVeiculosSoftruck =
                    gson.fromJson(
                        eventoVeiculosSoftruck.retornoValidacao?.get("data"),
                        ClasseEntradaListaVeiculosSoftruck::class.java
                    )
                // An empty page only shows a short toast and leaves the list and adapter as they
                // were. The page state above has already been replaced, though, so current_page
                // moves forward even when no rows came back.
                if (classeEntradaListaVeiculosSoftruck.rows.isNotEmpty()) {
                    // Rows are appended, not replaced, so the list grows page by page. The
                    // enrichment must run before the notify so the refreshed rows already show
                    // model and situacao.
                    classeConfiguracaoSoftruck.listaVeiculos.addAll(classeEntradaListaVeiculosSoftruck.rows)
                    complementarInformacoesVeiculoSoftruck()
                    adapterVeiculosSoftruck.notifyDataSetChanged()
                } else {
                    UtilsMobile.mostrarAlertaTemporario(
                        Toast.LENGTH_SHORT,
                        "Não foi possível obter a lista de veículos",
                        this
                    )
                }
            } else {
                UtilsMobile.mostrarAlertaComBotao(
                    "Oops..",
                    "Não foi possível obter a lista de veículos",
                    { _, _ -> },
                    this
                )
            }
        } catch (e: Exception) {
            esconderProgress(binding.progressSelecaoPlacaSoftruck.id)
            e.printStackTrace()
        }
    }

    /**
     * Função para obter a placa do veículo Softruck selecionado e realizar a consulta de sua última localização
     * @param placa - Placa do veículo Softruck à ser consultado
     */
    override fun placaSelecionada(placa: String) {
        try {
            consultarUltimaLocalizacao(placa)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Função para realizar a paginação de veículos Softruck
     */
    override fun carregarPaginacao() {
        try {
            // Requests the next page only while pages remain. For example, with current_page 2 and
            // total_pages 3, page 3 is requested; with current_page 3 and total_pages 3, nothing
            // happens. The check reads the last stored reply, so a call made before a pending page
            // arrives requests the same page again.
            if (classeEntradaListaVeiculosSoftruck.current_page < classeEntradaListaVeiculosSoftruck.total_pages) {
                consultarListaDeVeiculosUsuario(classeEntradaListaVeiculosSoftruck.current_page + 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
