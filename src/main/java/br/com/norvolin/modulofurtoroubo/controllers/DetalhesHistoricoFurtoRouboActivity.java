/*
 * Shows one theft/robbery report, passed as JSON text in the "Ocorrencia" extra, as label/value
 * rows. onCreate parses the report and walks CAMPOS in order. It keeps each field that is present,
 * not JSON null and not empty, then hands the rows to AdapterListaSimples without a tap handler.
 * The row order is therefore the order of CAMPOS, not the order of the keys in the JSON.
 */
package br.com.norvolin.modulofurtoroubo.controllers;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.modulofurtoroubo.adapters.AdapterListaSimples;
import br.com.norvolin.modulofurtoroubo.databinding.ActivityDetalhesHistoricoFurtoRouboBinding;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * One theft/robbery report of the member ("Ocorrencia", JSON): each of its fields in a row.
 */
public class DetalhesHistoricoFurtoRouboActivity extends BaseActivity {

    /**
     * Each entry is {JSON key, label shown}. For example, {"Endereco", "Local"} shows the report's
     * address under the label "Local".
     */
    private static final String[][] CAMPOS = {{"Protocolo", "Protocolo"}, {"Data", "Data"}, {"Placa", "Placa"},
            {"Situacao", "Situação"}, {"Endereco", "Local"}, {"PontoReferencia", "Ponto de referência"}, {"Observacao", "Observação"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDetalhesHistoricoFurtoRouboBinding binding = ActivityDetalhesHistoricoFurtoRouboBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(corPrimaria);
        FurtoRouboPadraoActivity.configurarToolbar(this, (Toolbar) binding.toolbarHistoricoFurtoRoubo);
        // The extra is the report object that the history screen serializes. onCreate has no try,
        // so a missing extra or text that is not a JSON object throws here.
        JsonObject ocorrencia = JsonParser.parseString(getIntent().getStringExtra("Ocorrencia")).getAsJsonObject();
        List<String[]> linhas = new ArrayList<>();
        for (String[] campo : CAMPOS) {
            JsonElement valor = ocorrencia.get(campo[0]);
            // A missing key, a JSON null or an empty string gives no row. For example,
            // {"Observacao": ""} leaves out the "Observação" row.
            if (valor != null && !valor.isJsonNull() && !valor.getAsString().isEmpty())
                linhas.add(new String[]{campo[1], valor.getAsString()});
        }
        binding.recyclerDetalhesHistoricoFurtoFurto.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerDetalhesHistoricoFurtoFurto.setAdapter(new AdapterListaSimples(linhas, null));
    }
}
