/*
 * Binds the activity_informacoes_historico layout to typed fields for its two required children,
 * include3 and recyclerHistoricoIter. Both inflate overloads end in bind, which finds each child
 * by ID and checks them in order. It then either returns a fully populated instance or throws.
 */
package br.com.norvolin.modulorastreamentoiter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulorastreamentoiter.R;

public final class ActivityInformacoesHistoricoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View include3;

  @NonNull
  public final RecyclerView recyclerHistoricoIter;

  private ActivityInformacoesHistoricoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View include3, @NonNull RecyclerView recyclerHistoricoIter) {
    this.rootView = rootView;
    this.include3 = include3;
    this.recyclerHistoricoIter = recyclerHistoricoIter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformacoesHistoricoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformacoesHistoricoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only to get its layout params and is never attached
    // here. Attaching happens through addView when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_informacoes_historico, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformacoesHistoricoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }

      // This is reached only once include3 was found. id now holds this ID, so a break here
      // reports recyclerHistoricoIter, not include3.
      id = R.id.recyclerHistoricoIter;
      RecyclerView recyclerHistoricoIter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHistoricoIter == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityInformacoesHistoricoBinding((ConstraintLayout) rootView, include3,
          recyclerHistoricoIter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
