/*
 * Wraps the activity_acesso_sem_login layout so callers get typed, non-null references to its root
 * LinearLayoutCompat and three child views instead of calling findViewById themselves. Either
 * inflate overload creates the view tree and hands it to bind, which resolves each child by id and
 * builds the instance. bind can also be called directly on a tree inflated elsewhere. Instances
 * hold no other state, and every reference is fixed once construction succeeds.
 */
package br.com.norvolin.modulologin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulologin.R;

public final class ActivityAcessoSemLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat botaoAcessarRastreamentoSemLogin;

  @NonNull
  public final AppCompatImageView imgConheca;

  @NonNull
  public final View toolbarAcessoSemLogin;

  private ActivityAcessoSemLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat botaoAcessarRastreamentoSemLogin,
      @NonNull AppCompatImageView imgConheca, @NonNull View toolbarAcessoSemLogin) {
    this.rootView = rootView;
    this.botaoAcessarRastreamentoSemLogin = botaoAcessarRastreamentoSemLogin;
    this.imgConheca = imgConheca;
    this.toolbarAcessoSemLogin = toolbarAcessoSemLogin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcessoSemLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcessoSemLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters for the
    // root. Attaching is done separately by addView, which throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_acesso_sem_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcessoSemLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first view not found and leaves id set to that view's id. For
    // example, if imgConheca is absent, id is R.id.imgConheca and the exception message names it,
    // while toolbarAcessoSemLogin is never checked.
    missingId: {
      id = R.id.botaoAcessarRastreamentoSemLogin;
      LinearLayoutCompat botaoAcessarRastreamentoSemLogin = ViewBindings.findChildViewById(rootView, id);
      if (botaoAcessarRastreamentoSemLogin == null) {
        break missingId;
      }

      id = R.id.imgConheca;
      AppCompatImageView imgConheca = ViewBindings.findChildViewById(rootView, id);
      if (imgConheca == null) {
        break missingId;
      }

      id = R.id.toolbarAcessoSemLogin;
      View toolbarAcessoSemLogin = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAcessoSemLogin == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the supplied view is not a LinearLayoutCompat.
      return new ActivityAcessoSemLoginBinding((LinearLayoutCompat) rootView,
          botaoAcessarRastreamentoSemLogin, imgConheca, toolbarAcessoSemLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
