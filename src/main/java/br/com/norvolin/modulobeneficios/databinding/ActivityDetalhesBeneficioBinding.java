/*
 * Wraps the views of the benefit-details layout so screen code can reach each one through a typed,
 * non-null field. The root view enters in one of two ways: inflate builds the view tree from
 * R.layout.activity_detalhes_beneficio and passes its root to bind, or a caller passes an already
 * inflated root straight to bind. bind looks up every required child by id, builds one instance
 * through the private constructor, and fails with an exception naming the first id it cannot find.
 * Instances hold no state beyond the view references set at construction.
 */
package br.com.norvolin.modulobeneficios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulobeneficios.R;

public final class ActivityDetalhesBeneficioBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. It is the same object bind received, cast to
   * ConstraintLayout, so the layout's root element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and can be read without a null check, because bind tests each
   * lookup for null before the constructor runs. A failed lookup throws instead of producing an
   * instance.
   */
  @NonNull
  public final AppCompatButton botaoComoChegarBeneficio;

  @NonNull
  public final AppCompatButton botaoUtilizarCupom;

  @NonNull
  public final CardView cardViewImagemBeneficio;

  @NonNull
  public final ConstraintLayout constraintCabecalho;

  @NonNull
  public final ConstraintLayout constraintImagemFundo;

  @NonNull
  public final LinearLayoutCompat enderecoBeneficios;

  @NonNull
  public final AppCompatImageView imagemBeneficio;

  @NonNull
  public final AppCompatImageView imagemEmail;

  @NonNull
  public final AppCompatImageView imagemFundoBeneficio;

  @NonNull
  public final AppCompatImageView imagemMostrarRegras;

  @NonNull
  public final AppCompatImageView imagemPonteiroLocalizacao;

  @NonNull
  public final AppCompatImageView imagemTelefone;

  @NonNull
  public final AppCompatImageView imagemWhatsApp;

  @NonNull
  public final LinearLayoutCompat layoutMapaBeneficio;

  @NonNull
  public final LinearLayoutCompat linearLayoutEmail;

  @NonNull
  public final LinearLayoutCompat linearLayoutRegras;

  @NonNull
  public final LinearLayoutCompat linearLayoutTelefone;

  @NonNull
  public final LinearLayoutCompat linearLayoutWhatsApp;

  /**
   * Declared as plain View, so only View methods are available without a cast. The same holds for
   * segundaLinhaDivisoria and toolbar.
   */
  @NonNull
  public final View primeiraViewDivisoria;

  @NonNull
  public final AppCompatRatingBar ratingBarAvaliacaoBeneficio;

  @NonNull
  public final View segundaLinhaDivisoria;

  @NonNull
  public final AppCompatTextView textoCategoria;

  @NonNull
  public final AppCompatTextView textoDescricao;

  @NonNull
  public final AppCompatTextView textoEmail;

  @NonNull
  public final AppCompatTextView textoEmpresa;

  @NonNull
  public final AppCompatTextView textoRegrasParceria;

  @NonNull
  public final AppCompatTextView textoTelefone;

  @NonNull
  public final AppCompatTextView textoWhatsApp;

  @NonNull
  public final View toolbar;

  @NonNull
  public final AppCompatTextView txtLogradouro;

  /**
   * Private, so bind is the only way to obtain an instance. Arguments are positional, and several
   * neighbours share a type, such as the seven AppCompatImageView parameters. Swapping two of them
   * in bind would still compile but would bind the wrong widgets.
   */
  private ActivityDetalhesBeneficioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoComoChegarBeneficio,
      @NonNull AppCompatButton botaoUtilizarCupom, @NonNull CardView cardViewImagemBeneficio,
      @NonNull ConstraintLayout constraintCabecalho,
      @NonNull ConstraintLayout constraintImagemFundo,
      @NonNull LinearLayoutCompat enderecoBeneficios, @NonNull AppCompatImageView imagemBeneficio,
      @NonNull AppCompatImageView imagemEmail, @NonNull AppCompatImageView imagemFundoBeneficio,
      @NonNull AppCompatImageView imagemMostrarRegras,
      @NonNull AppCompatImageView imagemPonteiroLocalizacao,
      @NonNull AppCompatImageView imagemTelefone, @NonNull AppCompatImageView imagemWhatsApp,
      @NonNull LinearLayoutCompat layoutMapaBeneficio,
      @NonNull LinearLayoutCompat linearLayoutEmail,
      @NonNull LinearLayoutCompat linearLayoutRegras,
      @NonNull LinearLayoutCompat linearLayoutTelefone,
      @NonNull LinearLayoutCompat linearLayoutWhatsApp, @NonNull View primeiraViewDivisoria,
      @NonNull AppCompatRatingBar ratingBarAvaliacaoBeneficio,
      @NonNull View segundaLinhaDivisoria, @NonNull AppCompatTextView textoCategoria,
      @NonNull AppCompatTextView textoDescricao, @NonNull AppCompatTextView textoEmail,
      @NonNull AppCompatTextView textoEmpresa, @NonNull AppCompatTextView textoRegrasParceria,
      @NonNull AppCompatTextView textoTelefone, @NonNull AppCompatTextView textoWhatsApp,
      @NonNull View toolbar, @NonNull AppCompatTextView txtLogradouro) {
    this.rootView = rootView;
    this.botaoComoChegarBeneficio = botaoComoChegarBeneficio;
    this.botaoUtilizarCupom = botaoUtilizarCupom;
    this.cardViewImagemBeneficio = cardViewImagemBeneficio;
    this.constraintCabecalho = constraintCabecalho;
    this.constraintImagemFundo = constraintImagemFundo;
    this.enderecoBeneficios = enderecoBeneficios;
    this.imagemBeneficio = imagemBeneficio;
    this.imagemEmail = imagemEmail;
    this.imagemFundoBeneficio = imagemFundoBeneficio;
    this.imagemMostrarRegras = imagemMostrarRegras;
    this.imagemPonteiroLocalizacao = imagemPonteiroLocalizacao;
    this.imagemTelefone = imagemTelefone;
    this.imagemWhatsApp = imagemWhatsApp;
    this.layoutMapaBeneficio = layoutMapaBeneficio;
    this.linearLayoutEmail = linearLayoutEmail;
    this.linearLayoutRegras = linearLayoutRegras;
    this.linearLayoutTelefone = linearLayoutTelefone;
    this.linearLayoutWhatsApp = linearLayoutWhatsApp;
    this.primeiraViewDivisoria = primeiraViewDivisoria;
    this.ratingBarAvaliacaoBeneficio = ratingBarAvaliacaoBeneficio;
    this.segundaLinhaDivisoria = segundaLinhaDivisoria;
    this.textoCategoria = textoCategoria;
    this.textoDescricao = textoDescricao;
    this.textoEmail = textoEmail;
    this.textoEmpresa = textoEmpresa;
    this.textoRegrasParceria = textoRegrasParceria;
    this.textoTelefone = textoTelefone;
    this.textoWhatsApp = textoWhatsApp;
    this.toolbar = toolbar;
    this.txtLogradouro = txtLogradouro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetalhesBeneficioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetalhesBeneficioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot fixed at false. With true, LayoutInflater would return the parent
    // rather than the layout root, and bind would search and cast the wrong view. The parent is
    // still passed so the root's layout params are generated for that container.
    View root = inflater.inflate(R.layout.activity_detalhes_beneficio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns a binding or throws if a required view is missing. There is no partially filled
    // result.
    return bind(root);
  }

  @NonNull
  public static ActivityDetalhesBeneficioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A labeled block rather than separate throws. Any break jumps past the return to the
    // reporting code below, carrying the id that was last assigned.
    missingId: {
      id = R.id.botaoComoChegarBeneficio;
      // findChildViewById is generic and returns null when nothing matches. If a view with this id
      // exists but has another class, the assignment to AppCompatButton throws ClassCastException
      // instead of reaching the null check.
      AppCompatButton botaoComoChegarBeneficio = ViewBindings.findChildViewById(rootView, id);
      if (botaoComoChegarBeneficio == null) {
        break missingId;
      }

      id = R.id.botaoUtilizarCupom;
      AppCompatButton botaoUtilizarCupom = ViewBindings.findChildViewById(rootView, id);
      if (botaoUtilizarCupom == null) {
        break missingId;
      }

      id = R.id.cardViewImagemBeneficio;
      CardView cardViewImagemBeneficio = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImagemBeneficio == null) {
        break missingId;
      }

      id = R.id.constraintCabecalho;
      ConstraintLayout constraintCabecalho = ViewBindings.findChildViewById(rootView, id);
      if (constraintCabecalho == null) {
        break missingId;
      }

      id = R.id.constraintImagemFundo;
      ConstraintLayout constraintImagemFundo = ViewBindings.findChildViewById(rootView, id);
      if (constraintImagemFundo == null) {
        break missingId;
      }

      id = R.id.enderecoBeneficios;
      LinearLayoutCompat enderecoBeneficios = ViewBindings.findChildViewById(rootView, id);
      if (enderecoBeneficios == null) {
        break missingId;
      }

      id = R.id.imagemBeneficio;
      AppCompatImageView imagemBeneficio = ViewBindings.findChildViewById(rootView, id);
      if (imagemBeneficio == null) {
        break missingId;
      }

      id = R.id.imagemEmail;
      AppCompatImageView imagemEmail = ViewBindings.findChildViewById(rootView, id);
      if (imagemEmail == null) {
        break missingId;
      }

      id = R.id.imagemFundoBeneficio;
      AppCompatImageView imagemFundoBeneficio = ViewBindings.findChildViewById(rootView, id);
      if (imagemFundoBeneficio == null) {
        break missingId;
      }

      id = R.id.imagemMostrarRegras;
      AppCompatImageView imagemMostrarRegras = ViewBindings.findChildViewById(rootView, id);
      if (imagemMostrarRegras == null) {
        break missingId;
      }

      id = R.id.imagemPonteiroLocalizacao;
      AppCompatImageView imagemPonteiroLocalizacao = ViewBindings.findChildViewById(rootView, id);
      if (imagemPonteiroLocalizacao == null) {
        break missingId;
      }

      id = R.id.imagemTelefone;
      AppCompatImageView imagemTelefone = ViewBindings.findChildViewById(rootView, id);
      if (imagemTelefone == null) {
        break missingId;
      }

      id = R.id.imagemWhatsApp;
      AppCompatImageView imagemWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (imagemWhatsApp == null) {
        break missingId;
      }

      id = R.id.layoutMapaBeneficio;
      LinearLayoutCompat layoutMapaBeneficio = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapaBeneficio == null) {
        break missingId;
      }

      id = R.id.linearLayoutEmail;
      LinearLayoutCompat linearLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEmail == null) {
        break missingId;
      }

      id = R.id.linearLayoutRegras;
      LinearLayoutCompat linearLayoutRegras = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRegras == null) {
        break missingId;
      }

      id = R.id.linearLayoutTelefone;
      LinearLayoutCompat linearLayoutTelefone = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTelefone == null) {
        break missingId;
      }

      id = R.id.linearLayoutWhatsApp;
      LinearLayoutCompat linearLayoutWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutWhatsApp == null) {
        break missingId;
      }

      id = R.id.primeiraViewDivisoria;
      // Looked up as plain View, so any widget class with this id is accepted here.
      View primeiraViewDivisoria = ViewBindings.findChildViewById(rootView, id);
      if (primeiraViewDivisoria == null) {
        break missingId;
      }

      id = R.id.ratingBarAvaliacaoBeneficio;
      AppCompatRatingBar ratingBarAvaliacaoBeneficio = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarAvaliacaoBeneficio == null) {
        break missingId;
      }

      id = R.id.segundaLinhaDivisoria;
      View segundaLinhaDivisoria = ViewBindings.findChildViewById(rootView, id);
      if (segundaLinhaDivisoria == null) {
        break missingId;
      }

      id = R.id.textoCategoria;
      AppCompatTextView textoCategoria = ViewBindings.findChildViewById(rootView, id);
      if (textoCategoria == null) {
        break missingId;
      }

      id = R.id.textoDescricao;
      AppCompatTextView textoDescricao = ViewBindings.findChildViewById(rootView, id);
      if (textoDescricao == null) {
        break missingId;
      }

      id = R.id.textoEmail;
      AppCompatTextView textoEmail = ViewBindings.findChildViewById(rootView, id);
      if (textoEmail == null) {
        break missingId;
      }

      id = R.id.textoEmpresa;
      AppCompatTextView textoEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (textoEmpresa == null) {
        break missingId;
      }

      id = R.id.textoRegrasParceria;
      AppCompatTextView textoRegrasParceria = ViewBindings.findChildViewById(rootView, id);
      if (textoRegrasParceria == null) {
        break missingId;
      }

      id = R.id.textoTelefone;
      AppCompatTextView textoTelefone = ViewBindings.findChildViewById(rootView, id);
      if (textoTelefone == null) {
        break missingId;
      }

      id = R.id.textoWhatsApp;
      AppCompatTextView textoWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (textoWhatsApp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Accepted as any View, so the toolbar id may belong to an included layout or a custom
      // toolbar class without affecting this lookup.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtLogradouro;
      AppCompatTextView txtLogradouro = ViewBindings.findChildViewById(rootView, id);
      if (txtLogradouro == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeed. The cast needs the root itself to be a
      // ConstraintLayout. A child merely having that type is not enough.
      return new ActivityDetalhesBeneficioBinding((ConstraintLayout) rootView,
          botaoComoChegarBeneficio, botaoUtilizarCupom, cardViewImagemBeneficio,
          constraintCabecalho, constraintImagemFundo, enderecoBeneficios, imagemBeneficio,
          imagemEmail, imagemFundoBeneficio, imagemMostrarRegras, imagemPonteiroLocalizacao,
          imagemTelefone, imagemWhatsApp, layoutMapaBeneficio, linearLayoutEmail,
          linearLayoutRegras, linearLayoutTelefone, linearLayoutWhatsApp, primeiraViewDivisoria,
          ratingBarAvaliacaoBeneficio, segundaLinhaDivisoria, textoCategoria, textoDescricao,
          textoEmail, textoEmpresa, textoRegrasParceria, textoTelefone, textoWhatsApp, toolbar,
          txtLogradouro);
    }
    // Runs only after a break, so id holds the lookup that failed. If every view up to textoEmail
    // is found but textoEmail is not, id is R.id.textoEmail and getResourceName yields its full
    // name in the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException at bind time rather than as null fields later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
