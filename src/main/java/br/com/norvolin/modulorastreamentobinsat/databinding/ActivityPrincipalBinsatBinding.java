/*
 * Binds the activity_principal_binsat layout, keeping its ConstraintLayout root, a RecyclerView, a
 * title text view and two views typed as plain View in final fields. inflate builds the tree from
 * the resource and passes it to bind. bind either returns an instance with all four fields set or
 * throws a NullPointerException with the resource name of the first absent id.
 */
package br.com.norvolin.modulorastreamentobinsat.databinding;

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

import br.com.norvolin.modulorastreamentobinsat.R;

public final class ActivityPrincipalBinsatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * include and progressPrincipalBinSat are typed only as View, so any view class under those ids
   * satisfies bind; callers must cast to reach subclass methods.
   */
  @NonNull
  public final View include;

  @NonNull
  public final View progressPrincipalBinSat;

  @NonNull
  public final RecyclerView recyclerListaVeiculos;

  @NonNull
  public final AppCompatTextView textoTituloPrincipal;

  private ActivityPrincipalBinsatBinding(@NonNull ConstraintLayout rootView,
      @NonNull View include, @NonNull View progressPrincipalBinSat,
      @NonNull RecyclerView recyclerListaVeiculos,
      @NonNull AppCompatTextView textoTituloPrincipal) {
    this.rootView = rootView;
    this.include = include;
    this.progressPrincipalBinSat = progressPrincipalBinSat;
    this.recyclerListaVeiculos = recyclerListaVeiculos;
    this.textoTituloPrincipal = textoTituloPrincipal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrincipalBinsatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrincipalBinsatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and is added through addView only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_principal_binsat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrincipalBinsatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: if include, progressPrincipalBinSat and recyclerListaVeiculos resolve but
    // textoTituloPrincipal does not, the last check breaks with id set to
    // R.id.textoTituloPrincipal and the message names it.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.progressPrincipalBinSat;
      View progressPrincipalBinSat = ViewBindings.findChildViewById(rootView, id);
      if (progressPrincipalBinSat == null) {
        break missingId;
      }

      id = R.id.recyclerListaVeiculos;
      RecyclerView recyclerListaVeiculos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerListaVeiculos == null) {
        break missingId;
      }

      id = R.id.textoTituloPrincipal;
      AppCompatTextView textoTituloPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (textoTituloPrincipal == null) {
        break missingId;
      }

      // If the layout root is some other type, the cast throws a ClassCastException, not the
      // missing-view NullPointerException.
      return new ActivityPrincipalBinsatBinding((ConstraintLayout) rootView, include,
          progressPrincipalBinSat, recyclerListaVeiculos, textoTituloPrincipal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
