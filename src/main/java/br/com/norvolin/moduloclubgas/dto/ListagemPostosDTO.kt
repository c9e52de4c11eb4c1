package br.com.norvolin.moduloclubgas.dto

import br.com.norvolin.moduloclubgas.objetodominio.Posto

/**
 * Reply of the stations near a position.
 */
class ListagemPostosDTO {
    var isValid: Boolean = false
    var result: List<Posto> = emptyList()
    /**
     * Unlike the other replies, errors starts non-null here, but its entries may be null.
     */
    var errors: List<String?> = emptyList()
}
