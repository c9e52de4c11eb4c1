/*
 * Holds the tracking configuration: the base url given at construction, cached vehicles, and
 * access and refresh tokens.
 */
package br.com.norvolin.modulorastreamentosoftruck.objetodominio

import java.io.Serializable

class ClasseConfiguracaoSoftruck(url: String) : Serializable {
    var url: String = ""
    var listaVeiculos: MutableList<ClasseVeiculoSoftruck> = arrayListOf()
    var token: String = ""
    var refresh_token: String = ""


    init {
        this.url = url
    }
}
