package br.com.norvolin.modulorastreamentosoftruck.repositorio

import android.net.NetworkInfo
import br.com.norvolin.genericos.util.BusProvider
import br.com.norvolin.genericos.util.UtilsMobile
import br.com.norvolin.modulorastreamentosoftruck.repositorio.eventos.EventoAutenticarUsuarioSoftruck
import br.com.norvolin.modulorastreamentosoftruck.repositorio.eventos.EventoPosicaoPlaca
import br.com.norvolin.modulorastreamentosoftruck.repositorio.eventos.EventoVeiculosSoftruck
import br.com.nortemobile.networkhelper.ion.IonHelper
import com.google.gson.JsonObject

/*
 * The replies of RepositorioSoftruck: each puts the reply, or the error's message, in its event and
 * posts it on the bus. The network state is the one read when the request was sent.
 */

class AutenticarUsuarioSoftruckListener(
    private val evento: EventoAutenticarUsuarioSoftruck, private val info: NetworkInfo?,
    private val conectado: Boolean, private val conexaoRapida: Boolean
) : IonHelper.IonHelperListener<JsonObject> {
    override fun onResult(result: JsonObject?) {
        evento.retornoValidacao = result
        BusProvider.post(evento)
    }

    override fun onError(e: Exception?) {
        evento.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, conectado, conexaoRapida)
        BusProvider.post(evento)
    }
}

class ConsultarListaDeVeiculosUsuarioListener(
    private val evento: EventoVeiculosSoftruck, private val info: NetworkInfo?,
    private val conectado: Boolean, private val conexaoRapida: Boolean
) : IonHelper.IonHelperListener<JsonObject> {
    override fun onResult(result: JsonObject?) {
        evento.retornoValidacao = result
        BusProvider.post(evento)
    }

    override fun onError(e: Exception?) {
        evento.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, conectado, conexaoRapida)
        BusProvider.post(evento)
    }
}

class ConsultarUltimaLocalizacaoListener(
    private val evento: EventoPosicaoPlaca, private val info: NetworkInfo?,
    private val conectado: Boolean, private val conexaoRapida: Boolean
) : IonHelper.IonHelperListener<JsonObject> {
    override fun onResult(result: JsonObject?) {
        evento.retornoValidacao = result
        BusProvider.post(evento)
    }

    override fun onError(e: Exception?) {
        evento.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, conectado, conexaoRapida)
        BusProvider.post(evento)
    }
}
