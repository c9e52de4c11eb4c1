package br.com.norvolin.moduloclubgas.dto

/**
 * Reply of a page of the member's fuel-ups.
 */
class HistoricoAbastecimentoDTO {
    var isValid: Boolean = false
    var errors: List<String>? = null
    /**
     * Starts empty, so a page whose reply omits result still iterates as no fuel-ups.
     */
    var result: List<Abastecimento> = emptyList()
}

/**
 * One fuel-up: when, where, which fuel and plate, how much and what was saved (money as text).
 */
class Abastecimento {
    var data: String? = null
    var nomePosto: String? = null
    var combustivel: String? = null
    var placa: String? = null
    /**
     * Litres and money arrive as text, so any sum needs parsing first.
     */
    var litros: String? = null
    var valorTotal: String? = null
    var valorEconomizado: String? = null
}
