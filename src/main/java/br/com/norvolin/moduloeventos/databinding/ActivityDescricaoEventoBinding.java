/*
 * Gives the description screen typed, non-null references to the views of the
 * activity_descricao_evento layout. There are two entry points: inflate builds a new tree and bind
 * attaches to an existing one. Both end in bind, which resolves ten children by id and only then
 * calls the private constructor. getRoot returns the top ConstraintLayout. The final fields keep
 * each binding fixed to the tree it was created from.
 */
package br.com.norvolin.moduloeventos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.moduloeventos.R;

public final class ActivityDescricaoEventoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton botaoProximoDescricaoEvento;

    @NonNull
    public final ConstraintLayout constraintLayoutCaracteresRemanescentes;

    @NonNull
    public final AppCompatImageView imagemCalendarioDescricaoEvento;

    @NonNull
    public final LinearLayoutCompat linearCabecalho;

    @NonNull
    public final View progressDescricaoEvento;

    @NonNull
    public final AppCompatTextView textoCaracteresRemanescentes;

    @NonNull
    public final AppCompatTextView textoConteComoTudoAconteceuDescricaoEvento;

    /**
     * Typed as AppCompatEditText, so callers can read and change the entered text directly through
     * this field.
     */
    @NonNull
    public final AppCompatEditText textoEditavelDescricaoEvento;

    /**
     * Found under the id toolbar_evento_selecao_placa, whose spelling differs from the field name;
     * it is held only as a View.
     */
    @NonNull
    public final View toolbarEventoSelecaoPlaca;

    /**
     * Plain View with no widget-specific type; callers get View methods only.
     */
    @NonNull
    public final View viewDivisoriaDescricao;

    /**
     * Private so that instances come only from bind, which guarantees each argument is non-null.
     */
    private ActivityDescricaoEventoBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton botaoProximoDescricaoEvento,
            @NonNull ConstraintLayout constraintLayoutCaracteresRemanescentes,
            @NonNull AppCompatImageView imagemCalendarioDescricaoEvento,
            @NonNull LinearLayoutCompat linearCabecalho,
            @NonNull View progressDescricaoEvento,
            @NonNull AppCompatTextView textoCaracteresRemanescentes,
            @NonNull AppCompatTextView textoConteComoTudoAconteceuDescricaoEvento,
            @NonNull AppCompatEditText textoEditavelDescricaoEvento,
            @NonNull View toolbarEventoSelecaoPlaca,
            @NonNull View viewDivisoriaDescricao) {
        this.rootView = rootView;
        this.botaoProximoDescricaoEvento = botaoProximoDescricaoEvento;
        this.constraintLayoutCaracteresRemanescentes = constraintLayoutCaracteresRemanescentes;
        this.imagemCalendarioDescricaoEvento = imagemCalendarioDescricaoEvento;
        this.linearCabecalho = linearCabecalho;
        this.progressDescricaoEvento = progressDescricaoEvento;
        this.textoCaracteresRemanescentes = textoCaracteresRemanescentes;
        this.textoConteComoTudoAconteceuDescricaoEvento = textoConteComoTudoAconteceuDescricaoEvento;
        this.textoEditavelDescricaoEvento = textoEditavelDescricaoEvento;
        this.toolbarEventoSelecaoPlaca = toolbarEventoSelecaoPlaca;
        this.viewDivisoriaDescricao = viewDivisoriaDescricao;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDescricaoEventoBinding inflate(@NonNull
            LayoutInflater inflater) {
        // Inflates without a parent, so parent-dependent root layout attributes are dropped. The
        // caller must attach getRoot() itself, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDescricaoEventoBinding inflate(@NonNull
            LayoutInflater inflater, @Nullable
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so that the returned view is the layout's root. A given
        // parent only shapes that root's layout params; it does not receive the view here.
        View root = inflater.inflate(R.layout.activity_descricao_evento, parent, false);
        if (attachToParent) {
            // Attachment happens by hand after inflation. attachToParent true with a null parent
            // throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDescricaoEventoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Every failed lookup breaks out of this labelled block with id naming the missing view. A
        // full set of matches returns from inside the block, so the throw after it is reached only
        // on a miss.
        missingId: {
            id = R.id.botaoProximoDescricaoEvento;
            // findChildViewById looks through rootView's descendants, not rootView itself, and
            // returns null when no view carries the id.
            AppCompatButton botaoProximoDescricaoEvento = ViewBindings.findChildViewById(rootView, id);
            if (botaoProximoDescricaoEvento == null) {
                break missingId;
            }

            id = R.id.constraintLayoutCaracteresRemanescentes;
            ConstraintLayout constraintLayoutCaracteresRemanescentes = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutCaracteresRemanescentes == null) {
                break missingId;
            }

            id = R.id.imagemCalendarioDescricaoEvento;
            AppCompatImageView imagemCalendarioDescricaoEvento = ViewBindings.findChildViewById(rootView, id);
            if (imagemCalendarioDescricaoEvento == null) {
                break missingId;
            }

            id = R.id.linearCabecalho;
            LinearLayoutCompat linearCabecalho = ViewBindings.findChildViewById(rootView, id);
            if (linearCabecalho == null) {
                break missingId;
            }

            id = R.id.progressDescricaoEvento;
            View progressDescricaoEvento = ViewBindings.findChildViewById(rootView, id);
            if (progressDescricaoEvento == null) {
                break missingId;
            }

            id = R.id.textoCaracteresRemanescentes;
            AppCompatTextView textoCaracteresRemanescentes = ViewBindings.findChildViewById(rootView, id);
            if (textoCaracteresRemanescentes == null) {
                break missingId;
            }

            id = R.id.textoConteComoTudoAconteceuDescricaoEvento;
            AppCompatTextView textoConteComoTudoAconteceuDescricaoEvento = ViewBindings.findChildViewById(rootView, id);
            if (textoConteComoTudoAconteceuDescricaoEvento == null) {
                break missingId;
            }

            id = R.id.textoEditavelDescricaoEvento;
            AppCompatEditText textoEditavelDescricaoEvento = ViewBindings.findChildViewById(rootView, id);
            if (textoEditavelDescricaoEvento == null) {
                break missingId;
            }

            id = R.id.toolbar_evento_selecao_placa;
            View toolbarEventoSelecaoPlaca = ViewBindings.findChildViewById(rootView, id);
            if (toolbarEventoSelecaoPlaca == null) {
                break missingId;
            }

            id = R.id.viewDivisoriaDescricao;
            View viewDivisoriaDescricao = ViewBindings.findChildViewById(rootView, id);
            if (viewDivisoriaDescricao == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded, so the constructor receives no null.
            return new ActivityDescricaoEventoBinding((ConstraintLayout) rootView,
                botaoProximoDescricaoEvento, constraintLayoutCaracteresRemanescentes,
                imagemCalendarioDescricaoEvento, linearCabecalho, progressDescricaoEvento,
                textoCaracteresRemanescentes, textoConteComoTudoAconteceuDescricaoEvento,
                textoEditavelDescricaoEvento, toolbarEventoSelecaoPlaca, viewDivisoriaDescricao);
        }
        // getResourceName maps the int id back to a name like package:id/viewDivisoriaDescricao,
        // so the message identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception keeps bind's @NonNull result honest: callers get a complete binding or a
        // failure, never a partly filled one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
