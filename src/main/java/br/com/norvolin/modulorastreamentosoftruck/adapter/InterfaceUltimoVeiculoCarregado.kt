package br.com.norvolin.modulorastreamentosoftruck.adapter

/** The host of the vehicle list, told when the last row is shown so that it loads the next page. */
interface InterfaceUltimoVeiculoCarregado {
    /**
     * No page number is passed, so the host must track which page comes next.
     */
    fun carregarPaginacao()
}
