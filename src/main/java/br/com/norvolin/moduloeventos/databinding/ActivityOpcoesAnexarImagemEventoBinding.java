/*
 * Gives typed access to the views of the activity_opcoes_anexar_imagem_evento layout. Both inflate
 * overloads inflate that layout and hand its root to bind. bind resolves eight child views in
 * order, fails fast on the first one that is missing, and otherwise builds an instance whose final
 * fields and getRoot expose the ConstraintLayout root and its children.
 */
package br.com.norvolin.moduloeventos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.moduloeventos.R;

/**
 * Instances come only from bind or inflate because the constructor is private, and every field is
 * final.
 */
public final class ActivityOpcoesAnexarImagemEventoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoProximoAnexarImagemEvento;

  @NonNull
  public final ConstraintLayout constraintLayoutCabecalho;

  @NonNull
  public final ConstraintLayout constraintPrecisamosImagemEvento;

  /**
   * Held as ImageFilterView from the ConstraintLayout utils library, so that class's API is
   * available without a cast.
   */
  @NonNull
  public final ImageFilterView imagemIconeCalendarioAnexoImagemEvento;

  @NonNull
  public final RecyclerView recyclerViewDocumentosChecklist;

  @NonNull
  public final AppCompatTextView textViewProtocoloEvento;

  @NonNull
  public final AppCompatTextView textoSubtituloImagemAnexoEvento;

  /**
   * Typed as plain View; callers wanting a specific widget type must cast it themselves.
   */
  @NonNull
  public final View toolbarAnexarImagemEvento;

  /**
   * Stores the arguments as given; bind is the only caller and has already checked that each one
   * is non-null.
   */
  private ActivityOpcoesAnexarImagemEventoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoProximoAnexarImagemEvento,
      @NonNull ConstraintLayout constraintLayoutCabecalho,
      @NonNull ConstraintLayout constraintPrecisamosImagemEvento,
      @NonNull ImageFilterView imagemIconeCalendarioAnexoImagemEvento,
      @NonNull RecyclerView recyclerViewDocumentosChecklist,
      @NonNull AppCompatTextView textViewProtocoloEvento,
      @NonNull AppCompatTextView textoSubtituloImagemAnexoEvento,
      @NonNull View toolbarAnexarImagemEvento) {
    this.rootView = rootView;
    this.botaoProximoAnexarImagemEvento = botaoProximoAnexarImagemEvento;
    this.constraintLayoutCabecalho = constraintLayoutCabecalho;
    this.constraintPrecisamosImagemEvento = constraintPrecisamosImagemEvento;
    this.imagemIconeCalendarioAnexoImagemEvento = imagemIconeCalendarioAnexoImagemEvento;
    this.recyclerViewDocumentosChecklist = recyclerViewDocumentosChecklist;
    this.textViewProtocoloEvento = textViewProtocoloEvento;
    this.textoSubtituloImagemAnexoEvento = textoSubtituloImagemAnexoEvento;
    this.toolbarAnexarImagemEvento = toolbarAnexarImagemEvento;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpcoesAnexarImagemEventoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpcoesAnexarImagemEventoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, which bind
    // expects. The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_opcoes_anexar_imagem_evento, parent, false);
    // Attaching is a separate step, and it needs a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpcoesAnexarImagemEventoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup leaves this block with id naming the missing view, and the code below turns
    // that id into the exception message.
    missingId: {
      // Views are checked in this order, so only the first absent one is reported even if later
      // ones are also missing.
      id = R.id.botaoProximoAnexarImagemEvento;
      AppCompatButton botaoProximoAnexarImagemEvento = ViewBindings.findChildViewById(rootView, id);
      if (botaoProximoAnexarImagemEvento == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCabecalho;
      ConstraintLayout constraintLayoutCabecalho = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCabecalho == null) {
        break missingId;
      }

      id = R.id.constraintPrecisamosImagemEvento;
      ConstraintLayout constraintPrecisamosImagemEvento = ViewBindings.findChildViewById(rootView, id);
      if (constraintPrecisamosImagemEvento == null) {
        break missingId;
      }

      id = R.id.imagemIconeCalendarioAnexoImagemEvento;
      ImageFilterView imagemIconeCalendarioAnexoImagemEvento = ViewBindings.findChildViewById(rootView, id);
      if (imagemIconeCalendarioAnexoImagemEvento == null) {
        break missingId;
      }

      id = R.id.recyclerViewDocumentosChecklist;
      RecyclerView recyclerViewDocumentosChecklist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDocumentosChecklist == null) {
        break missingId;
      }

      id = R.id.textViewProtocoloEvento;
      AppCompatTextView textViewProtocoloEvento = ViewBindings.findChildViewById(rootView, id);
      if (textViewProtocoloEvento == null) {
        break missingId;
      }

      id = R.id.textoSubtituloImagemAnexoEvento;
      AppCompatTextView textoSubtituloImagemAnexoEvento = ViewBindings.findChildViewById(rootView, id);
      if (textoSubtituloImagemAnexoEvento == null) {
        break missingId;
      }

      id = R.id.toolbarAnexarImagemEvento;
      View toolbarAnexarImagemEvento = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAnexarImagemEvento == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException if it is
      // not.
      return new ActivityOpcoesAnexarImagemEventoBinding((ConstraintLayout) rootView,
          botaoProximoAnexarImagemEvento, constraintLayoutCabecalho,
          constraintPrecisamosImagemEvento, imagemIconeCalendarioAnexoImagemEvento,
          recyclerViewDocumentosChecklist, textViewProtocoloEvento, textoSubtituloImagemAnexoEvento,
          toolbarAnexarImagemEvento);
    }
    // Example: a layout without textViewProtocoloEvento leaves id at that resource, and the
    // message ends with its full package:id/textViewProtocoloEvento name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
