/*
 * Binds the toolbar_modal layout, whose root is a LinearLayoutCompat, exposing its custom image
 * view, relative container, title text and Toolbar as fields. inflate creates the layout
 * unattached, attaches it only when asked, then passes it to bind. bind looks up each required
 * child by id in a fixed order and throws NullPointerException naming the first id not found, so a
 * binding object is only built when all four views exist.
 */
package br.com.norvolin.moduloassistenciaaid.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.moduloassistenciaaid.controller.R;

public final class ToolbarModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView botaoCustom;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final AppCompatTextView textTitleActivityModal;

  @NonNull
  public final Toolbar toolbarModal;

  private ToolbarModalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView botaoCustom, @NonNull RelativeLayout relative,
      @NonNull AppCompatTextView textTitleActivityModal, @NonNull Toolbar toolbarModal) {
    this.rootView = rootView;
    this.botaoCustom = botaoCustom;
    this.relative = relative;
    this.textTitleActivityModal = textTitleActivityModal;
    this.toolbarModal = toolbarModal;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, which bind then searches; attaching
    // happens afterwards, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.toolbar_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarModalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id that
    // failed; the return inside the block runs only when all four lookups succeed.
    missingId: {
      id = R.id.botaoCustom;
      AppCompatImageView botaoCustom = ViewBindings.findChildViewById(rootView, id);
      if (botaoCustom == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.text_title_activity_modal;
      AppCompatTextView textTitleActivityModal = ViewBindings.findChildViewById(rootView, id);
      if (textTitleActivityModal == null) {
        break missingId;
      }

      id = R.id.toolbar_modal;
      Toolbar toolbarModal = ViewBindings.findChildViewById(rootView, id);
      if (toolbarModal == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayoutCompat
      // throws ClassCastException here.
      return new ToolbarModalBinding((LinearLayoutCompat) rootView, botaoCustom, relative,
          textTitleActivityModal, toolbarModal);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, a layout lacking the title view reports a name ending in
    // id/text_title_activity_modal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
