/*
 * Supplies rows of four filter buttons: online, physical, nearby and recent. There is one row for
 * each entry in the given string list, and the string values themselves are never read. Each
 * button sends its TipoFiltro and the list of that row's four buttons to the listener, so the
 * receiver can restyle the whole set. The botoes field is replaced on every bind, which means
 * getListaBotoes returns the buttons of the row bound most recently, or null before any bind.
 */
package br.com.norvolin.modulolecuponbeneficios.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulolecuponbeneficios.EnumsLeCupon;
import br.com.norvolin.modulolecuponbeneficios.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterFiltros extends RecyclerView.Adapter<AdapterFiltros.Holder> {

    private final Context context;
    private final List<String> lista;
    private final iListenerBotoes<String> _adapterListenerBotoes;
    private ArrayList<AppCompatButton> botoes;

    /**
     * The activity is kept only as a Context. The third argument is stored as the button listener.
     */
    public AdapterFiltros(FragmentActivity context, List<String> lista, iListenerBotoes<String> botoes) {
        this.context = context;
        this.lista = lista;;
        _adapterListenerBotoes = botoes;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private final AppCompatButton botoesFiltrosOnline;
        private final AppCompatButton botoesFiltrosFisica;
        private final AppCompatButton botoesFiltrosProximas;
        private final AppCompatButton botoesFiltrosRecentes;

        public Holder(View view) {
            super(view);
            botoesFiltrosOnline = view.findViewById(R.id.botoesFiltrosOnline);
            botoesFiltrosFisica = view.findViewById(R.id.botoesFiltrosFisica);
            botoesFiltrosProximas = view.findViewById(R.id.botoesFiltrosMaisProx);
            botoesFiltrosRecentes = view.findViewById(R.id.botoesFiltrosRecentes);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_botoes, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        try {
            // A fresh list is built on each bind so that each row's listeners keep their own four
            // buttons, in the order online, physical, nearby, recent.
            botoes = new ArrayList<>();
            botoes.add(holder.botoesFiltrosOnline);
            botoes.add(holder.botoesFiltrosFisica);
            botoes.add(holder.botoesFiltrosProximas);
            botoes.add(holder.botoesFiltrosRecentes);
            // The anonymous listeners capture this final local, which stays fixed even after later
            // binds reassign botoes.
            final ArrayList<AppCompatButton> botoesDaLinha = botoes;

            holder.botoesFiltrosOnline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _adapterListenerBotoes.itemBotaoPressionado(EnumsLeCupon.TipoFiltro.LojaOnline, botoesDaLinha);
                }
            });

            holder.botoesFiltrosFisica.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _adapterListenerBotoes.itemBotaoPressionado(EnumsLeCupon.TipoFiltro.LojaFisica, botoesDaLinha);
                }
            });

            holder.botoesFiltrosProximas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _adapterListenerBotoes.itemBotaoPressionado(EnumsLeCupon.TipoFiltro.LojaProxima, botoesDaLinha);
                }
            });

            holder.botoesFiltrosRecentes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _adapterListenerBotoes.itemBotaoPressionado(EnumsLeCupon.TipoFiltro.LojaRecente, botoesDaLinha);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count equals the number of strings, so an empty list shows no buttons at all.
        return lista.size();
    }

    /**
     * Returns the shared list from the last bind, not the list of any particular row, and returns
     * null if no row has been bound yet.
     */
    public List<AppCompatButton> getListaBotoes () {
        return botoes;
    }
}
