/*
 * Binds the activity_principal_iter layout to typed fields for four required children:
 * includeIter, progressPrincipalIter, recyclerListaVeiculosIter and textoIter. inflate builds the
 * view tree and passes its root to bind, and bind may also be called on a root inflated elsewhere.
 * The instance is created only after every lookup succeeds. Its fields are final, so the binding
 * stays tied to that one tree.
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

public final class ActivityPrincipalIterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View includeIter;

  @NonNull
  public final View progressPrincipalIter;

  @NonNull
  public final RecyclerView recyclerListaVeiculosIter;

  @NonNull
  public final AppCompatTextView textoIter;

  private ActivityPrincipalIterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View includeIter, @NonNull View progressPrincipalIter,
      @NonNull RecyclerView recyclerListaVeiculosIter, @NonNull AppCompatTextView textoIter) {
    // Only bind calls this private constructor, after checking each argument for null.
    this.rootView = rootView;
    this.includeIter = includeIter;
    this.progressPrincipalIter = progressPrincipalIter;
    this.recyclerListaVeiculosIter = recyclerListaVeiculosIter;
    this.textoIter = textoIter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrincipalIterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrincipalIterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params, and attaching is left to addView so the binding
    // is built the same way in either case. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_principal_iter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrincipalIterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.includeIter;
      View includeIter = ViewBindings.findChildViewById(rootView, id);
      if (includeIter == null) {
        break missingId;
      }

      id = R.id.progress_principal_iter;
      View progressPrincipalIter = ViewBindings.findChildViewById(rootView, id);
      if (progressPrincipalIter == null) {
        break missingId;
      }

      id = R.id.recyclerListaVeiculosIter;
      RecyclerView recyclerListaVeiculosIter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerListaVeiculosIter == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all four views were found.
      id = R.id.textoIter;
      AppCompatTextView textoIter = ViewBindings.findChildViewById(rootView, id);
      if (textoIter == null) {
        break missingId;
      }

      return new ActivityPrincipalIterBinding((ConstraintLayout) rootView, includeIter,
          progressPrincipalIter, recyclerListaVeiculosIter, textoIter);
    }
    // If R.id.progress_principal_iter was missing, id still holds it here, and the message shows
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
