package br.com.norvolin.moduloclubgas.eventos

import com.google.gson.JsonObject

/**
 * What every ClubGas reply event carries: the reply, or mensagemErro when the request failed.
 */
open class EventoClubGas {
    /**
     * A failure fills only mensagemErro, so this stays null then.
     */
    var retornoValidacao: JsonObject? = null
    var mensagemErro: String? = null
}
