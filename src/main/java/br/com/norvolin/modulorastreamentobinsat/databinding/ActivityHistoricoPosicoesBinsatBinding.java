/*
 * Binds the activity_historico_posicoes_binsat layout: its ConstraintLayout root and two required
 * children are found once and kept in final fields. Both inflate overloads build the view tree
 * from the layout and pass it to bind. bind either returns an instance with every field set or
 * throws a NullPointerException naming the first id it could not find.
 */
package br.com.norvolin.modulorastreamentobinsat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulorastreamentobinsat.R;

public final class ActivityHistoricoPosicoesBinsatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View include2;

  @NonNull
  public final RecyclerView recyclerViewPosicoes;

  private ActivityHistoricoPosicoesBinsatBinding(@NonNull ConstraintLayout rootView,
      @NonNull View include2, @NonNull RecyclerView recyclerViewPosicoes) {
    this.rootView = rootView;
    this.include2 = include2;
    this.recyclerViewPosicoes = recyclerViewPosicoes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoricoPosicoesBinsatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoricoPosicoesBinsatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attaching, so parent only supplies layout parameters. The
    // addView call below does the attaching, which means parent has to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_historico_posicoes_binsat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoricoPosicoesBinsatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: if include2 is found but recyclerViewPosicoes is not, id still holds
    // R.id.recyclerViewPosicoes at the break, so that name ends up in the exception message.
    missingId: {
      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }

      id = R.id.recyclerViewPosicoes;
      RecyclerView recyclerViewPosicoes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPosicoes == null) {
        break missingId;
      }

      return new ActivityHistoricoPosicoesBinsatBinding((ConstraintLayout) rootView, include2,
          recyclerViewPosicoes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
