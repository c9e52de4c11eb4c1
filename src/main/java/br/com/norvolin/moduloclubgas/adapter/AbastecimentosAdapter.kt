/*
 * Binds a list of fuel-ups to rows of item_abastecimento_clubgas, one row per entry in the list's
 * order. The adapter keeps the list reference it was given and does not copy it, so pages added to
 * that list by the caller appear once the adapter is notified.
 */
package br.com.norvolin.moduloclubgas.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.norvolin.moduloclubgas.R
import br.com.norvolin.moduloclubgas.dto.Abastecimento

/**
 * The member's fuel-ups, newest first as the server sends them; the list grows page by page.
 */
class AbastecimentosAdapter(
    private val context: Context,
    private val lista: List<Abastecimento>
) : RecyclerView.Adapter<AbastecimentosAdapter.Holder>() {

    /**
     * The five text views are looked up once per row view, so binding a row only sets texts.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val textoDataAbastecimento: TextView = view.findViewById(R.id.textoDataAbastecimento)
        val textoPostoAbastecimento: TextView = view.findViewById(R.id.textoPostoAbastecimento)
        val textoDetalhesAbastecimento: TextView = view.findViewById(R.id.textoDetalhesAbastecimento)
        val textoValorAbastecimento: TextView = view.findViewById(R.id.textoValorAbastecimento)
        val textoEconomiaAbastecimento: TextView = view.findViewById(R.id.textoEconomiaAbastecimento)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_abastecimento_clubgas, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val abastecimento = lista[position]
        holder.textoDataAbastecimento.text = abastecimento.data
        holder.textoPostoAbastecimento.text = abastecimento.nomePosto
        // The values go into the text as they are, with no number formatting; for example
        // Gasolina, 40.5 and ABC1D23 give "Gasolina - 40.5 L - Placa: ABC1D23".
        holder.textoDetalhesAbastecimento.text =
            "${abastecimento.combustivel} - ${abastecimento.litros} L - Placa: ${abastecimento.placa}"
        // The amount follows R$ in its plain text form, with no space and no currency formatting;
        // the savings line below is built the same way.
        holder.textoValorAbastecimento.text = "R$${abastecimento.valorTotal}"
        holder.textoEconomiaAbastecimento.text = "Economia: R$${abastecimento.valorEconomizado}"
    }

    /**
     * The size is read on each call, so entries added to the list are counted after the adapter is
     * notified.
     */
    override fun getItemCount(): Int = lista.size
}
