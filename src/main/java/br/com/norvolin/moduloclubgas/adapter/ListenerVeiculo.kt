/*
 * Callback that VeiculosAdapter calls with the plate of a tapped vehicle row.
 */
package br.com.norvolin.moduloclubgas.adapter

interface ListenerVeiculo {
    fun gerarCartaoVirtual(placa: String)
}
