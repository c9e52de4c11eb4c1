/*
 * Gives DetalhesPostoActivity typed access to the six views it fills. The activity calls the
 * one-argument inflate lazily, uses getRoot as its content view and writes to the public fields.
 * inflate hands the new tree to bind, which checks each id in turn. bind builds an instance only
 * when all six are found; otherwise it throws with the name of the first missing id.
 */
package br.com.norvolin.moduloclubgas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.moduloclubgas.R;

/**
 * Binds the views of activity_detalhes_posto_clubgas; every field is required.
 */
public final class ActivityDetalhesPostoClubgasBinding implements ViewBinding {
  /**
   * The top view of the tree. The cast in bind makes a root that is not a LinearLayout fail with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The activity tints this button's background and gives it the click listener that opens the
   * route.
   */
  @NonNull
  public final AppCompatButton botaoComoChegar;

  @NonNull
  public final AppCompatTextView textoBandeiraPostoDetalhes;

  /**
   * Receives every fuel line in one string, joined by newlines.
   */
  @NonNull
  public final AppCompatTextView textoCombustiveisPosto;

  @NonNull
  public final AppCompatTextView textoDistanciaPostoDetalhes;

  @NonNull
  public final AppCompatTextView textoEnderecoPostoDetalhes;

  @NonNull
  public final AppCompatTextView textoNomePostoDetalhes;

  private ActivityDetalhesPostoClubgasBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton botaoComoChegar, @NonNull AppCompatTextView textoBandeiraPostoDetalhes, @NonNull AppCompatTextView textoCombustiveisPosto, @NonNull AppCompatTextView textoDistanciaPostoDetalhes, @NonNull AppCompatTextView textoEnderecoPostoDetalhes, @NonNull AppCompatTextView textoNomePostoDetalhes) {
    this.rootView = rootView;
    this.botaoComoChegar = botaoComoChegar;
    this.textoBandeiraPostoDetalhes = textoBandeiraPostoDetalhes;
    this.textoCombustiveisPosto = textoCombustiveisPosto;
    this.textoDistanciaPostoDetalhes = textoDistanciaPostoDetalhes;
    this.textoEnderecoPostoDetalhes = textoEnderecoPostoDetalhes;
    this.textoNomePostoDetalhes = textoNomePostoDetalhes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetalhesPostoClubgasBinding inflate(@NonNull LayoutInflater inflater) {
    // The activity's lazy binding calls this, so inflation happens on the first access to binding,
    // at setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetalhesPostoClubgasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back. Attaching, if asked for,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_detalhes_posto_clubgas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetalhesPostoClubgasBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup below jumps to the throw after this block, with id still naming the
    // lookup that failed.
    missingId: {
      id = R.id.botaoComoChegar;
      // A view with this id that is not an AppCompatButton fails the cast at this assignment with
      // ClassCastException rather than breaking.
      AppCompatButton botaoComoChegar = ViewBindings.findChildViewById(rootView, id);
      if (botaoComoChegar == null) {
        break missingId;
      }

      id = R.id.textoBandeiraPostoDetalhes;
      AppCompatTextView textoBandeiraPostoDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (textoBandeiraPostoDetalhes == null) {
        break missingId;
      }

      id = R.id.textoCombustiveisPosto;
      AppCompatTextView textoCombustiveisPosto = ViewBindings.findChildViewById(rootView, id);
      if (textoCombustiveisPosto == null) {
        break missingId;
      }

      id = R.id.textoDistanciaPostoDetalhes;
      AppCompatTextView textoDistanciaPostoDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (textoDistanciaPostoDetalhes == null) {
        break missingId;
      }

      id = R.id.textoEnderecoPostoDetalhes;
      AppCompatTextView textoEnderecoPostoDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (textoEnderecoPostoDetalhes == null) {
        break missingId;
      }

      id = R.id.textoNomePostoDetalhes;
      AppCompatTextView textoNomePostoDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (textoNomePostoDetalhes == null) {
        break missingId;
      }

      // Reached only after all six lookups have succeeded.
      return new ActivityDetalhesPostoClubgasBinding((LinearLayout) rootView, botaoComoChegar, textoBandeiraPostoDetalhes, textoCombustiveisPosto, textoDistanciaPostoDetalhes, textoEnderecoPostoDetalhes, textoNomePostoDetalhes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // E.g. a layout without textoNomePostoDetalhes gives "Missing required view with ID:
    // <package>:id/textoNomePostoDetalhes". Inside DetalhesPostoActivity this exception lands in
    // its catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
