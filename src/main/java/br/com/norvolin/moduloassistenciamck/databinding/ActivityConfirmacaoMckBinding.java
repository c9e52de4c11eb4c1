/*
 * Holds typed references to the views of activity_confirmacao_mck. bind looks up each required id
 * under the given root in a fixed order and builds an instance only when all fifteen are found;
 * otherwise it throws NullPointerException naming the missing id. Both inflate overloads inflate
 * the layout without attaching it and then call bind, so every way of getting an instance runs the
 * same lookup.
 */
package br.com.norvolin.moduloassistenciamck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.moduloassistenciamck.R;

/**
 * Views of the MCK review screen.
 */
public final class ActivityConfirmacaoMckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoConfirmarSolicitacaoMCK;

  @NonNull
  public final AppCompatButton botaoVoltarMCK;

  @NonNull
  public final AppCompatImageView imageViewEventoOcorridoMCK;

  @NonNull
  public final AppCompatImageView imageViewOrigemDestinoMCK;

  @NonNull
  public final AppCompatImageView imageViewReviseSolicitacaoMCK;

  @NonNull
  public final AppCompatImageView imageViewSolicitanteMCK;

  @NonNull
  public final AppCompatImageView imageViewVeiculoEnvolvidoMCK;

  /**
   * Typed as a plain View, so using it as a progress bar needs a cast; bind checks only that a
   * view with this id exists.
   */
  @NonNull
  public final View progressConfirmacaoMCK;

  @NonNull
  public final AppCompatTextView textViewDadosCausaMCK;

  @NonNull
  public final AppCompatTextView textViewDadosDestinoMCK;

  @NonNull
  public final AppCompatTextView textViewDadosOrigemMCK;

  @NonNull
  public final AppCompatTextView textViewDadosSolicitanteMCK;

  @NonNull
  public final AppCompatTextView textViewDadosVeiculoEnvolvidoMCK;

  @NonNull
  public final AppCompatTextView textoReviseSolicitacao;

  /**
   * Also a plain View, found under the id toolbar inside this layout.
   */
  @NonNull
  public final View toolbar;

  private ActivityConfirmacaoMckBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoConfirmarSolicitacaoMCK,
      @NonNull AppCompatButton botaoVoltarMCK,
      @NonNull AppCompatImageView imageViewEventoOcorridoMCK,
      @NonNull AppCompatImageView imageViewOrigemDestinoMCK,
      @NonNull AppCompatImageView imageViewReviseSolicitacaoMCK,
      @NonNull AppCompatImageView imageViewSolicitanteMCK,
      @NonNull AppCompatImageView imageViewVeiculoEnvolvidoMCK,
      @NonNull View progressConfirmacaoMCK,
      @NonNull AppCompatTextView textViewDadosCausaMCK,
      @NonNull AppCompatTextView textViewDadosDestinoMCK,
      @NonNull AppCompatTextView textViewDadosOrigemMCK,
      @NonNull AppCompatTextView textViewDadosSolicitanteMCK,
      @NonNull AppCompatTextView textViewDadosVeiculoEnvolvidoMCK,
      @NonNull AppCompatTextView textoReviseSolicitacao,
      @NonNull View toolbar) {
    // Private: instances come only from bind, after every view has been found, which is what lets
    // all fields be @NonNull.
    this.rootView = rootView;
    this.botaoConfirmarSolicitacaoMCK = botaoConfirmarSolicitacaoMCK;
    this.botaoVoltarMCK = botaoVoltarMCK;
    this.imageViewEventoOcorridoMCK = imageViewEventoOcorridoMCK;
    this.imageViewOrigemDestinoMCK = imageViewOrigemDestinoMCK;
    this.imageViewReviseSolicitacaoMCK = imageViewReviseSolicitacaoMCK;
    this.imageViewSolicitanteMCK = imageViewSolicitanteMCK;
    this.imageViewVeiculoEnvolvidoMCK = imageViewVeiculoEnvolvidoMCK;
    this.progressConfirmacaoMCK = progressConfirmacaoMCK;
    this.textViewDadosCausaMCK = textViewDadosCausaMCK;
    this.textViewDadosDestinoMCK = textViewDadosDestinoMCK;
    this.textViewDadosOrigemMCK = textViewDadosOrigemMCK;
    this.textViewDadosSolicitanteMCK = textViewDadosSolicitanteMCK;
    this.textViewDadosVeiculoEnvolvidoMCK = textViewDadosVeiculoEnvolvidoMCK;
    this.textoReviseSolicitacao = textoReviseSolicitacao;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind; every other field is a descendant found under
    // it.
    return rootView;
  }

  @NonNull
  public static ActivityConfirmacaoMckBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmacaoMckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false and then added by hand if asked. parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_confirmacao_mck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws only after the root has
    // already been attached.
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmacaoMckBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so when a break leaves the block, id still
      // holds the one that failed.
      id = R.id.botaoConfirmarSolicitacaoMCK;
      // findChildViewById searches below rootView. The first null result breaks out of the block
      // and skips construction.
      AppCompatButton botaoConfirmarSolicitacaoMCK = ViewBindings.findChildViewById(rootView, id);
      if (botaoConfirmarSolicitacaoMCK == null) {
        break missingId;
      }

      id = R.id.botaoVoltarMCK;
      AppCompatButton botaoVoltarMCK = ViewBindings.findChildViewById(rootView, id);
      if (botaoVoltarMCK == null) {
        break missingId;
      }

      id = R.id.imageViewEventoOcorridoMCK;
      AppCompatImageView imageViewEventoOcorridoMCK = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEventoOcorridoMCK == null) {
        break missingId;
      }

      id = R.id.imageViewOrigemDestinoMCK;
      AppCompatImageView imageViewOrigemDestinoMCK = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOrigemDestinoMCK == null) {
        break missingId;
      }

      id = R.id.imageViewReviseSolicitacaoMCK;
      AppCompatImageView imageViewReviseSolicitacaoMCK = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReviseSolicitacaoMCK == null) {
        break missingId;
      }

      id = R.id.imageViewSolicitanteMCK;
      AppCompatImageView imageViewSolicitanteMCK = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSolicitanteMCK == null) {
        break missingId;
      }

      id = R.id.imageViewVeiculoEnvolvidoMCK;
      AppCompatImageView imageViewVeiculoEnvolvidoMCK = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVeiculoEnvolvidoMCK == null) {
        break missingId;
      }

      id = R.id.progressConfirmacaoMCK;
      // Looked up as a plain View, so a view of any class with this id passes.
      View progressConfirmacaoMCK = ViewBindings.findChildViewById(rootView, id);
      if (progressConfirmacaoMCK == null) {
        break missingId;
      }

      id = R.id.textViewDadosCausaMCK;
      AppCompatTextView textViewDadosCausaMCK = ViewBindings.findChildViewById(rootView, id);
      if (textViewDadosCausaMCK == null) {
        break missingId;
      }

      id = R.id.textViewDadosDestinoMCK;
      AppCompatTextView textViewDadosDestinoMCK = ViewBindings.findChildViewById(rootView, id);
      if (textViewDadosDestinoMCK == null) {
        break missingId;
      }

      id = R.id.textViewDadosOrigemMCK;
      AppCompatTextView textViewDadosOrigemMCK = ViewBindings.findChildViewById(rootView, id);
      if (textViewDadosOrigemMCK == null) {
        break missingId;
      }

      id = R.id.textViewDadosSolicitanteMCK;
      AppCompatTextView textViewDadosSolicitanteMCK = ViewBindings.findChildViewById(rootView, id);
      if (textViewDadosSolicitanteMCK == null) {
        break missingId;
      }

      id = R.id.textViewDadosVeiculoEnvolvidoMCK;
      AppCompatTextView textViewDadosVeiculoEnvolvidoMCK = ViewBindings.findChildViewById(rootView, id);
      if (textViewDadosVeiculoEnvolvidoMCK == null) {
        break missingId;
      }

      id = R.id.textoReviseSolicitacao;
      AppCompatTextView textoReviseSolicitacao = ViewBindings.findChildViewById(rootView, id);
      if (textoReviseSolicitacao == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The ConstraintLayout cast throws
      // ClassCastException if the layout root is another type.
      return new ActivityConfirmacaoMckBinding((ConstraintLayout) rootView,
          botaoConfirmarSolicitacaoMCK,
          botaoVoltarMCK,
          imageViewEventoOcorridoMCK,
          imageViewOrigemDestinoMCK,
          imageViewReviseSolicitacaoMCK,
          imageViewSolicitanteMCK,
          imageViewVeiculoEnvolvidoMCK,
          progressConfirmacaoMCK,
          textViewDadosCausaMCK,
          textViewDadosDestinoMCK,
          textViewDadosOrigemMCK,
          textViewDadosSolicitanteMCK,
          textViewDadosVeiculoEnvolvidoMCK,
          textoReviseSolicitacao,
          toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout lacks a required view, not that a null argument
    // was passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
