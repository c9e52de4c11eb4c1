package br.com.norvolin.modulorastreamentosoftruck.objetodominio

import java.io.Serializable

/**
 * The properties of a live location: the point, its address and whether the ignition is on.
 */
class ClassePropriedadesLocalizacaoSoftruck : Serializable {
    val geometry: ClasseGeometriaLocalizacaoSoftruck? = null
    val formatted_address: String? = null
    /**
     * A nullable Boolean keeps a missing ignition apart from false, so callers must handle null on
     * its own.
     */
    val ignition: Boolean? = null
}
