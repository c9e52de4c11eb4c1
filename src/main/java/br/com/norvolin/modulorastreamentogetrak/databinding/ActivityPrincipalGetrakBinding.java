/*
 * Gives typed access to the views of the main vehicle list screen: the next button, progress view,
 * vehicle RecyclerView, title text and toolbar. An inflate call creates the layout and delegates
 * to bind, which finds each of the five children by id under the root. Only when all are present
 * does bind wrap them, together with the root, in an immutable instance. Otherwise it throws a
 * NullPointerException that names the first missing view.
 */
package br.com.norvolin.modulorastreamentogetrak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulorastreamentogetrak.R;

public final class ActivityPrincipalGetrakBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoProximoPrincipalGetrak;

  @NonNull
  public final View progressPrincipalGetrak;

  @NonNull
  public final RecyclerView recyclerListaVeiculosGetrak;

  @NonNull
  public final AppCompatTextView textoTituloPrincipalGetrak;

  @NonNull
  public final View toolbarPrincipalGetrak;

  private ActivityPrincipalGetrakBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoProximoPrincipalGetrak, @NonNull View progressPrincipalGetrak,
      @NonNull RecyclerView recyclerListaVeiculosGetrak,
      @NonNull AppCompatTextView textoTituloPrincipalGetrak,
      @NonNull View toolbarPrincipalGetrak) {
    this.rootView = rootView;
    this.botaoProximoPrincipalGetrak = botaoProximoPrincipalGetrak;
    this.progressPrincipalGetrak = progressPrincipalGetrak;
    this.recyclerListaVeiculosGetrak = recyclerListaVeiculosGetrak;
    this.textoTituloPrincipalGetrak = textoTituloPrincipalGetrak;
    this.toolbarPrincipalGetrak = toolbarPrincipalGetrak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrincipalGetrakBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is unattached and carries no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrincipalGetrakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when a parent is given. The parent only shapes layout
    // parameters, and addView below does the attaching, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_principal_getrak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrincipalGetrakBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this block with id set to the view just searched for. The code after the
    // block can then report exactly which required id was absent. Order matters only for which
    // miss is reported first.
    missingId: {
      id = R.id.botaoProximoPrincipalGetrak;
      AppCompatButton botaoProximoPrincipalGetrak = ViewBindings.findChildViewById(rootView, id);
      if (botaoProximoPrincipalGetrak == null) {
        break missingId;
      }

      id = R.id.progressPrincipalGetrak;
      View progressPrincipalGetrak = ViewBindings.findChildViewById(rootView, id);
      if (progressPrincipalGetrak == null) {
        break missingId;
      }

      id = R.id.recyclerListaVeiculosGetrak;
      RecyclerView recyclerListaVeiculosGetrak = ViewBindings.findChildViewById(rootView, id);
      if (recyclerListaVeiculosGetrak == null) {
        break missingId;
      }

      id = R.id.textoTituloPrincipalGetrak;
      AppCompatTextView textoTituloPrincipalGetrak = ViewBindings.findChildViewById(rootView, id);
      if (textoTituloPrincipalGetrak == null) {
        break missingId;
      }

      id = R.id.toolbarPrincipalGetrak;
      View toolbarPrincipalGetrak = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPrincipalGetrak == null) {
        break missingId;
      }

      // All five children were found. The root must itself be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ActivityPrincipalGetrakBinding((ConstraintLayout) rootView,
          botaoProximoPrincipalGetrak, progressPrincipalGetrak, recyclerListaVeiculosGetrak,
          textoTituloPrincipalGetrak, toolbarPrincipalGetrak);
    }
    // getResourceName turns the numeric id into its resource name, so the message is readable
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
