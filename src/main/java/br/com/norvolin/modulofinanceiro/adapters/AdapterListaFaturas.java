/*
 * Lists invoices in a RecyclerView, limited to a maximum count given at construction, and shows a
 * single placeholder row when the list is empty. For a real invoice, bind fills status, formatted
 * due date, plates and amount. It then picks the status icon tint, the text colour and the barcode
 * icon from the status string. A tap on the row passes that invoice to the listener.
 * atualizarItens replaces the list and rebinds every row, and the construction-time limit still
 * applies.
 */
package br.com.norvolin.modulofinanceiro.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.objetodominio.ClasseBoleto;
import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.util.UtilsLib;

import java.util.List;

public class AdapterListaFaturas extends RecyclerView.Adapter<AdapterListaFaturas.ViewHolder> {
    private LayoutInflater layoutInflater;
    private final Context _context;
    private List<ClasseBoleto> _listaFaturas;
    private View view;
    private final iListenerBoleto<ClasseBoleto> _adapterListenerBoletos;
    /**
     * Upper limit on rows shown. getItemCount returns the smaller of this value and the list size,
     * so a limit of 3 with 10 invoices shows the first 3. A limit of 0 with a non-empty list shows
     * none.
     */
    private int quantidadeFaturas;

    public AdapterListaFaturas(Context context, List<ClasseBoleto> listaFaturas, iListenerBoleto<ClasseBoleto> adapterListenerBoletos, int quantidadeFaturas) {
        _context = context;
        _listaFaturas = listaFaturas;
        _adapterListenerBoletos = adapterListenerBoletos;
        this.quantidadeFaturas = quantidadeFaturas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each item layout holds both the invoice content and the placeholder block, and bind
        // decides which of the two is visible.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lista_faturas, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterListaFaturas.ViewHolder holder, int position) {
        try {
            // Checked first. For an empty list getItemCount reports 1, so exactly one bind, at
            // position 0, lands here and no list element is read.
            if (_listaFaturas.size() == 0) {
                holder.constraintFaturaIndisponivel.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the row's layout space; a holder reused later for a real invoice
                // is switched back to visible in the else branch.
                holder.linearListaFatura.setVisibility(View.INVISIBLE);
                // The grey filter dims the barcode icon in the placeholder row. The else branch
                // clears it, so a holder reused for a real invoice starts unfiltered.
                holder.imagemBoleto.setColorFilter(_context.getResources().getColor(R.color.cor_cinza_baixo));
            } else {
                holder.constraintFaturaIndisponivel.setVisibility(View.GONE);
                holder.linearListaFatura.setVisibility(View.VISIBLE);
                holder.imagemBoleto.clearColorFilter();
                if (_listaFaturas != null && !_listaFaturas.isEmpty()) {
                    // The click lambda keeps this bind's position and passes the invoice at that
                    // index in the current list.
                    holder.linearListaFatura.setOnClickListener(view -> _adapterListenerBoletos.itemClickedBoleto(_listaFaturas.get(position)));

                    layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    holder.txtStatus.setText(_listaFaturas.get(position).getDescricao_situacao());
                    // The raw due date goes through UtilsLib.formatarData before display, while
                    // the amount and plates are shown as returned.
                    holder.txtDataVencimento.setText(UtilsLib.formatarData(_listaFaturas.get(position).getData_vencimento()));
                    holder.txtPlacas.setText(_listaFaturas.get(position).getPlacas());
                    holder.txtValor.setText(_listaFaturas.get(position).getValor());


                    // Status is matched exactly and case-sensitively. Each branch sets the icon
                    // tint, the text colour and the barcode icon together, so a recycled row never
                    // keeps a colour from its earlier status. Example: "VENCIDO" gets the error
                    // colour and the not-paid barcode icon.
                    if (TextUtils.equals(_listaFaturas.get(position).getDescricao_situacao(), "ABERTO")) {
                        holder.imagemStatusFatura.setImageResource(R.drawable.ic_sinal_status);
                        holder.imagemStatusFatura.setColorFilter(_context.getResources().getColor(R.color.cor_aviso_alto));
                        holder.txtStatus.setTextColor(_context.getResources().getColor(R.color.cor_aviso_alto));
                        holder.imagemBoleto.setImageResource(R.drawable.ic_codigodebarra);
                    } else if (TextUtils.equals(_listaFaturas.get(position).getDescricao_situacao(), "BAIXADO")) {
                        holder.imagemStatusFatura.setImageResource(R.drawable.ic_sinal_status);
                        holder.imagemStatusFatura.setColorFilter(_context.getResources().getColor(R.color.cor_sucesso_baixo));
                        holder.txtStatus.setTextColor(_context.getResources().getColor(R.color.cor_sucesso_baixo));
                        holder.imagemBoleto.setImageResource(R.drawable.ic_codigobarra_aprovado);

                    } else if (TextUtils.equals(_listaFaturas.get(position).getDescricao_situacao(), "VENCIDO")) {
                        holder.imagemStatusFatura.setImageResource(R.drawable.ic_sinal_status);
                        holder.imagemStatusFatura.setColorFilter(_context.getResources().getColor(R.color.cor_erro_baixo));
                        holder.txtStatus.setTextColor(_context.getResources().getColor(R.color.cor_erro_baixo));
                        holder.imagemBoleto.setImageResource(R.drawable.ic_codigobarra_naopago);

                    } else if (TextUtils.equals(_listaFaturas.get(position).getDescricao_situacao(), "PENDENTE")) {
                        holder.imagemStatusFatura.setImageResource(R.drawable.ic_sinal_status);
                        holder.imagemStatusFatura.setColorFilter(_context.getResources().getColor(R.color.cor_aviso_baixo));
                        holder.txtStatus.setTextColor(_context.getResources().getColor(R.color.cor_aviso_baixo));
                        holder.imagemBoleto.setImageResource(R.drawable.ic_codigobarra_pendente);
                    } else if (TextUtils.equals(_listaFaturas.get(position).getDescricao_situacao(), "CANCELADO")) {
                        holder.imagemStatusFatura.setImageResource(R.drawable.ic_sinal_status);
                        holder.imagemStatusFatura.setColorFilter(_context.getResources().getColor(R.color.cor_escuro_alto));
                        holder.txtStatus.setTextColor(_context.getResources().getColor(R.color.cor_escuro_alto));
                        holder.imagemBoleto.setImageResource(R.drawable.ic_codigodebarra);
                    } else {
                        holder.imagemStatusFatura.setImageResource(R.drawable.ic_sinal_status);
                        holder.imagemStatusFatura.setColorFilter(_context.getResources().getColor(R.color.cor_aviso_baixo));
                        holder.txtStatus.setTextColor(_context.getResources().getColor(R.color.cor_aviso_baixo));
                        holder.imagemBoleto.setImageResource(R.drawable.ic_codigodebarra);
                    }
                }
            }
        } catch (Exception ex) {
            // Binding errors are printed, and the row keeps whatever was set before the failure.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still shows one item with the "unavailable" placeholder
        if (_listaFaturas.isEmpty()) {
            return _listaFaturas.size() + 1;
        }

        // Otherwise the count is the smaller of size and limit. Size 5 with limit 10 gives 5; size
        // 12 with limit 10 gives 10, so positions 0–9 are bound and later invoices are never read.
        if (_listaFaturas.size() < quantidadeFaturas) {
            return _listaFaturas.size();
        } else {
            return quantidadeFaturas;
        }
    }

    /**
     * Replaces the list reference and rebinds every row. An empty list brings back the single
     * placeholder row, and the limit from construction still applies.
     */
    public void atualizarItens(List<ClasseBoleto> itensAtualizados) {
        _listaFaturas = itensAtualizados;
        this.notifyDataSetChanged();
    }

    /**
     * Static, so it holds no adapter reference. It looks up both the invoice container and the
     * placeholder block from the same item layout, so any holder can show either state.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayoutCompat linearListaFatura;
        private final AppCompatTextView txtStatus;
        private final AppCompatTextView txtDataVencimento;
        private final AppCompatTextView txtPlacas;
        private final AppCompatImageView imagemStatusFatura;
        private final AppCompatTextView txtValor;
        private final AppCompatImageView imagemBoleto;
        private final ConstraintLayout constraintFaturaIndisponivel;

        public ViewHolder(View view) {
            super(view);
            linearListaFatura = view.findViewById(R.id.linearListaFatura);
            txtStatus = view.findViewById(R.id.txtStatusFatura);
            txtDataVencimento = view.findViewById(R.id.txtDataVencimentoItemFatura);
            txtPlacas = view.findViewById(R.id.txtPlacasItemFatura);
            imagemStatusFatura = view.findViewById(R.id.imagemStatusFatura);
            txtValor = view.findViewById(R.id.txtValorItemFatura);
            imagemBoleto = view.findViewById(R.id.imagemBoleto);
            constraintFaturaIndisponivel = view.findViewById(R.id.constraintFaturaIndisponivel);

        }


    }
}
