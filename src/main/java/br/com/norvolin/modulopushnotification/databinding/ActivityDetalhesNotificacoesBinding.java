/*
 * Holds direct references to the views of the notification detail layout. An instance is built
 * either by inflating that layout or by binding a view that is already inflated. Both inflate
 * overloads end in bind, which looks up every required child id under the root. If an id is not
 * found, bind throws a NullPointerException naming it, so a returned instance always has all seven
 * view fields non-null. The root view must be a ConstraintLayout, since bind casts it.
 */
package br.com.norvolin.modulopushnotification.databinding;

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

import br.com.norvolin.modulopushnotification.R;

public final class ActivityDetalhesNotificacoesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; kept private so callers reach it only
   * through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoVerMaisNotificacao;

  @NonNull
  public final ConstraintLayout constraintCardNotificacao;

  @NonNull
  public final AppCompatImageView imagemNotificacao;

  @NonNull
  public final AppCompatTextView textoDataHoraDetalheNotificacao;

  @NonNull
  public final AppCompatTextView textoDescricaoDetalheNotificacao;

  @NonNull
  public final AppCompatTextView textoTituloDetalheNotificacao;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View toolbarDetalhesNotificacoes;

  private ActivityDetalhesNotificacoesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoVerMaisNotificacao,
      @NonNull ConstraintLayout constraintCardNotificacao,
      @NonNull AppCompatImageView imagemNotificacao,
      @NonNull AppCompatTextView textoDataHoraDetalheNotificacao,
      @NonNull AppCompatTextView textoDescricaoDetalheNotificacao,
      @NonNull AppCompatTextView textoTituloDetalheNotificacao,
      @NonNull View toolbarDetalhesNotificacoes) {
    this.rootView = rootView;
    this.botaoVerMaisNotificacao = botaoVerMaisNotificacao;
    this.constraintCardNotificacao = constraintCardNotificacao;
    this.imagemNotificacao = imagemNotificacao;
    this.textoDataHoraDetalheNotificacao = textoDataHoraDetalheNotificacao;
    this.textoDescricaoDetalheNotificacao = textoDescricaoDetalheNotificacao;
    this.textoTituloDetalheNotificacao = textoTituloDetalheNotificacao;
    this.toolbarDetalhesNotificacoes = toolbarDetalhesNotificacoes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetalhesNotificacoesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetalhesNotificacoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching. The parent is still passed so the root gets
    // its layout params, and the separate addView keeps the returned root as the inflated view
    // rather than the parent. An attachToParent of true requires a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_detalhes_notificacoes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetalhesNotificacoesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view left in `id`.
    int id;
    // Checks run in field order and stop at the first missing view, so when several are missing
    // only the earliest in this order is reported and the later lookups never run.
    missingId: {
      id = R.id.botaoVerMaisNotificacao;
      AppCompatButton botaoVerMaisNotificacao = ViewBindings.findChildViewById(rootView, id);
      if (botaoVerMaisNotificacao == null) {
        break missingId;
      }

      id = R.id.constraintCardNotificacao;
      ConstraintLayout constraintCardNotificacao = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardNotificacao == null) {
        break missingId;
      }

      id = R.id.imagemNotificacao;
      AppCompatImageView imagemNotificacao = ViewBindings.findChildViewById(rootView, id);
      if (imagemNotificacao == null) {
        break missingId;
      }

      id = R.id.textoDataHoraDetalheNotificacao;
      AppCompatTextView textoDataHoraDetalheNotificacao = ViewBindings.findChildViewById(rootView, id);
      if (textoDataHoraDetalheNotificacao == null) {
        break missingId;
      }

      id = R.id.textoDescricaoDetalheNotificacao;
      AppCompatTextView textoDescricaoDetalheNotificacao = ViewBindings.findChildViewById(rootView, id);
      if (textoDescricaoDetalheNotificacao == null) {
        break missingId;
      }

      id = R.id.textoTituloDetalheNotificacao;
      AppCompatTextView textoTituloDetalheNotificacao = ViewBindings.findChildViewById(rootView, id);
      if (textoTituloDetalheNotificacao == null) {
        break missingId;
      }

      id = R.id.toolbarDetalhesNotificacoes;
      View toolbarDetalhesNotificacoes = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDetalhesNotificacoes == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityDetalhesNotificacoesBinding((ConstraintLayout) rootView,
          botaoVerMaisNotificacao, constraintCardNotificacao, imagemNotificacao,
          textoDataHoraDetalheNotificacao, textoDescricaoDetalheNotificacao,
          textoTituloDetalheNotificacao, toolbarDetalhesNotificacoes);
    }
    // Converts the numeric id into its full resource name, in the form package:id/entry, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
