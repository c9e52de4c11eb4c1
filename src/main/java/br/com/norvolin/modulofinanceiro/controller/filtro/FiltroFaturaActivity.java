/*
 * Builds horizontal chip lists from the user's vehicles. Plate taps arrive through
 * placaSelecionada and toggle entries in a set. On apply, aplicarFiltro rescans the complete
 * invoice list from Globals, keeps the invoices that match any selected plate, saves them with
 * gravarListaFaturasFiltradas, and closes with a slide-down animation. The set lives only as long
 * as this activity, so every opening starts with no plate chosen.
 */
package br.com.norvolin.modulofinanceiro.controller.filtro;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseBoleto;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.adapters.AdapterFiltroPlacas;
import br.com.norvolin.modulofinanceiro.adapters.AdapterFiltroSituacao;
import br.com.norvolin.modulofinanceiro.adapters.InterfacePlacaSelecionada;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Filter of the invoice group open in FinanceiroActivity (Globals.consultarListaFaturas): keeps
 * the invoices of the chosen plates (all when none is chosen), stores them with
 * gravarListaFaturasFiltradas and returns their count ("TotalBoletos") and the order
 * ("TipoDeFiltro", true = oldest due date first).
 */
public class FiltroFaturaActivity extends BaseActivity implements InterfacePlacaSelecionada<String> {
    /**
     * LinkedHashSet rejects duplicates and keeps tap order, so a plate is counted once however it
     * was toggled.
     */
    private final Set<String> placasSelecionadas = new LinkedHashSet<>();
    /**
     * Its checked state is read only when the filter is applied.
     */
    private AppCompatRadioButton radioCrescente;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtro_fatura);
        getWindow().setStatusBarColor(corPrimaria);

        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(corPrimaria);
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_minimizar));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        ((AppCompatTextView) findViewById(R.id.text_title_activity_modal)).setText(R.string.titulo_activity_filtro_faturas);

        List<ClasseVeiculo> veiculos = new Globals(this).consultarDadosUsuario().getListaVeiculos();
        RecyclerView recyclerPlacas = findViewById(R.id.recyclerFiltroPlacas);
        recyclerPlacas.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The activity is passed twice: once as the context and once as the callback that receives
        // plate taps.
        recyclerPlacas.setAdapter(new AdapterFiltroPlacas(this, veiculos, this));
        RecyclerView recyclerSituacoes = findViewById(R.id.recyclerFiltroSituacao);
        recyclerSituacoes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // This is built from the same vehicle list, but unlike the plate adapter it is given no
        // selection callback by this screen.
        recyclerSituacoes.setAdapter(new AdapterFiltroSituacao(this, veiculos));

        radioCrescente = findViewById(R.id.radioCrescente);
        AppCompatButton botaoAplicarFiltro = findViewById(R.id.botaoAplicarFiltro);
        botaoAplicarFiltro.getBackground().mutate().setTint(corPrimaria);
        botaoAplicarFiltro.setOnClickListener(view -> aplicarFiltro());
    }

    /** A tap selects the plate, a second tap deselects it. */
    @Override
    public void placaSelecionada(String placa) {
        // remove returns false when the plate is absent, and only then is it added. Example: a
        // first tap on "ABC" adds it, a second tap removes it.
        if (!placasSelecionadas.remove(placa)) placasSelecionadas.add(placa);
    }

    private void aplicarFiltro() {
        Globals globals = new Globals(this);
        List<ClasseBoleto> filtradas = new ArrayList<>();
        // This always scans the full group list from Globals rather than an earlier filtered
        // result, so each apply starts over.
        for (ClasseBoleto fatura : globals.consultarListaFaturas()) {
            // With no plate chosen, this starts true for every invoice, so all invoices are kept.
            boolean daPlaca = placasSelecionadas.isEmpty();
            for (String placa : placasSelecionadas)
                daPlaca |= fatura.getPlacas() != null && fatura.getPlacas().contains(placa);
            if (daPlaca) filtradas.add(fatura);
        }
        globals.gravarListaFaturasFiltradas(filtradas);

        Intent resultado = new Intent();
        // The count is that of the filtered list, which equals the full list when no plate is
        // selected.
        resultado.putExtra("TotalBoletos", Integer.valueOf(filtradas.size()));
        // This is true when the ascending radio button is checked.
        resultado.putExtra("TipoDeFiltro", Boolean.valueOf(radioCrescente.isChecked()));
        setResult(RESULT_OK, resultado);
        finish();
        // Called right after finish, so the closing uses slide_down while the screen underneath
        // does not animate.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }
}
