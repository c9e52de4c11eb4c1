/*
 * Binds one inflated activity_principal_clubgas tree to nine public final view fields plus its
 * LinearLayout root. The inflate overloads inflate the layout without attaching it, attach it to
 * the given parent only when asked, and pass the root to bind. bind looks up each id in field
 * order and breaks out at the first miss. It calls the private constructor only when all nine
 * lookups succeed, so a built instance holds no null view.
 */
package br.com.norvolin.moduloclubgas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.moduloclubgas.R;

/**
 * Binds the views of activity_principal_clubgas; every field is required.
 */
public final class ActivityPrincipalClubgasBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewAtivarLocalizacao;

  @NonNull
  public final LinearLayout constraintCardAbastecimentos;

  @NonNull
  public final LinearLayout constraintCardCartaoVirtual;

  @NonNull
  public final AppCompatImageView imageViewCartaoVirtual;

  @NonNull
  public final AppCompatImageView imageViewPostoCardAbastecimentos;

  @NonNull
  public final LinearLayout linearAtivarLocalizacao;

  @NonNull
  public final ProgressBar progressPrincipalClubGas;

  /**
   * Read directly by callers, like every public field here, instead of searching the tree with
   * findViewById.
   */
  @NonNull
  public final RecyclerView recyclerPostos;

  @NonNull
  public final AppCompatTextView textoValorTotalEconomizado;

  /**
   * Only bind calls this, passing views it has already found, so the constructor makes no checks
   * of its own.
   */
  private ActivityPrincipalClubgasBinding(@NonNull LinearLayout rootView, @NonNull CardView cardViewAtivarLocalizacao, @NonNull LinearLayout constraintCardAbastecimentos, @NonNull LinearLayout constraintCardCartaoVirtual, @NonNull AppCompatImageView imageViewCartaoVirtual, @NonNull AppCompatImageView imageViewPostoCardAbastecimentos, @NonNull LinearLayout linearAtivarLocalizacao, @NonNull ProgressBar progressPrincipalClubGas, @NonNull RecyclerView recyclerPostos, @NonNull AppCompatTextView textoValorTotalEconomizado) {
    this.rootView = rootView;
    this.cardViewAtivarLocalizacao = cardViewAtivarLocalizacao;
    this.constraintCardAbastecimentos = constraintCardAbastecimentos;
    this.constraintCardCartaoVirtual = constraintCardCartaoVirtual;
    this.imageViewCartaoVirtual = imageViewCartaoVirtual;
    this.imageViewPostoCardAbastecimentos = imageViewPostoCardAbastecimentos;
    this.linearAtivarLocalizacao = linearAtivarLocalizacao;
    this.progressPrincipalClubGas = progressPrincipalClubGas;
    this.recyclerPostos = recyclerPostos;
    this.textoValorTotalEconomizado = textoValorTotalEconomizado;
  }

  /**
   * Returns LinearLayout rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrincipalClubgasBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the tree comes back unattached and its root has no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrincipalClubgasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_principal_clubgas, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, so pass a parent
      // whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrincipalClubgasBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the code after this block, where id still holds the id that
    // failed.
    missingId: {
      id = R.id.cardViewAtivarLocalizacao;
      // findChildViewById looks only under rootView. A view with this id but another class fails
      // the typed assignment with ClassCastException.
      CardView cardViewAtivarLocalizacao = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAtivarLocalizacao == null) {
        break missingId;
      }

      id = R.id.constraintCardAbastecimentos;
      LinearLayout constraintCardAbastecimentos = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardAbastecimentos == null) {
        break missingId;
      }

      id = R.id.constraintCardCartaoVirtual;
      LinearLayout constraintCardCartaoVirtual = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardCartaoVirtual == null) {
        break missingId;
      }

      id = R.id.imageViewCartaoVirtual;
      AppCompatImageView imageViewCartaoVirtual = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCartaoVirtual == null) {
        break missingId;
      }

      id = R.id.imageViewPostoCardAbastecimentos;
      AppCompatImageView imageViewPostoCardAbastecimentos = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPostoCardAbastecimentos == null) {
        break missingId;
      }

      id = R.id.linearAtivarLocalizacao;
      LinearLayout linearAtivarLocalizacao = ViewBindings.findChildViewById(rootView, id);
      if (linearAtivarLocalizacao == null) {
        break missingId;
      }

      id = R.id.progressPrincipalClubGas;
      ProgressBar progressPrincipalClubGas = ViewBindings.findChildViewById(rootView, id);
      if (progressPrincipalClubGas == null) {
        break missingId;
      }

      // Order matters only for the error: if both recyclerPostos and textoValorTotalEconomizado
      // are absent, recyclerPostos is named.
      id = R.id.recyclerPostos;
      RecyclerView recyclerPostos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPostos == null) {
        break missingId;
      }

      id = R.id.textoValorTotalEconomizado;
      AppCompatTextView textoValorTotalEconomizado = ViewBindings.findChildViewById(rootView, id);
      if (textoValorTotalEconomizado == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is of another
      // type.
      return new ActivityPrincipalClubgasBinding((LinearLayout) rootView, cardViewAtivarLocalizacao, constraintCardAbastecimentos, constraintCardCartaoVirtual, imageViewCartaoVirtual, imageViewPostoCardAbastecimentos, linearAtivarLocalizacao, progressPrincipalClubGas, recyclerPostos, textoValorTotalEconomizado);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name that is appended to the message, e.g.
    // "<package>:id/recyclerPostos".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
