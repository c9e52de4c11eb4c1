/*
 * Binds the history screen layout to typed fields so callers can reach its ten child views without
 * repeated lookups. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or call bind directly on a root inflated elsewhere. bind resolves each
 * child by resource ID in a fixed order. Only when all ten are found does it build the instance
 * through the private constructor; otherwise it throws, naming the first ID that failed. The
 * resulting object holds final references and performs no further lookups.
 */
package br.com.norvolin.modulowebassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulowebassist.R;

public final class ActivityAssistencia24hWebassistHistoricoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoVoltar;

  @NonNull
  public final ConstraintLayout constraintMeusAtendimentos;

  @NonNull
  public final ImageFilterView imagemIconeRelogio;

  /**
   * Typed as plain View, so only View members such as visibility are reachable without a cast;
   * toolbar and viewDivisoria are held the same way.
   */
  @NonNull
  public final View progressMeusAtendimentos;

  @NonNull
  public final RecyclerView recyclerAtendimentos;

  @NonNull
  public final AppCompatTextView textoMeusAtendimentos;

  @NonNull
  public final View toolbar;

  @NonNull
  public final AppCompatTextView txtPlaca;

  @NonNull
  public final AppCompatTextView txtVeiculo;

  @NonNull
  public final View viewDivisoria;

  /**
   * Private so that instances come only from bind, which passes a view here only after its lookup
   * has returned non-null.
   */
  private ActivityAssistencia24hWebassistHistoricoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoVoltar, @NonNull ConstraintLayout constraintMeusAtendimentos,
      @NonNull ImageFilterView imagemIconeRelogio, @NonNull View progressMeusAtendimentos,
      @NonNull RecyclerView recyclerAtendimentos, @NonNull AppCompatTextView textoMeusAtendimentos,
      @NonNull View toolbar, @NonNull AppCompatTextView txtPlaca,
      @NonNull AppCompatTextView txtVeiculo, @NonNull View viewDivisoria) {
    this.rootView = rootView;
    this.botaoVoltar = botaoVoltar;
    this.constraintMeusAtendimentos = constraintMeusAtendimentos;
    this.imagemIconeRelogio = imagemIconeRelogio;
    this.progressMeusAtendimentos = progressMeusAtendimentos;
    this.recyclerAtendimentos = recyclerAtendimentos;
    this.textoMeusAtendimentos = textoMeusAtendimentos;
    this.toolbar = toolbar;
    this.txtPlaca = txtPlaca;
    this.txtVeiculo = txtVeiculo;
    this.viewDivisoria = viewDivisoria;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistencia24hWebassistHistoricoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistencia24hWebassistHistoricoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is left false here and done by addView below, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_assistencia24h_webassist_historico, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistencia24hWebassistHistoricoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the return and lands on the throw, with id still
    // holding the ID that was not found. For example, if txtPlaca and txtVeiculo were both absent,
    // the message names txtPlaca because it is checked first.
    missingId: {
      id = R.id.botaoVoltar;
      AppCompatButton botaoVoltar = ViewBindings.findChildViewById(rootView, id);
      if (botaoVoltar == null) {
        break missingId;
      }

      id = R.id.constraintMeusAtendimentos;
      ConstraintLayout constraintMeusAtendimentos = ViewBindings.findChildViewById(rootView, id);
      if (constraintMeusAtendimentos == null) {
        break missingId;
      }

      id = R.id.imagemIconeRelogio;
      ImageFilterView imagemIconeRelogio = ViewBindings.findChildViewById(rootView, id);
      if (imagemIconeRelogio == null) {
        break missingId;
      }

      id = R.id.progressMeusAtendimentos;
      View progressMeusAtendimentos = ViewBindings.findChildViewById(rootView, id);
      if (progressMeusAtendimentos == null) {
        break missingId;
      }

      id = R.id.recyclerAtendimentos;
      RecyclerView recyclerAtendimentos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAtendimentos == null) {
        break missingId;
      }

      id = R.id.textoMeusAtendimentos;
      AppCompatTextView textoMeusAtendimentos = ViewBindings.findChildViewById(rootView, id);
      if (textoMeusAtendimentos == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtPlaca;
      AppCompatTextView txtPlaca = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaca == null) {
        break missingId;
      }

      id = R.id.txtVeiculo;
      AppCompatTextView txtVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (txtVeiculo == null) {
        break missingId;
      }

      id = R.id.viewDivisoria;
      View viewDivisoria = ViewBindings.findChildViewById(rootView, id);
      if (viewDivisoria == null) {
        break missingId;
      }

      // Reached only when all ten checks passed; the cast is where a root that is not a
      // ConstraintLayout would fail.
      return new ActivityAssistencia24hWebassistHistoricoBinding((ConstraintLayout) rootView,
          botaoVoltar, constraintMeusAtendimentos, imagemIconeRelogio, progressMeusAtendimentos,
          recyclerAtendimentos, textoMeusAtendimentos, toolbar, txtPlaca, txtVeiculo,
          viewDivisoria);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
