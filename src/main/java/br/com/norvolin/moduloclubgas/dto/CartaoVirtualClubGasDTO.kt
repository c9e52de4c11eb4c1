package br.com.norvolin.moduloclubgas.dto

/**
 * Reply of the virtual card of a plate.
 */
class CartaoVirtualClubGasDTO {
    /**
     * False by default, so a reply that omits the field counts as invalid.
     */
    var isValid: Boolean = false
    var errors: List<String>? = null
    var nomeGrupo: String? = null
    var nomeAssociado: String? = null
    var codCartao: String? = null
    var dataValidade: String? = null
}
