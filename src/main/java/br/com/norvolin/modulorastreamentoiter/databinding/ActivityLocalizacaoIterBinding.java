/*
 * Binds the activity_localizacao_iter layout to typed fields for eight required child views plus
 * its ConstraintLayout root. Callers either use inflate, which builds the tree and hands its root
 * to bind, or call bind on a root they already have. bind checks the children in a fixed order and
 * builds the instance only when all eight are present. A caller holding a binding can therefore
 * use every field without null checks. getRoot returns the same root that was passed to bind.
 */
package br.com.norvolin.modulorastreamentoiter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulorastreamentoiter.R;

public final class ActivityLocalizacaoIterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoAtualizarPosicaoIter;

  /**
   * constraintLayout2 is a nested layout found by ID and is distinct from rootView, which is what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final AppCompatImageView imagemIconePonteiroIter;

  /**
   * Typed as a plain View, so callers that need the included layout's own children must look them
   * up or bind them separately.
   */
  @NonNull
  public final View include2;

  @NonNull
  public final LinearLayoutCompat linearInformacao;

  @NonNull
  public final View progressLocalizacaoIter;

  @NonNull
  public final AppCompatTextView textoEnderecoIter;

  @NonNull
  public final AppCompatTextView textoLocalizacaoAtualIter;

  private ActivityLocalizacaoIterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoAtualizarPosicaoIter,
      @NonNull ConstraintLayout constraintLayout2,
      @NonNull AppCompatImageView imagemIconePonteiroIter, @NonNull View include2,
      @NonNull LinearLayoutCompat linearInformacao, @NonNull View progressLocalizacaoIter,
      @NonNull AppCompatTextView textoEnderecoIter,
      @NonNull AppCompatTextView textoLocalizacaoAtualIter) {
    this.rootView = rootView;
    this.botaoAtualizarPosicaoIter = botaoAtualizarPosicaoIter;
    this.constraintLayout2 = constraintLayout2;
    this.imagemIconePonteiroIter = imagemIconePonteiroIter;
    this.include2 = include2;
    this.linearInformacao = linearInformacao;
    this.progressLocalizacaoIter = progressLocalizacaoIter;
    this.textoEnderecoIter = textoEnderecoIter;
    this.textoLocalizacaoAtualIter = textoLocalizacaoAtualIter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalizacaoIterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent, so it is not
    // attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalizacaoIterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, addView below attaches root
    // to parent with the params the inflater derived, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_localizacao_iter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalizacaoIterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so its ID can be reported.
    int id;
    missingId: {
      // The order of these eight lookups decides which ID is reported when several views are
      // absent. With both include2 and textoEnderecoIter missing, the block breaks at include2 and
      // only that name is reported.
      id = R.id.botaoAtualizarPosicaoIter;
      AppCompatButton botaoAtualizarPosicaoIter = ViewBindings.findChildViewById(rootView, id);
      if (botaoAtualizarPosicaoIter == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imagemIconePonteiroIter;
      AppCompatImageView imagemIconePonteiroIter = ViewBindings.findChildViewById(rootView, id);
      if (imagemIconePonteiroIter == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }

      id = R.id.linearInformacao;
      LinearLayoutCompat linearInformacao = ViewBindings.findChildViewById(rootView, id);
      if (linearInformacao == null) {
        break missingId;
      }

      id = R.id.progress_localizacao_iter;
      View progressLocalizacaoIter = ViewBindings.findChildViewById(rootView, id);
      if (progressLocalizacaoIter == null) {
        break missingId;
      }

      id = R.id.textoEnderecoIter;
      AppCompatTextView textoEnderecoIter = ViewBindings.findChildViewById(rootView, id);
      if (textoEnderecoIter == null) {
        break missingId;
      }

      id = R.id.textoLocalizacaoAtualIter;
      AppCompatTextView textoLocalizacaoAtualIter = ViewBindings.findChildViewById(rootView, id);
      if (textoLocalizacaoAtualIter == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. The eight arguments
      // follow the constructor's parameter order, which matches the field order.
      return new ActivityLocalizacaoIterBinding((ConstraintLayout) rootView,
          botaoAtualizarPosicaoIter, constraintLayout2, imagemIconePonteiroIter, include2,
          linearInformacao, progressLocalizacaoIter, textoEnderecoIter, textoLocalizacaoAtualIter);
    }
    // getResourceName turns the numeric ID back into its full resource name for the message, in
    // the package:id/name form, for example ending in id/linearInformacao.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
