/*
 * Binds a list of ClasseDocumento objects to RecyclerView rows. Each row shows the document's
 * description and an icon tinted with the hosting BaseActivity's primary colour. The adapter keeps
 * one selected row in selectedPos. A tap moves the selection and rebinds the old and new rows so
 * their selected state redraws. It then hands the tapped document to the
 * ListaAdapterDocumentoListener supplied by the caller.
 */
package br.com.norvolin.moduloassociacao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseDocumento;
import br.com.norvolin.moduloassociacao.R;

import java.util.List;

public class AdapterDocumentos extends RecyclerView.Adapter<AdapterDocumentos.ViewHolder> {
    private List<ClasseDocumento> _listaDocumentos;
    private Context _context;
    private ListaAdapterDocumentoListener _listener;
    /**
     * Adapter position of the selected row, or RecyclerView.NO_POSITION before the first tap;
     * onBindViewHolder compares each row against it to set the selected state.
     */
    private int selectedPos = RecyclerView.NO_POSITION;

    public AdapterDocumentos(Context context, List<ClasseDocumento> listaDocumentos, ListaAdapterDocumentoListener listener) {
        try {
            _listaDocumentos = listaDocumentos;
            _context = context;
            _listener = listener;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Placeholder returned if inflation throws; its holder then has null view fields, so
        // binding that row fails and is only logged.
        View v = new View(_context);
        try {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_lista_documentos, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            final ClasseDocumento classeDocumento = _listaDocumentos.get(position);
            // mutate() gives this row's drawable its own state, so the tint does not carry over to
            // other drawables loaded from the same resource. The cast needs a BaseActivity
            // context; otherwise the exception is caught and the row is left unbound.
            holder.img_docs.getDrawable().mutate().setTint(((BaseActivity) _context).corPrimaria);
            holder.itemView.setSelected(selectedPos == position);
            holder.txt_descricao.setText(classeDocumento.getDescricao());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifyItemChanged(selectedPos);
                    // The position is read from the holder at tap time, because the bound position
                    // can be stale if rows have moved since binding. Example: with row 0 selected,
                    // tapping row 2 rebinds row 0 as unselected and row 2 as selected.
                    selectedPos = holder.getLayoutPosition();
                    notifyItemChanged(selectedPos);
                    if (_listener != null) {
                        _listener.onClickAtOKButton(classeDocumento);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list yields zero rows.
            if (_listaDocumentos != null) {
                return _listaDocumentos.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Called on every row tap with that row's document, after the selection has moved.
     */
    public interface ListaAdapterDocumentoListener {
        void onClickAtOKButton(ClasseDocumento classeDocumento);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView txt_descricao;
        private ConstraintLayout constraint_item_lista;
        private AppCompatImageView img_docs;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                txt_descricao = itemView.findViewById(R.id.txtDescricao);
                constraint_item_lista = itemView.findViewById(R.id.constraintItemLista);
                img_docs = itemView.findViewById(R.id.imagemIconeDocumentos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
