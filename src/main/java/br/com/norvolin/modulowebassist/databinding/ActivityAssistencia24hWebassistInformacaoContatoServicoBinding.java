/*
 * Binds the contact and service information screen layout to thirty typed fields, letting callers
 * reach its button, text inputs, spinners, icons and dividers directly. Both inflate overloads
 * inflate the layout and hand the root to bind, and bind can also be called on a root inflated
 * elsewhere. bind looks up each child by resource ID in a fixed order. It builds the instance
 * through the private constructor only if every lookup succeeds; otherwise it throws, naming the
 * first missing ID. Once built, the object keeps final references and does no further lookups, so
 * it reflects the view hierarchy as it was when bound.
 */
package br.com.norvolin.modulowebassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulowebassist.R;

public final class ActivityAssistencia24hWebassistInformacaoContatoServicoBinding implements ViewBinding {
  /**
   * Returned by getRoot and obtained by casting the view passed to bind, so the layout root must
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoProximoInformacaoContatoWebAssist;

  /**
   * Each of the five constraint fields is typed ConstraintLayout, so layout-specific members are
   * reachable without casting.
   */
  @NonNull
  public final ConstraintLayout constraintEventoWebAssist;

  @NonNull
  public final ConstraintLayout constraintNomeWebAssist;

  @NonNull
  public final ConstraintLayout constraintPrecisaDeAjudaWebAssist;

  @NonNull
  public final ConstraintLayout constraintServicoWebAssist;

  @NonNull
  public final ConstraintLayout constraintTelefoneWebAssist;

  /**
   * editTextNome and editTextTelefone are AppCompatEditText, so their current text can be read or
   * set straight through these fields.
   */
  @NonNull
  public final AppCompatEditText editTextNome;

  @NonNull
  public final AppCompatEditText editTextTelefone;

  /**
   * The four iconeCheck fields and the six other icone fields share the AppCompatImageView type
   * and differ only by the ID each was resolved from.
   */
  @NonNull
  public final AppCompatImageView iconeCheckEvento;

  @NonNull
  public final AppCompatImageView iconeCheckNome;

  @NonNull
  public final AppCompatImageView iconeCheckServico;

  @NonNull
  public final AppCompatImageView iconeCheckTelefone;

  @NonNull
  public final AppCompatImageView iconeEventoWebAssist;

  @NonNull
  public final AppCompatImageView iconeNomeWebAssist;

  @NonNull
  public final AppCompatImageView iconeOQueAconteceu;

  @NonNull
  public final AppCompatImageView iconePrecisaDeAjuda;

  @NonNull
  public final AppCompatImageView iconeServicoWebAssist;

  @NonNull
  public final AppCompatImageView iconeTelefoneWebAssist;

  /**
   * Resolved as a ConstraintLayout, like the five constraint fields above.
   */
  @NonNull
  public final ConstraintLayout linearCamposContatoServico;

  /**
   * Typed as plain View, so only View members such as visibility are reachable without a cast;
   * toolbarWebAssist and the four viewDivisoria fields are held the same way.
   */
  @NonNull
  public final View progressPrincipalWebAssist;

  /**
   * Both spinners are AppCompatSpinner, so selection and adapter members are available directly on
   * these fields.
   */
  @NonNull
  public final AppCompatSpinner spinnerEventoWebAssist;

  @NonNull
  public final AppCompatSpinner spinnerServicoWebAssist;

  @NonNull
  public final View toolbarWebAssist;

  /**
   * One of three AppCompatTextView fields; text set through this reference shows in the bound
   * layout while this binding's root is on screen.
   */
  @NonNull
  public final AppCompatTextView txtMensagemErroWebAssist;

  @NonNull
  public final AppCompatTextView txtOQueAconteceu;

  @NonNull
  public final AppCompatTextView txtPrecisaDeAjuda;

  @NonNull
  public final View viewDivisoriaEvento;

  @NonNull
  public final View viewDivisoriaNome;

  @NonNull
  public final View viewDivisoriaServico;

  @NonNull
  public final View viewDivisoriaTelefone;

