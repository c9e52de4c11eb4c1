/*
 * Binds a list of vehicles into RecyclerView rows that show plate, model and status, with the text
 * and icon tinted in the hosting BaseActivity's primary color. Tapping a row passes its plate, or
 * an empty string when null, to interfaceSelecaoItem. Binding the row whose vehicle equals the
 * list's last element calls interfaceUltimoVeiculoCarregado.carregarPaginacao to request the next
 * page. The context must be a BaseActivity. Any exception during binding is printed, and the row
 * is left partly filled.
 */
package br.com.norvolin.modulorastreamentosoftruck.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import br.com.norvolin.genericos.controllers.BaseActivity
import br.com.norvolin.modulorastreamentosoftruck.R
import br.com.norvolin.modulorastreamentosoftruck.objetodominio.ClasseVeiculoSoftruck

class AdapterVeiculosSoftruck(
    private val context: Context,
    private val listaVeiculos: List<ClasseVeiculoSoftruck>,
    private val interfaceSelecaoItem: InterfaceSelecaoItem,
    private val interfaceUltimoVeiculoCarregado: InterfaceUltimoVeiculoCarregado
) : RecyclerView.Adapter<AdapterVeiculosSoftruck.ViewHolder>() {

    /**
     * Looks up each child view once per row, so binding does not repeat findViewById. Every id
     * must exist in the inflated layout.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val constraintLayoutDadosVeiculoPadrao: ConstraintLayout =
            itemView.findViewById(R.id.constraintLayoutDadosVeiculoPadrao)
        val textoPlacaVeiculoItemAdapterPadrao: AppCompatTextView =
            itemView.findViewById(R.id.textoPlacaVeiculoItemAdapterPadrao)
        val textoModeloVeiculoItemAdapterPadrao: AppCompatTextView =
            itemView.findViewById(R.id.textoModeloVeiculoItemAdapterPadrao)
        val textoSituacaoVeiculoAdapterPadrao: AppCompatTextView =
            itemView.findViewById(R.id.textoSituacaoVeiculoAdapterPadrao)
        val textoSelecionarItem: AppCompatTextView =
            itemView.findViewById(R.id.textoSelecionarItem)
        val imagemVeiculoPadrao: AppCompatImageView =
            itemView.findViewById(R.id.imagemVeiculoPadrao)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Passing the parent with attachToRoot false keeps the row's XML layout params, while
        // RecyclerView attaches the view itself.
        val view = inflater.inflate(R.layout.item_adapter_padrao_veiculos, parent, false)

        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // This cast makes corPrimaria reachable below. A context that is not a BaseActivity
            // throws a ClassCastException, which the catch handles, so the row stays unbound.
            context as BaseActivity
            val objetoDominioVeiculos = listaVeiculos[position]
            holder.textoPlacaVeiculoItemAdapterPadrao.text = objetoDominioVeiculos.plate

            holder.textoSelecionarItem.text = "Rastrear"


            // A null model is shown as empty text, so a recycled row does not keep the previous
            // vehicle's model.
            holder.textoModeloVeiculoItemAdapterPadrao.text = when (objetoDominioVeiculos.model) {
                null -> {
                    ""
                }

                else -> {
                    objetoDominioVeiculos.model
                }
            }

            holder.textoSituacaoVeiculoAdapterPadrao.text =
                when (objetoDominioVeiculos.situacao) {
                    null -> {
                        ""
                    }

                    else -> {
                        objetoDominioVeiculos.situacao
                    }
                }


            holder.textoSelecionarItem.setTextColor(context.corPrimaria)
            holder.textoSituacaoVeiculoAdapterPadrao.setTextColor(context.corPrimaria)

            // mutate gives this view its own drawable state, so the tint does not spread to other
            // views that share the same background resource.
            val imagemVeiculoDrawable = holder.imagemVeiculoPadrao.background.mutate()

            imagemVeiculoDrawable.setTint(context.corPrimaria)

            // The listener captures the vehicle bound at this position and is replaced on every
            // rebind.
            holder.constraintLayoutDadosVeiculoPadrao.setOnClickListener {
                this.interfaceSelecaoItem.placaSelecionada(objetoDominioVeiculos.plate ?: "")
            }

            // Ao exibir o último veículo da lista, solicita a próxima página
            if (objetoDominioVeiculos == this.listaVeiculos.last()) {
                // This runs on every bind of the last row, including rebinds after scrolling back,
                // so the receiver must cope with repeated calls.
                this.interfaceUltimoVeiculoCarregado.carregarPaginacao()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return try {
            this.listaVeiculos.size
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }
}
