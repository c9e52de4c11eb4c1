/*
 * Binds the views of the activity_dados_associado layout to typed final fields, so callers reach
 * them without repeated findViewById calls. Callers get an instance from one of the inflate
 * methods, which inflate the layout and pass its root to bind, or by calling bind on a view tree
 * they already hold. bind looks up each required id in a fixed order. It either builds the binding
 * with every view it found, or stops at the first missing id and throws. The fields are final, so
 * a binding keeps the same view objects for its whole life.
 */
package br.com.norvolin.moduloassociado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.moduloassociado.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds one reference per required view in the layout; a successful bind means none of them is
 * null.
 */
public final class ActivityDadosAssociadoBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; it is the same object as
   * relativeLayoutRootDadosAssociado.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton botaoAlterarDados;

  @NonNull
  public final AppCompatButton botaoAlterarSenha;

  @NonNull
  public final AppCompatButton botaoEditarAvatar;

  @NonNull
  public final FloatingActionButton botaoFlutuanteAdicionarImagens;

  @NonNull
  public final AppCompatButton botaoMinimizar;

  @NonNull
  public final AppCompatButton botaoVisualizarDocumentos;

  @NonNull
  public final AppCompatImageView btnPesquisarCep;

  @NonNull
  public final CardView cardViewImagemPerfil;

  @NonNull
  public final AppCompatEditText eTxtBairroAssociado;

  @NonNull
  public final AppCompatEditText eTxtCEPAssociado;

  @NonNull
  public final AppCompatEditText eTxtCidadeAssociado;

  @NonNull
  public final AppCompatEditText eTxtDDDCelular;

  @NonNull
  public final AppCompatEditText eTxtDDDTelefone;

  @NonNull
  public final AppCompatEditText eTxtDadosEmail;

  @NonNull
  public final AppCompatEditText eTxtRuaAssociado;

  @NonNull
  public final AppCompatEditText eTxtRuaNumeroAssociado;

  @NonNull
  public final AppCompatImageView imagemPerfilCardview;

  @NonNull
  public final LinearLayoutCompat layoutRegistroImagensAutoCadastro;

  @NonNull
  public final LinearLayoutCompat linearDadosAssociado;

  /**
   * Declared as plain View, so only View methods are available here without a cast; bind accepts
   * any view class found under this id.
   */
  @NonNull
  public final View progressAssociado;

  @NonNull
  public final RecyclerView recyclerViewImagemComprovanteEndereco;

  /**
   * Not looked up by id: bind casts the root itself and stores it here, so this field and rootView
   * refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout relativeLayoutRootDadosAssociado;

  @NonNull
  public final AppCompatEditText txtComplementoAssociado;

  @NonNull
  public final AppCompatTextView txtDadosCPFAssociado;

  @NonNull
  public final AppCompatTextView txtDadosNomeAssociado;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores the references.
   */
  private ActivityDadosAssociadoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton botaoAlterarDados, @NonNull AppCompatButton botaoAlterarSenha,
      @NonNull AppCompatButton botaoEditarAvatar,
      @NonNull FloatingActionButton botaoFlutuanteAdicionarImagens,
      @NonNull AppCompatButton botaoMinimizar, @NonNull AppCompatButton botaoVisualizarDocumentos,
      @NonNull AppCompatImageView btnPesquisarCep, @NonNull CardView cardViewImagemPerfil,
      @NonNull AppCompatEditText eTxtBairroAssociado, @NonNull AppCompatEditText eTxtCEPAssociado,
      @NonNull AppCompatEditText eTxtCidadeAssociado, @NonNull AppCompatEditText eTxtDDDCelular,
      @NonNull AppCompatEditText eTxtDDDTelefone, @NonNull AppCompatEditText eTxtDadosEmail,
      @NonNull AppCompatEditText eTxtRuaAssociado,
      @NonNull AppCompatEditText eTxtRuaNumeroAssociado,
      @NonNull AppCompatImageView imagemPerfilCardview,
      @NonNull LinearLayoutCompat layoutRegistroImagensAutoCadastro,
      @NonNull LinearLayoutCompat linearDadosAssociado, @NonNull View progressAssociado,
      @NonNull RecyclerView recyclerViewImagemComprovanteEndereco,
      @NonNull RelativeLayout relativeLayoutRootDadosAssociado,
      @NonNull AppCompatEditText txtComplementoAssociado,
      @NonNull AppCompatTextView txtDadosCPFAssociado,
      @NonNull AppCompatTextView txtDadosNomeAssociado) {
    this.rootView = rootView;
    this.botaoAlterarDados = botaoAlterarDados;
    this.botaoAlterarSenha = botaoAlterarSenha;
    this.botaoEditarAvatar = botaoEditarAvatar;
    this.botaoFlutuanteAdicionarImagens = botaoFlutuanteAdicionarImagens;
    this.botaoMinimizar = botaoMinimizar;
    this.botaoVisualizarDocumentos = botaoVisualizarDocumentos;
    this.btnPesquisarCep = btnPesquisarCep;
    this.cardViewImagemPerfil = cardViewImagemPerfil;
    this.eTxtBairroAssociado = eTxtBairroAssociado;
    this.eTxtCEPAssociado = eTxtCEPAssociado;
    this.eTxtCidadeAssociado = eTxtCidadeAssociado;
    this.eTxtDDDCelular = eTxtDDDCelular;
    this.eTxtDDDTelefone = eTxtDDDTelefone;
    this.eTxtDadosEmail = eTxtDadosEmail;
    this.eTxtRuaAssociado = eTxtRuaAssociado;
    this.eTxtRuaNumeroAssociado = eTxtRuaNumeroAssociado;
    this.imagemPerfilCardview = imagemPerfilCardview;
    this.layoutRegistroImagensAutoCadastro = layoutRegistroImagensAutoCadastro;
    this.linearDadosAssociado = linearDadosAssociado;
    this.progressAssociado = progressAssociado;
    this.recyclerViewImagemComprovanteEndereco = recyclerViewImagemComprovanteEndereco;
    this.relativeLayoutRootDadosAssociado = relativeLayoutRootDadosAssociado;
    this.txtComplementoAssociado = txtComplementoAssociado;
    this.txtDadosCPFAssociado = txtDadosCPFAssociado;
    this.txtDadosNomeAssociado = txtDadosNomeAssociado;
  }

  /**
   * Returns the stored root typed as RelativeLayout rather than View, for example to pass to
   * setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until it is added somewhere.
   */
  @NonNull
  public static ActivityDadosAssociadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDadosAssociadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its layout params apply, but false for attaching: with true,
    // LayoutInflater.inflate would return the parent instead of the layout root, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_dados_associado, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere; rootView must
   * be a RelativeLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static ActivityDadosAssociadoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each lookup that returns null breaks out of this labeled block, which skips the constructor
    // call and reaches the throw below. For example, if btnPesquisarCep is absent, the six buttons
    // before it are found, the seventh lookup returns null, id keeps R.id.btnPesquisarCep, and the
    // message names that id.
    missingId: {
      id = R.id.botaoAlterarDados;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the declared type on assignment, so a view of another class under this id fails
      // with ClassCastException.
      AppCompatButton botaoAlterarDados = ViewBindings.findChildViewById(rootView, id);
      if (botaoAlterarDados == null) {
        break missingId;
      }

      id = R.id.botaoAlterarSenha;
      AppCompatButton botaoAlterarSenha = ViewBindings.findChildViewById(rootView, id);
      if (botaoAlterarSenha == null) {
        break missingId;
      }

      id = R.id.botaoEditarAvatar;
      AppCompatButton botaoEditarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (botaoEditarAvatar == null) {
        break missingId;
      }

      id = R.id.botaoFlutuanteAdicionarImagens;
      FloatingActionButton botaoFlutuanteAdicionarImagens = ViewBindings.findChildViewById(rootView, id);
      if (botaoFlutuanteAdicionarImagens == null) {
        break missingId;
      }

      id = R.id.botao_minimizar;
      AppCompatButton botaoMinimizar = ViewBindings.findChildViewById(rootView, id);
      if (botaoMinimizar == null) {
        break missingId;
      }

      id = R.id.botaoVisualizarDocumentos;
      AppCompatButton botaoVisualizarDocumentos = ViewBindings.findChildViewById(rootView, id);
      if (botaoVisualizarDocumentos == null) {
        break missingId;
      }

      id = R.id.btnPesquisarCep;
      AppCompatImageView btnPesquisarCep = ViewBindings.findChildViewById(rootView, id);
      if (btnPesquisarCep == null) {
        break missingId;
      }

      id = R.id.cardView_imagem_perfil;
      CardView cardViewImagemPerfil = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImagemPerfil == null) {
        break missingId;
      }

      id = R.id.eTxtBairroAssociado;
      AppCompatEditText eTxtBairroAssociado = ViewBindings.findChildViewById(rootView, id);
      if (eTxtBairroAssociado == null) {
        break missingId;
      }

      id = R.id.eTxtCEPAssociado;
      AppCompatEditText eTxtCEPAssociado = ViewBindings.findChildViewById(rootView, id);
      if (eTxtCEPAssociado == null) {
        break missingId;
      }

      id = R.id.eTxtCidadeAssociado;
      AppCompatEditText eTxtCidadeAssociado = ViewBindings.findChildViewById(rootView, id);
      if (eTxtCidadeAssociado == null) {
        break missingId;
      }

      id = R.id.eTxtDDDCelular;
      AppCompatEditText eTxtDDDCelular = ViewBindings.findChildViewById(rootView, id);
      if (eTxtDDDCelular == null) {
        break missingId;
      }

      id = R.id.eTxtDDDTelefone;
      AppCompatEditText eTxtDDDTelefone = ViewBindings.findChildViewById(rootView, id);
      if (eTxtDDDTelefone == null) {
        break missingId;
      }

      id = R.id.eTxtDadosEmail;
      AppCompatEditText eTxtDadosEmail = ViewBindings.findChildViewById(rootView, id);
      if (eTxtDadosEmail == null) {
        break missingId;
      }

      id = R.id.eTxtRuaAssociado;
      AppCompatEditText eTxtRuaAssociado = ViewBindings.findChildViewById(rootView, id);
      if (eTxtRuaAssociado == null) {
        break missingId;
      }

      id = R.id.eTxtRuaNumeroAssociado;
      AppCompatEditText eTxtRuaNumeroAssociado = ViewBindings.findChildViewById(rootView, id);
      if (eTxtRuaNumeroAssociado == null) {
        break missingId;
      }

      id = R.id.imagemPerfilCardview;
      AppCompatImageView imagemPerfilCardview = ViewBindings.findChildViewById(rootView, id);
      if (imagemPerfilCardview == null) {
        break missingId;
      }

      id = R.id.layout_registro_imagens_auto_cadastro;
      LinearLayoutCompat layoutRegistroImagensAutoCadastro = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegistroImagensAutoCadastro == null) {
        break missingId;
      }

      id = R.id.linearDadosAssociado;
      LinearLayoutCompat linearDadosAssociado = ViewBindings.findChildViewById(rootView, id);
      if (linearDadosAssociado == null) {
        break missingId;
      }

      id = R.id.progress_associado;
      View progressAssociado = ViewBindings.findChildViewById(rootView, id);
      if (progressAssociado == null) {
        break missingId;
      }

      id = R.id.recyclerViewImagemComprovanteEndereco;
      RecyclerView recyclerViewImagemComprovanteEndereco = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImagemComprovanteEndereco == null) {
        break missingId;
      }

      // This step cannot fail: the root is taken directly rather than searched for, because
      // findChildViewById would not match the root's own id.
      RelativeLayout relativeLayoutRootDadosAssociado = (RelativeLayout) rootView;

      id = R.id.txtComplementoAssociado;
      AppCompatEditText txtComplementoAssociado = ViewBindings.findChildViewById(rootView, id);
      if (txtComplementoAssociado == null) {
        break missingId;
      }

      id = R.id.txtDadosCPFAssociado;
      AppCompatTextView txtDadosCPFAssociado = ViewBindings.findChildViewById(rootView, id);
      if (txtDadosCPFAssociado == null) {
        break missingId;
      }

      id = R.id.txtDadosNomeAssociado;
      AppCompatTextView txtDadosNomeAssociado = ViewBindings.findChildViewById(rootView, id);
      if (txtDadosNomeAssociado == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The argument order must match the constructor's
      // parameter list, because many parameters share a type and a swap would still compile.
      return new ActivityDadosAssociadoBinding((RelativeLayout) rootView, botaoAlterarDados,
          botaoAlterarSenha, botaoEditarAvatar, botaoFlutuanteAdicionarImagens, botaoMinimizar,
          botaoVisualizarDocumentos, btnPesquisarCep, cardViewImagemPerfil, eTxtBairroAssociado,
          eTxtCEPAssociado, eTxtCidadeAssociado, eTxtDDDCelular, eTxtDDDTelefone, eTxtDadosEmail,
          eTxtRuaAssociado, eTxtRuaNumeroAssociado, imagemPerfilCardview,
          layoutRegistroImagensAutoCadastro, linearDadosAssociado, progressAssociado,
          recyclerViewImagemComprovanteEndereco, relativeLayoutRootDadosAssociado,
          txtComplementoAssociado, txtDadosCPFAssociado, txtDadosNomeAssociado);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // shows a readable name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException; a partly filled binding is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
