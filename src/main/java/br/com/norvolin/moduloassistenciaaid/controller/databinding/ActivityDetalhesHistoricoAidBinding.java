/*
 * Holds typed references to the views of the activity_detalhes_historico_aid layout, with the
 * toolbar wrapped in its own ToolbarModalBinding. Callers either inflate the layout, optionally
 * attaching it to a parent, or bind a view tree they already have. Both paths end in bind, which
 * looks up every required view by ID and returns a fully filled binding or throws. All fields are
 * final, so the references never change after construction.
 */
package br.com.norvolin.moduloassistenciaaid.controller.databinding;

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

import br.com.norvolin.moduloassistenciaaid.controller.R;

/**
 * Views of the AID history of one vehicle.
 */
public final class ActivityDetalhesHistoricoAidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoVoltarAid;

  @NonNull
  public final AppCompatImageView imagemIconeRelogioAid;

  @NonNull
  public final RecyclerView recyclerAtendimentosAid;

  @NonNull
  public final AppCompatTextView textoMeusAtendimentos;

  @NonNull
  public final AppCompatTextView textoPlacaAid;

  @NonNull
  public final AppCompatTextView textoVeiculoAid;

  @NonNull
  public final ToolbarModalBinding toolbar;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument against null.
   */
  private ActivityDetalhesHistoricoAidBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoVoltarAid,
      @NonNull AppCompatImageView imagemIconeRelogioAid,
      @NonNull RecyclerView recyclerAtendimentosAid,
      @NonNull AppCompatTextView textoMeusAtendimentos,
      @NonNull AppCompatTextView textoPlacaAid,
      @NonNull AppCompatTextView textoVeiculoAid,
      @NonNull ToolbarModalBinding toolbar) {
    this.rootView = rootView;
    this.botaoVoltarAid = botaoVoltarAid;
    this.imagemIconeRelogioAid = imagemIconeRelogioAid;
    this.recyclerAtendimentosAid = recyclerAtendimentosAid;
    this.textoMeusAtendimentos = textoMeusAtendimentos;
    this.textoPlacaAid = textoPlacaAid;
    this.textoVeiculoAid = textoVeiculoAid;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetalhesHistoricoAidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetalhesHistoricoAidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand, so bind always receives
    // the layout's own root rather than the parent. When attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_detalhes_historico_aid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetalhesHistoricoAidBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labelled block
    // leaves id pointing at the first missing view.
    missingId: {
      id = R.id.botaoVoltarAid;
      AppCompatButton botaoVoltarAid = ViewBindings.findChildViewById(rootView, id);
      if (botaoVoltarAid == null) {
        break missingId;
      }

      id = R.id.imagemIconeRelogioAid;
      AppCompatImageView imagemIconeRelogioAid = ViewBindings.findChildViewById(rootView, id);
      if (imagemIconeRelogioAid == null) {
        break missingId;
      }

      id = R.id.recyclerAtendimentosAid;
      RecyclerView recyclerAtendimentosAid = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAtendimentosAid == null) {
        break missingId;
      }

      id = R.id.textoMeusAtendimentos;
      AppCompatTextView textoMeusAtendimentos = ViewBindings.findChildViewById(rootView, id);
      if (textoMeusAtendimentos == null) {
        break missingId;
      }

      id = R.id.textoPlacaAid;
      AppCompatTextView textoPlacaAid = ViewBindings.findChildViewById(rootView, id);
      if (textoPlacaAid == null) {
        break missingId;
      }

      id = R.id.textoVeiculoAid;
      AppCompatTextView textoVeiculoAid = ViewBindings.findChildViewById(rootView, id);
      if (textoVeiculoAid == null) {
        break missingId;
      }

      // The toolbar is found as a plain View and wrapped by ToolbarModalBinding.bind instead of
      // being cast to a widget type.
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarModalBinding toolbar = ToolbarModalBinding.bind(toolbarView);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityDetalhesHistoricoAidBinding((ConstraintLayout) rootView,
          botaoVoltarAid,
          imagemIconeRelogioAid,
          recyclerAtendimentosAid,
          textoMeusAtendimentos,
          textoPlacaAid,
          textoVeiculoAid,
          toolbar);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
