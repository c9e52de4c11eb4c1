/*
 * Shows a grid of local image files, each loaded through Picasso as a 200x200 center-cropped
 * thumbnail with a delete button, a success mark and a progress bar over it. Upload state comes
 * from flags on each image (sending, show progress, sent successfully). Bind sets the visibility
 * of those three views from the flags in three blocks that run in order. Taps on the thumbnail and
 * on delete are passed to the listener together with the image.
 */
package br.com.norvolin.modulofinanceiro.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseImagem;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;
import java.util.Set;

public class AdapterFotos extends RecyclerView.Adapter<AdapterFotos.ViewHolder> {
    private Picasso mPicasso;
    private Context mContext;
    private List<ClasseImagem> mFileList;

    private iAdapterListenerFoto<ClasseImagem> _iAdapterListenerFoto;
    private Set<ClasseImagem> mSuccessoSet;
    private Set<ClasseImagem> mFalhaSet;


    public AdapterFotos(Context context, List<ClasseImagem> fileList, Picasso picasso, iAdapterListenerFoto<ClasseImagem> iAdapterListenerFoto,
                        Set<ClasseImagem> mSuccessoSet, Set<ClasseImagem> mFalhaSet) {
        this.mFileList = fileList;
        this.mPicasso = picasso;
        this._iAdapterListenerFoto = iAdapterListenerFoto;
        this.mContext = context;
        this.mSuccessoSet = mSuccessoSet;
        this.mFalhaSet = mFalhaSet;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_picture, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        // The index comes from the holder's adapter position rather than the pos argument, and it
        // selects the image from the list.
        final int position = holder.getAdapterPosition();
        ClasseImagem imagem = mFileList.get(position);
        // The stored path becomes a file URI. Picasso resizes to 200x200 and crops to fill that
        // box, which keeps each decoded bitmap small whatever the source resolution.
        mPicasso.load(Uri.fromFile(new File(imagem.getCaminhoArquivo())))
                .centerCrop()
                .resize(200, 200)
                .into(holder.foto);

        // The delete handler is attached only when a listener was supplied.
        if (_iAdapterListenerFoto != null) {
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _iAdapterListenerFoto.itemClickedFotoDelete(imagem);
                }
            });
        }
        holder.foto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _iAdapterListenerFoto.itemClickedFotoPopUp(imagem);
            }
        });


        // Later blocks override earlier ones. Example: sending and showing progress but not yet
        // successful. This block shows the spinner, hides delete and the mark, and dims the photo.
        // The else below hides the mark and leaves the rest alone because sending is true. The
        // third block is skipped because progress is shown.
        if (imagem.isEnviando() && imagem.isExibirProgress()) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.ic_ok.setVisibility(View.GONE);
            // 128 on the 0–255 alpha scale draws the photo at about half opacity while it uploads.
            holder.foto.setImageAlpha(128);
        }


        // Success takes priority: delete and progress are hidden and the mark is shown, whatever
        // the sending flags say.
        if (imagem.isSucessoAoEnviar()) {
            holder.progressBar.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.ic_ok.setVisibility(View.VISIBLE);
        } else {
            // While sending, progress and delete stay as the first block set them. Only an image
            // that is not sending gets its delete button back and its spinner hidden.
            if (!imagem.isEnviando()) {
                holder.progressBar.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            holder.ic_ok.setVisibility(View.GONE);
        }

        // Handles images that are not shown with progress. Example: sending, no progress display,
        // not successful. The first block is skipped, the else above hides only the mark, and here
        // the spinner is hidden while delete stays untouched because the image is still sending.
        if (!imagem.isSucessoAoEnviar() && !imagem.isExibirProgress()){
            holder.progressBar.setVisibility(View.GONE);
            if (!imagem.isEnviando()) {
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            holder.ic_ok.setVisibility(View.GONE);
        }


    }


    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }


    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must be non-null.
        return mFileList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView foto;
        private AppCompatImageButton deleteButton;
        private AppCompatImageView ic_ok;
        private ProgressBar progressBar;


        public ViewHolder(final View view) {
            super(view);

            foto = itemView.findViewById(R.id.foto);
            deleteButton = itemView.findViewById(R.id.foto_delete);
            ic_ok = itemView.findViewById(R.id.foto_OK);
            progressBar = itemView.findViewById(R.id.progressBar);
            // Raised in z-order within its parent so the spinner is drawn over the thumbnail
            // instead of under it.
            progressBar.bringToFront();

        }
    }

}
