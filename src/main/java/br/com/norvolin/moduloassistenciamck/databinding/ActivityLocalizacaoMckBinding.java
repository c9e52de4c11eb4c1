/*
 * Binds the 22 required views of the layout activity_localizacao_mck to typed final fields.
 * inflate builds the tree and passes its root to bind. bind looks each id up under that root in
 * field-name order, then either calls the private constructor with every view or throws, naming
 * the first id it could not find. The object holds references only, changes none of the views, and
 * is immutable after construction.
 */
package br.com.norvolin.moduloassistenciamck.databinding;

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

import br.com.norvolin.moduloassistenciamck.R;

/**
 * Views of the MCK origin and destination screen; the map fragment is looked up by the fragment manager.
 */
public final class ActivityLocalizacaoMckBinding implements ViewBinding {
  /**
   * Same ConstraintLayout that bind receives and casts; a layout whose root is another class fails
   * in bind with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoProximaTelaLocalizacaoMCK;

  /**
   * The declared class must be the class of the view the layout creates under this id, or a
   * superclass of it; otherwise the cast in bind throws even though the id exists.
   */
  @NonNull
  public final AppCompatCheckBox checkBoxDuplicarEnderecoMCK;

  /**
   * The four ConstraintLayout containers are each cast by the generic lookup, so replacing any of
   * them in the layout with another ViewGroup class breaks bind with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout constraintEnderecoDestinoMCK;

  @NonNull
  public final ConstraintLayout constraintEnderecoOrigemMCK;

  @NonNull
  public final ConstraintLayout constraintMapaMCK;

  @NonNull
  public final ConstraintLayout constraintPesquisarEnderecosMCK;

  @NonNull
  public final AppCompatImageView imageViewApagarDestinoMCK;

  @NonNull
  public final AppCompatImageView imageViewApagarOrigemMCK;

  @NonNull
  public final AppCompatImageView imageViewPontoAMCK;

  @NonNull
  public final AppCompatImageView imageViewPontoBMCK;

  /**
   * imagemPinsMapa, textoDigiteEndereco and toolbar are the three fields without the MCK suffix.
   * Ids are used exactly as written, so renaming one in the layout needs the same change here.
   */
  @NonNull
  public final AppCompatImageView imagemPinsMapa;

  /**
   * The four linear containers are androidx LinearLayoutCompat, a different class from
   * android.widget.LinearLayout, so the layout must create that class for the cast to hold.
   */
  @NonNull
  public final LinearLayoutCompat linearComponenteEnderecoDestinoMCK;

  @NonNull
  public final LinearLayoutCompat linearComponenteEnderecoOrigemMCK;

  @NonNull
  public final LinearLayoutCompat linearConfigurarEnderecosMCK;

  @NonNull
  public final LinearLayoutCompat linearSubtituloEnderecoMCK;

  /**
   * Typed as plain View, so the layout may use any view class for this id, and callers get only
   * View methods without a cast of their own.
   */
  @NonNull
  public final View progressLocalizacaoMCK;

  @NonNull
  public final RecyclerView recyclerEnderecosMCK;

  /**
   * This is androidx.appcompat SearchView, which is not a subclass of android.widget.SearchView,
   * so the layout must create the appcompat one.
   */
  @NonNull
  public final SearchView searchBuscarEnderecoMCK;

  @NonNull
  public final AppCompatTextView textViewEnderecoDestinoMCK;

  @NonNull
  public final AppCompatTextView textViewEnderecoOrigemMCK;

  @NonNull
  public final AppCompatTextView textoDigiteEndereco;

  /**
   * Bound by the id toolbar, the same id the history binding uses. Each binding searches only the
   * root it is given, so the two never clash.
   */
  @NonNull
  public final View toolbar;

