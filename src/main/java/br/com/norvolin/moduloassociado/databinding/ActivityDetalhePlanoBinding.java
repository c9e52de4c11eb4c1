/*
 * Binds the views of the activity_detalhe_plano layout, whose root is a ConstraintLayout, to typed
 * final fields. The inflate methods inflate the layout and pass its root to bind. bind looks up
 * each of the twelve child ids in order, then either builds the binding or throws an exception
 * naming the first id it did not find. Unlike ActivityDadosAssociadoBinding, no public field
 * refers to the root itself, so callers reach the root only through getRoot.
 */
package br.com.norvolin.moduloassociado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.moduloassociado.R;

public final class ActivityDetalhePlanoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imagemFundoPrimario;

  @NonNull
  public final AppCompatImageView imagemVeiculoDetalhesPlano;

  /**
   * Typed as RelativeLayout; the view found under this id must be one, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearPlanoVeiculoTelaPrincipal;

  @NonNull
  public final ListView listaProdutosVeiculo;

  /**
   * progressDetalhesPlano and toolbarDetalhesPlano are plain View fields, so callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View progressDetalhesPlano;

  @NonNull
  public final AppCompatTextView textoProdutosVeiculoSelecionado;

  @NonNull
  public final View toolbarDetalhesPlano;

  @NonNull
  public final AppCompatTextView txtAnoFabricacaoVeiculoDetalhesPlano;

  @NonNull
  public final AppCompatTextView txtAnoModeloVeiculoDetalhesPlano;

  @NonNull
  public final AppCompatTextView txtMarcaVeiculoDetalhesPlano;

  @NonNull
  public final AppCompatTextView txtModeloVeiculoDetalhesPlano;

  @NonNull
  public final AppCompatTextView txtPlacaVeiculoDetalhesPlano;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private ActivityDetalhePlanoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imagemFundoPrimario,
      @NonNull AppCompatImageView imagemVeiculoDetalhesPlano,
      @NonNull RelativeLayout linearPlanoVeiculoTelaPrincipal, @NonNull ListView listaProdutosVeiculo,
      @NonNull View progressDetalhesPlano, @NonNull AppCompatTextView textoProdutosVeiculoSelecionado,
      @NonNull View toolbarDetalhesPlano,
      @NonNull AppCompatTextView txtAnoFabricacaoVeiculoDetalhesPlano,
      @NonNull AppCompatTextView txtAnoModeloVeiculoDetalhesPlano,
      @NonNull AppCompatTextView txtMarcaVeiculoDetalhesPlano,
      @NonNull AppCompatTextView txtModeloVeiculoDetalhesPlano,
      @NonNull AppCompatTextView txtPlacaVeiculoDetalhesPlano) {
    this.rootView = rootView;
    this.imagemFundoPrimario = imagemFundoPrimario;
    this.imagemVeiculoDetalhesPlano = imagemVeiculoDetalhesPlano;
    this.linearPlanoVeiculoTelaPrincipal = linearPlanoVeiculoTelaPrincipal;
    this.listaProdutosVeiculo = listaProdutosVeiculo;
    this.progressDetalhesPlano = progressDetalhesPlano;
    this.textoProdutosVeiculoSelecionado = textoProdutosVeiculoSelecionado;
    this.toolbarDetalhesPlano = toolbarDetalhesPlano;
    this.txtAnoFabricacaoVeiculoDetalhesPlano = txtAnoFabricacaoVeiculoDetalhesPlano;
    this.txtAnoModeloVeiculoDetalhesPlano = txtAnoModeloVeiculoDetalhesPlano;
    this.txtMarcaVeiculoDetalhesPlano = txtMarcaVeiculoDetalhesPlano;
    this.txtModeloVeiculoDetalhesPlano = txtModeloVeiculoDetalhesPlano;
    this.txtPlacaVeiculoDetalhesPlano = txtPlacaVeiculoDetalhesPlano;
  }

  /**
   * Returns the ConstraintLayout root that bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetalhePlanoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetalhePlanoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is done separately below, so that bind
    // receives the layout's own root rather than the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.activity_detalhe_plano, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. That cast happens only at construction, after all
   * lookups, so a missing id is reported before a wrong root type.
   */
  @NonNull
  public static ActivityDetalhePlanoBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error after the block can name it.
    int id;
    // A null lookup breaks out of this labeled block and skips the constructor. For example, if
    // toolbar_detalhes_plano is missing, the first six lookups succeed and the seventh returns
    // null. id is left as R.id.toolbar_detalhes_plano, the exception names it, and the last five
    // ids are never checked.
    missingId: {
      id = R.id.imagemFundoPrimario;
      AppCompatImageView imagemFundoPrimario = ViewBindings.findChildViewById(rootView, id);
      if (imagemFundoPrimario == null) {
        break missingId;
      }

      id = R.id.imagemVeiculoDetalhesPlano;
      AppCompatImageView imagemVeiculoDetalhesPlano = ViewBindings.findChildViewById(rootView, id);
      if (imagemVeiculoDetalhesPlano == null) {
        break missingId;
      }

      id = R.id.linearPlanoVeiculoTelaPrincipal;
      RelativeLayout linearPlanoVeiculoTelaPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (linearPlanoVeiculoTelaPrincipal == null) {
        break missingId;
      }

      id = R.id.listaProdutosVeiculo;
      ListView listaProdutosVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (listaProdutosVeiculo == null) {
        break missingId;
      }

      id = R.id.progress_detalhes_plano;
      View progressDetalhesPlano = ViewBindings.findChildViewById(rootView, id);
      if (progressDetalhesPlano == null) {
        break missingId;
      }

      id = R.id.textoProdutosVeiculoSelecionado;
      AppCompatTextView textoProdutosVeiculoSelecionado = ViewBindings.findChildViewById(rootView, id);
      if (textoProdutosVeiculoSelecionado == null) {
        break missingId;
      }

      id = R.id.toolbar_detalhes_plano;
      View toolbarDetalhesPlano = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDetalhesPlano == null) {
        break missingId;
      }

      id = R.id.txtAnoFabricacaoVeiculoDetalhesPlano;
      AppCompatTextView txtAnoFabricacaoVeiculoDetalhesPlano = ViewBindings.findChildViewById(rootView, id);
      if (txtAnoFabricacaoVeiculoDetalhesPlano == null) {
        break missingId;
      }

      id = R.id.txtAnoModeloVeiculoDetalhesPlano;
      AppCompatTextView txtAnoModeloVeiculoDetalhesPlano = ViewBindings.findChildViewById(rootView, id);
      if (txtAnoModeloVeiculoDetalhesPlano == null) {
        break missingId;
      }

      id = R.id.txtMarcaVeiculoDetalhesPlano;
      AppCompatTextView txtMarcaVeiculoDetalhesPlano = ViewBindings.findChildViewById(rootView, id);
      if (txtMarcaVeiculoDetalhesPlano == null) {
        break missingId;
      }

      id = R.id.txtModeloVeiculoDetalhesPlano;
      AppCompatTextView txtModeloVeiculoDetalhesPlano = ViewBindings.findChildViewById(rootView, id);
      if (txtModeloVeiculoDetalhesPlano == null) {
        break missingId;
      }

      id = R.id.txtPlacaVeiculoDetalhesPlano;
      AppCompatTextView txtPlacaVeiculoDetalhesPlano = ViewBindings.findChildViewById(rootView, id);
      if (txtPlacaVeiculoDetalhesPlano == null) {
        break missingId;
      }

      // Argument order must follow the constructor. Several AppCompatTextView parameters sit side
      // by side, so a swap would compile and bind the wrong text views.
      return new ActivityDetalhePlanoBinding((ConstraintLayout) rootView, imagemFundoPrimario,
          imagemVeiculoDetalhesPlano, linearPlanoVeiculoTelaPrincipal, listaProdutosVeiculo,
          progressDetalhesPlano, textoProdutosVeiculoSelecionado, toolbarDetalhesPlano,
          txtAnoFabricacaoVeiculoDetalhesPlano, txtAnoModeloVeiculoDetalhesPlano,
          txtMarcaVeiculoDetalhesPlano, txtModeloVeiculoDetalhesPlano,
          txtPlacaVeiculoDetalhesPlano);
    }
    // Converts the integer id to its resource name for the message, then throws
    // NullPointerException, so a partly built binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
