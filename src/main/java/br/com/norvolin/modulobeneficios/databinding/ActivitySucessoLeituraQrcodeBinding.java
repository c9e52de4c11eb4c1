/*
 * Binds the screen shown after a successful QR-code read. inflate builds
 * R.layout.activity_sucesso_leitura_qrcode without attaching it and then hands the root to bind.
 * bind collects the finish button, the image, the information container, three text views and the
 * toolbar. The root itself doubles as constraintRootSucessoQrcode, so that field is never looked
 * up. A missing child makes bind throw with the id's resource name instead of returning an
 * instance.
 */
package br.com.norvolin.modulobeneficios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulobeneficios.R;

public final class ActivitySucessoLeituraQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoFinalizar;

  /**
   * Same object as rootView, since bind passes the root for both parameters. Layout changes made
   * through either reference affect the same view.
   */
  @NonNull
  public final ConstraintLayout constraintRootSucessoQrcode;

  @NonNull
  public final AppCompatImageView imagemQRCode;

  @NonNull
  public final LinearLayoutCompat linearInformacoes;

  @NonNull
  public final AppCompatTextView textViewAssociacao;

  @NonNull
  public final AppCompatTextView textViewBeneficiario;

  @NonNull
  public final AppCompatTextView textViewEstabelecimento;

  @NonNull
  public final View toolbarSimplesLeituraQrcode;

  /**
   * Private, so instances come only from bind, which passes the root twice: once as rootView and
   * once as constraintRootSucessoQrcode.
   */
  private ActivitySucessoLeituraQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoFinalizar,
      @NonNull ConstraintLayout constraintRootSucessoQrcode,
      @NonNull AppCompatImageView imagemQRCode, @NonNull LinearLayoutCompat linearInformacoes,
      @NonNull AppCompatTextView textViewAssociacao,
      @NonNull AppCompatTextView textViewBeneficiario,
      @NonNull AppCompatTextView textViewEstabelecimento, @NonNull View toolbarSimplesLeituraQrcode) {
    this.rootView = rootView;
    this.botaoFinalizar = botaoFinalizar;
    this.constraintRootSucessoQrcode = constraintRootSucessoQrcode;
    this.imagemQRCode = imagemQRCode;
    this.linearInformacoes = linearInformacoes;
    this.textViewAssociacao = textViewAssociacao;
    this.textViewBeneficiario = textViewBeneficiario;
    this.textViewEstabelecimento = textViewEstabelecimento;
    this.toolbarSimplesLeituraQrcode = toolbarSimplesLeituraQrcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySucessoLeituraQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySucessoLeituraQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the layout root. The parent, if given, only
    // supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.activity_sucesso_leitura_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySucessoLeituraQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.botaoFinalizar;
      AppCompatButton botaoFinalizar = ViewBindings.findChildViewById(rootView, id);
      if (botaoFinalizar == null) {
        break missingId;
      }

      // Taken from the root instead of a child lookup, so no null check or id update is needed.
      // The cast requires the layout's root element to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      ConstraintLayout constraintRootSucessoQrcode = (ConstraintLayout) rootView;

      id = R.id.imagemQRCode;
      AppCompatImageView imagemQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imagemQRCode == null) {
        break missingId;
      }

      id = R.id.linearInformacoes;
      LinearLayoutCompat linearInformacoes = ViewBindings.findChildViewById(rootView, id);
      if (linearInformacoes == null) {
        break missingId;
      }

      id = R.id.textViewAssociacao;
      AppCompatTextView textViewAssociacao = ViewBindings.findChildViewById(rootView, id);
      if (textViewAssociacao == null) {
        break missingId;
      }

      id = R.id.textViewBeneficiario;
      AppCompatTextView textViewBeneficiario = ViewBindings.findChildViewById(rootView, id);
      if (textViewBeneficiario == null) {
        break missingId;
      }

      id = R.id.textViewEstabelecimento;
      AppCompatTextView textViewEstabelecimento = ViewBindings.findChildViewById(rootView, id);
      if (textViewEstabelecimento == null) {
        break missingId;
      }

      // The resource id is snake_case and differs from the field name, so the two must be renamed
      // together to stay matched.
      id = R.id.toolbar_simples_leitura_qrcode;
      View toolbarSimplesLeituraQrcode = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSimplesLeituraQrcode == null) {
        break missingId;
      }

      // Reached only when the six child lookups all found views. The root is cast again for the
      // rootView parameter and refers to the same object as constraintRootSucessoQrcode.
      return new ActivitySucessoLeituraQrcodeBinding((ConstraintLayout) rootView, botaoFinalizar,
          constraintRootSucessoQrcode, imagemQRCode, linearInformacoes, textViewAssociacao,
          textViewBeneficiario, textViewEstabelecimento, toolbarSimplesLeituraQrcode);
    }
    // Only reachable through a break, so id is the child that was not found. The root cast never
    // breaks out, so it is never what gets reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
