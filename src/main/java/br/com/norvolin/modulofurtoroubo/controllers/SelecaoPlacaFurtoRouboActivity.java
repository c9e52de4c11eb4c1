/*
 * Lists the member's vehicles from the stored user data as plate / make-and-model rows. Tapping a
 * row starts ConfirmacaoFurtoRoubo with that vehicle in the "Veiculo" extra and closes this
 * screen. Because of finish(), going back from the confirmation skips the plate list.
 */
package br.com.norvolin.modulofurtoroubo.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.modulofurtoroubo.R;
import br.com.norvolin.modulofurtoroubo.adapters.AdapterListaSimples;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's vehicles; the chosen one goes to the report's confirmation.
 */
public class SelecaoPlacaFurtoRouboActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecao_placa_furto_roubo);
        getWindow().setStatusBarColor(corPrimaria);
        FurtoRouboPadraoActivity.configurarToolbar(this, findViewById(R.id.toolbar));
        List<ClasseVeiculo> veiculos = new Globals(this).consultarDadosUsuario().getListaVeiculos();
        List<String[]> linhas = new ArrayList<>();
        // With no vehicle list stored, the screen shows an empty list rather than failing.
        if (veiculos != null)
            for (ClasseVeiculo veiculo : veiculos)
                linhas.add(new String[]{veiculo.getPlaca(), veiculo.getMarca() + " " + veiculo.getModelo()});
        // Each row is the plate over "make model", for example "Fiat Uno".
        RecyclerView recyclerPlacas = findViewById(R.id.recyclerPlacasFurtoRoubo);
        recyclerPlacas.setLayoutManager(new LinearLayoutManager(this));
        recyclerPlacas.setAdapter(new AdapterListaSimples(linhas, posicao -> {
            // veiculos.get(posicao) matches the tapped row because the rows were built from
            // veiculos in the same order.
            startActivity(new Intent(this, ConfirmacaoFurtoRouboActivity.class).putExtra("Veiculo", veiculos.get(posicao)));
            finish();
        }));
    }
}
