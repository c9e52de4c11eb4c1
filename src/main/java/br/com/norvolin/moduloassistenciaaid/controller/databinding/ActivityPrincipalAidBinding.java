/*
 * Holds direct references to the six entries of the activity_principal_aid layout that screen code
 * uses. inflate builds the tree and passes it to bind. bind checks each required id in turn under
 * the root, stops at the first absent one and throws, and otherwise hands every view to the
 * private constructor. toolbarPrincipalAID wraps the toolbar through ToolbarModalBinding instead
 * of holding a view.
 */
package br.com.norvolin.moduloassistenciaaid.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.moduloassistenciaaid.controller.R;

/**
 * Views of the AID home: the member's vehicles and the help button.
 */
public final class ActivityPrincipalAidBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts the root to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutPrecisaAjudaAID;

  @NonNull
  public final AppCompatImageView imagemAssistencia24h;

  /**
   * Typed as plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View progressPrincipalAID;

  @NonNull
  public final RecyclerView recyclerVeiculosHistoricoWebAssist;

  @NonNull
  public final AppCompatTextView textoTituloHistoricoAID;

  /**
   * A nested binding whose own fields reach the toolbar's inner views.
   */
  @NonNull
  public final ToolbarModalBinding toolbarPrincipalAID;

  /**
   * Called only from bind, after all six lookups succeed, so no argument is null.
   */
  private ActivityPrincipalAidBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutPrecisaAjudaAID,
      @NonNull AppCompatImageView imagemAssistencia24h,
      @NonNull View progressPrincipalAID,
      @NonNull RecyclerView recyclerVeiculosHistoricoWebAssist,
      @NonNull AppCompatTextView textoTituloHistoricoAID,
      @NonNull ToolbarModalBinding toolbarPrincipalAID) {
    this.rootView = rootView;
    this.constraintLayoutPrecisaAjudaAID = constraintLayoutPrecisaAjudaAID;
    this.imagemAssistencia24h = imagemAssistencia24h;
    this.progressPrincipalAID = progressPrincipalAID;
    this.recyclerVeiculosHistoricoWebAssist = recyclerVeiculosHistoricoWebAssist;
    this.textoTituloHistoricoAID = textoTituloHistoricoAID;
    this.toolbarPrincipalAID = toolbarPrincipalAID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout attributes are not resolved and the tree stays
   * detached.
   */
  @NonNull
  public static ActivityPrincipalAidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrincipalAidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that addView below does the attaching. If attachToParent is true while
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_principal_aid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrincipalAidBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Example: if imagemAssistencia24h is absent, the block breaks after one successful lookup
    // with id equal to R.id.imagemAssistencia24h, and the throw names it. The remaining four
    // lookups are not tried.
    missingId: {
      id = R.id.constraintLayoutPrecisaAjudaAID;
      ConstraintLayout constraintLayoutPrecisaAjudaAID = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPrecisaAjudaAID == null) {
        break missingId;
      }

      id = R.id.imagemAssistencia24h;
      AppCompatImageView imagemAssistencia24h = ViewBindings.findChildViewById(rootView, id);
      if (imagemAssistencia24h == null) {
        break missingId;
      }

      id = R.id.progressPrincipalAID;
      View progressPrincipalAID = ViewBindings.findChildViewById(rootView, id);
      if (progressPrincipalAID == null) {
        break missingId;
      }

      id = R.id.recyclerVeiculosHistoricoWebAssist;
      RecyclerView recyclerVeiculosHistoricoWebAssist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVeiculosHistoricoWebAssist == null) {
        break missingId;
      }

      id = R.id.textoTituloHistoricoAID;
      AppCompatTextView textoTituloHistoricoAID = ViewBindings.findChildViewById(rootView, id);
      if (textoTituloHistoricoAID == null) {
        break missingId;
      }

      // The toolbar container is found as a plain View; ToolbarModalBinding.bind then resolves the
      // views inside it.
      id = R.id.toolbarPrincipalAID;
      View toolbarPrincipalAIDView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPrincipalAIDView == null) {
        break missingId;
      }
      ToolbarModalBinding toolbarPrincipalAID = ToolbarModalBinding.bind(toolbarPrincipalAIDView);

      // Reached only when all lookups succeed; the cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new ActivityPrincipalAidBinding((ConstraintLayout) rootView,
          constraintLayoutPrecisaAjudaAID,
          imagemAssistencia24h,
          progressPrincipalAID,
          recyclerVeiculosHistoricoWebAssist,
          textoTituloHistoricoAID,
          toolbarPrincipalAID);
    }
    // Converts the numeric id to its readable package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
