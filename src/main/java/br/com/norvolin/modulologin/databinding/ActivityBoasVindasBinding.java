/*
 * View binding for the onboarding screen. inflate turns the layout into a view tree, and bind
 * looks up each required child by id and wraps the root and children in one object with final
 * fields. A missing child fails at bind time with a NullPointerException that names the missing
 * id, instead of failing later at first use.
 */
package br.com.norvolin.modulologin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.norvolin.modulologin.R;

/**
 * Binds the activity_boas_vindas layout: its root and the views that the screen uses, by id.
 */
public final class ActivityBoasVindasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoProximo;

  @NonNull
  public final ConstraintLayout constraintBotaoProximo;

  @NonNull
  public final RecyclerView recyclerBoasVindas;

  private ActivityBoasVindasBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton botaoProximo, @NonNull ConstraintLayout constraintBotaoProximo, @NonNull RecyclerView recyclerBoasVindas) {
    this.rootView = rootView;
    this.botaoProximo = botaoProximo;
    this.constraintBotaoProximo = constraintBotaoProximo;
    this.recyclerBoasVindas = recyclerBoasVindas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoasVindasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoasVindasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false. Attaching is done by hand below, so the binding is
    // built from the layout's own root, not from the parent.
    View root = inflater.inflate(R.layout.activity_boas_vindas, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoasVindasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it holds the id that was not found.
      id = R.id.botaoProximo;
      AppCompatButton botaoProximo = ViewBindings.findChildViewById(rootView, id);
      if (botaoProximo == null) {
        break missingId;
      }

      id = R.id.constraintBotaoProximo;
      ConstraintLayout constraintBotaoProximo = ViewBindings.findChildViewById(rootView, id);
      if (constraintBotaoProximo == null) {
        break missingId;
      }

      id = R.id.recyclerBoasVindas;
      RecyclerView recyclerBoasVindas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBoasVindas == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityBoasVindasBinding((ConstraintLayout) rootView, botaoProximo, constraintBotaoProximo, recyclerBoasVindas);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
