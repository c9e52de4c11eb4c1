package br.com.norvolin.genericos.util

import br.com.norvolin.genericos.objetodominio.ClasseVeiculo

/**
 * Checks of what the member typed against his vehicles (plates and chassis compared without case,
 * spaces or dashes).
 */
class UtilsMobileKotlin {

    /**
     * Case, spaces and dashes are ignored, so "abc-1234" and "ABC 1234" both compare as "ABC1234".
     */
    private fun normalizar(texto: String?) = texto.orEmpty().replace("-", "").replace(" ", "").uppercase()

    fun isPlacaNaLista(placa: String, veiculos: List<ClasseVeiculo>): Boolean =
        veiculos.any { normalizar(it.placa) == normalizar(placa) }

    fun isChassiNaLista(chassi: String, veiculos: List<ClasseVeiculo>): Boolean =
        veiculos.any { normalizar(it.chassi) == normalizar(chassi) }
}
