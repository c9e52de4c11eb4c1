/*
 * Binds the activity_selecao_base_layout_02 layout. Both inflate overloads inflate it and pass the
 * root to bind, which finds the four required child views by id and then builds the object, or
 * throws naming the first view that is missing. Unlike the login binding, no field shares the
 * root's reference. The root is cast to ConstraintLayout only when the object is constructed,
 * after every lookup has succeeded.
 */
package br.com.norvolin.modulologin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulologin.R;

public final class ActivitySelecaoBaseLayout02Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton botaoVoltarSelecaoBasesLogin;

  @NonNull
  public final AppCompatImageView imageViewLogoAssociacao;

  /**
   * Only the RecyclerView reference is bound here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView recyclerSelecaoDeBases;

  @NonNull
  public final AppCompatTextView textViewSelecioneSuaBase;

  private ActivitySelecaoBaseLayout02Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton botaoVoltarSelecaoBasesLogin,
      @NonNull AppCompatImageView imageViewLogoAssociacao,
      @NonNull RecyclerView recyclerSelecaoDeBases,
      @NonNull AppCompatTextView textViewSelecioneSuaBase) {
    this.rootView = rootView;
    this.botaoVoltarSelecaoBasesLogin = botaoVoltarSelecaoBasesLogin;
    this.imageViewLogoAssociacao = imageViewLogoAssociacao;
    this.recyclerSelecaoDeBases = recyclerSelecaoDeBases;
    this.textViewSelecioneSuaBase = textViewSelecioneSuaBase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelecaoBaseLayout02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelecaoBaseLayout02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_selecao_base_layout_02, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelecaoBaseLayout02Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, and the first null skips the rest. If both this button and the
      // RecyclerView are missing, the message names botaoVoltarSelecaoBasesLogin.
      id = R.id.botaoVoltarSelecaoBasesLogin;
      AppCompatImageButton botaoVoltarSelecaoBasesLogin = ViewBindings.findChildViewById(rootView, id);
      if (botaoVoltarSelecaoBasesLogin == null) {
        break missingId;
      }

      id = R.id.imageViewLogoAssociacao;
      AppCompatImageView imageViewLogoAssociacao = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogoAssociacao == null) {
        break missingId;
      }

      id = R.id.recyclerSelecaoDeBases;
      RecyclerView recyclerSelecaoDeBases = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSelecaoDeBases == null) {
        break missingId;
      }

      id = R.id.textViewSelecioneSuaBase;
      AppCompatTextView textViewSelecioneSuaBase = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelecioneSuaBase == null) {
        break missingId;
      }

      // The root cast happens only here. A root of another type therefore throws
      // ClassCastException only after all four views have been found.
      return new ActivitySelecaoBaseLayout02Binding((ConstraintLayout) rootView,
          botaoVoltarSelecaoBasesLogin, imageViewLogoAssociacao, recyclerSelecaoDeBases,
          textViewSelecioneSuaBase);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
