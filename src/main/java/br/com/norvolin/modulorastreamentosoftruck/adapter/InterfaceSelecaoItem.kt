package br.com.norvolin.modulorastreamentosoftruck.adapter

/** The host of the vehicle list, told which plate was tapped. */
interface InterfaceSelecaoItem {
    /**
     * Receives the plate of the tapped row as the list shows it.
     */
    fun placaSelecionada(placa: String)
}
