/*
 * Shows a virtual card for a vehicle the user picks from their registered list. onCreate reads the
 * configuration from the intent, styles the toolbar and fills a wrapping vehicle list from the
 * stored user data. Picking a vehicle stores its plate and asks the repository for the card, using
 * that plate and the user's CPF. The response comes back as an EventoCartaoVirtual to
 * retornoCartaoVirtual, which parses the JSON and switches between the vehicle-selection view and
 * the card view. Bus registration and the back-press callback exist only between onStart and
 * onStop.
 */
package br.com.norvolin.moduloclubgas.controller

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import br.com.norvolin.genericos.controllers.BaseActivity
import br.com.norvolin.genericos.util.BusProvider
import br.com.norvolin.genericos.util.Globals
import br.com.norvolin.genericos.util.Retorno
import br.com.norvolin.genericos.util.UtilsMobile
import br.com.norvolin.genericos.util.formatarToolbarClubGas
import br.com.norvolin.moduloclubgas.R
import br.com.norvolin.moduloclubgas.adapter.ListenerVeiculo
import br.com.norvolin.moduloclubgas.adapter.VeiculosAdapter
import br.com.norvolin.moduloclubgas.databinding.ActivityCartaoVirtualClubgasBinding
import br.com.norvolin.moduloclubgas.dto.CartaoVirtualClubGasDTO
import br.com.norvolin.moduloclubgas.eventos.ConfiguracaoClubgas
import br.com.norvolin.moduloclubgas.eventos.EventoCartaoVirtual
import br.com.norvolin.moduloclubgas.repositorio.RepositorioClubGas
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Implements ListenerVeiculo so the vehicle adapter can call gerarCartaoVirtual, and
 * OnClickListener for the close-card button.
 */
class CartaoVirtualClubGasActivity : BaseActivity(), View.OnClickListener, ListenerVeiculo {

    private lateinit var adapterVeiculos: VeiculosAdapter
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    private lateinit var configuracaoClubGas: ConfiguracaoClubgas

    /**
     * Holds the plate chosen most recently, so the response handler can show it on the card. It
     * stays empty until a vehicle is picked.
     */
    private var placaSelecionada: String = ""

    /**
     * Reads the lateinit configuracaoClubGas on first access. If the intent had no configuration
     * extra, that access throws, and consultarCartaoVirtual's catch hides the progress again.
     */
    private val repositorio: RepositorioClubGas by lazy {
        RepositorioClubGas(this, configuracaoClubGas.url, configuracaoClubGas.token)
    }

    private val binding: ActivityCartaoVirtualClubgasBinding by lazy {
        ActivityCartaoVirtualClubgasBinding.inflate(layoutInflater)
    }

    private val gson: Gson by lazy {
        GsonBuilder().serializeNulls().create()
    }

    private val globals: Globals by lazy {
        Globals(this)
    }

    private val toolbar: Toolbar by lazy {
        findViewById(R.id.toolbar)
    }

