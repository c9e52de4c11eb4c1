/*
 * Binds each stored push message to a row, marking read state by weight and a tinted marker, and
 * passes taps to an IListenerNotificacao. The list can be swapped with atualizarLista, which
 * redraws every row. The context must be a BaseActivity, because the marker's tint comes from its
 * corPrimaria.
 */
package br.com.norvolin.modulopushnotification.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.dto.MensagemNotificacaoPush;
import br.com.norvolin.modulopushnotification.R;

import java.util.List;

/**
 * Stored push messages, in the order given; an unread one is shown in bold with a marker, and a
 * tap hands the message to the listener.
 */
public class AdapterListaNotificacoes extends RecyclerView.Adapter<AdapterListaNotificacoes.ViewHolder> {

    /**
     * Must be a BaseActivity; onBindViewHolder casts it to read corPrimaria.
     */
    private final Context _context;
    /**
     * Replaced whole by atualizarLista; null is allowed and counts as zero rows.
     */
    private List<MensagemNotificacaoPush> _listaMensagens;
    private final IListenerNotificacao<MensagemNotificacaoPush> _listener;

    public AdapterListaNotificacoes(Context context, List<MensagemNotificacaoPush> lista, IListenerNotificacao<MensagemNotificacaoPush> listener) {
        _context = context;
        _listaMensagens = lista;
        _listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(_context).inflate(R.layout.item_lista_notificacoes, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MensagemNotificacaoPush mensagem = _listaMensagens.get(position);
        holder.titulo.setText(mensagem.getTitulo());
        // Read messages use the normal weight and unread ones bold; both cases are set, so a
        // reused row never keeps the previous message's weight.
        holder.titulo.setTypeface(null, mensagem.isMensagemVisualizada() ? Typeface.NORMAL : Typeface.BOLD);
        holder.mensagem.setText(mensagem.getMensagem());
        holder.dataHora.setText(String.format("%s às %s", mensagem.getData(), mensagem.getHora()));
        // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows stay
        // aligned.
        holder.marcador.setVisibility(mensagem.isMensagemVisualizada() ? View.INVISIBLE : View.VISIBLE);
        holder.marcador.setColorFilter(((BaseActivity) _context).corPrimaria);
        // Each bind sets a new listener on the row, so a recycled row reports its current message,
        // not the one it showed before.
        holder.itemView.setOnClickListener(v -> _listener.itemSelecionadoNotificacao(mensagem));
    }

    @Override
    public int getItemCount() {
        return _listaMensagens == null ? 0 : _listaMensagens.size();
    }

    public void atualizarLista(List<MensagemNotificacaoPush> lista) {
        _listaMensagens = lista;
        // Redraws every row, because nothing here tracks which messages changed.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView titulo;
        private final AppCompatTextView mensagem;
        private final AppCompatTextView dataHora;
        private final AppCompatImageView marcador;

        /**
         * Private, so only onCreateViewHolder creates holders; it looks up the row's views once
         * for every later bind.
         */
        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            titulo = itemView.findViewById(R.id.textoTituloNotificacao);
            mensagem = itemView.findViewById(R.id.textoMensagemNotificacao);
            dataHora = itemView.findViewById(R.id.textoDataHoraNotificacao);
            marcador = itemView.findViewById(R.id.imagemNaoLida);
        }
    }
}
