/*
 * Binds the views of the map tracking screen layout to typed fields, so callers reach the button,
 * relief image, included block, extra-info panel, vehicle spinner and address text without
 * repeated lookups. Callers get an instance from either inflate overload, which creates the layout
 * and passes its root to bind, or they call bind on a root they already hold. bind looks up all
 * six required children by id and builds the object only when every lookup succeeds. The first
 * absent child aborts with an exception that names its id. Every field is final and set once, in
 * the private constructor.
 */
package br.com.norvolin.modulorastreamentogetrak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulorastreamentogetrak.R;

public final class ActivityMapaRastreamentoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLocalizar;

  @NonNull
  public final AppCompatImageView imagemRelevo;

  @NonNull
  public final View includeRastreamento;

  @NonNull
  public final ConstraintLayout informacoesadicionais;

  @NonNull
  public final Spinner spinnerVeiculos;

  @NonNull
  public final AppCompatTextView textoEndereco;

  private ActivityMapaRastreamentoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLocalizar, @NonNull AppCompatImageView imagemRelevo,
      @NonNull View includeRastreamento, @NonNull ConstraintLayout informacoesadicionais,
      @NonNull Spinner spinnerVeiculos, @NonNull AppCompatTextView textoEndereco) {
    this.rootView = rootView;
    this.btnLocalizar = btnLocalizar;
    this.imagemRelevo = imagemRelevo;
    this.includeRastreamento = includeRastreamento;
    this.informacoesadicionais = informacoesadicionais;
    this.spinnerVeiculos = spinnerVeiculos;
    this.textoEndereco = textoEndereco;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapaRastreamentoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The root gets no parent layout parameters and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapaRastreamentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout parameters that match it.
    // Attaching is done by hand below, so a true flag requires a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_mapa_rastreamento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapaRastreamentoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so after a break id still holds the view that was
    // absent. For example, if imagemRelevo is missing while btnLocalizar is found, id stays at
    // R.id.imagemRelevo and the exception names that resource. Lookups run in field order and stop
    // at the first miss.
    missingId: {
      id = R.id.btnLocalizar;
      AppCompatButton btnLocalizar = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalizar == null) {
        break missingId;
      }

      id = R.id.imagemRelevo;
      AppCompatImageView imagemRelevo = ViewBindings.findChildViewById(rootView, id);
      if (imagemRelevo == null) {
        break missingId;
      }

      id = R.id.includeRastreamento;
      View includeRastreamento = ViewBindings.findChildViewById(rootView, id);
      if (includeRastreamento == null) {
        break missingId;
      }

      id = R.id.informacoesadicionais;
      ConstraintLayout informacoesadicionais = ViewBindings.findChildViewById(rootView, id);
      if (informacoesadicionais == null) {
        break missingId;
      }

      id = R.id.spinnerVeiculos;
      Spinner spinnerVeiculos = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVeiculos == null) {
        break missingId;
      }

      id = R.id.textoEndereco;
      AppCompatTextView textoEndereco = ViewBindings.findChildViewById(rootView, id);
      if (textoEndereco == null) {
        break missingId;
      }

      // This is reached only when all six lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityMapaRastreamentoBinding((ConstraintLayout) rootView, btnLocalizar,
          imagemRelevo, includeRastreamento, informacoesadicionais, spinnerVeiculos, textoEndereco);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
