/*
 * Gives typed access to the views of the activity_login_softruck layout. inflate builds the tree
 * from that resource and passes its root to bind. bind resolves eleven child ids in order and
 * hands them all to the private constructor. An instance therefore exists only when every view was
 * found. Otherwise bind throws a NullPointerException carrying the first missing id's resource
 * name. The fields are final, so a binding stays tied to the single tree it was built from.
 */
package br.com.norvolin.modulorastreamentosoftruck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulorastreamentosoftruck.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Callers reach the login views through these final fields and place the whole layout through
 * getRoot.
 */
public final class ActivityLoginSoftruckBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoEntrarSoftruck;

  @NonNull
  public final FrameLayout frameLayoutSenhaSoftruck;

  @NonNull
  public final AppCompatImageView iconeOlhoSenhaSoftruck;

  @NonNull
  public final AppCompatImageView imageViewMapaSoftruck;

  /**
   * Declared as View, so bind accepts any view class under this id; the typed fields instead fail
   * with ClassCastException on a mismatched class.
   */
  @NonNull
  public final View progressLoginSoftruck;

  @NonNull
  public final SwitchCompat switchLembrarSenhaSoftruck;

  /**
   * The TextInputLayout wrappers and the TextInputEditText fields are looked up by separate ids,
   * so both the container and its editable field must be present.
   */
  @NonNull
  public final TextInputLayout textoLayoutLoginSoftruck;

  @NonNull
  public final TextInputLayout textoLayoutSenhaSoftruck;

  @NonNull
  public final TextInputEditText textoLoginSoftruck;

  @NonNull
  public final TextInputEditText textoSenhaSoftruck;

  /**
   * Also a plain View; only the presence of the id is checked.
   */
  @NonNull
  public final View toolbarLoginSoftruck;

  /**
   * Private; bind calls it only after all eleven lookups returned non-null views.
   */
  private ActivityLoginSoftruckBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoEntrarSoftruck,
      @NonNull FrameLayout frameLayoutSenhaSoftruck,
      @NonNull AppCompatImageView iconeOlhoSenhaSoftruck,
      @NonNull AppCompatImageView imageViewMapaSoftruck, @NonNull View progressLoginSoftruck,
      @NonNull SwitchCompat switchLembrarSenhaSoftruck,
      @NonNull TextInputLayout textoLayoutLoginSoftruck,
      @NonNull TextInputLayout textoLayoutSenhaSoftruck,
      @NonNull TextInputEditText textoLoginSoftruck, @NonNull TextInputEditText textoSenhaSoftruck,
      @NonNull View toolbarLoginSoftruck) {
    this.rootView = rootView;
    this.botaoEntrarSoftruck = botaoEntrarSoftruck;
    this.frameLayoutSenhaSoftruck = frameLayoutSenhaSoftruck;
    this.iconeOlhoSenhaSoftruck = iconeOlhoSenhaSoftruck;
    this.imageViewMapaSoftruck = imageViewMapaSoftruck;
    this.progressLoginSoftruck = progressLoginSoftruck;
    this.switchLembrarSenhaSoftruck = switchLembrarSenhaSoftruck;
    this.textoLayoutLoginSoftruck = textoLayoutLoginSoftruck;
    this.textoLayoutSenhaSoftruck = textoLayoutSenhaSoftruck;
    this.textoLoginSoftruck = textoLoginSoftruck;
    this.textoSenhaSoftruck = textoSenhaSoftruck;
    this.toolbarLoginSoftruck = toolbarLoginSoftruck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without parent-derived layout params.
   */
  @NonNull
  public static ActivityLoginSoftruckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, since the true branch calls
   * addView on it.
   */
  @NonNull
  public static ActivityLoginSoftruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false yields layout params for that parent while deferring the
    // attach to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_login_softruck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root here, not the parent, whichever way attachToParent was
    // set.
    return bind(root);
  }

  /**
   * Precondition: rootView is a ConstraintLayout holding all eleven ids somewhere beneath it.
   */
  @NonNull
  public static ActivityLoginSoftruckBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception below.
    int id;
    // Completing the block returns the binding; a break skips straight to the throw with id set to
    // the failed lookup.
    missingId: {
      // The order matters only for the error message: if several views are absent, the first one
      // checked in this sequence is the one reported.
      id = R.id.botaoEntrarSoftruck;
      AppCompatButton botaoEntrarSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (botaoEntrarSoftruck == null) {
        break missingId;
      }

      id = R.id.frameLayoutSenhaSoftruck;
      FrameLayout frameLayoutSenhaSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutSenhaSoftruck == null) {
        break missingId;
      }

      id = R.id.iconeOlhoSenhaSoftruck;
      AppCompatImageView iconeOlhoSenhaSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (iconeOlhoSenhaSoftruck == null) {
        break missingId;
      }

      id = R.id.imageViewMapaSoftruck;
      AppCompatImageView imageViewMapaSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMapaSoftruck == null) {
        break missingId;
      }

      id = R.id.progressLoginSoftruck;
      View progressLoginSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (progressLoginSoftruck == null) {
        break missingId;
      }

      id = R.id.switchLembrarSenhaSoftruck;
      SwitchCompat switchLembrarSenhaSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (switchLembrarSenhaSoftruck == null) {
        break missingId;
      }

      id = R.id.textoLayoutLoginSoftruck;
      TextInputLayout textoLayoutLoginSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (textoLayoutLoginSoftruck == null) {
        break missingId;
      }

      id = R.id.textoLayoutSenhaSoftruck;
      TextInputLayout textoLayoutSenhaSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (textoLayoutSenhaSoftruck == null) {
        break missingId;
      }

      id = R.id.textoLoginSoftruck;
      TextInputEditText textoLoginSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (textoLoginSoftruck == null) {
        break missingId;
      }

      id = R.id.textoSenhaSoftruck;
      TextInputEditText textoSenhaSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (textoSenhaSoftruck == null) {
        break missingId;
      }

      id = R.id.toolbarLoginSoftruck;
      View toolbarLoginSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLoginSoftruck == null) {
        break missingId;
      }

      // Only reachable with all lookups non-null; casting a root of another class throws
      // ClassCastException.
      return new ActivityLoginSoftruckBinding((ConstraintLayout) rootView, botaoEntrarSoftruck,
          frameLayoutSenhaSoftruck, iconeOlhoSenhaSoftruck, imageViewMapaSoftruck,
          progressLoginSoftruck, switchLembrarSenhaSoftruck, textoLayoutLoginSoftruck,
          textoLayoutSenhaSoftruck, textoLoginSoftruck, textoSenhaSoftruck, toolbarLoginSoftruck);
    }
    // Converts the int id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
