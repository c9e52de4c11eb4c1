/*
 * Gives typed access to the views of the activity_selecao_placas_softruck layout. inflate builds
 * the tree from that resource and passes its root to bind. bind finds six required child views in
 * a fixed order and passes them to the private constructor. A NullPointerException naming the
 * first absent id is thrown if any of them is missing.
 */
package br.com.norvolin.modulorastreamentosoftruck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulorastreamentosoftruck.R;

public final class ActivitySelecaoPlacasSoftruckBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintSubtitulo;

  @NonNull
  public final AppCompatImageView imagemRastreamentoSoftruck;

  /**
   * A plain View, so bind accepts any view class with this id.
   */
  @NonNull
  public final View progressSelecaoPlacaSoftruck;

  /**
   * A typed field, so bind fails with ClassCastException if the view under this id is not a
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerVeiculosSoftruck;

  @NonNull
  public final AppCompatTextView textoQualVeiculoDesejaRastrearSoftruck;

  @NonNull
  public final View toolbarSelecaoPlacaSoftruck;

  /**
   * Private; bind calls it only once all six lookups have succeeded.
   */
  private ActivitySelecaoPlacasSoftruckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintSubtitulo,
      @NonNull AppCompatImageView imagemRastreamentoSoftruck,
      @NonNull View progressSelecaoPlacaSoftruck, @NonNull RecyclerView recyclerVeiculosSoftruck,
      @NonNull AppCompatTextView textoQualVeiculoDesejaRastrearSoftruck,
      @NonNull View toolbarSelecaoPlacaSoftruck) {
    this.rootView = rootView;
    this.constraintSubtitulo = constraintSubtitulo;
    this.imagemRastreamentoSoftruck = imagemRastreamentoSoftruck;
    this.progressSelecaoPlacaSoftruck = progressSelecaoPlacaSoftruck;
    this.recyclerVeiculosSoftruck = recyclerVeiculosSoftruck;
    this.textoQualVeiculoDesejaRastrearSoftruck = textoQualVeiculoDesejaRastrearSoftruck;
    this.toolbarSelecaoPlacaSoftruck = toolbarSelecaoPlacaSoftruck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelecaoPlacasSoftruckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivitySelecaoPlacasSoftruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false gets parent-appropriate layout params without
    // attaching yet.
    View root = inflater.inflate(R.layout.activity_selecao_placas_softruck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Always binds the inflated layout root, never the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySelecaoPlacasSoftruckBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception below.
    int id;
    // Reaching the end of this block returns the binding; a break skips to the throw with id
    // naming the failed lookup.
    missingId: {
      id = R.id.constraintSubtitulo;
      ConstraintLayout constraintSubtitulo = ViewBindings.findChildViewById(rootView, id);
      if (constraintSubtitulo == null) {
        break missingId;
      }

      id = R.id.imagemRastreamentoSoftruck;
      AppCompatImageView imagemRastreamentoSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (imagemRastreamentoSoftruck == null) {
        break missingId;
      }

      id = R.id.progressSelecaoPlacaSoftruck;
      View progressSelecaoPlacaSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (progressSelecaoPlacaSoftruck == null) {
        break missingId;
      }

      id = R.id.recyclerVeiculosSoftruck;
      RecyclerView recyclerVeiculosSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVeiculosSoftruck == null) {
        break missingId;
      }

      id = R.id.textoQualVeiculoDesejaRastrearSoftruck;
      AppCompatTextView textoQualVeiculoDesejaRastrearSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (textoQualVeiculoDesejaRastrearSoftruck == null) {
        break missingId;
      }

      id = R.id.toolbarSelecaoPlacaSoftruck;
      View toolbarSelecaoPlacaSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSelecaoPlacaSoftruck == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivitySelecaoPlacasSoftruckBinding((ConstraintLayout) rootView,
          constraintSubtitulo, imagemRastreamentoSoftruck, progressSelecaoPlacaSoftruck,
          recyclerVeiculosSoftruck, textoQualVeiculoDesejaRastrearSoftruck,
          toolbarSelecaoPlacaSoftruck);
    }
    // Resolves the int id to its package:type/entry name so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
