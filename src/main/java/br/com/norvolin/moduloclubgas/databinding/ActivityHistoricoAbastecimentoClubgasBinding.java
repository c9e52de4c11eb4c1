/*
 * Gives HistoricoAbastecimentoActivity typed access to its four views. The activity inflates the
 * binding lazily with the one-argument inflate and sets getRoot as its content view. It then
 * drives the progress bar by its id, feeds the RecyclerView and toggles the empty-list text. bind
 * looks up the ids in field order and returns an instance only if every one is found; otherwise it
 * throws, naming the first missing id.
 */
package br.com.norvolin.moduloclubgas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.moduloclubgas.R;

/**
 * Binds the views of activity_historico_abastecimento_clubgas; every field is required.
 */
public final class ActivityHistoricoAbastecimentoClubgasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The activity passes this view's id, not the view itself, to mostrarProgress and
   * esconderProgress.
   */
  @NonNull
  public final ProgressBar progressHistoricoClubGas;

  @NonNull
  public final RecyclerView recyclerAbastecimentos;

  /**
   * Set to VISIBLE or GONE after each page reply, depending on whether any fuel-up has been
   * loaded.
   */
  @NonNull
  public final AppCompatTextView textoNenhumAbastecimento;

  /**
   * Filled once in onCreate with the total from the intent, or with "R$0,00" if there is none.
   */
  @NonNull
  public final AppCompatTextView textoTotalEconomizadoHistorico;

  private ActivityHistoricoAbastecimentoClubgasBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressHistoricoClubGas, @NonNull RecyclerView recyclerAbastecimentos, @NonNull AppCompatTextView textoNenhumAbastecimento, @NonNull AppCompatTextView textoTotalEconomizadoHistorico) {
    this.rootView = rootView;
    this.progressHistoricoClubGas = progressHistoricoClubGas;
    this.recyclerAbastecimentos = recyclerAbastecimentos;
    this.textoNenhumAbastecimento = textoNenhumAbastecimento;
    this.textoTotalEconomizadoHistorico = textoTotalEconomizadoHistorico;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoricoAbastecimentoClubgasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoricoAbastecimentoClubgasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout's root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_historico_abastecimento_clubgas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoricoAbastecimentoClubgasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressHistoricoClubGas;
      // Looked up first, so a layout missing both this view and a later one reports this one.
      ProgressBar progressHistoricoClubGas = ViewBindings.findChildViewById(rootView, id);
      if (progressHistoricoClubGas == null) {
        break missingId;
      }

      id = R.id.recyclerAbastecimentos;
      RecyclerView recyclerAbastecimentos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAbastecimentos == null) {
        break missingId;
      }

      id = R.id.textoNenhumAbastecimento;
      AppCompatTextView textoNenhumAbastecimento = ViewBindings.findChildViewById(rootView, id);
      if (textoNenhumAbastecimento == null) {
        break missingId;
      }

      id = R.id.textoTotalEconomizadoHistorico;
      AppCompatTextView textoTotalEconomizadoHistorico = ViewBindings.findChildViewById(rootView, id);
      if (textoTotalEconomizadoHistorico == null) {
        break missingId;
      }

      // All four views were found. The root cast here fails with ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityHistoricoAbastecimentoClubgasBinding((LinearLayout) rootView, progressHistoricoClubGas, recyclerAbastecimentos, textoNenhumAbastecimento, textoTotalEconomizadoHistorico);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // In the activity this throw happens at setContentView, inside its try, so it is only printed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
