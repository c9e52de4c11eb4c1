/*
 * Holds one page of a vehicle listing: the vehicles in rows, the current page, the item count and
 * the total pages.
 */
package br.com.norvolin.modulorastreamentosoftruck.dto

import br.com.norvolin.modulorastreamentosoftruck.objetodominio.ClasseVeiculoSoftruck
import java.io.Serializable

class ClasseEntradaListaVeiculosSoftruck : Serializable {
    val rows: Array<ClasseVeiculoSoftruck> = arrayOf()
    var current_page: Int = 0
        private set
    var count: Int = 0
        private set

    var total_pages: Int = 0
        private set

}
