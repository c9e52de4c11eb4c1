/*
 * Binds the views of the activity_checklist_evento layout to typed, non-null final fields. inflate
 * builds the view tree and delegates to bind, which resolves all eight children by id before
 * calling the private constructor. getRoot then returns the top ConstraintLayout, for use as the
 * activity's content view. Because the fields are final, each instance refers to one view tree for
 * its whole life.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.moduloeventos.R;

public final class ActivityChecklistEventoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton botaoNaoChecklist;

    @NonNull
    public final AppCompatButton botaoSimChecklist;

    @NonNull
    public final CardView cardViewPerguntaChecklistEvento;

    @NonNull
    public final AppCompatImageView imagemIconeCalendario;

    /**
     * Held only as View, so the screen can show or hide it but cannot call methods of a more
     * specific widget type without a cast.
     */
    @NonNull
    public final View progressChecklistEvento;

    @NonNull
    public final RecyclerView recyclerChecklistEvento;

    @NonNull
    public final AppCompatTextView textoInformacoesAdicionaisChecklistEvento;

    @NonNull
    public final View toolbarChecklistEvento;

    /**
     * Only bind calls this, after every lookup has returned non-null.
     */
    private ActivityChecklistEventoBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton botaoNaoChecklist,
            @NonNull AppCompatButton botaoSimChecklist,
            @NonNull CardView cardViewPerguntaChecklistEvento,
            @NonNull AppCompatImageView imagemIconeCalendario,
            @NonNull View progressChecklistEvento,
            @NonNull RecyclerView recyclerChecklistEvento,
            @NonNull AppCompatTextView textoInformacoesAdicionaisChecklistEvento,
            @NonNull View toolbarChecklistEvento) {
        this.rootView = rootView;
        this.botaoNaoChecklist = botaoNaoChecklist;
        this.botaoSimChecklist = botaoSimChecklist;
        this.cardViewPerguntaChecklistEvento = cardViewPerguntaChecklistEvento;
        this.imagemIconeCalendario = imagemIconeCalendario;
        this.progressChecklistEvento = progressChecklistEvento;
        this.recyclerChecklistEvento = recyclerChecklistEvento;
        this.textoInformacoesAdicionaisChecklistEvento = textoInformacoesAdicionaisChecklistEvento;
        this.toolbarChecklistEvento = toolbarChecklistEvento;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChecklistEventoBinding inflate(@NonNull
            LayoutInflater inflater) {
        // With no parent, root layout attributes that need a parent are not applied; the returned
        // root is meant to be attached by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChecklistEventoBinding inflate(@NonNull
            LayoutInflater inflater, @Nullable
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout root and never the
        // parent; the flag below decides attachment separately.
        View root = inflater.inflate(R.layout.activity_checklist_evento, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true fails here with
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChecklistEventoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A break leaves this block with id still set to the lookup that failed. The normal path
        // returns from inside the block, so the lines after it run only on a miss.
        missingId: {
            id = R.id.botaoNaoChecklist;
            // The lookup walks rootView's descendants, not rootView itself, and gives null when no
            // child has this id.
            AppCompatButton botaoNaoChecklist = ViewBindings.findChildViewById(rootView, id);
            if (botaoNaoChecklist == null) {
                break missingId;
            }

            id = R.id.botaoSimChecklist;
            AppCompatButton botaoSimChecklist = ViewBindings.findChildViewById(rootView, id);
            if (botaoSimChecklist == null) {
                break missingId;
            }

            id = R.id.cardViewPerguntaChecklistEvento;
            CardView cardViewPerguntaChecklistEvento = ViewBindings.findChildViewById(rootView, id);
            if (cardViewPerguntaChecklistEvento == null) {
                break missingId;
            }

            id = R.id.imagemIconeCalendario;
            AppCompatImageView imagemIconeCalendario = ViewBindings.findChildViewById(rootView, id);
            if (imagemIconeCalendario == null) {
                break missingId;
            }

            id = R.id.progressChecklistEvento;
            View progressChecklistEvento = ViewBindings.findChildViewById(rootView, id);
            if (progressChecklistEvento == null) {
                break missingId;
            }

            id = R.id.recyclerChecklistEvento;
            RecyclerView recyclerChecklistEvento = ViewBindings.findChildViewById(rootView, id);
            if (recyclerChecklistEvento == null) {
                break missingId;
            }

            id = R.id.textoInformacoesAdicionaisChecklistEvento;
            AppCompatTextView textoInformacoesAdicionaisChecklistEvento = ViewBindings.findChildViewById(rootView, id);
            if (textoInformacoesAdicionaisChecklistEvento == null) {
                break missingId;
            }

            id = R.id.toolbarChecklistEvento;
            View toolbarChecklistEvento = ViewBindings.findChildViewById(rootView, id);
            if (toolbarChecklistEvento == null) {
                break missingId;
            }

            // All eight children are non-null at this point; the ConstraintLayout cast is the last
            // step that can still fail.
            return new ActivityChecklistEventoBinding((ConstraintLayout) rootView,
                botaoNaoChecklist, botaoSimChecklist, cardViewPerguntaChecklistEvento,
                imagemIconeCalendario, progressChecklistEvento, recyclerChecklistEvento,
                textoInformacoesAdicionaisChecklistEvento, toolbarChecklistEvento);
        }
        // Converts the int id into a readable name such as package:id/botaoSimChecklist, so the
        // error names the view that is absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception rather than a null return means bind either yields a complete binding or
        // none at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
