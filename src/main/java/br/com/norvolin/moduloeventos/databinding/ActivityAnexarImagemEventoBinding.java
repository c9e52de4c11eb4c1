/*
 * Gives typed, non-null access to the views of the activity_anexar_imagem_evento layout that the
 * screen code uses. A caller gets an instance in one of two ways: inflate builds the view tree and
 * hands it to bind, or bind is called directly on a tree that is already inflated. bind resolves
 * each child by id, and the private constructor only stores what it receives. All fields are
 * final, so one binding stays tied to the single tree it was made from, and getRoot returns that
 * tree's top ConstraintLayout for use as the activity's content view.
 */
package br.com.norvolin.moduloeventos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.moduloeventos.R;

public final class ActivityAnexarImagemEventoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton botaoSalvarAnexarImagemEvento;

    @NonNull
    public final ConstraintLayout constraintAnexarImagens;

    @NonNull
    public final ConstraintLayout constraintPrecisamosImagemEvento;

    @NonNull
    public final AppCompatImageView imageViewNuvemUparFoto;

    @NonNull
    public final ImageFilterView imagemIconeCalendarioAnexoImagemEvento;

    @NonNull
    public final NestedScrollView nestedScrollViewAnexarImagem;

    @NonNull
    public final View progressAnexarImagemEvento;

    @NonNull
    public final RecyclerView recyclerViewFotosTiradas;

    @NonNull
    public final AppCompatTextView textViewTirarFoto;

    @NonNull
    public final AppCompatTextView textoSubtituloImagemAnexoEvento;

    @NonNull
    public final AppCompatTextView textoTirarFoto;

    /**
     * Also held as a plain View; code that needs views inside it must look them up from this
     * reference.
     */
    @NonNull
    public final View toolbarAnexarImagemEvento;

    private ActivityAnexarImagemEventoBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton botaoSalvarAnexarImagemEvento,
            @NonNull ConstraintLayout constraintAnexarImagens,
            @NonNull ConstraintLayout constraintPrecisamosImagemEvento,
            @NonNull AppCompatImageView imageViewNuvemUparFoto,
            @NonNull ImageFilterView imagemIconeCalendarioAnexoImagemEvento,
            @NonNull NestedScrollView nestedScrollViewAnexarImagem,
            @NonNull View progressAnexarImagemEvento,
            @NonNull RecyclerView recyclerViewFotosTiradas,
            @NonNull AppCompatTextView textViewTirarFoto,
            @NonNull AppCompatTextView textoSubtituloImagemAnexoEvento,
            @NonNull AppCompatTextView textoTirarFoto,
            @NonNull View toolbarAnexarImagemEvento) {
        this.rootView = rootView;
        this.botaoSalvarAnexarImagemEvento = botaoSalvarAnexarImagemEvento;
        this.constraintAnexarImagens = constraintAnexarImagens;
        this.constraintPrecisamosImagemEvento = constraintPrecisamosImagemEvento;
        this.imageViewNuvemUparFoto = imageViewNuvemUparFoto;
        this.imagemIconeCalendarioAnexoImagemEvento = imagemIconeCalendarioAnexoImagemEvento;
        this.nestedScrollViewAnexarImagem = nestedScrollViewAnexarImagem;
        this.progressAnexarImagemEvento = progressAnexarImagemEvento;
        this.recyclerViewFotosTiradas = recyclerViewFotosTiradas;
        this.textViewTirarFoto = textViewTirarFoto;
        this.textoSubtituloImagemAnexoEvento = textoSubtituloImagemAnexoEvento;
        this.textoTirarFoto = textoTirarFoto;
        this.toolbarAnexarImagemEvento = toolbarAnexarImagemEvento;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAnexarImagemEventoBinding inflate(@NonNull
            LayoutInflater inflater) {
        // Passes no parent, so root layout attributes that depend on a parent are not applied; the
        // caller attaches the returned root itself, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAnexarImagemEventoBinding inflate(@NonNull
            LayoutInflater inflater, @Nullable
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
        // rather than the parent; a non-null parent only supplies layout params for that root.
        View root = inflater.inflate(R.layout.activity_anexar_imagem_evento, parent, false);
        if (attachToParent) {
            // Attaching is done by hand here. Passing attachToParent true with a null parent
            // throws NullPointerException on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAnexarImagemEventoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // The success path returns inside this labelled block. Control reaches the code after the
        // block only through a break, and id then still holds the id whose lookup came back null.
        missingId: {
            id = R.id.botaoSalvarAnexarImagemEvento;
            // findChildViewById searches the descendants of rootView rather than rootView itself,
            // and yields null when nothing matches; the checks below handle that null.
            AppCompatButton botaoSalvarAnexarImagemEvento = ViewBindings.findChildViewById(rootView, id);
            if (botaoSalvarAnexarImagemEvento == null) {
                break missingId;
            }

            id = R.id.constraintAnexarImagens;
            ConstraintLayout constraintAnexarImagens = ViewBindings.findChildViewById(rootView, id);
            if (constraintAnexarImagens == null) {
                break missingId;
            }

            id = R.id.constraintPrecisamosImagemEvento;
            ConstraintLayout constraintPrecisamosImagemEvento = ViewBindings.findChildViewById(rootView, id);
            if (constraintPrecisamosImagemEvento == null) {
                break missingId;
            }

            id = R.id.imageViewNuvemUparFoto;
            AppCompatImageView imageViewNuvemUparFoto = ViewBindings.findChildViewById(rootView, id);
            if (imageViewNuvemUparFoto == null) {
                break missingId;
            }

            id = R.id.imagemIconeCalendarioAnexoImagemEvento;
            ImageFilterView imagemIconeCalendarioAnexoImagemEvento = ViewBindings.findChildViewById(rootView, id);
            if (imagemIconeCalendarioAnexoImagemEvento == null) {
                break missingId;
            }

            id = R.id.nestedScrollViewAnexarImagem;
            NestedScrollView nestedScrollViewAnexarImagem = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollViewAnexarImagem == null) {
                break missingId;
            }

            id = R.id.progress_anexar_imagem_evento;
            View progressAnexarImagemEvento = ViewBindings.findChildViewById(rootView, id);
            if (progressAnexarImagemEvento == null) {
                break missingId;
            }

            id = R.id.recyclerViewFotosTiradas;
            RecyclerView recyclerViewFotosTiradas = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewFotosTiradas == null) {
                break missingId;
            }

            id = R.id.textViewTirarFoto;
            AppCompatTextView textViewTirarFoto = ViewBindings.findChildViewById(rootView, id);
            if (textViewTirarFoto == null) {
                break missingId;
            }

            id = R.id.textoSubtituloImagemAnexoEvento;
            AppCompatTextView textoSubtituloImagemAnexoEvento = ViewBindings.findChildViewById(rootView, id);
            if (textoSubtituloImagemAnexoEvento == null) {
                break missingId;
            }

            id = R.id.textoTirarFoto;
            AppCompatTextView textoTirarFoto = ViewBindings.findChildViewById(rootView, id);
            if (textoTirarFoto == null) {
                break missingId;
            }

            id = R.id.toolbarAnexarImagemEvento;
            View toolbarAnexarImagemEvento = ViewBindings.findChildViewById(rootView, id);
            if (toolbarAnexarImagemEvento == null) {
                break missingId;
            }

            // Reached only when all twelve lookups found a view, so every constructor argument is
            // non-null.
            return new ActivityAnexarImagemEventoBinding((ConstraintLayout) rootView,
                botaoSalvarAnexarImagemEvento, constraintAnexarImagens,
                constraintPrecisamosImagemEvento, imageViewNuvemUparFoto,
                imagemIconeCalendarioAnexoImagemEvento, nestedScrollViewAnexarImagem,
                progressAnexarImagemEvento, recyclerViewFotosTiradas, textViewTirarFoto,
                textoSubtituloImagemAnexoEvento, textoTirarFoto, toolbarAnexarImagemEvento);
        }
        // getResourceName turns the numeric id into a full name of the form package:id/entry. If
        // recyclerViewFotosTiradas were absent, for example, the message would end in
        // ":id/recyclerViewFotosTiradas".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull promise on bind's result, so
        // callers need no null check.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