  /**
   * Private so that instances come only from bind, after all thirty lookups have returned non-null
   * views. Parameter order must match the call at the end of bind, since several parameters share
   * a type and a swap would still compile.
   */
  private ActivityAssistencia24hWebassistInformacaoContatoServicoBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoProximoInformacaoContatoWebAssist,
      @NonNull ConstraintLayout constraintEventoWebAssist,
      @NonNull ConstraintLayout constraintNomeWebAssist,
      @NonNull ConstraintLayout constraintPrecisaDeAjudaWebAssist,
      @NonNull ConstraintLayout constraintServicoWebAssist,
      @NonNull ConstraintLayout constraintTelefoneWebAssist, @NonNull AppCompatEditText editTextNome,
      @NonNull AppCompatEditText editTextTelefone, @NonNull AppCompatImageView iconeCheckEvento,
      @NonNull AppCompatImageView iconeCheckNome, @NonNull AppCompatImageView iconeCheckServico,
      @NonNull AppCompatImageView iconeCheckTelefone, @NonNull AppCompatImageView iconeEventoWebAssist,
      @NonNull AppCompatImageView iconeNomeWebAssist, @NonNull AppCompatImageView iconeOQueAconteceu,
      @NonNull AppCompatImageView iconePrecisaDeAjuda,
      @NonNull AppCompatImageView iconeServicoWebAssist,
      @NonNull AppCompatImageView iconeTelefoneWebAssist,
      @NonNull ConstraintLayout linearCamposContatoServico,
      @NonNull View progressPrincipalWebAssist, @NonNull AppCompatSpinner spinnerEventoWebAssist,
      @NonNull AppCompatSpinner spinnerServicoWebAssist, @NonNull View toolbarWebAssist,
      @NonNull AppCompatTextView txtMensagemErroWebAssist,
      @NonNull AppCompatTextView txtOQueAconteceu, @NonNull AppCompatTextView txtPrecisaDeAjuda,
      @NonNull View viewDivisoriaEvento, @NonNull View viewDivisoriaNome,
      @NonNull View viewDivisoriaServico, @NonNull View viewDivisoriaTelefone) {
    this.rootView = rootView;
    this.botaoProximoInformacaoContatoWebAssist = botaoProximoInformacaoContatoWebAssist;
    this.constraintEventoWebAssist = constraintEventoWebAssist;
    this.constraintNomeWebAssist = constraintNomeWebAssist;
    this.constraintPrecisaDeAjudaWebAssist = constraintPrecisaDeAjudaWebAssist;
    this.constraintServicoWebAssist = constraintServicoWebAssist;
    this.constraintTelefoneWebAssist = constraintTelefoneWebAssist;
    this.editTextNome = editTextNome;
    this.editTextTelefone = editTextTelefone;
    this.iconeCheckEvento = iconeCheckEvento;
    this.iconeCheckNome = iconeCheckNome;
    this.iconeCheckServico = iconeCheckServico;
    this.iconeCheckTelefone = iconeCheckTelefone;
    this.iconeEventoWebAssist = iconeEventoWebAssist;
    this.iconeNomeWebAssist = iconeNomeWebAssist;
    this.iconeOQueAconteceu = iconeOQueAconteceu;
    this.iconePrecisaDeAjuda = iconePrecisaDeAjuda;
    this.iconeServicoWebAssist = iconeServicoWebAssist;
    this.iconeTelefoneWebAssist = iconeTelefoneWebAssist;
    this.linearCamposContatoServico = linearCamposContatoServico;
    this.progressPrincipalWebAssist = progressPrincipalWebAssist;
    this.spinnerEventoWebAssist = spinnerEventoWebAssist;
    this.spinnerServicoWebAssist = spinnerServicoWebAssist;
    this.toolbarWebAssist = toolbarWebAssist;
    this.txtMensagemErroWebAssist = txtMensagemErroWebAssist;
    this.txtOQueAconteceu = txtOQueAconteceu;
    this.txtPrecisaDeAjuda = txtPrecisaDeAjuda;
    this.viewDivisoriaEvento = viewDivisoriaEvento;
    this.viewDivisoriaNome = viewDivisoriaNome;
    this.viewDivisoriaServico = viewDivisoriaServico;
    this.viewDivisoriaTelefone = viewDivisoriaTelefone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, so after inflate this is the freshly inflated root.
    return rootView;
  }

  @NonNull
  public static ActivityAssistencia24hWebassistInformacaoContatoServicoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistencia24hWebassistInformacaoContatoServicoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attachment is
    // left false here and handled by addView below.
    View root = inflater.inflate(R.layout.activity_assistencia24h_webassist_informacao_contato_servico, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here, so
      // callers that attach must supply the parent.
      parent.addView(root);
    }
    // Binding happens after any attachment, so if a lookup fails the root has already been added
    // to the parent when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivityAssistencia24hWebassistInformacaoContatoServicoBinding bind(
      @NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the return and lands on the throw, with id still
    // holding the ID whose lookup returned null. For example, if editTextNome and
    // spinnerEventoWebAssist were both missing, the message names editTextNome, the earlier of the
    // two checks.
    missingId: {
      // Lookups run in field declaration order, and that order decides which ID is reported when
      // several views are missing.
      id = R.id.botaoProximoInformacaoContatoWebAssist;
      AppCompatButton botaoProximoInformacaoContatoWebAssist = ViewBindings.findChildViewById(rootView, id);
      if (botaoProximoInformacaoContatoWebAssist == null) {
        break missingId;
      }

      id = R.id.constraintEventoWebAssist;
      // findChildViewById is generic, so the real cast happens on this assignment; a view of
      // another type under this ID throws ClassCastException here rather than reaching the null
      // check.
      ConstraintLayout constraintEventoWebAssist = ViewBindings.findChildViewById(rootView, id);
      if (constraintEventoWebAssist == null) {
        break missingId;
      }

      id = R.id.constraintNomeWebAssist;
      ConstraintLayout constraintNomeWebAssist = ViewBindings.findChildViewById(rootView, id);
      if (constraintNomeWebAssist == null) {
        break missingId;
      }

      id = R.id.constraintPrecisaDeAjudaWebAssist;
      ConstraintLayout constraintPrecisaDeAjudaWebAssist = ViewBindings.findChildViewById(rootView, id);
      if (constraintPrecisaDeAjudaWebAssist == null) {
        break missingId;
      }

      id = R.id.constraintServicoWebAssist;
      ConstraintLayout constraintServicoWebAssist = ViewBindings.findChildViewById(rootView, id);
      if (constraintServicoWebAssist == null) {
        break missingId;
      }

      id = R.id.constraintTelefoneWebAssist;
      ConstraintLayout constraintTelefoneWebAssist = ViewBindings.findChildViewById(rootView, id);
      if (constraintTelefoneWebAssist == null) {
        break missingId;
      }

      id = R.id.editTextNome;
      AppCompatEditText editTextNome = ViewBindings.findChildViewById(rootView, id);
      if (editTextNome == null) {
        break missingId;
      }

      id = R.id.editTextTelefone;
      AppCompatEditText editTextTelefone = ViewBindings.findChildViewById(rootView, id);
      if (editTextTelefone == null) {
        break missingId;
      }

      id = R.id.iconeCheckEvento;
      AppCompatImageView iconeCheckEvento = ViewBindings.findChildViewById(rootView, id);
      if (iconeCheckEvento == null) {
        break missingId;
      }

      id = R.id.iconeCheckNome;
      AppCompatImageView iconeCheckNome = ViewBindings.findChildViewById(rootView, id);
      if (iconeCheckNome == null) {
        break missingId;
      }

      id = R.id.iconeCheckServico;
      AppCompatImageView iconeCheckServico = ViewBindings.findChildViewById(rootView, id);
      if (iconeCheckServico == null) {
        break missingId;
      }

      id = R.id.iconeCheckTelefone;
      AppCompatImageView iconeCheckTelefone = ViewBindings.findChildViewById(rootView, id);
      if (iconeCheckTelefone == null) {
        break missingId;
      }

      id = R.id.iconeEventoWebAssist;
      AppCompatImageView iconeEventoWebAssist = ViewBindings.findChildViewById(rootView, id);
      if (iconeEventoWebAssist == null) {
        break missingId;
      }

      id = R.id.iconeNomeWebAssist;
      AppCompatImageView iconeNomeWebAssist = ViewBindings.findChildViewById(rootView, id);
      if (iconeNomeWebAssist == null) {
        break missingId;
      }

      id = R.id.iconeOQueAconteceu;
      AppCompatImageView iconeOQueAconteceu = ViewBindings.findChildViewById(rootView, id);
      if (iconeOQueAconteceu == null) {
        break missingId;
      }

      id = R.id.iconePrecisaDeAjuda;
      AppCompatImageView iconePrecisaDeAjuda = ViewBindings.findChildViewById(rootView, id);
      if (iconePrecisaDeAjuda == null) {
        break missingId;
      }

      id = R.id.iconeServicoWebAssist;
      AppCompatImageView iconeServicoWebAssist = ViewBindings.findChildViewById(rootView, id);
      if (iconeServicoWebAssist == null) {
        break missingId;
      }

      id = R.id.iconeTelefoneWebAssist;
      AppCompatImageView iconeTelefoneWebAssist = ViewBindings.findChildViewById(rootView, id);
      if (iconeTelefoneWebAssist == null) {
        break missingId;
      }

      // Assigned to a ConstraintLayout like the constraint fields, so the view under this ID must
      // be a ConstraintLayout or the assignment throws.
      id = R.id.linearCamposContatoServico;
      ConstraintLayout linearCamposContatoServico = ViewBindings.findChildViewById(rootView, id);
      if (linearCamposContatoServico == null) {
        break missingId;
      }

      id = R.id.progressPrincipalWebAssist;
      View progressPrincipalWebAssist = ViewBindings.findChildViewById(rootView, id);
      if (progressPrincipalWebAssist == null) {
        break missingId;
      }

      // The spinners are checked after the progress view, so a layout lacking both
      // progressPrincipalWebAssist and a spinner reports progressPrincipalWebAssist.
      id = R.id.spinnerEventoWebAssist;
      AppCompatSpinner spinnerEventoWebAssist = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEventoWebAssist == null) {
        break missingId;
      }

      id = R.id.spinnerServicoWebAssist;
      AppCompatSpinner spinnerServicoWebAssist = ViewBindings.findChildViewById(rootView, id);
      if (spinnerServicoWebAssist == null) {
        break missingId;
      }

      id = R.id.toolbarWebAssist;
      View toolbarWebAssist = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWebAssist == null) {
        break missingId;
      }

      id = R.id.txtMensagemErroWebAssist;
      AppCompatTextView txtMensagemErroWebAssist = ViewBindings.findChildViewById(rootView, id);
      if (txtMensagemErroWebAssist == null) {
        break missingId;
      }

      id = R.id.txtOQueAconteceu;
      AppCompatTextView txtOQueAconteceu = ViewBindings.findChildViewById(rootView, id);
      if (txtOQueAconteceu == null) {
        break missingId;
      }

      id = R.id.txtPrecisaDeAjuda;
      AppCompatTextView txtPrecisaDeAjuda = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecisaDeAjuda == null) {
        break missingId;
      }

      id = R.id.viewDivisoriaEvento;
      View viewDivisoriaEvento = ViewBindings.findChildViewById(rootView, id);
      if (viewDivisoriaEvento == null) {
        break missingId;
      }

      id = R.id.viewDivisoriaNome;
      View viewDivisoriaNome = ViewBindings.findChildViewById(rootView, id);
      if (viewDivisoriaNome == null) {
        break missingId;
      }

      id = R.id.viewDivisoriaServico;
      View viewDivisoriaServico = ViewBindings.findChildViewById(rootView, id);
      if (viewDivisoriaServico == null) {
        break missingId;
      }

      // The last check; passing it is what lets control fall through to the return instead of the
      // throw.
      id = R.id.viewDivisoriaTelefone;
      View viewDivisoriaTelefone = ViewBindings.findChildViewById(rootView, id);
      if (viewDivisoriaTelefone == null) {
        break missingId;
      }

      // Reached only when none of the thirty checks broke out of the block; the cast repeats the
      // requirement that the root be a ConstraintLayout.
      return new ActivityAssistencia24hWebassistInformacaoContatoServicoBinding((ConstraintLayout) rootView,
          botaoProximoInformacaoContatoWebAssist, constraintEventoWebAssist, constraintNomeWebAssist,
          constraintPrecisaDeAjudaWebAssist, constraintServicoWebAssist, constraintTelefoneWebAssist,
          editTextNome, editTextTelefone, iconeCheckEvento, iconeCheckNome, iconeCheckServico,
          iconeCheckTelefone, iconeEventoWebAssist, iconeNomeWebAssist, iconeOQueAconteceu,
          iconePrecisaDeAjuda, iconeServicoWebAssist, iconeTelefoneWebAssist,
          linearCamposContatoServico, progressPrincipalWebAssist, spinnerEventoWebAssist,
          spinnerServicoWebAssist, toolbarWebAssist, txtMensagemErroWebAssist, txtOQueAconteceu,
          txtPrecisaDeAjuda, viewDivisoriaEvento, viewDivisoriaNome, viewDivisoriaServico,
          viewDivisoriaTelefone);
    }
    // id still holds the value from the most recent assignment, which is the lookup that returned
    // null; getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any of these views therefore fails here, at bind time, instead of through a
    // null field at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
