package br.com.norvolin.modulorastreamentosoftruck.repositorio.eventos

import com.google.gson.JsonObject

/**
 * Posted on the bus with the server's reply, or with mensagemErro when the request failed.
 */
class EventoAutenticarUsuarioSoftruck {
    var retornoValidacao: JsonObject? = null
    var mensagemErro: String? = null
}
