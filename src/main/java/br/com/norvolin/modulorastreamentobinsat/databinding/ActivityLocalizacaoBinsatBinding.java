/*
 * Binds the activity_localizacao_binsat layout, keeping its ConstraintLayout root and five
 * required descendants in final fields for screen code to use directly. inflate builds the tree
 * and passes it to bind, and bind can also take a tree built elsewhere. bind looks up the five ids
 * in a fixed order and stops at the first absent one, throwing a NullPointerException with that
 * id's resource name. An instance is created only when all five exist.
 */
package br.com.norvolin.modulorastreamentobinsat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulorastreamentobinsat.R;

public final class ActivityLocalizacaoBinsatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoAtualizarPosicao;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final View include2;

  /**
   * Typed as plain View, so bind accepts whatever view class the layout puts under this id;
   * callers needing a subclass method must cast.
   */
  @NonNull
  public final View progressLocalizcaoBinSat;

  @NonNull
  public final AppCompatTextView textoEnderecoLocalizado;

  private ActivityLocalizacaoBinsatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoAtualizarPosicao,
      @NonNull ConstraintLayout constraintLayout2, @NonNull View include2,
      @NonNull View progressLocalizcaoBinSat,
      @NonNull AppCompatTextView textoEnderecoLocalizado) {
    this.rootView = rootView;
    this.botaoAtualizarPosicao = botaoAtualizarPosicao;
    this.constraintLayout2 = constraintLayout2;
    this.include2 = include2;
    this.progressLocalizcaoBinSat = progressLocalizcaoBinSat;
    this.textoEnderecoLocalizado = textoEnderecoLocalizado;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalizacaoBinsatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalizacaoBinsatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new root detached, and parent is used only for layout parameters.
    // The addView call below attaches it when requested, which requires parent to be non-null in
    // that case.
    View root = inflater.inflate(R.layout.activity_localizacao_binsat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalizacaoBinsatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: with the button, constraintLayout2 and include2 present but
    // progressLocalizcaoBinSat absent, the fourth check breaks while id holds
    // R.id.progressLocalizcaoBinSat, and textoEnderecoLocalizado is never looked up.
    missingId: {
      id = R.id.botaoAtualizarPosicao;
      AppCompatButton botaoAtualizarPosicao = ViewBindings.findChildViewById(rootView, id);
      if (botaoAtualizarPosicao == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }

      id = R.id.progressLocalizcaoBinSat;
      View progressLocalizcaoBinSat = ViewBindings.findChildViewById(rootView, id);
      if (progressLocalizcaoBinSat == null) {
        break missingId;
      }

      id = R.id.textoEnderecoLocalizado;
      AppCompatTextView textoEnderecoLocalizado = ViewBindings.findChildViewById(rootView, id);
      if (textoEnderecoLocalizado == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // fails here with a ClassCastException instead of the missing-view message.
      return new ActivityLocalizacaoBinsatBinding((ConstraintLayout) rootView,
          botaoAtualizarPosicao, constraintLayout2, include2, progressLocalizcaoBinSat,
          textoEnderecoLocalizado);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
