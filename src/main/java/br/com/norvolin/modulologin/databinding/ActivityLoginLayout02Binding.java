/*
 * Wraps the views of the activity_login_layout_02 layout in one object whose public final fields
 * give typed access to each required view. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up every required view by id under that root and then builds the object
 * through the private constructor, or throws naming the first view it could not find. The root has
 * two roles: getRoot returns it, and it is also stored as constraintLayoutLogin, because bind
 * casts the root instead of searching for that view. A built instance only holds references and
 * does no further lookup.
 */
package br.com.norvolin.modulologin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulologin.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Only bind creates instances, because the constructor is private, so every field has passed
 * bind's null check before it is stored.
 */
public final class ActivityLoginLayout02Binding implements ViewBinding {
  /**
   * The layout's root view. constraintLayoutLogin holds the same object, so changes made through
   * either field affect the other.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoLogarAplicativo;

  @NonNull
  public final AppCompatButton botaoVoltarLogin;

  @NonNull
  public final ConstraintLayout constraintLayoutCampoEntrarLogin;

  /**
   * bind does not look this view up by id. It is the root view cast to ConstraintLayout, the same
   * reference as rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutLogin;

  @NonNull
  public final ConstraintLayout constraintLayoutSuperiorLogoSelecaoBase;

  @NonNull
  public final ConstraintLayout constraintPrecisaDeAjudaLogin;

  @NonNull
  public final ConstraintLayout constraintSelecaoDeBase;

  @NonNull
  public final TextInputEditText editTextLogin;

  @NonNull
  public final TextInputEditText editTextSenha;

  @NonNull
  public final AppCompatImageView iconeAlterarVisibilidadeSenhaLogin;

  @NonNull
  public final AppCompatImageView iconePrecisaDeAjudaLogin;

  @NonNull
  public final AppCompatImageView imageViewInformacoesLogin;

  @NonNull
  public final AppCompatImageView imageViewLogoAssociacao;

  @NonNull
  public final FrameLayout linearCampoLogin;

  @NonNull
  public final FrameLayout linearCampoSenha;

  /**
   * Declared as plain View, so callers get only View methods unless they cast. bind accepts any
   * view class found under this id.
   */
  @NonNull
  public final View progressLogin;

  @NonNull
  public final AppCompatTextView textViewDescricaoBaseSelecionada;

  @NonNull
  public final AppCompatTextView textViewPrecisaDeAjuda;

  @NonNull
  public final AppCompatTextView textViewRecuperarSenha;

  @NonNull
  public final AppCompatTextView textoBaseSelecionada;

  @NonNull
  public final TextInputLayout textoInputLogin;

  @NonNull
  public final AppCompatTextView textoTrocarBase;

  @NonNull
  public final TextInputLayout txtlayoutSenha;

