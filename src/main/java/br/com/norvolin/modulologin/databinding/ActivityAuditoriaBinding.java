/*
 * Binds the activity_auditoria layout, whose root is a ConstraintLayout, to nine typed child
 * references: a PDF viewer, two buttons, a switch, two text views, a nested ConstraintLayout and
 * two plain views. The inflate overloads build the tree from the layout resource and pass it to
 * bind. bind looks up every child by id in a fixed order and constructs the binding only once all
 * nine are found. A failed lookup ends bind with a NullPointerException naming the missing id, so
 * a returned binding never holds a null field.
 */
package br.com.norvolin.modulologin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulologin.R;

import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityAuditoriaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PDFView PDFViewAuditoria;

  @NonNull
  public final AppCompatButton botaoAceitarAuditoria;

  @NonNull
  public final AppCompatButton botaoSairDaAuditoria;

  /**
   * This is looked up by R.id.constraintLayout under the root, so it is a nested layout and not
   * the same object as rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * It is held as a plain View, as is toolbarAuditoria, so code that needs a specific widget API
   * must cast it first.
   */
  @NonNull
  public final View progressAuditoria;

  @NonNull
  public final SwitchCompat switchAceiteTermoAuditoria;

  @NonNull
  public final AppCompatTextView textoRegulamentoInternoAuditoria;

  @NonNull
  public final AppCompatTextView textoTotalAuditorias;

  @NonNull
  public final View toolbarAuditoria;

  private ActivityAuditoriaBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDFView PDFViewAuditoria, @NonNull AppCompatButton botaoAceitarAuditoria,
      @NonNull AppCompatButton botaoSairDaAuditoria, @NonNull ConstraintLayout constraintLayout,
      @NonNull View progressAuditoria, @NonNull SwitchCompat switchAceiteTermoAuditoria,
      @NonNull AppCompatTextView textoRegulamentoInternoAuditoria,
      @NonNull AppCompatTextView textoTotalAuditorias, @NonNull View toolbarAuditoria) {
    this.rootView = rootView;
    this.PDFViewAuditoria = PDFViewAuditoria;
    this.botaoAceitarAuditoria = botaoAceitarAuditoria;
    this.botaoSairDaAuditoria = botaoSairDaAuditoria;
    this.constraintLayout = constraintLayout;
    this.progressAuditoria = progressAuditoria;
    this.switchAceiteTermoAuditoria = switchAceiteTermoAuditoria;
    this.textoRegulamentoInternoAuditoria = textoRegulamentoInternoAuditoria;
    this.textoTotalAuditorias = textoTotalAuditorias;
    this.toolbarAuditoria = toolbarAuditoria;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuditoriaBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the root element's layout attributes have no parent to
    // resolve against and the tree is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuditoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and the explicit addView below does that
    // instead. As a result, attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_auditoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuditoriaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first missing view breaks out with id still holding its
    // id, so only that one is reported even if later views are also absent. For example, a layout
    // lacking both switchAceiteTermoAuditoria and toolbarAuditoria reports only the switch.
    missingId: {
      id = R.id.PDFViewAuditoria;
      PDFView PDFViewAuditoria = ViewBindings.findChildViewById(rootView, id);
      if (PDFViewAuditoria == null) {
        break missingId;
      }

      id = R.id.botaoAceitarAuditoria;
      AppCompatButton botaoAceitarAuditoria = ViewBindings.findChildViewById(rootView, id);
      if (botaoAceitarAuditoria == null) {
        break missingId;
      }

      id = R.id.botaoSairDaAuditoria;
      AppCompatButton botaoSairDaAuditoria = ViewBindings.findChildViewById(rootView, id);
      if (botaoSairDaAuditoria == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.progressAuditoria;
      View progressAuditoria = ViewBindings.findChildViewById(rootView, id);
      if (progressAuditoria == null) {
        break missingId;
      }

      id = R.id.switchAceiteTermoAuditoria;
      SwitchCompat switchAceiteTermoAuditoria = ViewBindings.findChildViewById(rootView, id);
      if (switchAceiteTermoAuditoria == null) {
        break missingId;
      }

      id = R.id.textoRegulamentoInternoAuditoria;
      AppCompatTextView textoRegulamentoInternoAuditoria = ViewBindings.findChildViewById(rootView, id);
      if (textoRegulamentoInternoAuditoria == null) {
        break missingId;
      }

      id = R.id.textoTotalAuditorias;
      AppCompatTextView textoTotalAuditorias = ViewBindings.findChildViewById(rootView, id);
      if (textoTotalAuditorias == null) {
        break missingId;
      }

      id = R.id.toolbarAuditoria;
      View toolbarAuditoria = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAuditoria == null) {
        break missingId;
      }

      return new ActivityAuditoriaBinding((ConstraintLayout) rootView, PDFViewAuditoria,
          botaoAceitarAuditoria, botaoSairDaAuditoria, constraintLayout, progressAuditoria,
          switchAceiteTermoAuditoria, textoRegulamentoInternoAuditoria, textoTotalAuditorias,
          toolbarAuditoria);
    }
    // This is reached only through a break, and getResourceName turns the numeric id into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
