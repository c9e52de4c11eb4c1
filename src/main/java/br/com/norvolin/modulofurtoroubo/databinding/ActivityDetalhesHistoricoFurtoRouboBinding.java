/*
 * Binds the activity_detalhes_historico_furto_roubo layout's two required children, a RecyclerView
 * and a toolbar view, to final fields under a LinearLayoutCompat root. inflate builds the layout
 * and passes its root to bind. bind looks up the recycler first, then the toolbar, and throws with
 * the name of the first id it cannot find, so a built instance never holds a null field.
 */
package br.com.norvolin.modulofurtoroubo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulofurtoroubo.R;

public final class ActivityDetalhesHistoricoFurtoRouboBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerDetalhesHistoricoFurtoFurto;

  /**
   * Held as a plain View, so callers must cast it to use a subclass's methods.
   */
  @NonNull
  public final View toolbarHistoricoFurtoRoubo;

  private ActivityDetalhesHistoricoFurtoRouboBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerDetalhesHistoricoFurtoFurto,
      @NonNull View toolbarHistoricoFurtoRoubo) {
    this.rootView = rootView;
    this.recyclerDetalhesHistoricoFurtoFurto = recyclerDetalhesHistoricoFurtoFurto;
    this.toolbarHistoricoFurtoRoubo = toolbarHistoricoFurtoRoubo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetalhesHistoricoFurtoRouboBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetalhesHistoricoFurtoRouboBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout's root, not the parent, is returned; the parent is used only for
    // layout params, and when attachToParent is true it must be non-null.
    View root = inflater.inflate(R.layout.activity_detalhes_historico_furto_roubo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetalhesHistoricoFurtoRouboBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerDetalhesHistoricoFurtoFurto;
      RecyclerView recyclerDetalhesHistoricoFurtoFurto = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDetalhesHistoricoFurtoFurto == null) {
        break missingId;
      }

      id = R.id.toolbarHistoricoFurtoRoubo;
      View toolbarHistoricoFurtoRoubo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHistoricoFurtoRoubo == null) {
        break missingId;
      }

      // Reached only once both lookups succeed; the cast throws ClassCastException unless the
      // layout's root is a LinearLayoutCompat.
      return new ActivityDetalhesHistoricoFurtoRouboBinding((LinearLayoutCompat) rootView,
          recyclerDetalhesHistoricoFurtoFurto, toolbarHistoricoFurtoRoubo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
