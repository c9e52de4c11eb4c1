/*
 * Turns the outcome of each ClubGas request into a bus event. The base listener fills the event it
 * was built with, either with the JSON reply or with an error text, and then posts that same event
 * object on BusProvider. A screen that subscribes to that event class therefore gets one post per
 * callback. The four subclasses add no behaviour. They only fix which event type each constructor
 * accepts, so a listener cannot be paired with the wrong event. The connection details given at
 * construction are used only on the error path.
 */
package br.com.norvolin.moduloclubgas.repositorio

import android.net.NetworkInfo
import br.com.nortemobile.networkhelper.ion.IonHelper
import br.com.norvolin.genericos.util.BusProvider
import br.com.norvolin.genericos.util.UtilsMobile
import br.com.norvolin.moduloclubgas.eventos.EventoCartaoVirtual
import br.com.norvolin.moduloclubgas.eventos.EventoClubGas
import br.com.norvolin.moduloclubgas.eventos.EventoHistoricoAbastecimento
import br.com.norvolin.moduloclubgas.eventos.EventoListarPostos
import br.com.norvolin.moduloclubgas.eventos.EventoTotalEconomizado
import com.google.gson.JsonObject

/*
 * Listeners of the ClubGas requests: each puts the reply (or the error's message, worded from the
 * connection state read when the request was sent) on its event and posts it on the BusProvider.
 */

open class RespostaClubGasListener(
    private val evento: EventoClubGas, private val info: NetworkInfo?,
    private val isMovel: Boolean, private val isFast: Boolean
) : IonHelper.IonHelperListener<JsonObject> {
    /**
     * A success leaves mensagemErro untouched, so subscribers can tell success from failure by
     * mensagemErro being null. A null result is stored as it is.
     */
    override fun onResult(result: JsonObject?) {
        evento.retornoValidacao = result
        BusProvider.post(evento)
    }

    /**
     * retornoValidacao stays null on this path, so the posted event carries only the error text
     * for the subscriber to show.
     */
    override fun onError(e: Exception?) {
        evento.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, isMovel, isFast)
        BusProvider.post(evento)
    }
}

/**
 * Each of these four subclasses only narrows the event type of the constructor; all of the
 * behaviour is in RespostaClubGasListener.
 */
class ConsultarPostosListener(evento: EventoListarPostos, info: NetworkInfo?, isMovel: Boolean, isFast: Boolean) :
    RespostaClubGasListener(evento, info, isMovel, isFast)

class ConsultarCartaoVirtualListener(evento: EventoCartaoVirtual, info: NetworkInfo?, isMovel: Boolean, isFast: Boolean) :
    RespostaClubGasListener(evento, info, isMovel, isFast)

class ConsultarHistoricoAbastecimentoListener(evento: EventoHistoricoAbastecimento, info: NetworkInfo?, isMovel: Boolean, isFast: Boolean) :
    RespostaClubGasListener(evento, info, isMovel, isFast)

class ConsultarTotalEconomizadoListener(evento: EventoTotalEconomizado, info: NetworkInfo?, isMovel: Boolean, isFast: Boolean) :
    RespostaClubGasListener(evento, info, isMovel, isFast)
