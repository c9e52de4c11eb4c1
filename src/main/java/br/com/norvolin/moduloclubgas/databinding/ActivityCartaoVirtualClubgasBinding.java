/*
 * Holds direct references to the views of one inflated activity_cartao_virtual_clubgas tree. The
 * inflate overloads inflate the layout, attach it to a parent if asked, and hand the root to bind.
 * bind looks up each id and calls the private constructor only after every lookup has succeeded,
 * so an instance never holds a missing view. The fields are final and keep pointing to the same
 * views for the instance's life. getRoot returns the LinearLayout at the top of the tree.
 */
package br.com.norvolin.moduloclubgas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.moduloclubgas.R;

/**
 * Binds the views of activity_cartao_virtual_clubgas; every field is required.
 */
public final class ActivityCartaoVirtualClubgasBinding implements ViewBinding {
  /**
   * The top view of the tree, cast to LinearLayout in bind and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton botaoFecharCartao;

  @NonNull
  public final CardView cardViewCartaoVirtualClubgas;

  @NonNull
  public final LinearLayout constraintFecharCartao;

  @NonNull
  public final LinearLayout constraintSelecionarVeiculo;

  @NonNull
  public final AppCompatImageView iconeCartaoVirtual;

  @NonNull
  public final AppCompatImageView iconePessoa;

  @NonNull
  public final NestedScrollView nestedScrollViewCartaoVirtualClubGas;

  @NonNull
  public final ProgressBar progressCartaoVirtualClubgas;

  /**
   * Fields are public and final, so callers read views straight from the binding, e.g.
   * binding.recyclerViewVeiculos, with no findViewById.
   */
  @NonNull
  public final RecyclerView recyclerViewVeiculos;

  @NonNull
  public final AppCompatTextView textoCodigoCartao;

  @NonNull
  public final AppCompatTextView textoDadosPlaca;

  @NonNull
  public final AppCompatTextView textoDataValidade;

  @NonNull
  public final AppCompatTextView textoDocumentoAssociado;

  @NonNull
  public final AppCompatTextView textoNomeAssociado;

  @NonNull
  public final AppCompatTextView textoNomeGrupo;

  @NonNull
  public final AppCompatTextView textoSubtitulo;

