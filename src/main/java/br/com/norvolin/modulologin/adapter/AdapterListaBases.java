/*
 * Lists the association bases from two parallel resource arrays, names and codes, matched by
 * index: row i shows name i and stands for code i. onBindViewHolder compares each code with the
 * one passed in and marks the current base in bold and the primary color. A tap passes that row's
 * name and code to the listener.
 */
package br.com.norvolin.modulologin.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.modulologin.R;

/**
 * The association's bases (R.array.CODIGO_DESCRICAO / CODIGO_ASSOCIACAO); the selected one stands
 * out, and a tap hands the base on to the listener.
 */
public class AdapterListaBases extends RecyclerView.Adapter<AdapterListaBases.ViewHolder> {
    private final Context _context;
    private final int _codigoSelecionado;
    private final InterfaceSelecaoDeBase _listener;
    private final String[] _nomes;
    /**
     * The row count comes from this array, so R.array.CODIGO_DESCRICAO must hold at least as many
     * names.
     */
    private final int[] _codigos;

    public AdapterListaBases(Context context, int codigoSelecionado, InterfaceSelecaoDeBase listener) {
        _context = context;
        _codigoSelecionado = codigoSelecionado;
        _listener = listener;
        _nomes = context.getResources().getStringArray(R.array.CODIGO_DESCRICAO);
        _codigos = context.getResources().getIntArray(R.array.CODIGO_ASSOCIACAO);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(_context).inflate(R.layout.item_lista_bases, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With a selected code that matches no entry, every row is drawn plain.
        boolean selecionada = _codigos[position] == _codigoSelecionado;
        holder.nome.setText(_nomes[position]);
        holder.nome.setTypeface(null, selecionada ? Typeface.BOLD : Typeface.NORMAL);
        // The cast requires the context to be a BaseActivity, whose corPrimaria colors the
        // selected row.
        holder.nome.setTextColor(selecionada ? ((BaseActivity) _context).corPrimaria : _context.getColor(R.color.cor_preta));
        // Each bind resets typeface, color and listener, since recycled holders keep the values of
        // their previous row.
        holder.nome.setOnClickListener(v -> _listener.selecionarBase(_nomes[position], _codigos[position]));
    }

    @Override
    public int getItemCount() {
        return _codigos.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView nome;

        ViewHolder(View item) {
            super(item);
            nome = item.findViewById(R.id.textoNomeBase);
        }
    }
}
