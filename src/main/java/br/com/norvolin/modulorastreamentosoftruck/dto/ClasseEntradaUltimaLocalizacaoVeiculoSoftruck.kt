package br.com.norvolin.modulorastreamentosoftruck.dto

import br.com.norvolin.modulorastreamentosoftruck.objetodominio.ClassePropriedadesLocalizacaoSoftruck
import java.io.Serializable

/**
 * The "data" of a live-location reply: the plate asked for and where the vehicle is.
 */
class ClasseEntradaUltimaLocalizacaoVeiculoSoftruck : Serializable {
    /**
     * These are vals with null defaults, so only a reflective parser sets them; both may stay
     * null.
     */
    val plate: String? = null
    val properties: ClassePropriedadesLocalizacaoSoftruck? = null
}
