/*
 * Home of the theft/robbery module: the member's report history and the button that starts a new
 * report. onResume registers on BusProvider, shows the progress bar and asks RepositorioFurtoRoubo
 * for the history. The reply comes back as a HistoricoFurtoRouboEvento to
 * retornoConsultarHistorico, which builds the rows and keeps the raw array in historico so a tap
 * can pass that entry to the details screen. onStop unregisters, so the history is requested again
 * each time the screen comes back. configurarToolbar is static and is shared by the module's other
 * screens.
 */
package br.com.norvolin.modulofurtoroubo.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulofurtoroubo.R;
import br.com.norvolin.modulofurtoroubo.adapters.AdapterListaSimples;
import br.com.norvolin.modulofurtoroubo.repositorio.RepositorioFurtoRoubo;
import br.com.norvolin.modulofurtoroubo.repositorio.evento.HistoricoFurtoRouboEvento;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The theft/robbery module: the member's reports (a tap shows one) and the way to report a new
 * one (plate, then confirmation).
 */
public class FurtoRouboPadraoActivity extends BaseActivity {

    private RecyclerView recyclerHistorico;
    /**
     * The list from the last reply. The tap listener reads it by row position, so it must stay in
     * the same order as the rows built from it.
     */
    private JsonArray historico;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_furto_roubo_padrao);
        getWindow().setStatusBarColor(corPrimaria);
        configurarToolbar(this, findViewById(R.id.toolbar));
        recyclerHistorico = findViewById(R.id.recyclerHistoricoFurtoRoubo);
        recyclerHistorico.setLayoutManager(new LinearLayoutManager(this));
        View botaoComunicar = findViewById(R.id.botaoComunicarFurtoRoubo);
        // mutate() gives this button its own drawable state, so the tint does not spread to other
        // views that share the same background resource.
        botaoComunicar.getBackground().mutate().setTint(corPrimaria);
        botaoComunicar.setOnClickListener(v -> startActivity(new Intent(this, SelecaoPlacaFurtoRouboActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens before the request, so the posted reply has a receiver. It is
        // paired with desRegistrar in onStop.
        BusProvider.registrar(this);
        mostrarProgress(R.id.progressHistoricoFurtoRoubo);
        // The request body is the member's entry from Globals, turned into text.
        new RepositorioFurtoRoubo(this).consultarHistoricoFurtoRoubo(new Globals(this).consultarEntradaAssociado().toString());
    }

    @Retorno
    public void retornoConsultarHistorico(HistoricoFurtoRouboEvento evento) {
        esconderProgress(R.id.progressHistoricoFurtoRoubo);
        try {
            // On a backend error the toast is the only result. retornoHistorico is not read, and
            // the list keeps whatever it showed before.
            if (evento.mensagemErro != null) {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, evento.mensagemErro, this);
                return;
            }
            // If "RetornoLista" is missing, this is null and size() throws. The catch below then
            // shows the generic message.
            historico = evento.retornoHistorico.getAsJsonArray("RetornoLista");
            List<String[]> linhas = new ArrayList<>();
            for (int i = 0; i < historico.size(); i++) {
                JsonObject ocorrencia = historico.get(i).getAsJsonObject();
                // Builds a title such as "Protocolo 42 - ABC1234" and a second line of "date -
                // situation". A missing key in any entry throws and ends up in the catch.
                linhas.add(new String[]{"Protocolo " + ocorrencia.get("Protocolo").getAsString() + " - " + ocorrencia.get("Placa").getAsString(),
                        ocorrencia.get("Data").getAsString() + " - " + ocorrencia.get("Situacao").getAsString()});
            }
            // The "no history" text is shown only when the reply held no entries.
            findViewById(R.id.textoSemHistoricoFurtoRoubo).setVisibility(linhas.isEmpty() ? View.VISIBLE : View.GONE);
            // posicao indexes historico, which has the same order as linhas. The entry is
            // serialized again with toString() and parsed on the details screen.
            recyclerHistorico.setAdapter(new AdapterListaSimples(linhas, posicao -> startActivity(
                    new Intent(this, DetalhesHistoricoFurtoRouboActivity.class).putExtra("Ocorrencia", historico.get(posicao).toString()))));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading the reply gets the same fixed message.
            UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Não foi possível consultar o histórico.", this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }

    /** The simple toolbar of the module's screens, titled with the module's name in the app. */
    static void configurarToolbar(BaseActivity activity, Toolbar toolbar) {
        // The resource title is the fallback. It is replaced by the module's description from the
        // association data, and if any step of that chain throws, the fallback stays.
        String titulo = activity.getString(R.string.titulo_activity_furto_roubo);
        try {
            titulo = new Globals(activity).consultarDadosAssociacao().getModulosPadroes().getMODULO_FURTO_ROUBO().DescricaoApp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.setSupportActionBar(toolbar);
        ((AppCompatTextView) toolbar.findViewById(R.id.text_title_activity)).setText(titulo);
        toolbar.findViewById(R.id.botaoCustomizavelToolbarSimples).setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.icone_voltar);
        // The back arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        toolbar.setBackgroundColor(activity.corPrimaria);
    }
}
