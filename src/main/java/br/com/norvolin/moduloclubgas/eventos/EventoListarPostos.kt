package br.com.norvolin.moduloclubgas.eventos

import com.google.gson.JsonObject

/**
 * Bus event with the reply of the stations near a position; mensagemErro is set when the request failed.
 */
class EventoListarPostos {
    var retornoValidacao: JsonObject? = null
    var mensagemErro: String? = null
}
