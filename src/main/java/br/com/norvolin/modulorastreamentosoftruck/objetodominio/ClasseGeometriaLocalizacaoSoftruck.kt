/*
 * Location geometry made of a type name and coordinate values.
 */
package br.com.norvolin.modulorastreamentosoftruck.objetodominio

import java.io.Serializable

class ClasseGeometriaLocalizacaoSoftruck : Serializable {
    val type: String = ""
    val coordinates: Array<Double> = arrayOf()
}