  /**
   * Stores the arguments and checks nothing, relying on bind to have rejected nulls. The argument
   * order must match bind's call, because many neighbouring parameters share a type and a swapped
   * pair would still compile.
   */
  private ActivityLoginLayout02Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoLogarAplicativo, @NonNull AppCompatButton botaoVoltarLogin,
      @NonNull ConstraintLayout constraintLayoutCampoEntrarLogin,
      @NonNull ConstraintLayout constraintLayoutLogin,
      @NonNull ConstraintLayout constraintLayoutSuperiorLogoSelecaoBase,
      @NonNull ConstraintLayout constraintPrecisaDeAjudaLogin,
      @NonNull ConstraintLayout constraintSelecaoDeBase, @NonNull TextInputEditText editTextLogin,
      @NonNull TextInputEditText editTextSenha,
      @NonNull AppCompatImageView iconeAlterarVisibilidadeSenhaLogin,
      @NonNull AppCompatImageView iconePrecisaDeAjudaLogin,
      @NonNull AppCompatImageView imageViewInformacoesLogin,
      @NonNull AppCompatImageView imageViewLogoAssociacao,
      @NonNull FrameLayout linearCampoLogin, @NonNull FrameLayout linearCampoSenha,
      @NonNull View progressLogin, @NonNull AppCompatTextView textViewDescricaoBaseSelecionada,
      @NonNull AppCompatTextView textViewPrecisaDeAjuda,
      @NonNull AppCompatTextView textViewRecuperarSenha,
      @NonNull AppCompatTextView textoBaseSelecionada, @NonNull TextInputLayout textoInputLogin,
      @NonNull AppCompatTextView textoTrocarBase, @NonNull TextInputLayout txtlayoutSenha) {
    this.rootView = rootView;
    this.botaoLogarAplicativo = botaoLogarAplicativo;
    this.botaoVoltarLogin = botaoVoltarLogin;
    this.constraintLayoutCampoEntrarLogin = constraintLayoutCampoEntrarLogin;
    this.constraintLayoutLogin = constraintLayoutLogin;
    this.constraintLayoutSuperiorLogoSelecaoBase = constraintLayoutSuperiorLogoSelecaoBase;
    this.constraintPrecisaDeAjudaLogin = constraintPrecisaDeAjudaLogin;
    this.constraintSelecaoDeBase = constraintSelecaoDeBase;
    this.editTextLogin = editTextLogin;
    this.editTextSenha = editTextSenha;
    this.iconeAlterarVisibilidadeSenhaLogin = iconeAlterarVisibilidadeSenhaLogin;
    this.iconePrecisaDeAjudaLogin = iconePrecisaDeAjudaLogin;
    this.imageViewInformacoesLogin = imageViewInformacoesLogin;
    this.imageViewLogoAssociacao = imageViewLogoAssociacao;
    this.linearCampoLogin = linearCampoLogin;
    this.linearCampoSenha = linearCampoSenha;
    this.progressLogin = progressLogin;
    this.textViewDescricaoBaseSelecionada = textViewDescricaoBaseSelecionada;
    this.textViewPrecisaDeAjuda = textViewPrecisaDeAjuda;
    this.textViewRecuperarSenha = textViewRecuperarSenha;
    this.textoBaseSelecionada = textoBaseSelecionada;
    this.textoInputLogin = textoInputLogin;
    this.textoTrocarBase = textoTrocarBase;
    this.txtlayoutSenha = txtlayoutSenha;
  }

  /**
   * Returns the same object as the constraintLayoutLogin field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the inflater gives the root no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityLoginLayout02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginLayout02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params that suit it. Attachment
    // is always false here and is done by hand below, so that bind receives the layout's own root
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_login_layout_02, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing, the exception is thrown
    // while the root is already added to the parent.
    return bind(root);
  }

  /**
   * Checks the required views in a fixed order and assigns each id before its lookup, so after a
   * break, id names the view that was just missed. Example: if editTextLogin and editTextSenha are
   * both absent, the checks stop at editTextLogin, and the message names only that id.
   */
  @NonNull
  public static ActivityLoginLayout02Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Success returns from inside this block, so the code after the block runs only after a break.
    missingId: {
      id = R.id.botaoLogarAplicativo;
      // findChildViewById searches under rootView for the id and yields null when nothing matches.
      // Its generic result is cast at this assignment, so a view of another class under this id
      // throws ClassCastException instead of the missing-view exception.
      AppCompatButton botaoLogarAplicativo = ViewBindings.findChildViewById(rootView, id);
      if (botaoLogarAplicativo == null) {
        break missingId;
      }

      id = R.id.botaoVoltarLogin;
      AppCompatButton botaoVoltarLogin = ViewBindings.findChildViewById(rootView, id);
      if (botaoVoltarLogin == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCampoEntrarLogin;
      ConstraintLayout constraintLayoutCampoEntrarLogin = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCampoEntrarLogin == null) {
        break missingId;
      }

      // No id is assigned or checked for this view; the root itself is used. A root that is not a
      // ConstraintLayout fails here with ClassCastException, before any later lookup runs.
      ConstraintLayout constraintLayoutLogin = (ConstraintLayout) rootView;

      id = R.id.constraintLayoutSuperiorLogoSelecaoBase;
      ConstraintLayout constraintLayoutSuperiorLogoSelecaoBase = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSuperiorLogoSelecaoBase == null) {
        break missingId;
      }

      id = R.id.constraintPrecisaDeAjudaLogin;
      ConstraintLayout constraintPrecisaDeAjudaLogin = ViewBindings.findChildViewById(rootView, id);
      if (constraintPrecisaDeAjudaLogin == null) {
        break missingId;
      }

      id = R.id.constraintSelecaoDeBase;
      ConstraintLayout constraintSelecaoDeBase = ViewBindings.findChildViewById(rootView, id);
      if (constraintSelecaoDeBase == null) {
        break missingId;
      }

      id = R.id.editTextLogin;
      TextInputEditText editTextLogin = ViewBindings.findChildViewById(rootView, id);
      if (editTextLogin == null) {
        break missingId;
      }

      id = R.id.editTextSenha;
      TextInputEditText editTextSenha = ViewBindings.findChildViewById(rootView, id);
      if (editTextSenha == null) {
        break missingId;
      }

      id = R.id.iconeAlterarVisibilidadeSenhaLogin;
      AppCompatImageView iconeAlterarVisibilidadeSenhaLogin = ViewBindings.findChildViewById(rootView, id);
      if (iconeAlterarVisibilidadeSenhaLogin == null) {
        break missingId;
      }

      id = R.id.iconePrecisaDeAjudaLogin;
      AppCompatImageView iconePrecisaDeAjudaLogin = ViewBindings.findChildViewById(rootView, id);
      if (iconePrecisaDeAjudaLogin == null) {
        break missingId;
      }

      id = R.id.imageViewInformacoesLogin;
      AppCompatImageView imageViewInformacoesLogin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInformacoesLogin == null) {
        break missingId;
      }

      id = R.id.imageViewLogoAssociacao;
      AppCompatImageView imageViewLogoAssociacao = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogoAssociacao == null) {
        break missingId;
      }

      id = R.id.linearCampoLogin;
      FrameLayout linearCampoLogin = ViewBindings.findChildViewById(rootView, id);
      if (linearCampoLogin == null) {
        break missingId;
      }

      id = R.id.linearCampoSenha;
      FrameLayout linearCampoSenha = ViewBindings.findChildViewById(rootView, id);
      if (linearCampoSenha == null) {
        break missingId;
      }

      // The resource id here is progress_login, which differs from the field name progressLogin.
      // The lookup depends only on this id.
      id = R.id.progress_login;
      View progressLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressLogin == null) {
        break missingId;
      }

      id = R.id.textViewDescricaoBaseSelecionada;
      AppCompatTextView textViewDescricaoBaseSelecionada = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescricaoBaseSelecionada == null) {
        break missingId;
      }

      id = R.id.textViewPrecisaDeAjuda;
      AppCompatTextView textViewPrecisaDeAjuda = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrecisaDeAjuda == null) {
        break missingId;
      }

      id = R.id.textViewRecuperarSenha;
      AppCompatTextView textViewRecuperarSenha = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecuperarSenha == null) {
        break missingId;
      }

      id = R.id.textoBaseSelecionada;
      AppCompatTextView textoBaseSelecionada = ViewBindings.findChildViewById(rootView, id);
      if (textoBaseSelecionada == null) {
        break missingId;
      }

      id = R.id.textoInputLogin;
      TextInputLayout textoInputLogin = ViewBindings.findChildViewById(rootView, id);
      if (textoInputLogin == null) {
        break missingId;
      }

      id = R.id.textoTrocarBase;
      AppCompatTextView textoTrocarBase = ViewBindings.findChildViewById(rootView, id);
      if (textoTrocarBase == null) {
        break missingId;
      }

      id = R.id.txtlayoutSenha;
      TextInputLayout txtlayoutSenha = ViewBindings.findChildViewById(rootView, id);
      if (txtlayoutSenha == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root is cast again here, so rootView and
      // constraintLayoutLogin end up as the same reference.
      return new ActivityLoginLayout02Binding((ConstraintLayout) rootView, botaoLogarAplicativo,
          botaoVoltarLogin, constraintLayoutCampoEntrarLogin, constraintLayoutLogin,
          constraintLayoutSuperiorLogoSelecaoBase, constraintPrecisaDeAjudaLogin,
          constraintSelecaoDeBase, editTextLogin, editTextSenha, iconeAlterarVisibilidadeSenhaLogin,
          iconePrecisaDeAjudaLogin, imageViewInformacoesLogin, imageViewLogoAssociacao,
          linearCampoLogin, linearCampoSenha, progressLogin, textViewDescricaoBaseSelecionada,
          textViewPrecisaDeAjuda, textViewRecuperarSenha, textoBaseSelecionada, textoInputLogin,
          textoTrocarBase, txtlayoutSenha);
    }
    // id holds whichever id was assigned just before the failed lookup. getResourceName turns that
    // number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with NullPointerException makes a layout without one of these views fail at
    // bind time, instead of leaving a null in a field that is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
