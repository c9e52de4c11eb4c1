/*
 * View binding for a layout whose root view is itself the only text view, so rootView and
 * textoSpinner hold the same AppCompatTextView. inflate builds the view without attaching it, adds
 * it to the parent afterwards if asked, and hands it to bind, which casts the root and wraps it.
 */
package br.com.norvolin.moduloassistenciaaid.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import br.com.norvolin.moduloassistenciaaid.controller.R;

public final class SpinnerItemAidBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textoSpinner;

  private SpinnerItemAidBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textoSpinner) {
    this.rootView = rootView;
    this.textoSpinner = textoSpinner;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemAidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemAidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent, so
    // bind always receives the text view; attaching is done separately below.
    View root = inflater.inflate(R.layout.spinner_item_aid, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemAidBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is cast directly; a root of any other type fails
    // with ClassCastException.
    AppCompatTextView textoSpinner = (AppCompatTextView) rootView;

    return new SpinnerItemAidBinding((AppCompatTextView) rootView, textoSpinner);
  }
}
