/*
 * Base screen for Power reports on one plate. onCreate reads the extras and fills the period with
 * today, 00:00 to 23:59. The button starts gerarRelatorio, which logs in first only when no
 * authentication was passed. Login leads through retornoLoginRegister to the vehicle-id lookup,
 * and retornoIdVeiculo hands the id to the subclass's solicitarRelatorio. The subclass's reply
 * handler calls exibirRelatorio, which builds an HTML table and matching text lines, writes the
 * PDF and opens the viewer. The progress shown at the start is hidden on every ending path, by
 * sucesso on failures or by explicit calls.
 */
package br.com.norvolin.modulopowerv2.controller;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulopowerv2.R;
import br.com.norvolin.modulopowerv2.dto.AutenticacaoLoginPower;
import br.com.norvolin.modulopowerv2.eventos.EventoIdVeiculo;
import br.com.norvolin.modulopowerv2.eventos.EventoLoginRegister;
import br.com.norvolin.modulopowerv2.objetodominio.ConfiguracaoPower;
import br.com.norvolin.modulopowerv2.repositorio.RepositorioPower;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A Power report of the selected plate for the period typed: logs in when no authentication came
 * in, finds Power's id of the plate, asks the report (the subclass's call) and shows it in
 * WebViewRelatorioPDFPower as HTML, with the same table saved as a PDF.
 */
public abstract class RelatorioPowerActivity extends BaseActivity {

    /**
     * Protected so that subclasses can send their own report request on it.
     */
    protected RepositorioPower repositorioPower;
    private ConfiguracaoPower configuracaoPower;
    /**
     * Null when the caller passed none. It is set after the first login and reused, so later
     * reports skip the login.
     */
    private AutenticacaoLoginPower autenticacaoLoginPower;
    private String placaSelecionada;
    private AppCompatEditText campoDataInicial, campoHoraInicial, campoDataFinal, campoHoraFinal;

    /**
     * Used as the toolbar title, the HTML heading and the first PDF line.
     */
    protected abstract String titulo();

