/*
 * Shows a list of image files as a row of pictures, and each row decodes its file from disk into a
 * bitmap when it is bound. The adapter keeps the caller's list reference, so the owning screen
 * adds files to that same list and then tells the adapter about the insert.
 */
package br.com.norvolin.moduloeventos.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.moduloeventos.R;

import java.io.File;
import java.util.List;

/**
 * The photos taken for a document of the event.
 */
public class AdapterFotosEvento extends RecyclerView.Adapter<AdapterFotosEvento.ViewHolder> {
    private final Context mContext;
    private final List<File> listaFotos;

    public AdapterFotosEvento(Context context, List<File> listaFotos) {
        this.mContext = context;
        this.listaFotos = listaFotos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_foto_evento, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Decoding runs again on every bind, with no caching. If a file cannot be decoded,
        // BitmapFactory returns null and the view shows no image.
        holder.imagemFoto.setImageBitmap(BitmapFactory.decodeFile(listaFotos.get(position).getPath()));
    }

    @Override
    public int getItemCount() {
        return listaFotos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView imagemFoto;

        ViewHolder(View itemView) {
            super(itemView);
            imagemFoto = itemView.findViewById(R.id.imagemFotoEvento);
        }
    }
}
