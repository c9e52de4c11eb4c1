/*
 * Feeds the onboarding list. onCreateViewHolder inflates item_boas_vindas, and the ViewHolder
 * looks up its image and two texts once. onBindViewHolder then copies the page at each position
 * into those views. The list belongs to the caller and is read on every bind and count, so later
 * changes to it only show after a notify call.
 */
package br.com.norvolin.modulologin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulologin.R;
import br.com.norvolin.modulologin.dominio.ClasseDominioBoasVindas;

import java.util.List;

/**
 * The onboarding's pages, each the width of the screen.
 */
public class AdapterBoasVindas extends RecyclerView.Adapter<AdapterBoasVindas.ViewHolder> {
    private final Context _context;
    private final List<ClasseDominioBoasVindas> _listaPaginas;

    public AdapterBoasVindas(Context context, List<ClasseDominioBoasVindas> listaPaginas) {
        _context = context;
        _listaPaginas = listaPaginas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only for its layout params.
        return new ViewHolder(LayoutInflater.from(_context).inflate(R.layout.item_boas_vindas, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ClasseDominioBoasVindas pagina = _listaPaginas.get(position);
        // The page holds a drawable resource id, not a bitmap.
        holder.imagem.setImageResource(pagina.getImagemBoasVindasID());
        holder.titulo.setText(pagina.getTextoTituloBoasVindas());
        holder.mensagem.setText(pagina.getTextoMensagemBoasVindas());
    }

    @Override
    public int getItemCount() {
        return _listaPaginas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView imagem;
        final AppCompatTextView titulo, mensagem;

        ViewHolder(View item) {
            super(item);
            // Looked up once per holder so that binding does not search the view tree each time.
            imagem = item.findViewById(R.id.imagemBoasVindas);
            titulo = item.findViewById(R.id.textoTituloBoasVindas);
            mensagem = item.findViewById(R.id.textoMensagemBoasVindas);
        }
    }
}