  /**
   * Parameter order must match the argument order in bind. Several parameters share a type: five
   * image views, four constraint containers and four linear containers. A swap among them compiles
   * and silently crosses fields.
   */
  private ActivityLocalizacaoMckBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoProximaTelaLocalizacaoMCK,
      @NonNull AppCompatCheckBox checkBoxDuplicarEnderecoMCK,
      @NonNull ConstraintLayout constraintEnderecoDestinoMCK,
      @NonNull ConstraintLayout constraintEnderecoOrigemMCK,
      @NonNull ConstraintLayout constraintMapaMCK,
      @NonNull ConstraintLayout constraintPesquisarEnderecosMCK,
      @NonNull AppCompatImageView imageViewApagarDestinoMCK,
      @NonNull AppCompatImageView imageViewApagarOrigemMCK,
      @NonNull AppCompatImageView imageViewPontoAMCK,
      @NonNull AppCompatImageView imageViewPontoBMCK,
      @NonNull AppCompatImageView imagemPinsMapa,
      @NonNull LinearLayoutCompat linearComponenteEnderecoDestinoMCK,
      @NonNull LinearLayoutCompat linearComponenteEnderecoOrigemMCK,
      @NonNull LinearLayoutCompat linearConfigurarEnderecosMCK,
      @NonNull LinearLayoutCompat linearSubtituloEnderecoMCK,
      @NonNull View progressLocalizacaoMCK,
      @NonNull RecyclerView recyclerEnderecosMCK,
      @NonNull SearchView searchBuscarEnderecoMCK,
      @NonNull AppCompatTextView textViewEnderecoDestinoMCK,
      @NonNull AppCompatTextView textViewEnderecoOrigemMCK,
      @NonNull AppCompatTextView textoDigiteEndereco,
      @NonNull View toolbar) {
    this.rootView = rootView;
    this.botaoProximaTelaLocalizacaoMCK = botaoProximaTelaLocalizacaoMCK;
    this.checkBoxDuplicarEnderecoMCK = checkBoxDuplicarEnderecoMCK;
    this.constraintEnderecoDestinoMCK = constraintEnderecoDestinoMCK;
    this.constraintEnderecoOrigemMCK = constraintEnderecoOrigemMCK;
    this.constraintMapaMCK = constraintMapaMCK;
    this.constraintPesquisarEnderecosMCK = constraintPesquisarEnderecosMCK;
    this.imageViewApagarDestinoMCK = imageViewApagarDestinoMCK;
    this.imageViewApagarOrigemMCK = imageViewApagarOrigemMCK;
    this.imageViewPontoAMCK = imageViewPontoAMCK;
    this.imageViewPontoBMCK = imageViewPontoBMCK;
    this.imagemPinsMapa = imagemPinsMapa;
    this.linearComponenteEnderecoDestinoMCK = linearComponenteEnderecoDestinoMCK;
    this.linearComponenteEnderecoOrigemMCK = linearComponenteEnderecoOrigemMCK;
    this.linearConfigurarEnderecosMCK = linearConfigurarEnderecosMCK;
    this.linearSubtituloEnderecoMCK = linearSubtituloEnderecoMCK;
    this.progressLocalizacaoMCK = progressLocalizacaoMCK;
    this.recyclerEnderecosMCK = recyclerEnderecosMCK;
    this.searchBuscarEnderecoMCK = searchBuscarEnderecoMCK;
    this.textViewEnderecoDestinoMCK = textViewEnderecoDestinoMCK;
    this.textViewEnderecoOrigemMCK = textViewEnderecoOrigemMCK;
    this.textoDigiteEndereco = textoDigiteEndereco;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object passed to bind, not a copy or a parent.
    return rootView;
  }

  @NonNull
  public static ActivityLocalizacaoMckBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalizacaoMckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back for bind. The parent
    // is still used to build fitting layout params.
    View root = inflater.inflate(R.layout.activity_localizacao_mck, parent, false);
    // When attachToParent is true the caller must supply a parent. The root becomes its last child
    // before binding, and bind works the same whether or not it was added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalizacaoMckBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // A null lookup breaks out of this labelled block past the return, leaving id set to the id
    // that failed. Later ids are never tried.
    missingId: {
      id = R.id.botaoProximaTelaLocalizacaoMCK;
      // The lookup searches the root's descendants and returns the first match, so a layout that
      // repeats an id binds whichever copy is found first.
      AppCompatButton botaoProximaTelaLocalizacaoMCK = ViewBindings.findChildViewById(rootView, id);
      if (botaoProximaTelaLocalizacaoMCK == null) {
        break missingId;
      }

      id = R.id.checkBoxDuplicarEnderecoMCK;
      AppCompatCheckBox checkBoxDuplicarEnderecoMCK = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDuplicarEnderecoMCK == null) {
        break missingId;
      }

      id = R.id.constraintEnderecoDestinoMCK;
      ConstraintLayout constraintEnderecoDestinoMCK = ViewBindings.findChildViewById(rootView, id);
      if (constraintEnderecoDestinoMCK == null) {
        break missingId;
      }

      id = R.id.constraintEnderecoOrigemMCK;
      ConstraintLayout constraintEnderecoOrigemMCK = ViewBindings.findChildViewById(rootView, id);
      if (constraintEnderecoOrigemMCK == null) {
        break missingId;
      }

      id = R.id.constraintMapaMCK;
      ConstraintLayout constraintMapaMCK = ViewBindings.findChildViewById(rootView, id);
      if (constraintMapaMCK == null) {
        break missingId;
      }

      id = R.id.constraintPesquisarEnderecosMCK;
      ConstraintLayout constraintPesquisarEnderecosMCK = ViewBindings.findChildViewById(rootView, id);
      if (constraintPesquisarEnderecosMCK == null) {
        break missingId;
      }

      id = R.id.imageViewApagarDestinoMCK;
      AppCompatImageView imageViewApagarDestinoMCK = ViewBindings.findChildViewById(rootView, id);
      if (imageViewApagarDestinoMCK == null) {
        break missingId;
      }

      id = R.id.imageViewApagarOrigemMCK;
      AppCompatImageView imageViewApagarOrigemMCK = ViewBindings.findChildViewById(rootView, id);
      if (imageViewApagarOrigemMCK == null) {
        break missingId;
      }

      id = R.id.imageViewPontoAMCK;
      AppCompatImageView imageViewPontoAMCK = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPontoAMCK == null) {
        break missingId;
      }

      id = R.id.imageViewPontoBMCK;
      AppCompatImageView imageViewPontoBMCK = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPontoBMCK == null) {
        break missingId;
      }

      id = R.id.imagemPinsMapa;
      AppCompatImageView imagemPinsMapa = ViewBindings.findChildViewById(rootView, id);
      if (imagemPinsMapa == null) {
        break missingId;
      }

      id = R.id.linearComponenteEnderecoDestinoMCK;
      LinearLayoutCompat linearComponenteEnderecoDestinoMCK = ViewBindings.findChildViewById(rootView, id);
      if (linearComponenteEnderecoDestinoMCK == null) {
        break missingId;
      }

      id = R.id.linearComponenteEnderecoOrigemMCK;
      LinearLayoutCompat linearComponenteEnderecoOrigemMCK = ViewBindings.findChildViewById(rootView, id);
      if (linearComponenteEnderecoOrigemMCK == null) {
        break missingId;
      }

      id = R.id.linearConfigurarEnderecosMCK;
      LinearLayoutCompat linearConfigurarEnderecosMCK = ViewBindings.findChildViewById(rootView, id);
      if (linearConfigurarEnderecosMCK == null) {
        break missingId;
      }

      id = R.id.linearSubtituloEnderecoMCK;
      LinearLayoutCompat linearSubtituloEnderecoMCK = ViewBindings.findChildViewById(rootView, id);
      if (linearSubtituloEnderecoMCK == null) {
        break missingId;
      }

      // Assigning to View adds no cast, so only absence can make this step fail.
      id = R.id.progressLocalizacaoMCK;
      View progressLocalizacaoMCK = ViewBindings.findChildViewById(rootView, id);
      if (progressLocalizacaoMCK == null) {
        break missingId;
      }

      id = R.id.recyclerEnderecosMCK;
      RecyclerView recyclerEnderecosMCK = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEnderecosMCK == null) {
        break missingId;
      }

      // Cast to the androidx SearchView; a framework SearchView under this id throws
      // ClassCastException here.
      id = R.id.searchBuscarEnderecoMCK;
      SearchView searchBuscarEnderecoMCK = ViewBindings.findChildViewById(rootView, id);
      if (searchBuscarEnderecoMCK == null) {
        break missingId;
      }

      id = R.id.textViewEnderecoDestinoMCK;
      AppCompatTextView textViewEnderecoDestinoMCK = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnderecoDestinoMCK == null) {
        break missingId;
      }

      id = R.id.textViewEnderecoOrigemMCK;
      AppCompatTextView textViewEnderecoOrigemMCK = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnderecoOrigemMCK == null) {
        break missingId;
      }

      id = R.id.textoDigiteEndereco;
      AppCompatTextView textoDigiteEndereco = ViewBindings.findChildViewById(rootView, id);
      if (textoDigiteEndereco == null) {
        break missingId;
      }

      // Last check: reaching the return below means all 22 lookups returned non-null.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Cast of the root to ConstraintLayout happens only after every child was found, so a
      // missing child is reported before a wrong root class.
      return new ActivityLocalizacaoMckBinding((ConstraintLayout) rootView,
          botaoProximaTelaLocalizacaoMCK,
          checkBoxDuplicarEnderecoMCK,
          constraintEnderecoDestinoMCK,
          constraintEnderecoOrigemMCK,
          constraintMapaMCK,
          constraintPesquisarEnderecosMCK,
          imageViewApagarDestinoMCK,
          imageViewApagarOrigemMCK,
          imageViewPontoAMCK,
          imageViewPontoBMCK,
          imagemPinsMapa,
          linearComponenteEnderecoDestinoMCK,
          linearComponenteEnderecoOrigemMCK,
          linearConfigurarEnderecosMCK,
          linearSubtituloEnderecoMCK,
          progressLocalizacaoMCK,
          recyclerEnderecosMCK,
          searchBuscarEnderecoMCK,
          textViewEnderecoDestinoMCK,
          textViewEnderecoOrigemMCK,
          textoDigiteEndereco,
          toolbar);
    }
    // For example, if searchBuscarEnderecoMCK is absent, every earlier view was found and the
    // message ends with :id/searchBuscarEnderecoMCK; the ids after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
