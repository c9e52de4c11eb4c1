/*
 * Feeds a RecyclerView with Posto rows. onCreateViewHolder inflates item_posto_clubgas into a
 * Holder. onBindViewHolder fills the Holder from lista and sends a tap to the ListenerPosto.
 * atualizarLista swaps the backing list and redraws.
 */
package br.com.norvolin.moduloclubgas.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.norvolin.moduloclubgas.R
import br.com.norvolin.moduloclubgas.objetodominio.Posto

/**
 * The stations near the member: name, address and distance; a tap opens the station.
 */
class PostosAdapter(
    private val context: Context,
    private var lista: List<Posto>,
    private val listener: ListenerPosto
) : RecyclerView.Adapter<PostosAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val textoNomePosto: TextView = view.findViewById(R.id.textoNomePosto)
        val textoEnderecoPosto: TextView = view.findViewById(R.id.textoEnderecoPosto)
        val textoDistanciaPosto: TextView = view.findViewById(R.id.textoDistanciaPosto)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_posto_clubgas, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val posto = lista[position]
        holder.textoNomePosto.text = posto.nome
        holder.textoEnderecoPosto.text = "${posto.endereco} - ${posto.cidade}"
        // Uses the default locale and one decimal, so a distancia of 2.34 shows as "2.3 km", or as
        // "2,3 km" under a comma-decimal locale.
        holder.textoDistanciaPosto.text = String.format("%.1f km", posto.distancia)
        // The listener is set on every bind so that a recycled Holder opens the Posto it now
        // shows.
        holder.itemView.setOnClickListener { listener.abrirDetalhesPosto(posto) }
    }

    override fun getItemCount(): Int = lista.size

    fun atualizarLista(novaLista: List<Posto>) {
        // Replaces the reference; notifyDataSetChanged then rebinds every visible row, since no
        // per-item change is reported.
        lista = novaLista
        notifyDataSetChanged()
    }
}