  /**
   * Private, so instances come only from bind. It stores the given views without checking them.
   */
  private ActivityCartaoVirtualClubgasBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton botaoFecharCartao, @NonNull CardView cardViewCartaoVirtualClubgas, @NonNull LinearLayout constraintFecharCartao, @NonNull LinearLayout constraintSelecionarVeiculo, @NonNull AppCompatImageView iconeCartaoVirtual, @NonNull AppCompatImageView iconePessoa, @NonNull NestedScrollView nestedScrollViewCartaoVirtualClubGas, @NonNull ProgressBar progressCartaoVirtualClubgas, @NonNull RecyclerView recyclerViewVeiculos, @NonNull AppCompatTextView textoCodigoCartao, @NonNull AppCompatTextView textoDadosPlaca, @NonNull AppCompatTextView textoDataValidade, @NonNull AppCompatTextView textoDocumentoAssociado, @NonNull AppCompatTextView textoNomeAssociado, @NonNull AppCompatTextView textoNomeGrupo, @NonNull AppCompatTextView textoSubtitulo) {
    this.rootView = rootView;
    this.botaoFecharCartao = botaoFecharCartao;
    this.cardViewCartaoVirtualClubgas = cardViewCartaoVirtualClubgas;
    this.constraintFecharCartao = constraintFecharCartao;
    this.constraintSelecionarVeiculo = constraintSelecionarVeiculo;
    this.iconeCartaoVirtual = iconeCartaoVirtual;
    this.iconePessoa = iconePessoa;
    this.nestedScrollViewCartaoVirtualClubGas = nestedScrollViewCartaoVirtualClubGas;
    this.progressCartaoVirtualClubgas = progressCartaoVirtualClubgas;
    this.recyclerViewVeiculos = recyclerViewVeiculos;
    this.textoCodigoCartao = textoCodigoCartao;
    this.textoDadosPlaca = textoDadosPlaca;
    this.textoDataValidade = textoDataValidade;
    this.textoDocumentoAssociado = textoDocumentoAssociado;
    this.textoNomeAssociado = textoNomeAssociado;
    this.textoNomeGrupo = textoNomeGrupo;
    this.textoSubtitulo = textoSubtitulo;
  }

  /**
   * Narrows ViewBinding.getRoot to LinearLayout, so callers get the concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no LayoutParams, and the tree stays
   * unattached until the caller adds it, e.g. with setContentView.
   */
  @NonNull
  public static ActivityCartaoVirtualClubgasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityCartaoVirtualClubgasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so inflate returns the
    // layout's own root rather than the parent. The parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_cartao_virtual_clubgas, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root as the value handed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that holds these ids below its root. The root itself must be a LinearLayout,
   * or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityCartaoVirtualClubgasBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Labelled block: a break from any lookup jumps past the return to the error code, so there is
    // one throw site instead of one per lookup.
    missingId: {
      id = R.id.botaoFecharCartao;
      // findChildViewById searches the views under rootView. The result is cast to the declared
      // type at this assignment, so a view with the right id but another class throws
      // ClassCastException instead of breaking.
      AppCompatButton botaoFecharCartao = ViewBindings.findChildViewById(rootView, id);
      if (botaoFecharCartao == null) {
        // Lookups run in field order and stop at the first miss, so only that id is reported even
        // if several are absent.
        break missingId;
      }

      id = R.id.cardViewCartaoVirtualClubgas;
      CardView cardViewCartaoVirtualClubgas = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCartaoVirtualClubgas == null) {
        break missingId;
      }

      id = R.id.constraintFecharCartao;
      LinearLayout constraintFecharCartao = ViewBindings.findChildViewById(rootView, id);
      if (constraintFecharCartao == null) {
        break missingId;
      }

      id = R.id.constraintSelecionarVeiculo;
      LinearLayout constraintSelecionarVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (constraintSelecionarVeiculo == null) {
        break missingId;
      }

      id = R.id.iconeCartaoVirtual;
      AppCompatImageView iconeCartaoVirtual = ViewBindings.findChildViewById(rootView, id);
      if (iconeCartaoVirtual == null) {
        break missingId;
      }

      id = R.id.iconePessoa;
      AppCompatImageView iconePessoa = ViewBindings.findChildViewById(rootView, id);
      if (iconePessoa == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewCartaoVirtualClubGas;
      NestedScrollView nestedScrollViewCartaoVirtualClubGas = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewCartaoVirtualClubGas == null) {
        break missingId;
      }

      id = R.id.progressCartaoVirtualClubgas;
      ProgressBar progressCartaoVirtualClubgas = ViewBindings.findChildViewById(rootView, id);
      if (progressCartaoVirtualClubgas == null) {
        break missingId;
      }

      id = R.id.recyclerViewVeiculos;
      RecyclerView recyclerViewVeiculos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVeiculos == null) {
        break missingId;
      }

      id = R.id.textoCodigoCartao;
      AppCompatTextView textoCodigoCartao = ViewBindings.findChildViewById(rootView, id);
      if (textoCodigoCartao == null) {
        break missingId;
      }

      id = R.id.textoDadosPlaca;
      AppCompatTextView textoDadosPlaca = ViewBindings.findChildViewById(rootView, id);
      if (textoDadosPlaca == null) {
        break missingId;
      }

      id = R.id.textoDataValidade;
      AppCompatTextView textoDataValidade = ViewBindings.findChildViewById(rootView, id);
      if (textoDataValidade == null) {
        break missingId;
      }

      id = R.id.textoDocumentoAssociado;
      AppCompatTextView textoDocumentoAssociado = ViewBindings.findChildViewById(rootView, id);
      if (textoDocumentoAssociado == null) {
        break missingId;
      }

      id = R.id.textoNomeAssociado;
      AppCompatTextView textoNomeAssociado = ViewBindings.findChildViewById(rootView, id);
      if (textoNomeAssociado == null) {
        break missingId;
      }

      id = R.id.textoNomeGrupo;
      AppCompatTextView textoNomeGrupo = ViewBindings.findChildViewById(rootView, id);
      if (textoNomeGrupo == null) {
        break missingId;
      }

      id = R.id.textoSubtitulo;
      AppCompatTextView textoSubtitulo = ViewBindings.findChildViewById(rootView, id);
      if (textoSubtitulo == null) {
        break missingId;
      }

      // Reached only when all 16 lookups found a view.
      return new ActivityCartaoVirtualClubgasBinding((LinearLayout) rootView, botaoFecharCartao, cardViewCartaoVirtualClubgas, constraintFecharCartao, constraintSelecionarVeiculo, iconeCartaoVirtual, iconePessoa, nestedScrollViewCartaoVirtualClubGas, progressCartaoVirtualClubgas, recyclerViewVeiculos, textoCodigoCartao, textoDadosPlaca, textoDataValidade, textoDocumentoAssociado, textoNomeAssociado, textoNomeGrupo, textoSubtitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // E.g. a layout without textoSubtitulo gives "Missing required view with ID:
    // <package>:id/textoSubtitulo", since getResourceName returns the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