    private val tituloActivity: AppCompatTextView by lazy {
        findViewById(R.id.text_title_activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(binding.root)

            super.getWindow().statusBarColor = corPrimaria

            // The configuration is only assigned when the extra is present. Otherwise it stays
            // uninitialized until the repository is first used.
            if (intent.hasExtra("configuracaoClubGas"))
                configuracaoClubGas = intent.getSerializableExtra("configuracaoClubGas") as ConfiguracaoClubgas

            configurarLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        try {
            super.onStart()
            // Paired with desRegistrar in onStop, so retornoCartaoVirtual is registered only while
            // the activity is started.
            BusProvider.registrar(this)

            // A fresh callback is built on each onStart and removed in onStop, so restarting the
            // activity never stacks callbacks.
            onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        if (isEnabled) {
                            // When the selection view is hidden, the card is showing, and back
                            // returns to selection with the card fields cleared. Otherwise the
                            // callback disables itself before re-dispatching; without that, the
                            // dispatcher would call this same callback again instead of doing the
                            // default back handling.
                            if (binding.constraintSelecionarVeiculo.visibility != View.VISIBLE) {
                                configurarLayoutCartaoVisivel(isCartaoVisivel = false)
                            } else {
                                isEnabled = false
                                onBackPressedDispatcher.onBackPressed()
                                overridePendingTransition(R.anim.no_animation, R.anim.slide_out_right)
                            }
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
            tituloActivity.formatarToolbarClubGas("Cartão Virtual ClubGas", ResourcesCompat.getFont(applicationContext, R.font.roboto_bold))
            toolbar.apply {
                setSupportActionBar(this)
                navigationIcon = AppCompatResources.getDrawable(this@CartaoVirtualClubGasActivity, R.drawable.icone_voltar)
                // Routes the toolbar arrow through the dispatcher, so it follows the same
                // card-or-exit logic as the system back button.
                setNavigationOnClickListener {
                    onBackPressedDispatcher.onBackPressed()
                }
                setBackgroundColor(corPrimaria)
            }

            binding.textoSubtitulo.setTextColor(corPrimaria)
            binding.textoDocumentoAssociado.text = UtilsMobile.cpfCNPJMask(globals.consultarDadosUsuario().cpf)
            // mutate() gives each view its own drawable state. Without it, the tint could reach
            // other views that share the same drawable resource.
            binding.iconeCartaoVirtual.drawable.mutate().setTint(corPrimaria)
            binding.iconePessoa.drawable.mutate().setTint(corPrimaria)
            binding.botaoFecharCartao.background.mutate().setTint(corPrimaria)
            // Lets the scroll view take focus itself before its children get it.
            binding.nestedScrollViewCartaoVirtualClubGas.isFocusableInTouchMode = true
            binding.nestedScrollViewCartaoVirtualClubGas.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            binding.botaoFecharCartao.setOnClickListener(this)

            configurarRecyclerViewVeiculos()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun configurarRecyclerViewVeiculos() {
        try {
            // The vehicle list is read once from the stored user data. FlexWrap.WRAP makes vehicle
            // items flow onto new lines when a row is full.
            adapterVeiculos = VeiculosAdapter(this, globals.consultarDadosUsuario().listaVeiculos, this)
            val layoutManager = FlexboxLayoutManager(this)
            layoutManager.flexWrap = FlexWrap.WRAP
            binding.recyclerViewVeiculos.setHasFixedSize(true)
            binding.recyclerViewVeiculos.layoutManager = layoutManager
            binding.recyclerViewVeiculos.adapter = adapterVeiculos
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun consultarCartaoVirtual(placa: String) {
        try {
            // The progress indicator is hidden either by retornoCartaoVirtual or by the catch
            // below, if the request throws right away.
            mostrarProgress(binding.progressCartaoVirtualClubgas.id)
            repositorio.consultarCartaoVirtual(placa, globals.consultarDadosUsuario().cpf)
        } catch (e: Exception) {
            esconderProgress(binding.progressCartaoVirtualClubgas.id)
            e.printStackTrace()
        }
    }

    /**
     * Handles the event that follows the request made in consultarCartaoVirtual. It hides the
     * progress first, whatever the outcome.
     */
    @Retorno
    fun retornoCartaoVirtual(eventoCartaoVirtual: EventoCartaoVirtual) {
        try {
            esconderProgress(binding.progressCartaoVirtualClubgas.id)

            eventoCartaoVirtual.run {
                // A null mensagemErro means the request itself succeeded. The body is then parsed,
                // and the result may be null, which the safe calls below handle. The card is shown
                // only when isValid is true. Otherwise the first server error is shown; for
                // example, errors ["X","Y"] show "X". With no errors, a generic message is shown.
                if (mensagemErro == null) {
                    val dto = gson.fromJson(retornoValidacao, CartaoVirtualClubGasDTO::class.java)
                    if (dto?.isValid ?: false) {
                        // The plate comes from placaSelecionada, not from the response.
                        configurarLayoutCartaoVisivel(dto.nomeGrupo, dto.nomeAssociado, dto.codCartao, placaSelecionada, dto.dataValidade, true)
                    } else {
                        UtilsMobile.mostrarAlertaComBotao(
                                "Oops...",
                                dto?.errors?.firstOrNull() ?: "Não foi possível obter os dados do cartão virtual.",
                                null,
                                this@CartaoVirtualClubGasActivity
                        )
                    }
                } else {
                    UtilsMobile.mostrarAlertaComBotao(
                            "Oops...",
                            mensagemErro,
                            null,
                            this@CartaoVirtualClubGasActivity
                    )
                }
            }
        } catch (e: Exception) {
            esconderProgress(binding.progressCartaoVirtualClubgas.id)
            e.printStackTrace()
        }
    }

    /**
     * The empty-string defaults let the back handler call this with only isCartaoVisivel=false,
     * which clears every card field.
     */
    private fun configurarLayoutCartaoVisivel(
            nomeGrupo: String? = "",
            nomeAssociado: String? = "",
            codigoCartao: String? = "",
            placaSelecionada: String? = "",
            dataValidade: String? = "",
            isCartaoVisivel: Boolean
    ) {
        try {
            // "Placa:" is six characters, so the span over 0 to 6 bolds only the label. For
            // "Placa: ABC1234", only "Placa:" is bold and the plate stays regular.
            val placaFormatada = "Placa: $placaSelecionada"
            val placaFinal =
                SpannableStringBuilder(placaFormatada).apply {
                    // Bold "Placa:" label
                    setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            6,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }

            binding.run {
                textoNomeGrupo.text = nomeGrupo
                textoCodigoCartao.text = codigoCartao
                textoNomeAssociado.text = nomeAssociado
                textoDadosPlaca.text = placaFinal
                textoDataValidade.text = dataValidade

                // These toggles keep the selection view and the card view mutually exclusive. The
                // back handler checks constraintSelecionarVeiculo to tell which state is active.
                textoSubtitulo.text = if (isCartaoVisivel) "Seu Cartão Virtual" else getString(R.string.subtitulo_cartao_virtual_clubgas)
                constraintSelecionarVeiculo.visibility = if (isCartaoVisivel) View.GONE else View.VISIBLE
                cardViewCartaoVirtualClubgas.visibility = if (isCartaoVisivel) View.VISIBLE else View.GONE
                constraintFecharCartao.visibility = if (isCartaoVisivel) View.VISIBLE else View.GONE

                // Scrolls to the bottom, so the newly shown section is in view.
                nestedScrollViewCartaoVirtualClubGas.fullScroll(View.FOCUS_DOWN)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun voltarParaTelaPrincipalClubGas() {
        try {
            // Sets the result before finish, so the launching screen receives code 10 when it
            // regains control.
            setResult(10)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(view: View?) {
        try {
            // Only botaoFecharCartao is registered with this listener.
            if (view?.id == binding.botaoFecharCartao.id) {
                voltarParaTelaPrincipalClubGas()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the plate before the request, so it is already set when the response event arrives.
     */
    override fun gerarCartaoVirtual(placa: String) {
        try {
            placaSelecionada = placa
            consultarCartaoVirtual(placa)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
