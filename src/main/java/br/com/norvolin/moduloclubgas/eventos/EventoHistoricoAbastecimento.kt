package br.com.norvolin.moduloclubgas.eventos

import com.google.gson.JsonObject

/**
 * Bus event with the reply of a page of the member's fuel-ups; mensagemErro is set when the request failed.
 */
class EventoHistoricoAbastecimento {
    var retornoValidacao: JsonObject? = null
    var mensagemErro: String? = null
}
