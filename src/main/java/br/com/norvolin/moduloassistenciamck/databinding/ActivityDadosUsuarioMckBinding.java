/*
 * Typed view references for activity_dados_usuario_mck, filled by bind after thirteen id lookups
 * under the root. The first lookup that finds nothing stops with a NullPointerException carrying
 * that id's resource name. The inflate overloads only inflate the layout, attach it to a parent
 * when asked, and leave the rest to bind.
 */
package br.com.norvolin.moduloassistenciamck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.moduloassistenciamck.R;

/**
 * Views of the MCK requester screen: name and mobile number.
 */
public final class ActivityDadosUsuarioMckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoProximoInformacaoContatoMCK;

  /**
   * A ConstraintLayout nested inside the root, separate from rootView. If the view found under
   * this id has another type, the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout constraintPrecisaDeAjudaMCK;

  /**
   * Name and phone fields are only exposed here; this class reads no text from them and checks
   * nothing about it.
   */
  @NonNull
  public final AppCompatEditText editTextNomeMCK;

  @NonNull
  public final AppCompatEditText editTextTelefoneMCK;

  @NonNull
  public final AppCompatImageView imageViewCheckNomeMCK;

  @NonNull
  public final AppCompatImageView imageViewCheckTelefoneMCK;

  @NonNull
  public final AppCompatImageView imageViewNomeMCK;

  @NonNull
  public final AppCompatImageView imageViewOQueAconteceuMCK;

  @NonNull
  public final AppCompatImageView imageViewPrecisaDeAjudaMCK;

  @NonNull
  public final AppCompatImageView imageViewTelefoneMCK;

  @NonNull
  public final AppCompatTextView textViewOQueAconteceuMCK;

  @NonNull
  public final AppCompatTextView textViewPrecisaDeAjudaMCK;

  /**
   * Typed as View, so any view class can sit under the id toolbarMCK in the layout.
   */
  @NonNull
  public final View toolbarMCK;

  private ActivityDadosUsuarioMckBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoProximoInformacaoContatoMCK,
      @NonNull ConstraintLayout constraintPrecisaDeAjudaMCK,
      @NonNull AppCompatEditText editTextNomeMCK,
      @NonNull AppCompatEditText editTextTelefoneMCK,
      @NonNull AppCompatImageView imageViewCheckNomeMCK,
      @NonNull AppCompatImageView imageViewCheckTelefoneMCK,
      @NonNull AppCompatImageView imageViewNomeMCK,
      @NonNull AppCompatImageView imageViewOQueAconteceuMCK,
      @NonNull AppCompatImageView imageViewPrecisaDeAjudaMCK,
      @NonNull AppCompatImageView imageViewTelefoneMCK,
      @NonNull AppCompatTextView textViewOQueAconteceuMCK,
      @NonNull AppCompatTextView textViewPrecisaDeAjudaMCK,
      @NonNull View toolbarMCK) {
    // Only bind calls this constructor, so each field is set from a view already found non-null.
    this.rootView = rootView;
    this.botaoProximoInformacaoContatoMCK = botaoProximoInformacaoContatoMCK;
    this.constraintPrecisaDeAjudaMCK = constraintPrecisaDeAjudaMCK;
    this.editTextNomeMCK = editTextNomeMCK;
    this.editTextTelefoneMCK = editTextTelefoneMCK;
    this.imageViewCheckNomeMCK = imageViewCheckNomeMCK;
    this.imageViewCheckTelefoneMCK = imageViewCheckTelefoneMCK;
    this.imageViewNomeMCK = imageViewNomeMCK;
    this.imageViewOQueAconteceuMCK = imageViewOQueAconteceuMCK;
    this.imageViewPrecisaDeAjudaMCK = imageViewPrecisaDeAjudaMCK;
    this.imageViewTelefoneMCK = imageViewTelefoneMCK;
    this.textViewOQueAconteceuMCK = textViewOQueAconteceuMCK;
    this.textViewPrecisaDeAjudaMCK = textViewPrecisaDeAjudaMCK;
    this.toolbarMCK = toolbarMCK;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind; the thirteen public fields are all views found beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityDadosUsuarioMckBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, the only combination that needs no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDadosUsuarioMckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the same finished tree either way. With attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_dados_usuario_mck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDadosUsuarioMckBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      // id is set before each lookup, so it always names the view being searched when the block is
      // left early.
      id = R.id.botaoProximoInformacaoContatoMCK;
      AppCompatButton botaoProximoInformacaoContatoMCK = ViewBindings.findChildViewById(rootView, id);
      if (botaoProximoInformacaoContatoMCK == null) {
        break missingId;
      }

      id = R.id.constraintPrecisaDeAjudaMCK;
      // The first lookup typed as a layout rather than a widget; a missing view and a wrong type
      // fail in different ways, a break versus a ClassCastException.
      ConstraintLayout constraintPrecisaDeAjudaMCK = ViewBindings.findChildViewById(rootView, id);
      if (constraintPrecisaDeAjudaMCK == null) {
        break missingId;
      }

      id = R.id.editTextNomeMCK;
      AppCompatEditText editTextNomeMCK = ViewBindings.findChildViewById(rootView, id);
      if (editTextNomeMCK == null) {
        break missingId;
      }

      id = R.id.editTextTelefoneMCK;
      AppCompatEditText editTextTelefoneMCK = ViewBindings.findChildViewById(rootView, id);
      if (editTextTelefoneMCK == null) {
        break missingId;
      }

      id = R.id.imageViewCheckNomeMCK;
      AppCompatImageView imageViewCheckNomeMCK = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckNomeMCK == null) {
        break missingId;
      }

      id = R.id.imageViewCheckTelefoneMCK;
      AppCompatImageView imageViewCheckTelefoneMCK = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckTelefoneMCK == null) {
        break missingId;
      }

      id = R.id.imageViewNomeMCK;
      AppCompatImageView imageViewNomeMCK = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNomeMCK == null) {
        break missingId;
      }

      id = R.id.imageViewOQueAconteceuMCK;
      AppCompatImageView imageViewOQueAconteceuMCK = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOQueAconteceuMCK == null) {
        break missingId;
      }

      id = R.id.imageViewPrecisaDeAjudaMCK;
      AppCompatImageView imageViewPrecisaDeAjudaMCK = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPrecisaDeAjudaMCK == null) {
        break missingId;
      }

      id = R.id.imageViewTelefoneMCK;
      AppCompatImageView imageViewTelefoneMCK = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTelefoneMCK == null) {
        break missingId;
      }

      id = R.id.textViewOQueAconteceuMCK;
      AppCompatTextView textViewOQueAconteceuMCK = ViewBindings.findChildViewById(rootView, id);
      if (textViewOQueAconteceuMCK == null) {
        break missingId;
      }

      id = R.id.textViewPrecisaDeAjudaMCK;
      AppCompatTextView textViewPrecisaDeAjudaMCK = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrecisaDeAjudaMCK == null) {
        break missingId;
      }

      id = R.id.toolbarMCK;
      // Typed as a plain View, so any view class found under toolbarMCK is accepted.
      View toolbarMCK = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMCK == null) {
        break missingId;
      }

      // Built only once all thirteen views exist. The cast of rootView throws if the layout root
      // is not a ConstraintLayout.
      return new ActivityDadosUsuarioMckBinding((ConstraintLayout) rootView,
          botaoProximoInformacaoContatoMCK,
          constraintPrecisaDeAjudaMCK,
          editTextNomeMCK,
          editTextTelefoneMCK,
          imageViewCheckNomeMCK,
          imageViewCheckTelefoneMCK,
          imageViewNomeMCK,
          imageViewOQueAconteceuMCK,
          imageViewPrecisaDeAjudaMCK,
          imageViewTelefoneMCK,
          textViewOQueAconteceuMCK,
          textViewPrecisaDeAjudaMCK,
          toolbarMCK);
    }
    // id here is the first id whose lookup returned null, for example editTextNomeMCK when that
    // view is absent, expanded to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
