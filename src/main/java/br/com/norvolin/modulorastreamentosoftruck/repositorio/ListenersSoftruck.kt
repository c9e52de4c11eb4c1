package br.com.norvolin.modulorastreamentosoftruck.repositorio

import android.net.NetworkInfo
import br.com.norvolin.genericos.util.BusProvider
import br.com.norvolin.genericos.util.UtilsMobile
import br.com.norvolin.modulorastreamentosoftruck.repositorio.eventos.EventoSoftruck
import br.com.nortemobile.networkhelper.ion.IonHelper
import com.google.gson.JsonObject

/*
 * The replies of RepositorioSoftruck: the listener puts the reply, or the error's message, in the
 * call's event and posts it on the bus. The network state is the one read when the request was
 * sent. The three calls use it under the names below.
 */

class RespostaSoftruckListener(
    private val evento: EventoSoftruck, private val info: NetworkInfo?,
    private val conectado: Boolean, private val conexaoRapida: Boolean
) : IonHelper.IonHelperListener<JsonObject> {
    /**
     * This posts the event object the caller created, so each request needs a fresh event. A
     * reused one would carry a field left over from the earlier reply.
     */
    override fun onResult(result: JsonObject?) {
        evento.retornoValidacao = result
        BusProvider.post(evento)
    }

    override fun onError(e: Exception?) {
        evento.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, conectado, conexaoRapida)
        BusProvider.post(evento)
    }
}

/**
 * These are aliases only: all three calls share one class, so a change here changes the handling
 * of every call.
 */
typealias AutenticarUsuarioSoftruckListener = RespostaSoftruckListener
typealias ConsultarListaDeVeiculosUsuarioListener = RespostaSoftruckListener
typealias ConsultarUltimaLocalizacaoListener = RespostaSoftruckListener
