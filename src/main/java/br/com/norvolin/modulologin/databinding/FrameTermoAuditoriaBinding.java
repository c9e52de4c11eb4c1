/*
 * Binds the frame_termo_auditoria layout, whose root must be a ConstraintLayout, to two required
 * child views. The inflate overloads inflate the layout and pass the root to bind. bind finds
 * imageView3 and then recycleAuditoria by id, and either constructs the object or throws naming
 * the first id that was not found.
 */
package br.com.norvolin.modulologin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulologin.R;

public final class FrameTermoAuditoriaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RecyclerView recycleAuditoria;

  private FrameTermoAuditoriaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull RecyclerView recycleAuditoria) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.recycleAuditoria = recycleAuditoria;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTermoAuditoriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameTermoAuditoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false here so that the root, not the parent, reaches bind. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.frame_termo_auditoria, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameTermoAuditoriaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if both views are missing, the message names imageView3.
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.recycleAuditoria;
      RecyclerView recycleAuditoria = ViewBindings.findChildViewById(rootView, id);
      if (recycleAuditoria == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrongly typed root throws
      // ClassCastException here.
      return new FrameTermoAuditoriaBinding((ConstraintLayout) rootView, imageView3,
          recycleAuditoria);
    }
    // id still holds the id whose lookup returned null; getResourceName gives its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