    /** Sends the report's request for Power's vehicle id and the period typed. */
    protected abstract void solicitarRelatorio(String token, String idVeiculo, String dataInicial, String dataFinal,
                                               String horaInicial, String horaFinal);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relatorio_power);
        getWindow().setStatusBarColor(corPrimaria);
        try {
            configuracaoPower = (ConfiguracaoPower) getIntent().getSerializableExtra("configuracaoPower");
            autenticacaoLoginPower = (AutenticacaoLoginPower) getIntent().getSerializableExtra("autenticacaoLoginPower");
            placaSelecionada = getIntent().getStringExtra("placaSelecionada");
            repositorioPower = new RepositorioPower(this, configuracaoPower.getUrlPower());

            Toolbar toolbar = findViewById(R.id.toolbar_modal);
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icone_voltar));
            toolbar.setNavigationOnClickListener(v -> finish());
            toolbar.setBackgroundColor(corPrimaria);
            ((LinearLayoutCompat) findViewById(R.id.toolbarRelatorioPower)).setBackgroundColor(corPrimaria);
            ((AppCompatTextView) findViewById(R.id.text_title_activity_modal)).setText(titulo());
            ((AppCompatTextView) findViewById(R.id.textoPlacaRelatorioPower)).setText(placaSelecionada);

            campoDataInicial = findViewById(R.id.campoDataInicialPower);
            campoHoraInicial = findViewById(R.id.campoHoraInicialPower);
            campoDataFinal = findViewById(R.id.campoDataFinalPower);
            campoHoraFinal = findViewById(R.id.campoHoraFinalPower);
            // The defaults cover the whole current day, and the user can edit them before
            // generating.
            campoDataInicial.setText(UtilsMobile.obterDataAtualFormatada("dd/MM/yyyy"));
            campoDataFinal.setText(UtilsMobile.obterDataAtualFormatada("dd/MM/yyyy"));
            campoHoraInicial.setText("00:00");
            campoHoraFinal.setText("23:59");

            AppCompatButton botaoGerar = findViewById(R.id.botaoGerarRelatorioPower);
            botaoGerar.getBackground().mutate().setTint(corPrimaria);
            botaoGerar.setOnClickListener(v -> gerarRelatorio());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gerarRelatorio() {
        mostrarProgress(R.id.progress_relatorio_power);
        if (autenticacaoLoginPower == null) {
            // The login reply arrives in retornoLoginRegister, which continues the chain.
            repositorioPower.loginRegister(configuracaoPower.getUsuario(), configuracaoPower.getSenha(), configuracaoPower.getTokenDevice());
        } else {
            repositorioPower.obterIdVeiculoSelecionado(autenticacaoLoginPower.getToken(), placaSelecionada);
        }
    }

    @Retorno
    @SuppressWarnings("unused")
    public void retornoLoginRegister(EventoLoginRegister evento) {
        if (sucesso(evento.retornoLoginRegister, evento.mensagemErro)) {
            // The whole login reply is deserialized into AutenticacaoLoginPower, so its token
            // field comes from there.
            autenticacaoLoginPower = new Gson().fromJson(evento.retornoLoginRegister, AutenticacaoLoginPower.class);
            repositorioPower.obterIdVeiculoSelecionado(autenticacaoLoginPower.getToken(), placaSelecionada);
        }
    }

    @Retorno
    @SuppressWarnings("unused")
    public void retornoIdVeiculo(EventoIdVeiculo evento) {
        if (sucesso(evento.retornoIdVeiculo, evento.mensagemErro)) {
            JsonArray veiculos = evento.retornoIdVeiculo.getAsJsonArray("data");
            // A successful reply with no vehicles ends the chain here, and the progress has to be
            // hidden by hand.
            if (veiculos.size() == 0) {
                esconderProgress(R.id.progress_relatorio_power);
                Toast.makeText(this, "Veículo não encontrado no Power.", Toast.LENGTH_LONG).show();
                return;
            }
            String idVeiculo = veiculos.get(0).getAsJsonObject().get("idVehicle").getAsString();
            // The fields go to Power as typed and trimmed, with no format check here.
            solicitarRelatorio(autenticacaoLoginPower.getToken(), idVeiculo, texto(campoDataInicial), texto(campoDataFinal),
                    texto(campoHoraInicial), texto(campoHoraFinal));
        }
    }

    /** True when Power answered success; otherwise hides the progress and shows why. */
    protected boolean sucesso(JsonObject retorno, String mensagemErro) {
        // A null reply means the request failed and mensagemErro explains why; otherwise success
        // false gives its message field. A reply without success throws from here to the caller.
        if (retorno != null && retorno.get("success").getAsBoolean()) return true;
        esconderProgress(R.id.progress_relatorio_power);
        Toast.makeText(this, retorno != null ? retorno.get("message").getAsString() : mensagemErro, Toast.LENGTH_LONG).show();
        return false;
    }

    /** Shows the rows of the reply's data as a table: the given fields under the given headings. */
    protected void exibirRelatorio(JsonObject retorno, String mensagemErro, String[] titulos, String[] campos) {
        if (!sucesso(retorno, mensagemErro)) return;
        // sucesso hides the progress only on failure, so the success path hides it here.
        esconderProgress(R.id.progress_relatorio_power);
        JsonArray dados = retorno.getAsJsonArray("data");
        if (dados.size() == 0) {
            Toast.makeText(this, "Nenhum registro encontrado no período.", Toast.LENGTH_LONG).show();
            return;
        }
        // The period reads as start date and time, "a", then end date and time, and is shared by
        // the HTML and the PDF.
        String periodo = String.format("%s %s a %s %s", texto(campoDataInicial), texto(campoHoraInicial), texto(campoDataFinal), texto(campoHoraFinal));
        StringBuilder html = new StringBuilder("<html><body><h3>").append(titulo()).append(" - ").append(placaSelecionada)
                .append("</h3><p>").append(periodo).append("</p><table border=\"1\"><tr>");
        // Plain-text copies of the table for the PDF: the title line, the headings joined by " |
        // ", and then one line per row.
        List<String> linhas = new ArrayList<>();
        linhas.add(titulo() + " - " + placaSelecionada + " - " + periodo);
        linhas.add(TextUtils.join(" | ", titulos));
        for (String t : titulos) html.append("<th>").append(t).append("</th>");
        html.append("</tr>");
        for (JsonElement item : dados) {
            List<String> celulas = new ArrayList<>();
            html.append("<tr>");
            for (String campo : campos) {
                JsonElement elemento = item.getAsJsonObject().get(campo);
                // A missing or JSON-null field gives an empty cell; a nested object or array is
                // not a primitive and throws here.
                JsonPrimitive valor = elemento == null || elemento.isJsonNull() ? null : elemento.getAsJsonPrimitive();
                // A boolean becomes Ligada or Desligada and anything else uses its string form, so
                // true gives "Ligada" and 12.5 gives "12.5".
                String celula = valor == null ? "" : valor.isBoolean() ? (valor.getAsBoolean() ? "Ligada" : "Desligada") : valor.getAsString();
                celulas.add(celula);
                // Cell text is HTML-escaped, so characters such as < in an address do not break
                // the table.
                html.append("<td>").append(TextUtils.htmlEncode(celula)).append("</td>");
            }
            html.append("</tr>");
            linhas.add(TextUtils.join(" | ", celulas));
        }
        html.append("</table></body></html>");

        Intent intent = new Intent(this, WebViewRelatorioPDFPower.class);
        intent.putExtra("HTML_PDF", html.toString());
        try {
            // If the PDF cannot be written, PATH_PDF is left out and the viewer still opens with
            // the HTML.
            intent.putExtra("PATH_PDF", gravarPdf(linhas));
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }

    /** The report as plain text lines on A4 pages, in the app's cache. */
    private String gravarPdf(List<String> linhas) throws Exception {
        // Each line is drawn at 8pt on pages of 595 by 842, 50 lines per page, and the file has a
        // fixed name that each report overwrites.
        PdfDocument documento = new PdfDocument();
        try {
            Paint pincel = new Paint();
            pincel.setTextSize(8);
            PdfDocument.Page pagina = null;
            for (int i = 0; i < linhas.size(); i++) {
                // A new page starts every 50 lines, after the previous one is finished. For
                // example, 120 lines give pages 1, 2 and 3, and page 3 starts at i = 100 as 100 /
                // 50 + 1.
                if (i % 50 == 0) {
                    if (pagina != null) documento.finishPage(pagina);
                    pagina = documento.startPage(new PdfDocument.PageInfo.Builder(595, 842, i / 50 + 1).create());
                }
                // Lines sit 15 apart from y = 40, so the 50th line of a page lands at y = 775.
                pagina.getCanvas().drawText(linhas.get(i), 30, 40 + (i % 50) * 15, pincel);
            }
            // exibirRelatorio always passes a title, the headings and at least one row, so a page
            // exists when this last finishPage runs.
            documento.finishPage(pagina);
            File arquivo = new File(getCacheDir(), "relatorio_power.pdf");
            try (FileOutputStream saida = new FileOutputStream(arquivo)) {
                documento.writeTo(saida);
            }
            return arquivo.getPath();
        } finally {
            // Closing in finally releases the document even when writing the file fails.
            documento.close();
        }
    }

    private static String texto(AppCompatEditText campo) {
        // Trims the field's text, so stray spaces do not reach Power or the report header.
        return String.valueOf(campo.getText()).trim();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handlers registered here receive the login, vehicle-id and subclass report events.
        BusProvider.registrar(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }
}
