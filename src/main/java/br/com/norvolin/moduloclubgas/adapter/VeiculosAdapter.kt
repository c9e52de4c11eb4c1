/*
 * Feeds a RecyclerView with ClasseVeiculo rows from a list fixed at construction. Each bind shows
 * the item's placa and modelo and sends a tap to ListenerVeiculo.gerarCartaoVirtual with that
 * row's placa.
 */
package br.com.norvolin.moduloclubgas.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo
import br.com.norvolin.moduloclubgas.R

/**
 * The member's vehicles to choose the virtual card of; a tap asks for the card of its plate.
 */
class VeiculosAdapter(
    private val context: Context,
    private val lista: List<ClasseVeiculo>,
    private val listener: ListenerVeiculo
) : RecyclerView.Adapter<VeiculosAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val textoPlacaVeiculo: TextView = view.findViewById(R.id.textoPlacaVeiculo)
        val textoModeloVeiculo: TextView = view.findViewById(R.id.textoModeloVeiculo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_veiculo_clubgas, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val veiculo = lista[position]
        holder.textoPlacaVeiculo.text = veiculo.placa
        holder.textoModeloVeiculo.text = veiculo.modelo
        // Only the plate string leaves the adapter, with no position or ClasseVeiculo, so two rows
        // with the same placa lead to the same call.
        holder.itemView.setOnClickListener { listener.gerarCartaoVirtual(veiculo.placa) }
    }

    override fun getItemCount(): Int = lista.size
}
