/*
 * Callback that PostosAdapter calls with the Posto of a tapped row.
 */
package br.com.norvolin.moduloclubgas.adapter

import br.com.norvolin.moduloclubgas.objetodominio.Posto

interface ListenerPosto {
    fun abrirDetalhesPosto(posto: Posto)
}
