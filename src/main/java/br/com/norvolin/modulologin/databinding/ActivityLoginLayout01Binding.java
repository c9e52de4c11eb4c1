/*
 * Binds the activity_login_layout_01 layout to a ConstraintLayout root and twenty-seven public
 * references: buttons, text views, text input fields and their layouts, image views, a
 * RecyclerView and several nested containers. Either inflate overload passes the new tree to bind,
 * which resolves twenty-six of those references by id in a fixed order and calls the private
 * constructor only after all succeed. The remaining reference, constraintLayoutLogin, is not
 * looked up at all but is the root view itself, so it and getRoot return the same object. Any
 * absent child aborts bind with a NullPointerException naming the first missing id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulologin.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginLayout01Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This one is typed AppCompatTextView rather than AppCompatButton, unlike the other botao
   * fields, so code using it can rely only on TextView methods.
   */
  @NonNull
  public final AppCompatTextView botaoAcessoSemLogin01;

  @NonNull
  public final AppCompatButton botaoEntrarLinearCampos01;

  @NonNull
  public final AppCompatButton botaoLogarAplicativo;

  @NonNull
  public final AppCompatButton botaoVoltarLogin;

  @NonNull
  public final AppCompatButton botaoVoltarSelecaoBases01;

  @NonNull
  public final ConstraintLayout constraintCamposSelecionarBases01;

  /**
   * It holds the same object as rootView, because bind assigns it from the root instead of an id
   * lookup, so changes made through it are changes to getRoot().
   */
  @NonNull
  public final ConstraintLayout constraintLayoutLogin;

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
  public final AppCompatImageView imageViewLogoAssociacao;

  @NonNull
  public final ConstraintLayout layoutPrincipal;

  @NonNull
  public final LinearLayoutCompat linearCamposEntrar01;

  @NonNull
  public final LinearLayoutCompat linearCamposFormularioLogin01;

  /**
   * Only the view is bound, and no adapter or layout manager is set here, so whoever uses the
   * binding must supply them.
   */
  @NonNull
  public final RecyclerView recyclerSelecaoDeBases01;

  @NonNull
  public final AppCompatTextView textViewDescricaoBaseSelecionada;

  @NonNull
  public final AppCompatTextView textViewPrecisaDeAjuda;

  @NonNull
  public final AppCompatTextView textViewRecuperarSenha;

  @NonNull
  public final AppCompatTextView textViewRegional;

  @NonNull
  public final AppCompatTextView textoAdesaoOnline01;

  @NonNull
  public final AppCompatTextView txtSelecioneSuaBase;

  @NonNull
  public final AppCompatTextView txtTrocarRegional;

  /**
   * This TextInputLayout is a separate view from editTextLogin with its own id, so bind fails if
   * either one is missing from the layout.
   */
  @NonNull
  public final TextInputLayout txtlayoutLogin;

  @NonNull
  public final TextInputLayout txtlayoutSenha;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument. The parameter order must match the call in bind exactly, since many arguments share
   * a type and a swap would still compile.
   */
  private ActivityLoginLayout01Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView botaoAcessoSemLogin01,
      @NonNull AppCompatButton botaoEntrarLinearCampos01,
      @NonNull AppCompatButton botaoLogarAplicativo, @NonNull AppCompatButton botaoVoltarLogin,
      @NonNull AppCompatButton botaoVoltarSelecaoBases01,
      @NonNull ConstraintLayout constraintCamposSelecionarBases01,
      @NonNull ConstraintLayout constraintLayoutLogin,
      @NonNull ConstraintLayout constraintPrecisaDeAjudaLogin,
      @NonNull ConstraintLayout constraintSelecaoDeBase, @NonNull TextInputEditText editTextLogin,
      @NonNull TextInputEditText editTextSenha,
      @NonNull AppCompatImageView iconeAlterarVisibilidadeSenhaLogin,
      @NonNull AppCompatImageView iconePrecisaDeAjudaLogin,
      @NonNull AppCompatImageView imageViewLogoAssociacao,
      @NonNull ConstraintLayout layoutPrincipal,
      @NonNull LinearLayoutCompat linearCamposEntrar01,
      @NonNull LinearLayoutCompat linearCamposFormularioLogin01,
      @NonNull RecyclerView recyclerSelecaoDeBases01,
      @NonNull AppCompatTextView textViewDescricaoBaseSelecionada,
      @NonNull AppCompatTextView textViewPrecisaDeAjuda,
      @NonNull AppCompatTextView textViewRecuperarSenha,
      @NonNull AppCompatTextView textViewRegional, @NonNull AppCompatTextView textoAdesaoOnline01,
      @NonNull AppCompatTextView txtSelecioneSuaBase, @NonNull AppCompatTextView txtTrocarRegional,
      @NonNull TextInputLayout txtlayoutLogin, @NonNull TextInputLayout txtlayoutSenha) {
    // Fields are final and assigned once here, so a binding always refers to the tree it was built
    // from, and a re-inflated layout needs a new binding.
    this.rootView = rootView;
    this.botaoAcessoSemLogin01 = botaoAcessoSemLogin01;
    this.botaoEntrarLinearCampos01 = botaoEntrarLinearCampos01;
    this.botaoLogarAplicativo = botaoLogarAplicativo;
    this.botaoVoltarLogin = botaoVoltarLogin;
    this.botaoVoltarSelecaoBases01 = botaoVoltarSelecaoBases01;
    this.constraintCamposSelecionarBases01 = constraintCamposSelecionarBases01;
    this.constraintLayoutLogin = constraintLayoutLogin;
    this.constraintPrecisaDeAjudaLogin = constraintPrecisaDeAjudaLogin;
    this.constraintSelecaoDeBase = constraintSelecaoDeBase;
    this.editTextLogin = editTextLogin;
    this.editTextSenha = editTextSenha;
    this.iconeAlterarVisibilidadeSenhaLogin = iconeAlterarVisibilidadeSenhaLogin;
    this.iconePrecisaDeAjudaLogin = iconePrecisaDeAjudaLogin;
    this.imageViewLogoAssociacao = imageViewLogoAssociacao;
    this.layoutPrincipal = layoutPrincipal;
    this.linearCamposEntrar01 = linearCamposEntrar01;
    this.linearCamposFormularioLogin01 = linearCamposFormularioLogin01;
    this.recyclerSelecaoDeBases01 = recyclerSelecaoDeBases01;
    this.textViewDescricaoBaseSelecionada = textViewDescricaoBaseSelecionada;
    this.textViewPrecisaDeAjuda = textViewPrecisaDeAjuda;
    this.textViewRecuperarSenha = textViewRecuperarSenha;
    this.textViewRegional = textViewRegional;
    this.textoAdesaoOnline01 = textoAdesaoOnline01;
    this.txtSelecioneSuaBase = txtSelecioneSuaBase;
    this.txtTrocarRegional = txtTrocarRegional;
    this.txtlayoutLogin = txtlayoutLogin;
    this.txtlayoutSenha = txtlayoutSenha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginLayout01Binding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent and no attachment, so the caller must put the
    // result on screen itself, for example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginLayout01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout parameters for the root. Attaching happens in the addView step, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_login_layout_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a lookup fails the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginLayout01Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when the block breaks out, id names the missing
    // view and no later checks run. For example, if editTextSenha is absent, the lookups from
    // botaoAcessoSemLogin01 through editTextLogin succeed, id becomes R.id.editTextSenha, and the
    // exception names editTextSenha.
    missingId: {
      id = R.id.botaoAcessoSemLogin01;
      AppCompatTextView botaoAcessoSemLogin01 = ViewBindings.findChildViewById(rootView, id);
      if (botaoAcessoSemLogin01 == null) {
        break missingId;
      }

      id = R.id.botaoEntrarLinearCampos01;
      AppCompatButton botaoEntrarLinearCampos01 = ViewBindings.findChildViewById(rootView, id);
      if (botaoEntrarLinearCampos01 == null) {
        break missingId;
      }

      id = R.id.botaoLogarAplicativo;
      AppCompatButton botaoLogarAplicativo = ViewBindings.findChildViewById(rootView, id);
      if (botaoLogarAplicativo == null) {
        break missingId;
      }

      id = R.id.botaoVoltarLogin;
      AppCompatButton botaoVoltarLogin = ViewBindings.findChildViewById(rootView, id);
      if (botaoVoltarLogin == null) {
        break missingId;
      }

      id = R.id.botaoVoltarSelecaoBases01;
      AppCompatButton botaoVoltarSelecaoBases01 = ViewBindings.findChildViewById(rootView, id);
      if (botaoVoltarSelecaoBases01 == null) {
        break missingId;
      }

      id = R.id.constraintCamposSelecionarBases01;
      ConstraintLayout constraintCamposSelecionarBases01 = ViewBindings.findChildViewById(rootView, id);
      if (constraintCamposSelecionarBases01 == null) {
        break missingId;
      }

      // The root view itself is the constraintLayoutLogin view
      ConstraintLayout constraintLayoutLogin = (ConstraintLayout) rootView;

      // No id is assigned for constraintLayoutLogin, so id moves straight from
      // constraintCamposSelecionarBases01 to this one, and the root alias can never be the cause
      // of a break.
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

      id = R.id.imageViewLogoAssociacao;
      AppCompatImageView imageViewLogoAssociacao = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogoAssociacao == null) {
        break missingId;
      }

      // layoutPrincipal is searched for below the root, so it is a separate nested
      // ConstraintLayout, not the root that constraintLayoutLogin aliases.
      id = R.id.layoutPrincipal;
      ConstraintLayout layoutPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrincipal == null) {
        break missingId;
      }

      id = R.id.linearCamposEntrar01;
      LinearLayoutCompat linearCamposEntrar01 = ViewBindings.findChildViewById(rootView, id);
      if (linearCamposEntrar01 == null) {
        break missingId;
      }

      id = R.id.linearCamposFormularioLogin01;
      LinearLayoutCompat linearCamposFormularioLogin01 = ViewBindings.findChildViewById(rootView, id);
      if (linearCamposFormularioLogin01 == null) {
        break missingId;
      }

      id = R.id.recyclerSelecaoDeBases01;
      RecyclerView recyclerSelecaoDeBases01 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSelecaoDeBases01 == null) {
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

      id = R.id.textViewRegional;
      AppCompatTextView textViewRegional = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegional == null) {
        break missingId;
      }

      id = R.id.textoAdesaoOnline01;
      AppCompatTextView textoAdesaoOnline01 = ViewBindings.findChildViewById(rootView, id);
      if (textoAdesaoOnline01 == null) {
        break missingId;
      }

      id = R.id.txtSelecioneSuaBase;
      AppCompatTextView txtSelecioneSuaBase = ViewBindings.findChildViewById(rootView, id);
      if (txtSelecioneSuaBase == null) {
        break missingId;
      }

      id = R.id.txtTrocarRegional;
      AppCompatTextView txtTrocarRegional = ViewBindings.findChildViewById(rootView, id);
      if (txtTrocarRegional == null) {
        break missingId;
      }

      id = R.id.txtlayoutLogin;
      TextInputLayout txtlayoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtlayoutLogin == null) {
        break missingId;
      }

      // This is the last lookup, and reaching the return means every one of the twenty-six
      // id-based views was found.
      id = R.id.txtlayoutSenha;
      TextInputLayout txtlayoutSenha = ViewBindings.findChildViewById(rootView, id);
      if (txtlayoutSenha == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is given a tree whose root
      // is another type. The same object is also passed as constraintLayoutLogin.
      return new ActivityLoginLayout01Binding((ConstraintLayout) rootView, botaoAcessoSemLogin01,
          botaoEntrarLinearCampos01, botaoLogarAplicativo, botaoVoltarLogin,
          botaoVoltarSelecaoBases01, constraintCamposSelecionarBases01, constraintLayoutLogin,
          constraintPrecisaDeAjudaLogin, constraintSelecaoDeBase, editTextLogin, editTextSenha,
          iconeAlterarVisibilidadeSenhaLogin, iconePrecisaDeAjudaLogin, imageViewLogoAssociacao,
          layoutPrincipal, linearCamposEntrar01, linearCamposFormularioLogin01,
          recyclerSelecaoDeBases01, textViewDescricaoBaseSelecionada, textViewPrecisaDeAjuda,
          textViewRecuperarSenha, textViewRegional, textoAdesaoOnline01, txtSelecioneSuaBase,
          txtTrocarRegional, txtlayoutLogin, txtlayoutSenha);
    }
    // getResourceName converts the numeric id left by the break into a package-qualified resource
    // name, so the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
