/*
 * Exposes the views of the vehicle location layout: the refresh position button, an inner
 * ConstraintLayout, the address text and the map toolbar. inflate builds the layout and passes the
 * root to bind. bind requires all four children and returns a binding holding them with the root.
 * The first one it cannot find causes a NullPointerException that names its id.
 */
package br.com.norvolin.modulorastreamentogetrak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulorastreamentogetrak.R;

public final class LayoutLocalizacaoGetrakBinding implements ViewBinding {
  /**
   * Distinct from the constraintLayout field below. This is the top view given to bind and
   * returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoAtualizarPosicao;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatTextView textoEnderecoGetrak;

  @NonNull
  public final View toolbarLayoutMapa;

  private LayoutLocalizacaoGetrakBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoAtualizarPosicao, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatTextView textoEnderecoGetrak, @NonNull View toolbarLayoutMapa) {
    this.rootView = rootView;
    this.botaoAtualizarPosicao = botaoAtualizarPosicao;
    this.constraintLayout = constraintLayout;
    this.textoEnderecoGetrak = textoEnderecoGetrak;
    this.toolbarLayoutMapa = toolbarLayoutMapa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocalizacaoGetrakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocalizacaoGetrakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets the root's layout parameters, and attaching happens through addView
    // below. attachToParent set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_localizacao_getrak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocalizacaoGetrakBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in order, and each stores its id first. A break jumps past the return
    // with id naming the first view that was not found.
    missingId: {
      id = R.id.botaoAtualizarPosicao;
      AppCompatButton botaoAtualizarPosicao = ViewBindings.findChildViewById(rootView, id);
      if (botaoAtualizarPosicao == null) {
        break missingId;
      }

      // This looks up a child whose id is constraintLayout. It is a separate view from the root,
      // even though both have the same type.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.textoEnderecoGetrak;
      AppCompatTextView textoEnderecoGetrak = ViewBindings.findChildViewById(rootView, id);
      if (textoEnderecoGetrak == null) {
        break missingId;
      }

      id = R.id.toolbarLayoutMapa;
      View toolbarLayoutMapa = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutMapa == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's top
      // view has another type.
      return new LayoutLocalizacaoGetrakBinding((ConstraintLayout) rootView, botaoAtualizarPosicao,
          constraintLayout, textoEnderecoGetrak, toolbarLayoutMapa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
