/*
 * Binds the item_historico_binsat layout, whose root is a MaterialCardView, keeping that card and
 * fifteen required descendants (text views, icons and two containers) in final fields. inflate
 * builds the tree from the resource and passes it to bind, which can also wrap a tree that already
 * exists. cardViewHistorico is not looked up: bind casts the root itself, so cardViewHistorico and
 * the private rootView hold the same object. bind then checks the fifteen ids in a fixed order and
 * either returns an instance with every field non-null or throws a NullPointerException naming the
 * first absent id.
 */
package br.com.norvolin.modulorastreamentobinsat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulorastreamentobinsat.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemHistoricoBinsatBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView so getRoot can return the card without a cast at the call site; it
   * is the same reference as cardViewHistorico.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Set from the root view itself rather than from a child lookup, so it can never be the cause of
   * the missing-view exception.
   */
  @NonNull
  public final MaterialCardView cardViewHistorico;

  @NonNull
  public final ConstraintLayout constraintCamposDataHistorico;

  @NonNull
  public final AppCompatImageView iconeDirecaoHistorico;

  @NonNull
  public final AppCompatImageView iconeIgnicaoHistorico;

  @NonNull
  public final AppCompatImageView iconeVelocimetroHistorico;

  @NonNull
  public final LinearLayoutCompat linearHoraHistorico;

  /**
   * Each of the ten AppCompatTextView fields from here on is resolved by its own id. None is
   * optional, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final AppCompatTextView textViewDataHistorico;

  @NonNull
  public final AppCompatTextView textViewDirecaoHistorico;

  @NonNull
  public final AppCompatTextView textViewEnderecoHistorico;

  @NonNull
  public final AppCompatTextView textViewHoraHistorico;

  @NonNull
  public final AppCompatTextView textViewIgnicaoHistorico;

  @NonNull
  public final AppCompatTextView textViewLatitudeLongitudeHistorico;

  @NonNull
  public final AppCompatTextView textViewValorDirecaoHistorico;

  @NonNull
  public final AppCompatTextView textViewValorIgnicaoHistorico;

  @NonNull
  public final AppCompatTextView textViewValorVelocidadeHistorico;

  @NonNull
  public final AppCompatTextView textViewVelocidadeHistorico;

  private ItemHistoricoBinsatBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardViewHistorico,
      @NonNull ConstraintLayout constraintCamposDataHistorico,
      @NonNull AppCompatImageView iconeDirecaoHistorico,
      @NonNull AppCompatImageView iconeIgnicaoHistorico,
      @NonNull AppCompatImageView iconeVelocimetroHistorico,
      @NonNull LinearLayoutCompat linearHoraHistorico,
      @NonNull AppCompatTextView textViewDataHistorico,
      @NonNull AppCompatTextView textViewDirecaoHistorico,
      @NonNull AppCompatTextView textViewEnderecoHistorico,
      @NonNull AppCompatTextView textViewHoraHistorico,
      @NonNull AppCompatTextView textViewIgnicaoHistorico,
      @NonNull AppCompatTextView textViewLatitudeLongitudeHistorico,
      @NonNull AppCompatTextView textViewValorDirecaoHistorico,
      @NonNull AppCompatTextView textViewValorIgnicaoHistorico,
      @NonNull AppCompatTextView textViewValorVelocidadeHistorico,
      @NonNull AppCompatTextView textViewVelocidadeHistorico) {
    this.rootView = rootView;
    this.cardViewHistorico = cardViewHistorico;
    this.constraintCamposDataHistorico = constraintCamposDataHistorico;
    this.iconeDirecaoHistorico = iconeDirecaoHistorico;
    this.iconeIgnicaoHistorico = iconeIgnicaoHistorico;
    this.iconeVelocimetroHistorico = iconeVelocimetroHistorico;
    this.linearHoraHistorico = linearHoraHistorico;
    this.textViewDataHistorico = textViewDataHistorico;
    this.textViewDirecaoHistorico = textViewDirecaoHistorico;
    this.textViewEnderecoHistorico = textViewEnderecoHistorico;
    this.textViewHoraHistorico = textViewHoraHistorico;
    this.textViewIgnicaoHistorico = textViewIgnicaoHistorico;
    this.textViewLatitudeLongitudeHistorico = textViewLatitudeLongitudeHistorico;
    this.textViewValorDirecaoHistorico = textViewValorDirecaoHistorico;
    this.textViewValorIgnicaoHistorico = textViewValorIgnicaoHistorico;
    this.textViewValorVelocidadeHistorico = textViewValorVelocidadeHistorico;
    this.textViewVelocidadeHistorico = textViewVelocidadeHistorico;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoricoBinsatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root card gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoricoBinsatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout parameters. The
    // separate addView call attaches only when asked, so parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_historico_binsat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoricoBinsatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup and outside the null checks. A layout whose root is not a
      // MaterialCardView therefore fails immediately with a ClassCastException rather than the
      // missing-view message.
      MaterialCardView cardViewHistorico = (MaterialCardView) rootView;

      // id is reassigned before each lookup, so at any break it names the view just searched for.
      id = R.id.constraintCamposDataHistorico;
      ConstraintLayout constraintCamposDataHistorico = ViewBindings.findChildViewById(rootView, id);
      if (constraintCamposDataHistorico == null) {
        break missingId;
      }

      id = R.id.iconeDirecaoHistorico;
      AppCompatImageView iconeDirecaoHistorico = ViewBindings.findChildViewById(rootView, id);
      if (iconeDirecaoHistorico == null) {
        break missingId;
      }

      id = R.id.iconeIgnicaoHistorico;
      AppCompatImageView iconeIgnicaoHistorico = ViewBindings.findChildViewById(rootView, id);
      if (iconeIgnicaoHistorico == null) {
        break missingId;
      }

      id = R.id.iconeVelocimetroHistorico;
      AppCompatImageView iconeVelocimetroHistorico = ViewBindings.findChildViewById(rootView, id);
      if (iconeVelocimetroHistorico == null) {
        break missingId;
      }

      id = R.id.linearHoraHistorico;
      LinearLayoutCompat linearHoraHistorico = ViewBindings.findChildViewById(rootView, id);
      if (linearHoraHistorico == null) {
        break missingId;
      }

      id = R.id.textViewDataHistorico;
      AppCompatTextView textViewDataHistorico = ViewBindings.findChildViewById(rootView, id);
      if (textViewDataHistorico == null) {
        break missingId;
      }

      id = R.id.textViewDirecaoHistorico;
      AppCompatTextView textViewDirecaoHistorico = ViewBindings.findChildViewById(rootView, id);
      if (textViewDirecaoHistorico == null) {
        break missingId;
      }

      id = R.id.textViewEnderecoHistorico;
      AppCompatTextView textViewEnderecoHistorico = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnderecoHistorico == null) {
        break missingId;
      }

      // Example: if all views through textViewEnderecoHistorico exist but textViewHoraHistorico is
      // missing, id becomes R.id.textViewHoraHistorico and the check breaks. The remaining six
      // lookups are skipped, and the exception reports that name.
      id = R.id.textViewHoraHistorico;
      AppCompatTextView textViewHoraHistorico = ViewBindings.findChildViewById(rootView, id);
      if (textViewHoraHistorico == null) {
        break missingId;
      }

      id = R.id.textViewIgnicaoHistorico;
      AppCompatTextView textViewIgnicaoHistorico = ViewBindings.findChildViewById(rootView, id);
      if (textViewIgnicaoHistorico == null) {
        break missingId;
      }

      id = R.id.textViewLatitudeLongitudeHistorico;
      AppCompatTextView textViewLatitudeLongitudeHistorico = ViewBindings.findChildViewById(rootView, id);
      if (textViewLatitudeLongitudeHistorico == null) {
        break missingId;
      }

      id = R.id.textViewValorDirecaoHistorico;
      AppCompatTextView textViewValorDirecaoHistorico = ViewBindings.findChildViewById(rootView, id);
      if (textViewValorDirecaoHistorico == null) {
        break missingId;
      }

      id = R.id.textViewValorIgnicaoHistorico;
      AppCompatTextView textViewValorIgnicaoHistorico = ViewBindings.findChildViewById(rootView, id);
      if (textViewValorIgnicaoHistorico == null) {
        break missingId;
      }

      id = R.id.textViewValorVelocidadeHistorico;
      AppCompatTextView textViewValorVelocidadeHistorico = ViewBindings.findChildViewById(rootView, id);
      if (textViewValorVelocidadeHistorico == null) {
        break missingId;
      }

      // Last of the fifteen checks; passing it means every field of the new instance is non-null.
      id = R.id.textViewVelocidadeHistorico;
      AppCompatTextView textViewVelocidadeHistorico = ViewBindings.findChildViewById(rootView, id);
      if (textViewVelocidadeHistorico == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView field, giving the same object already
      // stored as cardViewHistorico.
      return new ItemHistoricoBinsatBinding((MaterialCardView) rootView, cardViewHistorico,
          constraintCamposDataHistorico, iconeDirecaoHistorico, iconeIgnicaoHistorico,
          iconeVelocimetroHistorico, linearHoraHistorico, textViewDataHistorico,
          textViewDirecaoHistorico, textViewEnderecoHistorico, textViewHoraHistorico,
          textViewIgnicaoHistorico, textViewLatitudeLongitudeHistorico,
          textViewValorDirecaoHistorico, textViewValorIgnicaoHistorico,
          textViewValorVelocidadeHistorico, textViewVelocidadeHistorico);
    }
    // Only reached through a break, so id holds the most recent assignment, which is the id whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to whichever caller invoked inflate or bind, and no instance is
    // returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
