/*
 * Gives typed access to the views of the activity_localizacao_evento layout, so callers use fields
 * instead of looking each view up by id. Both inflate overloads build the view tree from that
 * layout and pass its root to bind. bind finds the fourteen child views in a fixed order and, only
 * when every one is present, hands them with the root to the private constructor. The resulting
 * instance holds those references for its lifetime, and getRoot returns the ConstraintLayout root
 * that the caller puts on screen.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.moduloeventos.R;

/**
 * The constructor is private, so instances come only from bind or inflate, and each final field is
 * assigned exactly once there.
 */
public final class ActivityLocalizacaoEventoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the ViewBinding contract
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoProximoLocalizacaoEvento;

  @NonNull
  public final CardView cardIconeLocalizacaoEvento;

  @NonNull
  public final ConstraintLayout constraintEnderecoOrigem;

  @NonNull
  public final AppCompatEditText editEnderecoOrigemEvento;

  @NonNull
  public final AppCompatImageView iconeApagarOrigemEvento;

  @NonNull
  public final AppCompatImageView imagemPinsEnderecoLocalizacaoEvento;

  @NonNull
  public final LinearLayoutCompat linearComponenteEnderecoOrigemEventoEvento;

  @NonNull
  public final LinearLayoutCompat linearConfigurarEnderecos;

  @NonNull
  public final LinearLayoutCompat linearSubtituloEnderecoEvento;

  /**
   * Typed as plain View, so a caller that needs a more specific widget API must cast it.
   */
  @NonNull
  public final View progressLocalizacaoEvento;

  @NonNull
  public final RecyclerView recyclerEnderecosEvento;

  @NonNull
  public final AppCompatTextView texoDigiteEnderecoEvento;

  @NonNull
  public final AppCompatTextView textoOndeAconteceuLocalizacaoEvento;

  /**
   * Also typed as plain View, like the progress view; only the generic View API is available
   * without a cast.
   */
  @NonNull
  public final View toolbarLocalizacaoEvento;

  /**
   * Does no null checks of its own; it relies on bind having confirmed that every argument was
   * found.
   */
  private ActivityLocalizacaoEventoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoProximoLocalizacaoEvento,
      @NonNull CardView cardIconeLocalizacaoEvento,
      @NonNull ConstraintLayout constraintEnderecoOrigem,
      @NonNull AppCompatEditText editEnderecoOrigemEvento,
      @NonNull AppCompatImageView iconeApagarOrigemEvento,
      @NonNull AppCompatImageView imagemPinsEnderecoLocalizacaoEvento,
      @NonNull LinearLayoutCompat linearComponenteEnderecoOrigemEventoEvento,
      @NonNull LinearLayoutCompat linearConfigurarEnderecos,
      @NonNull LinearLayoutCompat linearSubtituloEnderecoEvento,
      @NonNull View progressLocalizacaoEvento, @NonNull RecyclerView recyclerEnderecosEvento,
      @NonNull AppCompatTextView texoDigiteEnderecoEvento,
      @NonNull AppCompatTextView textoOndeAconteceuLocalizacaoEvento,
      @NonNull View toolbarLocalizacaoEvento) {
    this.rootView = rootView;
    this.botaoProximoLocalizacaoEvento = botaoProximoLocalizacaoEvento;
    this.cardIconeLocalizacaoEvento = cardIconeLocalizacaoEvento;
    this.constraintEnderecoOrigem = constraintEnderecoOrigem;
    this.editEnderecoOrigemEvento = editEnderecoOrigemEvento;
    this.iconeApagarOrigemEvento = iconeApagarOrigemEvento;
    this.imagemPinsEnderecoLocalizacaoEvento = imagemPinsEnderecoLocalizacaoEvento;
    this.linearComponenteEnderecoOrigemEventoEvento = linearComponenteEnderecoOrigemEventoEvento;
    this.linearConfigurarEnderecos = linearConfigurarEnderecos;
    this.linearSubtituloEnderecoEvento = linearSubtituloEnderecoEvento;
    this.progressLocalizacaoEvento = progressLocalizacaoEvento;
    this.recyclerEnderecosEvento = recyclerEnderecosEvento;
    this.texoDigiteEnderecoEvento = texoDigiteEnderecoEvento;
    this.textoOndeAconteceuLocalizacaoEvento = textoOndeAconteceuLocalizacaoEvento;
    this.toolbarLocalizacaoEvento = toolbarLocalizacaoEvento;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalizacaoEventoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalizacaoEventoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, with parent used only for layout params. With true,
    // inflate would return the parent rather than the layout's root, and bind would receive the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_localizacao_evento, parent, false);
    // When attachToParent is true, parent has to be non-null for addView to be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalizacaoEventoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that failed. The
    // return inside is reached only when all fourteen lookups succeed.
    missingId: {
      // The lookups run in a fixed order, so if several views are absent only the first one in
      // this order is reported.
      id = R.id.botaoProximoLocalizacaoEvento;
      AppCompatButton botaoProximoLocalizacaoEvento = ViewBindings.findChildViewById(rootView, id);
      if (botaoProximoLocalizacaoEvento == null) {
        break missingId;
      }

      id = R.id.cardIconeLocalizacaoEvento;
      CardView cardIconeLocalizacaoEvento = ViewBindings.findChildViewById(rootView, id);
      if (cardIconeLocalizacaoEvento == null) {
        break missingId;
      }

      id = R.id.constraintEnderecoOrigem;
      ConstraintLayout constraintEnderecoOrigem = ViewBindings.findChildViewById(rootView, id);
      if (constraintEnderecoOrigem == null) {
        break missingId;
      }

      id = R.id.editEnderecoOrigemEvento;
      AppCompatEditText editEnderecoOrigemEvento = ViewBindings.findChildViewById(rootView, id);
      if (editEnderecoOrigemEvento == null) {
        break missingId;
      }

      id = R.id.iconeApagarOrigemEvento;
      AppCompatImageView iconeApagarOrigemEvento = ViewBindings.findChildViewById(rootView, id);
      if (iconeApagarOrigemEvento == null) {
        break missingId;
      }

      id = R.id.imagemPinsEnderecoLocalizacaoEvento;
      AppCompatImageView imagemPinsEnderecoLocalizacaoEvento = ViewBindings.findChildViewById(rootView, id);
      if (imagemPinsEnderecoLocalizacaoEvento == null) {
        break missingId;
      }

      id = R.id.linearComponenteEnderecoOrigemEventoEvento;
      LinearLayoutCompat linearComponenteEnderecoOrigemEventoEvento = ViewBindings.findChildViewById(rootView, id);
      if (linearComponenteEnderecoOrigemEventoEvento == null) {
        break missingId;
      }

      id = R.id.linearConfigurarEnderecos;
      LinearLayoutCompat linearConfigurarEnderecos = ViewBindings.findChildViewById(rootView, id);
      if (linearConfigurarEnderecos == null) {
        break missingId;
      }

      id = R.id.linearSubtituloEnderecoEvento;
      LinearLayoutCompat linearSubtituloEnderecoEvento = ViewBindings.findChildViewById(rootView, id);
      if (linearSubtituloEnderecoEvento == null) {
        break missingId;
      }

      id = R.id.progressLocalizacaoEvento;
      View progressLocalizacaoEvento = ViewBindings.findChildViewById(rootView, id);
      if (progressLocalizacaoEvento == null) {
        break missingId;
      }

      id = R.id.recyclerEnderecosEvento;
      RecyclerView recyclerEnderecosEvento = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEnderecosEvento == null) {
        break missingId;
      }

      id = R.id.texoDigiteEnderecoEvento;
      AppCompatTextView texoDigiteEnderecoEvento = ViewBindings.findChildViewById(rootView, id);
      if (texoDigiteEnderecoEvento == null) {
        break missingId;
      }

      id = R.id.textoOndeAconteceuLocalizacaoEvento;
      AppCompatTextView textoOndeAconteceuLocalizacaoEvento = ViewBindings.findChildViewById(rootView, id);
      if (textoOndeAconteceuLocalizacaoEvento == null) {
        break missingId;
      }

      id = R.id.toolbarLocalizacaoEvento;
      View toolbarLocalizacaoEvento = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLocalizacaoEvento == null) {
        break missingId;
      }

      // rootView must really be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even though every child was found.
      return new ActivityLocalizacaoEventoBinding((ConstraintLayout) rootView,
          botaoProximoLocalizacaoEvento, cardIconeLocalizacaoEvento, constraintEnderecoOrigem,
          editEnderecoOrigemEvento, iconeApagarOrigemEvento, imagemPinsEnderecoLocalizacaoEvento,
          linearComponenteEnderecoOrigemEventoEvento, linearConfigurarEnderecos,
          linearSubtituloEnderecoEvento, progressLocalizacaoEvento, recyclerEnderecosEvento,
          texoDigiteEnderecoEvento, textoOndeAconteceuLocalizacaoEvento, toolbarLocalizacaoEvento);
    }
    // Example: if editEnderecoOrigemEvento is absent, id still holds
    // R.id.editEnderecoOrigemEvento, and getResourceName turns it into the full
    // package:id/editEnderecoOrigemEvento name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
