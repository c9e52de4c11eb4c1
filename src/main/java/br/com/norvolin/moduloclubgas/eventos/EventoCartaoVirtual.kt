package br.com.norvolin.moduloclubgas.eventos

import com.google.gson.JsonObject

/**
 * Bus event with the reply of the virtual card of a plate; mensagemErro is set when the request failed.
 */
class EventoCartaoVirtual {
    var retornoValidacao: JsonObject? = null
    var mensagemErro: String? = null
}
