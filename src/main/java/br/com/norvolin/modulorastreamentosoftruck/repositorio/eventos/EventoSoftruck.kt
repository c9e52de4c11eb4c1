package br.com.norvolin.modulorastreamentosoftruck.repositorio.eventos

import com.google.gson.JsonObject

/**
 * Posted on the bus with the server's reply, or with mensagemErro when the request failed; each
 * call has its own subclass, so that the bus hands it to that call's @Retorno method.
 */
open class EventoSoftruck {
    /**
     * Both start null. A null reply leaves both unset, so a subscriber must check both fields.
     */
    var retornoValidacao: JsonObject? = null
    var mensagemErro: String? = null
}
