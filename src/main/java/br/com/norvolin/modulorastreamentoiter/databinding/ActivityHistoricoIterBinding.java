/*
 * Binds the activity_historico_iter layout to typed fields. inflate turns the layout into a view
 * tree and passes its root to bind, which looks up four required child views by ID and builds the
 * instance through the private constructor. bind also works on a root that was inflated elsewhere.
 * Every field is final and set once, so a binding refers to one view tree only, and a missing view
 * makes bind throw instead of returning a partial binding.
 */
package br.com.norvolin.modulorastreamentoiter.databinding;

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

import br.com.norvolin.modulorastreamentoiter.R;

public final class ActivityHistoricoIterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View include;

  @NonNull
  public final View progressHistoricoIter;

  @NonNull
  public final RecyclerView recyclerVeiculosIter;

  @NonNull
  public final AppCompatTextView textoTitulo;

  private ActivityHistoricoIterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View include, @NonNull View progressHistoricoIter,
      @NonNull RecyclerView recyclerVeiculosIter, @NonNull AppCompatTextView textoTitulo) {
    // The constructor only stores references, because bind has already checked that none of them
    // is null.
    this.rootView = rootView;
    this.include = include;
    this.progressHistoricoIter = progressHistoricoIter;
    this.recyclerVeiculosIter = recyclerVeiculosIter;
    this.textoTitulo = textoTitulo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoricoIterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_* attributes get no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoricoIterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. The view is then added by hand, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_historico_iter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoricoIterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so its ID can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still names the view that
      // failed. For example, if recyclerVeiculosIter is absent, the message names
      // R.id.recyclerVeiculosIter.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.progress_historico_iter;
      View progressHistoricoIter = ViewBindings.findChildViewById(rootView, id);
      if (progressHistoricoIter == null) {
        break missingId;
      }

      id = R.id.recyclerVeiculosIter;
      RecyclerView recyclerVeiculosIter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVeiculosIter == null) {
        break missingId;
      }

      id = R.id.textoTitulo;
      AppCompatTextView textoTitulo = ViewBindings.findChildViewById(rootView, id);
      if (textoTitulo == null) {
        break missingId;
      }

      return new ActivityHistoricoIterBinding((ConstraintLayout) rootView, include,
          progressHistoricoIter, recyclerVeiculosIter, textoTitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
