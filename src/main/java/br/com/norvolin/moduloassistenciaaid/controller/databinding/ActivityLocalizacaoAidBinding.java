/*
 * Holds direct references to the views of the activity_localizacao_aid layout, so screen code
 * reads fields instead of searching the tree. inflate builds the view tree from the layout and
 * hands it to bind. bind looks up each required id under the root and stops with an exception at
 * the first absent one; otherwise it passes every view to the private constructor. The toolbar
 * entry is itself wrapped by ToolbarModalBinding. Callers either inflate a new tree or bind one
 * that already exists, and once an instance exists every field is non-null.
 */
package br.com.norvolin.moduloassistenciaaid.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.moduloassistenciaaid.controller.R;

/**
 * Views of the AID origin and destination screen; the map fragment is looked up by the fragment manager.
 */
public final class ActivityLocalizacaoAidBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, the one accessor ViewBinding requires. bind
   * casts the given root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoProximo;

  @NonNull
  public final AppCompatCheckBox checkBoxDuplicarEnderecoAid;

  @NonNull
  public final ConstraintLayout constraintEnderecoDestinoAid;

  @NonNull
  public final ConstraintLayout constraintEnderecoOrigemAid;

  @NonNull
  public final ConstraintLayout constraintMapaAid;

  @NonNull
  public final ConstraintLayout constraintPesquisarEnderecosAid;

  @NonNull
  public final AppCompatImageView iconeApagarDestino;

  @NonNull
  public final AppCompatImageView iconeApagarOrigem;

  @NonNull
  public final AppCompatImageView iconePontoAAid;

  @NonNull
  public final AppCompatImageView iconePontoBAid;

  @NonNull
  public final AppCompatImageView imagemPinsMapa;

  @NonNull
  public final LinearLayoutCompat linearComponenteEnderecoDestino;

  @NonNull
  public final LinearLayoutCompat linearComponenteEnderecoOrigem;

  @NonNull
  public final LinearLayoutCompat linearConfigurarEnderecosAid;

  @NonNull
  public final LinearLayoutCompat linearSubtituloEndereco;

  /**
   * Typed as plain View, so only View members such as setVisibility are reachable through this
   * field without a cast.
   */
  @NonNull
  public final View progressLocalizacaoAid;

  @NonNull
  public final RecyclerView recyclerEnderecosAid;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView, so listener and
   * query types must come from the appcompat class.
   */
  @NonNull
  public final SearchView searchBuscarEnderecoAid;

  @NonNull
  public final AppCompatTextView textoDigiteEndereco;

  /**
   * A nested binding, not a view: the toolbar's inner views are reached through this object's own
   * fields.
   */
  @NonNull
  public final ToolbarModalBinding toolbar;

  @NonNull
  public final AppCompatTextView txtEnderecoDestinoAid;

  @NonNull
  public final AppCompatTextView txtEnderecoOrigemAid;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each argument
   * arrives non-null and in field order.
   */
  private ActivityLocalizacaoAidBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoProximo,
      @NonNull AppCompatCheckBox checkBoxDuplicarEnderecoAid,
      @NonNull ConstraintLayout constraintEnderecoDestinoAid,
      @NonNull ConstraintLayout constraintEnderecoOrigemAid,
      @NonNull ConstraintLayout constraintMapaAid,
      @NonNull ConstraintLayout constraintPesquisarEnderecosAid,
      @NonNull AppCompatImageView iconeApagarDestino,
      @NonNull AppCompatImageView iconeApagarOrigem,
      @NonNull AppCompatImageView iconePontoAAid,
      @NonNull AppCompatImageView iconePontoBAid,
      @NonNull AppCompatImageView imagemPinsMapa,
      @NonNull LinearLayoutCompat linearComponenteEnderecoDestino,
      @NonNull LinearLayoutCompat linearComponenteEnderecoOrigem,
      @NonNull LinearLayoutCompat linearConfigurarEnderecosAid,
      @NonNull LinearLayoutCompat linearSubtituloEndereco,
      @NonNull View progressLocalizacaoAid,
      @NonNull RecyclerView recyclerEnderecosAid,
      @NonNull SearchView searchBuscarEnderecoAid,
      @NonNull AppCompatTextView textoDigiteEndereco,
      @NonNull ToolbarModalBinding toolbar,
      @NonNull AppCompatTextView txtEnderecoDestinoAid,
      @NonNull AppCompatTextView txtEnderecoOrigemAid) {
    this.rootView = rootView;
    this.botaoProximo = botaoProximo;
    this.checkBoxDuplicarEnderecoAid = checkBoxDuplicarEnderecoAid;
    this.constraintEnderecoDestinoAid = constraintEnderecoDestinoAid;
    this.constraintEnderecoOrigemAid = constraintEnderecoOrigemAid;
    this.constraintMapaAid = constraintMapaAid;
    this.constraintPesquisarEnderecosAid = constraintPesquisarEnderecosAid;
    this.iconeApagarDestino = iconeApagarDestino;
    this.iconeApagarOrigem = iconeApagarOrigem;
    this.iconePontoAAid = iconePontoAAid;
    this.iconePontoBAid = iconePontoBAid;
    this.imagemPinsMapa = imagemPinsMapa;
    this.linearComponenteEnderecoDestino = linearComponenteEnderecoDestino;
    this.linearComponenteEnderecoOrigem = linearComponenteEnderecoOrigem;
    this.linearConfigurarEnderecosAid = linearConfigurarEnderecosAid;
    this.linearSubtituloEndereco = linearSubtituloEndereco;
    this.progressLocalizacaoAid = progressLocalizacaoAid;
    this.recyclerEnderecosAid = recyclerEnderecosAid;
    this.searchBuscarEnderecoAid = searchBuscarEnderecoAid;
    this.textoDigiteEndereco = textoDigiteEndereco;
    this.toolbar = toolbar;
    this.txtEnderecoDestinoAid = txtEnderecoDestinoAid;
    this.txtEnderecoOrigemAid = txtEnderecoOrigemAid;
  }

  /**
   * Returns the same ConstraintLayout that bind received, the top of the tree that an activity or
   * container shows.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have nothing to resolve against and
   * the tree is left detached.
   */
  @NonNull
  public static ActivityLocalizacaoAidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalizacaoAidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false, so the inflater can build the root's layout
    // params from parent without adding it; addView below does the attaching. If attachToParent is
    // true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_localizacao_aid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when a view is absent the exception comes with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Each lookup's generic return is cast to the declared type on assignment. An id that names a
   * view of another class therefore fails with ClassCastException rather than reaching the null
   * checks.
   */
  @NonNull
  public static ActivityLocalizacaoAidBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Labeled block: each break jumps past the return to the throw below, with id still holding
    // the id just tried. Example: if txtEnderecoOrigemAid is the only absent view, all 21 earlier
    // lookups succeed, id is set to R.id.txtEnderecoOrigemAid, and the throw names that entry. If
    // several are absent, later ones are never checked.
    missingId: {
      id = R.id.botaoProximo;
      AppCompatButton botaoProximo = ViewBindings.findChildViewById(rootView, id);
      if (botaoProximo == null) {
        break missingId;
      }

      id = R.id.checkBoxDuplicarEnderecoAid;
      AppCompatCheckBox checkBoxDuplicarEnderecoAid = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDuplicarEnderecoAid == null) {
        break missingId;
      }

      id = R.id.constraintEnderecoDestinoAid;
      ConstraintLayout constraintEnderecoDestinoAid = ViewBindings.findChildViewById(rootView, id);
      if (constraintEnderecoDestinoAid == null) {
        break missingId;
      }

      id = R.id.constraintEnderecoOrigemAid;
      ConstraintLayout constraintEnderecoOrigemAid = ViewBindings.findChildViewById(rootView, id);
      if (constraintEnderecoOrigemAid == null) {
        break missingId;
      }

      id = R.id.constraintMapaAid;
      ConstraintLayout constraintMapaAid = ViewBindings.findChildViewById(rootView, id);
      if (constraintMapaAid == null) {
        break missingId;
      }

      id = R.id.constraintPesquisarEnderecosAid;
      ConstraintLayout constraintPesquisarEnderecosAid = ViewBindings.findChildViewById(rootView, id);
      if (constraintPesquisarEnderecosAid == null) {
        break missingId;
      }

      id = R.id.iconeApagarDestino;
      AppCompatImageView iconeApagarDestino = ViewBindings.findChildViewById(rootView, id);
      if (iconeApagarDestino == null) {
        break missingId;
      }

      id = R.id.iconeApagarOrigem;
      AppCompatImageView iconeApagarOrigem = ViewBindings.findChildViewById(rootView, id);
      if (iconeApagarOrigem == null) {
        break missingId;
      }

      id = R.id.iconePontoAAid;
      AppCompatImageView iconePontoAAid = ViewBindings.findChildViewById(rootView, id);
      if (iconePontoAAid == null) {
        break missingId;
      }

      id = R.id.iconePontoBAid;
      AppCompatImageView iconePontoBAid = ViewBindings.findChildViewById(rootView, id);
      if (iconePontoBAid == null) {
        break missingId;
      }

      id = R.id.imagemPinsMapa;
      AppCompatImageView imagemPinsMapa = ViewBindings.findChildViewById(rootView, id);
      if (imagemPinsMapa == null) {
        break missingId;
      }

      id = R.id.linearComponenteEnderecoDestino;
      LinearLayoutCompat linearComponenteEnderecoDestino = ViewBindings.findChildViewById(rootView, id);
      if (linearComponenteEnderecoDestino == null) {
        break missingId;
      }

      id = R.id.linearComponenteEnderecoOrigem;
      LinearLayoutCompat linearComponenteEnderecoOrigem = ViewBindings.findChildViewById(rootView, id);
      if (linearComponenteEnderecoOrigem == null) {
        break missingId;
      }

      id = R.id.linearConfigurarEnderecosAid;
      LinearLayoutCompat linearConfigurarEnderecosAid = ViewBindings.findChildViewById(rootView, id);
      if (linearConfigurarEnderecosAid == null) {
        break missingId;
      }

      id = R.id.linearSubtituloEndereco;
      LinearLayoutCompat linearSubtituloEndereco = ViewBindings.findChildViewById(rootView, id);
      if (linearSubtituloEndereco == null) {
        break missingId;
      }

      // Any view class satisfies this lookup, since the declared type is View.
      id = R.id.progressLocalizacaoAid;
      View progressLocalizacaoAid = ViewBindings.findChildViewById(rootView, id);
      if (progressLocalizacaoAid == null) {
        break missingId;
      }

      id = R.id.recyclerEnderecosAid;
      RecyclerView recyclerEnderecosAid = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEnderecosAid == null) {
        break missingId;
      }

      id = R.id.searchBuscarEnderecoAid;
      SearchView searchBuscarEnderecoAid = ViewBindings.findChildViewById(rootView, id);
      if (searchBuscarEnderecoAid == null) {
        break missingId;
      }

      id = R.id.textoDigiteEndereco;
      AppCompatTextView textoDigiteEndereco = ViewBindings.findChildViewById(rootView, id);
      if (textoDigiteEndereco == null) {
        break missingId;
      }

      // Found as a plain View, then wrapped by ToolbarModalBinding.bind, which resolves the views
      // inside it. The null check here covers only the toolbar container itself.
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Runs before the last two lookups, so anything it throws surfaces before those views are
      // checked.
      ToolbarModalBinding toolbar = ToolbarModalBinding.bind(toolbarView);

      id = R.id.txtEnderecoDestinoAid;
      AppCompatTextView txtEnderecoDestinoAid = ViewBindings.findChildViewById(rootView, id);
      if (txtEnderecoDestinoAid == null) {
        break missingId;
      }

      id = R.id.txtEnderecoOrigemAid;
      AppCompatTextView txtEnderecoOrigemAid = ViewBindings.findChildViewById(rootView, id);
      if (txtEnderecoOrigemAid == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast assumes rootView is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityLocalizacaoAidBinding((ConstraintLayout) rootView,
          botaoProximo,
          checkBoxDuplicarEnderecoAid,
          constraintEnderecoDestinoAid,
          constraintEnderecoOrigemAid,
          constraintMapaAid,
          constraintPesquisarEnderecosAid,
          iconeApagarDestino,
          iconeApagarOrigem,
          iconePontoAAid,
          iconePontoBAid,
          imagemPinsMapa,
          linearComponenteEnderecoDestino,
          linearComponenteEnderecoOrigem,
          linearConfigurarEnderecosAid,
          linearSubtituloEndereco,
          progressLocalizacaoAid,
          recyclerEnderecosAid,
          searchBuscarEnderecoAid,
          textoDigiteEndereco,
          toolbar,
          txtEnderecoDestinoAid,
          txtEnderecoOrigemAid);
    }
    // Reached only through a break. It turns the numeric id into its full resource name of the
    // form package:id/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind and inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
