/*
 * Binds the activity_cartao_virtual_selecao_placa layout's RecyclerView, text view and toolbar
 * view to typed fields. inflate inflates the layout without attaching it, adds it to the parent
 * only on request, and then calls bind. bind fails fast with a NullPointerException naming the
 * first ID it cannot find.
 */
package br.com.norvolin.modulocartaovirtual.databinding;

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

import br.com.norvolin.modulocartaovirtual.R;

public final class ActivityCartaoVirtualSelecaoPlacaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerCartaoVirtual;

  @NonNull
  public final AppCompatTextView textoCartaoVirtual;

  @NonNull
  public final View toolbarCartaoSelecaoPlaca;

  private ActivityCartaoVirtualSelecaoPlacaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerCartaoVirtual, @NonNull AppCompatTextView textoCartaoVirtual,
      @NonNull View toolbarCartaoSelecaoPlaca) {
    this.rootView = rootView;
    this.recyclerCartaoVirtual = recyclerCartaoVirtual;
    this.textoCartaoVirtual = textoCartaoVirtual;
    this.toolbarCartaoSelecaoPlaca = toolbarCartaoSelecaoPlaca;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartaoVirtualSelecaoPlacaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartaoVirtualSelecaoPlacaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cartao_virtual_selecao_placa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartaoVirtualSelecaoPlacaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before every lookup, so after any break it still identifies the view that was
    // missing. The lookups run in a fixed order, so only the first absent view is reported.
    missingId: {
      id = R.id.recyclerCartaoVirtual;
      RecyclerView recyclerCartaoVirtual = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCartaoVirtual == null) {
        break missingId;
      }

      id = R.id.textoCartaoVirtual;
      AppCompatTextView textoCartaoVirtual = ViewBindings.findChildViewById(rootView, id);
      if (textoCartaoVirtual == null) {
        break missingId;
      }

      id = R.id.toolbarCartaoSelecaoPlaca;
      View toolbarCartaoSelecaoPlaca = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCartaoSelecaoPlaca == null) {
        break missingId;
      }

      // This is reached only when all three lookups returned views. It casts the root to
      // ConstraintLayout, which throws ClassCastException for any other root type.
      return new ActivityCartaoVirtualSelecaoPlacaBinding((ConstraintLayout) rootView,
          recyclerCartaoVirtual, textoCartaoVirtual, toolbarCartaoSelecaoPlaca);
    }
    // The numeric ID is resolved to its resource name, so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
