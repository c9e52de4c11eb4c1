/*
 * Binds a list of local photo files to grid cells and shows each photo's upload state. Picasso
 * loads each thumbnail from disk, and a progress bar, a delete button and an ok icon show the
 * state. onBindViewHolder reads isEnviando, isExibirProgress and isSucessoAoEnviar to set which of
 * those three views are visible. Taps on the photo or on the delete button are passed to the
 * listener together with the bound photo. The list reference is kept as given, so changes made to
 * it show up on the next bind.
 */
package br.com.norvolin.modulowebassist.adapter;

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

import br.com.norvolin.modulowebassist.R;
import br.com.norvolin.modulowebassist.objetodominio.ClasseImagemWebAssist;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;
import java.util.Set;

public class AdapterFotosWebAssist extends RecyclerView.Adapter<AdapterFotosWebAssist.ViewHolder> {

    private final List<ClasseImagemWebAssist> mFileList;
    private final Context mContext;
    private final Picasso mPicasso;
    /**
     * May be null; the click handlers are then not set at all.
     */
    private final interfaceFotosWebAssist<ClasseImagemWebAssist> _iAdapterListenerFotosWebAssist;

    // Build the view holder by using references to the included layout...
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView foto;
        private final AppCompatImageButton deleteButton;
        private final AppCompatImageView ic_ok;
        private final ProgressBar progressBar;

        public ViewHolder(View rootView) {
            super(rootView);
            foto = (AppCompatImageView) itemView.findViewById(R.id.imagemViewFoto);
            deleteButton = (AppCompatImageButton) itemView.findViewById(R.id.botaoDeletarFoto);
            ic_ok = (AppCompatImageView) itemView.findViewById(R.id.imagemViewFotoOk);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);

            // Keeps the progress bar drawn above the photo inside the cell.
            progressBar.bringToFront();
        }
    }

    public AdapterFotosWebAssist(Context prContext, List<ClasseImagemWebAssist> prListaArquivo,
                                 Picasso prPicasso,
                                 interfaceFotosWebAssist<ClasseImagemWebAssist> prIAdapterListenerFotosWebAssist,
                                 Set<ClasseImagemWebAssist> prBaseSmallFotoColetaSetFotoColeta,
                                 Set<ClasseImagemWebAssist> prBaseMediumFotoColetaSetFotoColeta) {
        this.mContext = prContext;
        this.mFileList = prListaArquivo;
        this.mPicasso = prPicasso;
        this._iAdapterListenerFotosWebAssist = prIAdapterListenerFotosWebAssist;
    }

    @Override
    public AdapterFotosWebAssist.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grid_picture_webassist, parent, false);
        return new ViewHolder(inflatedView);
    }



    @Override
    public void onBindViewHolder(AdapterFotosWebAssist.ViewHolder holder, int position) {
        try {
            // Reads the list at the holder's current adapter position instead of the position
            // argument. If that position is NO_POSITION, get throws, the catch below logs it, and
            // the cell keeps its old content.
            final ClasseImagemWebAssist picture = mFileList.get(holder.getAdapterPosition());
            // Decodes the file at the stored path, resized to 69x120 pixels and center-cropped to
            // fill that box.
            mPicasso.load(Uri.fromFile(new File(picture.getCaminhoArquivo())))
                    .centerCrop()
                    .resize(69, 120)
                    .into(holder.foto);

            // Handlers are replaced on every bind, so a recycled cell reports its current photo
            // rather than the one it showed before.
            if (_iAdapterListenerFotosWebAssist != null) {
                holder.deleteButton.setOnClickListener(view -> _iAdapterListenerFotosWebAssist.itemClickedFotoDelete(picture));
            }

            if (_iAdapterListenerFotosWebAssist != null) {
                holder.foto.setOnClickListener(view -> _iAdapterListenerFotosWebAssist.itemClickedFotoPopUp(picture));
            }

            // The sending look needs both flags. It hides the delete button and ok icon, shows
            // progress, and dims the photo to alpha 128 of 255.
            if (picture.isEnviando()) {
                if (picture.isExibirProgress()) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.deleteButton.setVisibility(View.GONE);
                    holder.ic_ok.setVisibility(View.GONE);
                    holder.foto.setImageAlpha(128);
                }
            }

            // Success shows only the ok icon. With no success and no send under way, the delete
            // button appears. With no success while sending, progress and delete keep what the
            // block above set.
            if (picture.isSucessoAoEnviar()) {
                holder.progressBar.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.ic_ok.setVisibility(View.VISIBLE);
            } else {               // se nao deu sucesso
                if (!picture.isEnviando()) {  // exibe botao delete
                    holder.progressBar.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.VISIBLE);
                }

                holder.ic_ok.setVisibility(View.GONE);   // removo o icone de ok
            }


            // Also reached for a photo sending without progress display: the progress bar is
            // hidden, and the delete button is left as the steps above set it.
            if (!picture.isSucessoAoEnviar() && !picture.isExibirProgress()) {
                // sem progress e nao enviou mostro o botao de deletar
                holder.progressBar.setVisibility(View.GONE);
                if (!picture.isEnviando()) {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                }
                holder.ic_ok.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            // Any failure during binding is only logged, and the cell keeps whatever it showed
            // before.
            e.printStackTrace();
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);

    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null.
        return mFileList.size();
    }


}
