/*
 * Shows a paged fuel-up history. onCreate reads the ConfiguracaoClubgas and TotalEconomizadoDTO
 * extras, sets up the list and asks for page 1. consultarProximaPagina sends each request through
 * RepositorioClubGas with the user's cpf, the page size and the next page number.
 * retornoHistoricoAbastecimento takes the EventoHistoricoAbastecimento reply, appends its results
 * and decides whether to keep paging. Both methods share paginaAtual, haMaisPaginas and
 * consultando.
 */
package br.com.norvolin.moduloclubgas.controller

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.norvolin.genericos.controllers.BaseActivity
import br.com.norvolin.genericos.util.BusProvider
import br.com.norvolin.genericos.util.Globals
import br.com.norvolin.genericos.util.Retorno
import br.com.norvolin.genericos.util.UtilsMobile
import br.com.norvolin.genericos.util.formatarToolbarClubGas
import br.com.norvolin.moduloclubgas.R
import br.com.norvolin.moduloclubgas.adapter.AbastecimentosAdapter
import br.com.norvolin.moduloclubgas.databinding.ActivityHistoricoAbastecimentoClubgasBinding
import br.com.norvolin.moduloclubgas.dto.Abastecimento
import br.com.norvolin.moduloclubgas.dto.HistoricoAbastecimentoDTO
import br.com.norvolin.moduloclubgas.dto.TotalEconomizadoDTO
import br.com.norvolin.moduloclubgas.eventos.ConfiguracaoClubgas
import br.com.norvolin.moduloclubgas.eventos.EventoHistoricoAbastecimento
import br.com.norvolin.moduloclubgas.repositorio.RepositorioClubGas
import com.google.gson.Gson

/**
 * The member's fuel-ups with ClubGas under the total saved; the next page is asked for when the
 * end of the list is reached and the last page came full.
 */
class HistoricoAbastecimentoActivity : BaseActivity() {

    private lateinit var configuracaoClubGas: ConfiguracaoClubgas
    private val binding: ActivityHistoricoAbastecimentoClubgasBinding by lazy {
        ActivityHistoricoAbastecimentoClubgasBinding.inflate(layoutInflater)
    }
    private val repositorio: RepositorioClubGas by lazy {
        // Built lazily from configuracaoClubGas, so it must not be read before onCreate sets that
        // lateinit field. Its first use comes after that.
        RepositorioClubGas(this, configuracaoClubGas.url, configuracaoClubGas.token)
    }
    private val globals: Globals by lazy {
        Globals(this)
    }
    private val abastecimentos = ArrayList<Abastecimento>()
    private val adapterAbastecimentos: AbastecimentosAdapter by lazy {
        AbastecimentosAdapter(this, abastecimentos)
    }
    /**
     * Counts the pages loaded so far. Requests ask for paginaAtual + 1, so page "1" comes first.
     */
    private var paginaAtual = 0
    private var haMaisPaginas = true
    private var consultando = false

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(binding.root)
            window.statusBarColor = corPrimaria

            configuracaoClubGas = intent.getSerializableExtra("configuracaoClubGas") as ConfiguracaoClubgas
            val total = intent.getSerializableExtra("totalEconomizado") as TotalEconomizadoDTO?
            binding.textoTotalEconomizadoHistorico.text = String.format("R$%s", total?.totalEconomizado ?: "0,00")

            formatarToolbarClubGas(
                findViewById<AppCompatTextView>(R.id.text_title_activity), "Abastecimentos",
                ResourcesCompat.getFont(applicationContext, R.font.roboto_medium)
            )
            findViewById<Toolbar>(R.id.toolbar).run {
                setSupportActionBar(this)
                navigationIcon = AppCompatResources.getDrawable(this@HistoricoAbastecimentoActivity, R.drawable.icone_voltar)
                setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
                setBackgroundColor(corPrimaria)
            }

            binding.recyclerAbastecimentos.layoutManager = LinearLayoutManager(this)
            binding.recyclerAbastecimentos.adapter = adapterAbastecimentos
            binding.recyclerAbastecimentos.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Every scroll event at the bottom tries a load, and the guard in
                    // consultarProximaPagina drops repeats.
                    if (!recyclerView.canScrollVertically(1)) consultarProximaPagina()
                }
            })
            consultarProximaPagina()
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

    private fun consultarProximaPagina() {
        try {
            // E.g. after a full first page of 10, paginaAtual is 1 and the next call asks for page
            // "2". After a page of 7, haMaisPaginas is false and every later call returns here.
            if (consultando || !haMaisPaginas) return
            consultando = true
            mostrarProgress(binding.progressHistoricoClubGas.id)
            repositorio.consultarHistoricoAbastecimento(
                globals.consultarDadosUsuario().cpf, TAMANHO_PAGINA.toString(), (paginaAtual + 1).toString()
            )
        } catch (e: Exception) {
            // Clearing the flag and hiding the progress let a later scroll retry the same page,
            // since paginaAtual is unchanged.
            consultando = false
            esconderProgress(binding.progressHistoricoClubGas.id)
            e.printStackTrace()
        }
    }

    @Retorno
    fun retornoHistoricoAbastecimento(evento: EventoHistoricoAbastecimento) {
        try {
            // Done before any check, so the error alerts also leave the screen ready for another
            // request, which asks for the same page again.
            consultando = false
            esconderProgress(binding.progressHistoricoClubGas.id)
            if (evento.mensagemErro != null) {
                UtilsMobile.mostrarAlertaComBotao("Oops...", evento.mensagemErro, null, this)
                return
            }
            val dto = Gson().fromJson(evento.retornoValidacao, HistoricoAbastecimentoDTO::class.java)
            if (dto.isValid) {
                paginaAtual++
                haMaisPaginas = dto.result.size == TAMANHO_PAGINA
                abastecimentos.addAll(dto.result)
                adapterAbastecimentos.notifyDataSetChanged()
                // Visible only when nothing at all has been loaded, e.g. after an empty first
                // page.
                binding.textoNenhumAbastecimento.visibility =
                    if (abastecimentos.isEmpty()) View.VISIBLE else View.GONE
            } else UtilsMobile.mostrarAlertaComBotao(
                "Oops...",
                dto.errors?.firstOrNull() ?: "Não foi possível consultar o histórico de abastecimento.",
                null,
                this
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Sent with each request and compared with the result count to spot the last page.
         */
        private const val TAMANHO_PAGINA = 10
    }
}
