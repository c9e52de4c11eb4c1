package br.com.norvolin.moduloclubgas.eventos

import com.google.gson.JsonObject

/**
 * Bus event with the reply of the member's total saved; mensagemErro is set when the request failed.
 */
class EventoTotalEconomizado {
    var retornoValidacao: JsonObject? = null
    var mensagemErro: String? = null
}
