package br.com.norvolin.modulorastreamentosoftruck.objetodominio

import java.io.Serializable

/**
 * A vehicle of the tracking account, one row of the vehicle list; model and situacao are filled
 * from the member's vehicle with the same plate.
 */
class ClasseVeiculoSoftruck : Serializable {
    val plate: String? = null
    /**
     * model and situacao are var so they can be filled after parsing; plate cannot be changed.
     */
    var model: String? = null
    var situacao: String? = null
}
