/*
 * View binding for the app-update dialog, whose LinearLayout root holds four option rows: three
 * named after app stores and one for a direct link. inflate builds the view tree from the layout
 * and hands it to bind. bind finds each row by id in declaration order and returns a binding with
 * all four set. Callers get either non-null fields or an exception, never a partial binding.
 */
package br.com.norvolin.modulologin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.norvolin.modulologin.R;

/**
 * Binds the dialog_atualizacao_aplicativo layout: its root and the views that the screen uses, by id.
 */
public final class DialogAtualizacaoAplicativoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintItemAmazonAppStore;

  @NonNull
  public final ConstraintLayout constraintItemGalaxyStore;

  @NonNull
  public final ConstraintLayout constraintItemGooglePlay;

  @NonNull
  public final ConstraintLayout constraintItemLinkDireto;

  private DialogAtualizacaoAplicativoBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout constraintItemAmazonAppStore, @NonNull ConstraintLayout constraintItemGalaxyStore, @NonNull ConstraintLayout constraintItemGooglePlay, @NonNull ConstraintLayout constraintItemLinkDireto) {
    this.rootView = rootView;
    this.constraintItemAmazonAppStore = constraintItemAmazonAppStore;
    this.constraintItemGalaxyStore = constraintItemGalaxyStore;
    this.constraintItemGooglePlay = constraintItemGooglePlay;
    this.constraintItemLinkDireto = constraintItemLinkDireto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAtualizacaoAplicativoBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAtualizacaoAplicativoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the root here. Attaching is done below if asked,
    // so the returned root is the dialog layout itself.
    View root = inflater.inflate(R.layout.dialog_atualizacao_aplicativo, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAtualizacaoAplicativoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id it was looking for.
    missingId: {
      id = R.id.constraintItemAmazonAppStore;
      ConstraintLayout constraintItemAmazonAppStore = ViewBindings.findChildViewById(rootView, id);
      if (constraintItemAmazonAppStore == null) {
        break missingId;
      }

      id = R.id.constraintItemGalaxyStore;
      ConstraintLayout constraintItemGalaxyStore = ViewBindings.findChildViewById(rootView, id);
      if (constraintItemGalaxyStore == null) {
        break missingId;
      }

      id = R.id.constraintItemGooglePlay;
      ConstraintLayout constraintItemGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (constraintItemGooglePlay == null) {
        break missingId;
      }

      id = R.id.constraintItemLinkDireto;
      ConstraintLayout constraintItemLinkDireto = ViewBindings.findChildViewById(rootView, id);
      if (constraintItemLinkDireto == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast needs the layout's root to be a
      // LinearLayout.
      return new DialogAtualizacaoAplicativoBinding((LinearLayout) rootView, constraintItemAmazonAppStore, constraintItemGalaxyStore, constraintItemGooglePlay, constraintItemLinkDireto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without the direct-link row ends here with a message naming the
    // resource of constraintItemLinkDireto.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
