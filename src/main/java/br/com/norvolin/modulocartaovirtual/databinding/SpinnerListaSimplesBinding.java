/*
 * Wraps the spinner_lista_simples layout, whose root is itself a TextView, so getRoot and txtItem
 * return the same view. inflate inflates the layout, optionally attaches it, and then hands the
 * root to bind.
 */
package br.com.norvolin.modulocartaovirtual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.norvolin.modulocartaovirtual.R;

public final class SpinnerListaSimplesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtItem;

  private SpinnerListaSimplesBinding(@NonNull TextView rootView, @NonNull TextView txtItem) {
    this.rootView = rootView;
    this.txtItem = txtItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerListaSimplesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerListaSimplesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_lista_simples, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerListaSimplesBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with the message "rootView" instead of at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root itself is cast and reused as txtItem. A root that is not a
    // TextView throws ClassCastException.
    TextView textView = (TextView) rootView;

    return new SpinnerListaSimplesBinding((TextView) rootView, textView);
  }
}
