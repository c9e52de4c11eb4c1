/*
 * Binds the notification list layout: an empty-state container, the list and a toolbar, all
 * reached from a ConstraintLayout root. The inflate overloads funnel into bind. Bind throws a
 * NullPointerException naming the first of the three ids it cannot find, so a returned binding
 * never holds a null view.
 */
package br.com.norvolin.modulopushnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulopushnotification.R;

public final class ActivityNotificacoesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearNaoPossuiNotificacoes;

  @NonNull
  public final RecyclerView recyclerNotificacoes;

  /**
   * Kept as plain View, so bind accepts whatever view class carries this id.
   */
  @NonNull
  public final View toolbarNotificacoes;

  private ActivityNotificacoesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat linearNaoPossuiNotificacoes,
      @NonNull RecyclerView recyclerNotificacoes, @NonNull View toolbarNotificacoes) {
    this.rootView = rootView;
    this.linearNaoPossuiNotificacoes = linearNaoPossuiNotificacoes;
    this.recyclerNotificacoes = recyclerNotificacoes;
    this.toolbarNotificacoes = toolbarNotificacoes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificacoesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificacoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately by addView, so the
    // returned root is the inflated view itself. An attachToParent of true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_notificacoes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificacoesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view left in `id`.
    int id;
    // Lookups run in the order empty-state, list, toolbar, and stop at the first one that is
    // missing.
    missingId: {
      id = R.id.linearNaoPossuiNotificacoes;
      LinearLayoutCompat linearNaoPossuiNotificacoes = ViewBindings.findChildViewById(rootView, id);
      if (linearNaoPossuiNotificacoes == null) {
        break missingId;
      }

      id = R.id.recyclerNotificacoes;
      RecyclerView recyclerNotificacoes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNotificacoes == null) {
        break missingId;
      }

      id = R.id.toolbarNotificacoes;
      View toolbarNotificacoes = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNotificacoes == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout; otherwise the cast throws.
      return new ActivityNotificacoesBinding((ConstraintLayout) rootView,
          linearNaoPossuiNotificacoes, recyclerNotificacoes, toolbarNotificacoes);
    }
    // Turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
