/*
 * Binds a layout whose only view is a TextView root, used as the vehicle spinner row. inflate
 * creates it and calls bind. bind does no id lookup, because the root itself is the view that
 * spinnerListVeiculos exposes.
 */
package br.com.norvolin.modulorastreamentogetrak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.norvolin.modulorastreamentogetrak.R;

public final class SpinnerListasVeiculosBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView spinnerListVeiculos;

  private SpinnerListasVeiculosBinding(@NonNull TextView rootView,
      @NonNull TextView spinnerListVeiculos) {
    this.rootView = rootView;
    this.spinnerListVeiculos = spinnerListVeiculos;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerListasVeiculosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerListasVeiculosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_listas_veiculos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerListasVeiculosBinding bind(@NonNull View rootView) {
    // An explicit check is made because no id lookup would catch a null root. A null argument
    // fails here with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // spinnerListVeiculos and rootView end up as the same object. The cast throws
    // ClassCastException if the inflated root is not a TextView.
    TextView spinnerListVeiculos = (TextView) rootView;

    return new SpinnerListasVeiculosBinding((TextView) rootView, spinnerListVeiculos);
  }
}
