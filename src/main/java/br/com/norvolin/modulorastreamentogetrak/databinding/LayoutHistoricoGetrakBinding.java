/*
 * Binds the tracking history screen, exposing a Lottie animation view, the list container, a
 * progress view, the history RecyclerView, the toolbar and the title text. Either inflate overload
 * builds the layout and then calls bind. bind walks the six required ids under the root and
 * constructs the immutable binding only when each is found. A missing child ends the lookup early
 * with a NullPointerException naming that id.
 */
package br.com.norvolin.modulorastreamentogetrak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulorastreamentogetrak.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutHistoricoGetrakBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView imagemAcesso;

  @NonNull
  public final ConstraintLayout layoutRecicleHistorico;

  @NonNull
  public final View progressHistoricoGetrak;

  @NonNull
  public final RecyclerView recicleHistoricoGetrak;

  @NonNull
  public final View toolbarPrincipalGetrak;

  @NonNull
  public final AppCompatTextView txtTituloHistorico;

  private LayoutHistoricoGetrakBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView imagemAcesso,
      @NonNull ConstraintLayout layoutRecicleHistorico, @NonNull View progressHistoricoGetrak,
      @NonNull RecyclerView recicleHistoricoGetrak, @NonNull View toolbarPrincipalGetrak,
      @NonNull AppCompatTextView txtTituloHistorico) {
    this.rootView = rootView;
    this.imagemAcesso = imagemAcesso;
    this.layoutRecicleHistorico = layoutRecicleHistorico;
    this.progressHistoricoGetrak = progressHistoricoGetrak;
    this.recicleHistoricoGetrak = recicleHistoricoGetrak;
    this.toolbarPrincipalGetrak = toolbarPrincipalGetrak;
    this.txtTituloHistorico = txtTituloHistorico;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoricoGetrakBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoricoGetrakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to derive layout parameters. Attaching is done
    // explicitly afterwards, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_historico_getrak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoricoGetrakBinding bind(@NonNull View rootView) {
    int id;
    // Several resource ids here are written in snake case, such as imagem_acesso and
    // progress_historico_getrak, while the matching fields use camel case. Renaming one side alone
    // breaks the match. The last id assigned before a break is the one the exception reports.
    missingId: {
      id = R.id.imagem_acesso;
      LottieAnimationView imagemAcesso = ViewBindings.findChildViewById(rootView, id);
      if (imagemAcesso == null) {
        break missingId;
      }

      id = R.id.layoutRecicleHistorico;
      ConstraintLayout layoutRecicleHistorico = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecicleHistorico == null) {
        break missingId;
      }

      id = R.id.progress_historico_getrak;
      View progressHistoricoGetrak = ViewBindings.findChildViewById(rootView, id);
      if (progressHistoricoGetrak == null) {
        break missingId;
      }

      id = R.id.recicleHistoricoGetrak;
      RecyclerView recicleHistoricoGetrak = ViewBindings.findChildViewById(rootView, id);
      if (recicleHistoricoGetrak == null) {
        break missingId;
      }

      // This screen reuses the toolbarPrincipalGetrak id, so the lookup finds whatever view
      // carries that id inside this layout.
      id = R.id.toolbarPrincipalGetrak;
      View toolbarPrincipalGetrak = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPrincipalGetrak == null) {
        break missingId;
      }

      id = R.id.txtTituloHistorico;
      AppCompatTextView txtTituloHistorico = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloHistorico == null) {
        break missingId;
      }

      // This point is reached only with all six views non-null. The root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new LayoutHistoricoGetrakBinding((ConstraintLayout) rootView, imagemAcesso,
          layoutRecicleHistorico, progressHistoricoGetrak, recicleHistoricoGetrak,
          toolbarPrincipalGetrak, txtTituloHistorico);
    }
    // The id left from the failed step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
