/*
 * Wraps one vehicle list row layout, exposing its plate, brand and model text views as typed
 * fields. inflate builds the row and hands it to bind. bind requires all three children and
 * throws, naming the first one it cannot find.
 */
package br.com.norvolin.modulorastreamentogetrak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulorastreamentogetrak.R;

public final class ItensListaVeiculosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textoPlacaGetrak;

  @NonNull
  public final AppCompatTextView txtMarca;

  @NonNull
  public final AppCompatTextView txtModelo;

  private ItensListaVeiculosBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textoPlacaGetrak, @NonNull AppCompatTextView txtMarca,
      @NonNull AppCompatTextView txtModelo) {
    this.rootView = rootView;
    this.textoPlacaGetrak = textoPlacaGetrak;
    this.txtMarca = txtMarca;
    this.txtModelo = txtModelo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItensListaVeiculosBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached row with no parent, so it has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItensListaVeiculosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while never attaching lets the row size itself against that parent. A
    // true attachToParent then adds the row with addView, so the parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.itens_lista_veiculos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItensListaVeiculosBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. A break therefore carries the missing view's id to the
    // exception, for example R.id.txtMarca when the brand text is absent.
    missingId: {
      id = R.id.textoPlacaGetrak;
      AppCompatTextView textoPlacaGetrak = ViewBindings.findChildViewById(rootView, id);
      if (textoPlacaGetrak == null) {
        break missingId;
      }

      id = R.id.txtMarca;
      AppCompatTextView txtMarca = ViewBindings.findChildViewById(rootView, id);
      if (txtMarca == null) {
        break missingId;
      }

      id = R.id.txtModelo;
      AppCompatTextView txtModelo = ViewBindings.findChildViewById(rootView, id);
      if (txtModelo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a ConstraintLayout.
      return new ItensListaVeiculosBinding((ConstraintLayout) rootView, textoPlacaGetrak, txtMarca,
          txtModelo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
