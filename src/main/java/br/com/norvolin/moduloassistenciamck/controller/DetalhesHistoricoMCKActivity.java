/*
 * Shows the past assistance requests for one vehicle: a header with the plate and model, and a
 * vertical list built by AdapterHistoricoMCK over the request's history list. The data comes from
 * the "dadosAtendimentoMCK" intent extra read in onCreate, and configurarLayout applies the
 * association's colours and title.
 */
package br.com.norvolin.moduloassistenciamck.controller;

import android.os.Bundle;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.moduloassistenciamck.R;
import br.com.norvolin.moduloassistenciamck.adapter.AdapterHistoricoMCK;
import br.com.norvolin.moduloassistenciamck.databinding.ActivityDetalhesHistoricoMckBinding;
import br.com.norvolin.moduloassistenciamck.dto.DadosAtendimentoMCK;

public class DetalhesHistoricoMCKActivity extends BaseActivity {

    private ActivityDetalhesHistoricoMckBinding binding;

    private DadosAtendimentoMCK dadosAtendimentoMCK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = ActivityDetalhesHistoricoMckBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            getWindow().setStatusBarColor(corPrimaria);

            final Bundle extras = getIntent().getExtras();
            // The extra is read whenever any extras exist. configurarLayout dereferences it, so if
            // it is missing the exception is caught and logged there, and the views after that
            // point stay unfilled.
            if (extras != null)
                dadosAtendimentoMCK = ((DadosAtendimentoMCK) getIntent().getSerializableExtra("dadosAtendimentoMCK"));

            configurarLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void configurarLayout() {
        try {
            AppCompatTextView title = findViewById(R.id.text_title_activity_modal);
            Toolbar _toolbar = findViewById(R.id.toolbar_modal);

            // Falls back to the resource title when the association's module description cannot be
            // read; the finally block applies the result either way.
            String titulo = getString(R.string.titulo_activity_assistencia24h);
            try {
                titulo = new Globals(DetalhesHistoricoMCKActivity.this).consultarDadosAssociacao()
                        .getModulosPadroes().getMODULO_ASSISTENCIA().DescricaoApp;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                title.setText(titulo);
            }

            _toolbar.setNavigationIcon(AppCompatResources.getDrawable(DetalhesHistoricoMCKActivity.this, R.drawable.icone_voltar));
            _toolbar.setNavigationOnClickListener(view -> onBackPressed());

            _toolbar.setBackgroundColor(corPrimaria);
            binding.toolbar.setBackgroundColor(corPrimaria);

            binding.imageViewIconeRelogioMCK.getDrawable().mutate().setTint(corPrimaria);
            binding.textoMeusAtendimentosMCK.setTextColor(corPrimaria);

            // The back button takes the secondary colour, while the toolbar and icons take the
            // primary one.
            binding.botaoVoltarMCK.getBackground().mutate().setTint(corSecundaria);
            binding.botaoVoltarMCK.setOnClickListener(v -> onBackPressed());

            // Each value is shown with its label, for example "Placa: %s" filled with the plate.
            binding.textViewPlacaMCK.setText(String.format("Placa: %s", dadosAtendimentoMCK.getPlaca()));
            binding.textViewVeiculoMCK.setText(String.format("Modelo: %s", dadosAtendimentoMCK.getModelo()));

            // A LinearLayoutManager lists the history entries vertically, in the order
            // getListaHistorico returns them.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(DetalhesHistoricoMCKActivity.this);
            AdapterHistoricoMCK historicoAdapter = new AdapterHistoricoMCK(DetalhesHistoricoMCKActivity.this, dadosAtendimentoMCK.getListaHistorico());

            binding.recyclerAtendimentosMCK.setLayoutManager(layoutManager);
            binding.recyclerAtendimentosMCK.setAdapter(historicoAdapter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
