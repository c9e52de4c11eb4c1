/*
 * Binds the activity_splash_login_layout_02 layout to six typed child-view fields plus its
 * ConstraintLayout root. The inflate overloads create the root view, attach it to a parent by hand
 * if asked, and hand it to bind. bind looks up each required view by id in a fixed order, builds
 * the object only when all six lookups succeed, and otherwise throws an exception naming the first
 * id it could not find.
 */
package br.com.norvolin.modulologin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulologin.R;

public final class ActivitySplashLoginLayout02Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoEntrarSplashLogin;

  /**
   * The id name matches a field in the login binding, so both classes use the same R.id value.
   * Each class searches only under its own root, though.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutCampoEntrarLogin;

  @NonNull
  public final AppCompatImageView imageViewFundoSplashLogin;

  @NonNull
  public final AppCompatImageView imageViewLogoPrincipalSplashLogin;

  /**
   * Declared as plain View, so any view class under this id passes bind, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View progressSplashLogin02;

  @NonNull
  public final AppCompatTextView textoAdesaoOnline;

  private ActivitySplashLoginLayout02Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoEntrarSplashLogin,
      @NonNull ConstraintLayout constraintLayoutCampoEntrarLogin,
      @NonNull AppCompatImageView imageViewFundoSplashLogin,
      @NonNull AppCompatImageView imageViewLogoPrincipalSplashLogin,
      @NonNull View progressSplashLogin02, @NonNull AppCompatTextView textoAdesaoOnline) {
    this.rootView = rootView;
    this.botaoEntrarSplashLogin = botaoEntrarSplashLogin;
    this.constraintLayoutCampoEntrarLogin = constraintLayoutCampoEntrarLogin;
    this.imageViewFundoSplashLogin = imageViewFundoSplashLogin;
    this.imageViewLogoPrincipalSplashLogin = imageViewLogoPrincipalSplashLogin;
    this.progressSplashLogin02 = progressSplashLogin02;
    this.textoAdesaoOnline = textoAdesaoOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashLoginLayout02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashLoginLayout02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root its layout params; with attachment false, the
    // inflater returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_splash_login_layout_02, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashLoginLayout02Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, after a break, id still holds the id that
      // failed. Example: if only imageViewFundoSplashLogin is absent, the two views before it are
      // found, the block breaks here, and the message names that id.
      id = R.id.botaoEntrarSplashLogin;
      // The generic result is cast at this assignment, so a view of another class under this id
      // throws ClassCastException instead of the missing-view exception.
      AppCompatButton botaoEntrarSplashLogin = ViewBindings.findChildViewById(rootView, id);
      if (botaoEntrarSplashLogin == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCampoEntrarLogin;
      ConstraintLayout constraintLayoutCampoEntrarLogin = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCampoEntrarLogin == null) {
        break missingId;
      }

      id = R.id.imageViewFundoSplashLogin;
      AppCompatImageView imageViewFundoSplashLogin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFundoSplashLogin == null) {
        break missingId;
      }

      id = R.id.imageViewLogoPrincipalSplashLogin;
      AppCompatImageView imageViewLogoPrincipalSplashLogin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogoPrincipalSplashLogin == null) {
        break missingId;
      }

      id = R.id.progressSplashLogin02;
      View progressSplashLogin02 = ViewBindings.findChildViewById(rootView, id);
      if (progressSplashLogin02 == null) {
        break missingId;
      }

      id = R.id.textoAdesaoOnline;
      AppCompatTextView textoAdesaoOnline = ViewBindings.findChildViewById(rootView, id);
      if (textoAdesaoOnline == null) {
        break missingId;
      }

      // Reached only after all six lookups are non-null. The root cast happens here, so a root
      // that is not a ConstraintLayout throws ClassCastException at this point.
      return new ActivitySplashLoginLayout02Binding((ConstraintLayout) rootView,
          botaoEntrarSplashLogin, constraintLayoutCampoEntrarLogin, imageViewFundoSplashLogin,
          imageViewLogoPrincipalSplashLogin, progressSplashLogin02, textoAdesaoOnline);
    }
    // Runs only after a break. getResourceName turns the id number into the resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
