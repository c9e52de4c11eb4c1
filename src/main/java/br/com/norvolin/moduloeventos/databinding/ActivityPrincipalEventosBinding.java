/*
 * Gives typed access to the six child views of the activity_principal_eventos layout, plus its
 * ConstraintLayout root. inflate builds the layout and delegates to bind. bind looks each view up
 * in order and builds the instance only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package br.com.norvolin.moduloeventos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.moduloeventos.R;

public final class ActivityPrincipalEventosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imagemCalendarioEvento;

  @NonNull
  public final LinearLayoutCompat linearCabecalho;

  /**
   * Typed as plain View, like the toolbar field, so only the generic View API is available without
   * a cast.
   */
  @NonNull
  public final View progressPrincipalEventos;

  @NonNull
  public final RecyclerView recyclerVeiculosEvento;

  @NonNull
  public final AppCompatTextView textoEvento;

  @NonNull
  public final View toolbarEventoSelecaoPlaca;

  private ActivityPrincipalEventosBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imagemCalendarioEvento,
      @NonNull LinearLayoutCompat linearCabecalho, @NonNull View progressPrincipalEventos,
      @NonNull RecyclerView recyclerVeiculosEvento, @NonNull AppCompatTextView textoEvento,
      @NonNull View toolbarEventoSelecaoPlaca) {
    // Arguments are stored unchecked; bind verifies each is non-null before calling.
    this.rootView = rootView;
    this.imagemCalendarioEvento = imagemCalendarioEvento;
    this.linearCabecalho = linearCabecalho;
    this.progressPrincipalEventos = progressPrincipalEventos;
    this.recyclerVeiculosEvento = recyclerVeiculosEvento;
    this.textoEvento = textoEvento;
    this.toolbarEventoSelecaoPlaca = toolbarEventoSelecaoPlaca;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrincipalEventosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrincipalEventosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's root rather than the parent. Attaching
    // happens next, and only with a non-null parent.
    View root = inflater.inflate(R.layout.activity_principal_eventos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrincipalEventosBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Falling out of this labeled block means a lookup returned null, with id holding the id that
    // failed.
    missingId: {
      id = R.id.imagemCalendarioEvento;
      AppCompatImageView imagemCalendarioEvento = ViewBindings.findChildViewById(rootView, id);
      if (imagemCalendarioEvento == null) {
        break missingId;
      }

      id = R.id.linearCabecalho;
      LinearLayoutCompat linearCabecalho = ViewBindings.findChildViewById(rootView, id);
      if (linearCabecalho == null) {
        break missingId;
      }

      id = R.id.progressPrincipalEventos;
      View progressPrincipalEventos = ViewBindings.findChildViewById(rootView, id);
      if (progressPrincipalEventos == null) {
        break missingId;
      }

      id = R.id.recyclerVeiculosEvento;
      RecyclerView recyclerVeiculosEvento = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVeiculosEvento == null) {
        break missingId;
      }

      id = R.id.textoEvento;
      AppCompatTextView textoEvento = ViewBindings.findChildViewById(rootView, id);
      if (textoEvento == null) {
        break missingId;
      }

      // The layout id is toolbar_evento_selecao_placa while the field is camel case. Renaming the
      // field has no effect on this lookup; only the resource id does.
      id = R.id.toolbar_evento_selecao_placa;
      View toolbarEventoSelecaoPlaca = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEventoSelecaoPlaca == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityPrincipalEventosBinding((ConstraintLayout) rootView,
          imagemCalendarioEvento, linearCabecalho, progressPrincipalEventos, recyclerVeiculosEvento,
          textoEvento, toolbarEventoSelecaoPlaca);
    }
    // Example: if recyclerVeiculosEvento is absent, id still holds its resource, and the thrown
    // message ends with package:id/recyclerVeiculosEvento.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
