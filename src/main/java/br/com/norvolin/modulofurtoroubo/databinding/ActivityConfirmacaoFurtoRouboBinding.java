/*
 * Ties the views of the activity_confirmacao_furto_roubo layout to typed final fields, so callers
 * reach them without doing their own lookups. Both inflate methods build the view tree from that
 * layout, optionally add it to a parent, and pass the root to bind. bind looks up all seventeen
 * required children by id, in field order, and builds the holder only when every one is found. If
 * any child is missing, bind throws instead of returning a partial holder, so each public field of
 * an instance refers to a view found under the root.
 */
package br.com.norvolin.modulofurtoroubo.databinding;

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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulofurtoroubo.R;

import com.google.android.material.textfield.TextInputEditText;

public final class ActivityConfirmacaoFurtoRouboBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; bind casts it to RelativeLayout, so the
   * layout's root must be of that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton botaoConfirmarFurtoRoubo;

  @NonNull
  public final AppCompatImageView imagemPonteiroLocalConfirmacao;

  @NonNull
  public final AppCompatImageView imagemUsuarioAvatarConfirmacao;

  @NonNull
  public final AppCompatImageView imagemVeiculoConfirmacao;

  @NonNull
  public final LinearLayoutCompat linearLayoutOrigemDestino;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Held as a plain View, so a caller that needs a subclass's methods has to cast it.
   */
  @NonNull
  public final View progressFurtoRoubo;

  @NonNull
  public final AppCompatTextView textoEnderecoConfirmacao;

  @NonNull
  public final AppCompatTextView textoModeloFurtoRouboConfirmacao;

  @NonNull
  public final AppCompatTextView textoNome;

  @NonNull
  public final AppCompatTextView textoNomeAssociadoConfirmacao;

  @NonNull
  public final AppCompatEditText textoObservacaoConfirmacao;

  @NonNull
  public final AppCompatTextView textoOrigemConfirmacao;

  @NonNull
  public final AppCompatTextView textoPlacaConfirmacao;

  @NonNull
  public final AppCompatTextView textoTelefoneConfirmacao;

  /**
   * Also a plain View, with the same need to cast as progressFurtoRoubo.
   */
  @NonNull
  public final View toolbarConfirmacaoFurtoRoubo;

  @NonNull
  public final TextInputEditText txtObservacaoFurtoRoubo;

  /**
   * Private, and called only by bind after every argument has been checked against null, so no
   * field of a built instance is null.
   */
  private ActivityConfirmacaoFurtoRouboBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton botaoConfirmarFurtoRoubo,
      @NonNull AppCompatImageView imagemPonteiroLocalConfirmacao,
      @NonNull AppCompatImageView imagemUsuarioAvatarConfirmacao,
      @NonNull AppCompatImageView imagemVeiculoConfirmacao,
      @NonNull LinearLayoutCompat linearLayoutOrigemDestino,
      @NonNull NestedScrollView nestedScrollView, @NonNull View progressFurtoRoubo,
      @NonNull AppCompatTextView textoEnderecoConfirmacao,
      @NonNull AppCompatTextView textoModeloFurtoRouboConfirmacao,
      @NonNull AppCompatTextView textoNome,
      @NonNull AppCompatTextView textoNomeAssociadoConfirmacao,
      @NonNull AppCompatEditText textoObservacaoConfirmacao,
      @NonNull AppCompatTextView textoOrigemConfirmacao,
      @NonNull AppCompatTextView textoPlacaConfirmacao,
      @NonNull AppCompatTextView textoTelefoneConfirmacao, @NonNull View toolbarConfirmacaoFurtoRoubo,
      @NonNull TextInputEditText txtObservacaoFurtoRoubo) {
    this.rootView = rootView;
    this.botaoConfirmarFurtoRoubo = botaoConfirmarFurtoRoubo;
    this.imagemPonteiroLocalConfirmacao = imagemPonteiroLocalConfirmacao;
    this.imagemUsuarioAvatarConfirmacao = imagemUsuarioAvatarConfirmacao;
    this.imagemVeiculoConfirmacao = imagemVeiculoConfirmacao;
    this.linearLayoutOrigemDestino = linearLayoutOrigemDestino;
    this.nestedScrollView = nestedScrollView;
    this.progressFurtoRoubo = progressFurtoRoubo;
    this.textoEnderecoConfirmacao = textoEnderecoConfirmacao;
    this.textoModeloFurtoRouboConfirmacao = textoModeloFurtoRouboConfirmacao;
    this.textoNome = textoNome;
    this.textoNomeAssociadoConfirmacao = textoNomeAssociadoConfirmacao;
    this.textoObservacaoConfirmacao = textoObservacaoConfirmacao;
    this.textoOrigemConfirmacao = textoOrigemConfirmacao;
    this.textoPlacaConfirmacao = textoPlacaConfirmacao;
    this.textoTelefoneConfirmacao = textoTelefoneConfirmacao;
    this.toolbarConfirmacaoFurtoRoubo = toolbarConfirmacaoFurtoRoubo;
    this.txtObservacaoFurtoRoubo = txtObservacaoFurtoRoubo;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers get the root's real
   * type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing no parent and no attach; with no parent the inflater cannot build layout
   * params from one, so the root's layout attributes take effect only once it is added to a
   * container.
   */
  @NonNull
  public static ActivityConfirmacaoFurtoRouboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmacaoFurtoRouboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent;
    // the parent is used only to build layout params, and attaching is done by hand below so that
    // bind receives the root.
    View root = inflater.inflate(R.layout.activity_confirmacao_furto_roubo, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss. For example, if the first five ids are
   * found but nestedScrollView is not, id holds R.id.nestedScrollView when the block breaks, and
   * the exception names that resource.
   */
  @NonNull
  public static ActivityConfirmacaoFurtoRouboBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.botaoConfirmarFurtoRoubo;
      // The view's class is taken from the assignment target, so a view that exists but has the
      // wrong class fails with ClassCastException here instead of yielding null.
      AppCompatButton botaoConfirmarFurtoRoubo = ViewBindings.findChildViewById(rootView, id);
      if (botaoConfirmarFurtoRoubo == null) {
        break missingId;
      }

      id = R.id.imagemPonteiroLocalConfirmacao;
      AppCompatImageView imagemPonteiroLocalConfirmacao = ViewBindings.findChildViewById(rootView, id);
      if (imagemPonteiroLocalConfirmacao == null) {
        break missingId;
      }

      id = R.id.imagemUsuarioAvatarConfirmacao;
      AppCompatImageView imagemUsuarioAvatarConfirmacao = ViewBindings.findChildViewById(rootView, id);
      if (imagemUsuarioAvatarConfirmacao == null) {
        break missingId;
      }

      id = R.id.imagemVeiculoConfirmacao;
      AppCompatImageView imagemVeiculoConfirmacao = ViewBindings.findChildViewById(rootView, id);
      if (imagemVeiculoConfirmacao == null) {
        break missingId;
      }

      id = R.id.linearLayoutOrigemDestino;
      LinearLayoutCompat linearLayoutOrigemDestino = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOrigemDestino == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressFurtoRoubo;
      View progressFurtoRoubo = ViewBindings.findChildViewById(rootView, id);
      if (progressFurtoRoubo == null) {
        break missingId;
      }

      id = R.id.textoEnderecoConfirmacao;
      AppCompatTextView textoEnderecoConfirmacao = ViewBindings.findChildViewById(rootView, id);
      if (textoEnderecoConfirmacao == null) {
        break missingId;
      }

      id = R.id.textoModeloFurtoRouboConfirmacao;
      AppCompatTextView textoModeloFurtoRouboConfirmacao = ViewBindings.findChildViewById(rootView, id);
      if (textoModeloFurtoRouboConfirmacao == null) {
        break missingId;
      }

      id = R.id.textoNome;
      AppCompatTextView textoNome = ViewBindings.findChildViewById(rootView, id);
      if (textoNome == null) {
        break missingId;
      }

      id = R.id.textoNomeAssociadoConfirmacao;
      AppCompatTextView textoNomeAssociadoConfirmacao = ViewBindings.findChildViewById(rootView, id);
      if (textoNomeAssociadoConfirmacao == null) {
        break missingId;
      }

      id = R.id.textoObservacaoConfirmacao;
      AppCompatEditText textoObservacaoConfirmacao = ViewBindings.findChildViewById(rootView, id);
      if (textoObservacaoConfirmacao == null) {
        break missingId;
      }

      id = R.id.textoOrigemConfirmacao;
      AppCompatTextView textoOrigemConfirmacao = ViewBindings.findChildViewById(rootView, id);
      if (textoOrigemConfirmacao == null) {
        break missingId;
      }

      id = R.id.textoPlacaConfirmacao;
      AppCompatTextView textoPlacaConfirmacao = ViewBindings.findChildViewById(rootView, id);
      if (textoPlacaConfirmacao == null) {
        break missingId;
      }

      id = R.id.textoTelefoneConfirmacao;
      AppCompatTextView textoTelefoneConfirmacao = ViewBindings.findChildViewById(rootView, id);
      if (textoTelefoneConfirmacao == null) {
        break missingId;
      }

      id = R.id.toolbarConfirmacaoFurtoRoubo;
      View toolbarConfirmacaoFurtoRoubo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConfirmacaoFurtoRoubo == null) {
        break missingId;
      }

      id = R.id.txtObservacaoFurtoRoubo;
      TextInputEditText txtObservacaoFurtoRoubo = ViewBindings.findChildViewById(rootView, id);
      if (txtObservacaoFurtoRoubo == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityConfirmacaoFurtoRouboBinding((RelativeLayout) rootView,
          botaoConfirmarFurtoRoubo, imagemPonteiroLocalConfirmacao, imagemUsuarioAvatarConfirmacao,
          imagemVeiculoConfirmacao, linearLayoutOrigemDestino, nestedScrollView, progressFurtoRoubo,
          textoEnderecoConfirmacao, textoModeloFurtoRouboConfirmacao, textoNome,
          textoNomeAssociadoConfirmacao, textoObservacaoConfirmacao, textoOrigemConfirmacao,
          textoPlacaConfirmacao, textoTelefoneConfirmacao, toolbarConfirmacaoFurtoRoubo,
          txtObservacaoFurtoRoubo);
    }
    // Turns the int id into its full resource name, in the package:type/entry form, so the message
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // This point is reached only by a break, so id always holds the first missing view's id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
