/*
 * Binds the views of the layout activity_detalhes_historico_mck to typed final fields. inflate
 * builds the view tree from that layout and hands its root to bind, which looks up each required
 * view by id below the root. Only when all seven are found does bind call the private constructor;
 * otherwise it throws, naming the first id it could not find. An instance holds references only
 * and never changes after construction.
 */
package br.com.norvolin.moduloassistenciamck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.moduloassistenciamck.R;

/**
 * Views of the MCK history of one vehicle.
 */
public final class ActivityDetalhesHistoricoMckBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot. bind casts it to ConstraintLayout, so a
   * layout with another root class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoVoltarMCK;

  @NonNull
  public final AppCompatImageView imageViewIconeRelogioMCK;

  @NonNull
  public final RecyclerView recyclerAtendimentosMCK;

  @NonNull
  public final AppCompatTextView textViewPlacaMCK;

  @NonNull
  public final AppCompatTextView textViewVeiculoMCK;

  @NonNull
  public final AppCompatTextView textoMeusAtendimentosMCK;

  /**
   * Typed as plain View, so any view class the layout gives the toolbar id is accepted with no
   * cast failure.
   */
  @NonNull
  public final View toolbar;

  /**
   * Private, so bind is the only way to create an instance, and every field is non-null once a
   * caller sees it.
   */
  private ActivityDetalhesHistoricoMckBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoVoltarMCK,
      @NonNull AppCompatImageView imageViewIconeRelogioMCK,
      @NonNull RecyclerView recyclerAtendimentosMCK,
      @NonNull AppCompatTextView textViewPlacaMCK,
      @NonNull AppCompatTextView textViewVeiculoMCK,
      @NonNull AppCompatTextView textoMeusAtendimentosMCK,
      @NonNull View toolbar) {
    this.rootView = rootView;
    this.botaoVoltarMCK = botaoVoltarMCK;
    this.imageViewIconeRelogioMCK = imageViewIconeRelogioMCK;
    this.recyclerAtendimentosMCK = recyclerAtendimentosMCK;
    this.textViewPlacaMCK = textViewPlacaMCK;
    this.textViewVeiculoMCK = textViewVeiculoMCK;
    this.textoMeusAtendimentosMCK = textoMeusAtendimentosMCK;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetalhesHistoricoMckBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetalhesHistoricoMckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated root itself; with true it would
    // return the parent instead. Passing parent still lets it build layout params that fit that
    // parent, and the root is then added by hand only when asked.
    View root = inflater.inflate(R.layout.activity_detalhes_historico_mck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetalhesHistoricoMckBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and leaves id
    // holding the id that was not found. Lookups search the root's descendants, not the root
    // itself. The generic result is cast to the declared type, so a view of another class under
    // that id throws ClassCastException.
    missingId: {
      id = R.id.botaoVoltarMCK;
      AppCompatButton botaoVoltarMCK = ViewBindings.findChildViewById(rootView, id);
      if (botaoVoltarMCK == null) {
        break missingId;
      }

      id = R.id.imageViewIconeRelogioMCK;
      AppCompatImageView imageViewIconeRelogioMCK = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconeRelogioMCK == null) {
        break missingId;
      }

      id = R.id.recyclerAtendimentosMCK;
      RecyclerView recyclerAtendimentosMCK = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAtendimentosMCK == null) {
        break missingId;
      }

      id = R.id.textViewPlacaMCK;
      AppCompatTextView textViewPlacaMCK = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlacaMCK == null) {
        break missingId;
      }

      id = R.id.textViewVeiculoMCK;
      AppCompatTextView textViewVeiculoMCK = ViewBindings.findChildViewById(rootView, id);
      if (textViewVeiculoMCK == null) {
        break missingId;
      }

      id = R.id.textoMeusAtendimentosMCK;
      AppCompatTextView textoMeusAtendimentosMCK = ViewBindings.findChildViewById(rootView, id);
      if (textoMeusAtendimentosMCK == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDetalhesHistoricoMckBinding((ConstraintLayout) rootView,
          botaoVoltarMCK,
          imageViewIconeRelogioMCK,
          recyclerAtendimentosMCK,
          textViewPlacaMCK,
          textViewVeiculoMCK,
          textoMeusAtendimentosMCK,
          toolbar);
    }
    // getResourceName gives package:type/entry, so a missing toolbar yields a message ending in
    // :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
