/*
 * Exercises the Power tracking module. Before login, each test rewrites the association's tracking
 * module to point at the local server's power/ path, then opens it from the home and checks both
 * the requests Power receives and what the screens show. The cases are locating a vehicle by
 * plate, a refused password that is retried on the next tap, the positions and trips reports built
 * as HTML, and a period with no data. The report tests share abrirRelatorios to reach the vehicle
 * list and gerar to fill the period and read back the HTML handed to the next screen.
 */
package br.com.norvolin.modulopowerv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteRastreamento;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.modulopowerv2.controller.HistoricoDeslocamentoPowerActivity;
import br.com.norvolin.modulopowerv2.controller.HistoricoPosicoesPowerActivity;
import br.com.norvolin.modulopowerv2.controller.LocalizacaoPowerActivity;
import br.com.norvolin.modulopowerv2.controller.PrincipalPowerActivity;
import br.com.norvolin.modulopowerv2.controller.WebViewRelatorioPDFPower;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.RotasRastreamento;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RastreamentoPowerTest extends TesteRastreamento {

    /**
     * Home screen of the latest login, set by each call of abrirPower.
     */
    private Activity home;

    /** Logs in with Power as the tracking module and opens it; waits for Power's login reply. */
    private PrincipalPowerActivity abrirPower(String senhaPower) {
        // The module entry is edited before logar so the session built at login carries Power's
        // description, URL and user, and the password given here as Key.
        JsonObject modulo = Dados.modulo("MODULO_RASTREAMENTO");
        modulo.addProperty("DescricaoModulo", "MODULO_RASTREAMENTO_POWER");
        modulo.addProperty("Url", servidor.endereco() + "power/");
        modulo.addProperty("Value", RotasRastreamento.USUARIO_POWER);
        modulo.addProperty("Key", senhaPower);
        home = logar();
        PrincipalPowerActivity power = abrir(home, new Controlador(home).moduloRastreamento());
        // A hidden progress bar marks that Power's login reply was handled, so the vehicle list is
        // ready to tap.
        aguardar(() -> power.findViewById(R.id.progress_power_principal).getVisibility() == View.GONE);
        return power;
    }

    @Test
    public void localizaOVeiculoPelaPlacaComHifen() {
        PrincipalPowerActivity power = abrirPower(RotasRastreamento.SENHA_POWER);
        assertEquals(RotasRastreamento.USUARIO_POWER, servidor.recebidas("/power/loginRegister").get(0).parametro("txtUserName"));

        tocar(power.findViewById(R.id.recycleListaVeiculosPower), 0);
        // Advances the main looper clock by 500 ms so work the tap schedules within that span runs
        // before the next screen is taken.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        LocalizacaoPowerActivity localizacao = proxima(power);
        TextView endereco = localizacao.findViewById(R.id.textoEnderecoLocalizacaoPower);
        aguardar(() -> endereco.length() > 0);

        // The seeded plate is stored as ABC1234 but reaches getVehicles with a hyphen. The id 9001
        // from that reply is what lastPositions then receives.
        assertEquals("ABC-1234", servidor.recebidas("/power/getVehicles").get(0).parametro("txtPlate"));
        assertEquals("9001", servidor.recebidas("/power/lastPositions").get(0).parametro("txtIdVehicle"));
        // The expected address belongs to the plate's newest seeded position, picked by comparing
        // dates.
        RotasRastreamento.Posicao ultima = RotasRastreamento.posicoes.stream().filter(p -> p.placa.equals("ABC1234"))
                .max((a, b) -> a.data.compareTo(b.data)).get();
        assertEquals(ultima.endereco, endereco.getText().toString());
        assertEquals(5, ((RecyclerView) localizacao.findViewById(R.id.recyclerPosicoesPower)).getAdapter().getItemCount());
    }

    @Test
    public void senhaRecusadaNaoAbreOMapaETentaDeNovo() {
        PrincipalPowerActivity power = abrirPower("errada");
        // The refused login shows its toast without leaving the main screen.
        assertEquals("Falha na autenticação do usuário.", ShadowToast.getTextOfLatestToast());

        tocar(power.findViewById(R.id.recycleListaVeiculosPower), 0);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A tap after a refusal logs in again, so the wait is for the second loginRegister, and no
        // map screen may follow.
        aguardar(() -> servidor.recebidas("/power/loginRegister").size() == 2);
        assertNull(Shadows.shadowOf(power).getNextStartedActivity());
    }

    @Test
    public void relatorioDePosicoesDoPeriodoEExibicao() {
        Activity historico = abrirRelatorios();
        // Pressing the button with no plate chosen shows a toast and starts nothing.
        historico.findViewById(R.id.botaoHistoricoPosicao).performClick();
        assertEquals("Favor selecionar uma placa", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(historico).getNextStartedActivity());

        tocar(historico.findViewById(R.id.recyclerVeiculosPower), 0);
        historico.findViewById(R.id.botaoHistoricoPosicao).performClick();
        HistoricoPosicoesPowerActivity posicoes = proxima(historico);
        // From yesterday 00:00 to today 23:59 both seeded days fall inside. Splitting on <tr>
        // yields one leading piece plus one per header and data row, so 24 rows give 26 pieces;
        // minus 2 drops the leading piece and the header.
        String html = gerar(posicoes, ontem(), "00:00", hoje(), "23:59");
        // Both seeded days of the plate: 12 positions a day.
        assertEquals(24, html.split("<tr>").length - 2);
        assertEquals("ABC-1234", servidor.recebidas("/power/getVehicles").get(0).parametro("txtPlate"));

        // proxima can still take this screen because gerar only peeked at its intent.
        WebViewRelatorioPDFPower relatorio = proxima(posicoes);
        WebView web = relatorio.findViewById(R.id.webviewPDF);
        // The WebView must load exactly the HTML passed in the intent, unchanged.
        assertEquals(html, Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void relatorioDeDeslocamentosFazOProprioLogin() {
        Activity historico = abrirRelatorios();
        tocar(historico.findViewById(R.id.recyclerVeiculosPower), 0);
        historico.findViewById(R.id.botaoHistoricoDeslocamento).performClick();
        HistoricoDeslocamentoPowerActivity deslocamento = proxima(historico);
        // One loginRegister comes from abrirPower and one from this screen. Splitting on the
        // Deslocamento cell and subtracting one counts its occurrences, because the HTML goes on
        // after the last one and split only drops trailing empty pieces.
        String html = gerar(deslocamento, ontem(), "00:00", hoje(), "23:59");
        // No authentication comes to this screen: it logs in itself.
        assertEquals(2, servidor.recebidas("/power/loginRegister").size());
        // Two trips a day in the seeded track, with the stops between them.
        assertEquals(4, html.split("<td>Deslocamento</td>").length - 1);
        // Stop rows appear between the trips.
        assertTrue(html.contains("<td>Parada</td>"));
    }

    @Test
    public void periodoSemPosicoesNaoAbreRelatorio() {
        Activity historico = abrirRelatorios();
        tocar(historico.findViewById(R.id.recyclerVeiculosPower), 1);
        historico.findViewById(R.id.botaoHistoricoPosicao).performClick();
        HistoricoPosicoesPowerActivity posicoes = proxima(historico);

        // A period with no positions starts no screen, so gerar returns null. The start date still
        // reaches getVehiclePositions exactly as typed.
        assertNull(gerar(posicoes, "01/01/2020", "00:00", "02/01/2020", "23:59"));
        assertEquals("DEF-5678", servidor.recebidas("/power/getVehicles").get(0).parametro("txtPlate"));
        assertEquals("01/01/2020", servidor.recebidas("/power/getVehiclePositions").get(0).parametro("txtDateStart"));
        assertEquals("Nenhum registro encontrado no período.", ShadowToast.getTextOfLatestToast());
    }

    /** Power's history icon: the report screen's vehicle list. */
    private Activity abrirRelatorios() {
        PrincipalPowerActivity power = abrirPower(RotasRastreamento.SENHA_POWER);
        power.findViewById(R.id.botaoCustom).performClick();
        return proxima(power);
    }

    /** Types the period, asks the report and returns the HTML handed to the report screen (or null). */
    private String gerar(Activity tela, String dataInicial, String horaInicial, String dataFinal, String horaFinal) {
        ((EditText) tela.findViewById(R.id.campoDataInicialPower)).setText(dataInicial);
        ((EditText) tela.findViewById(R.id.campoHoraInicialPower)).setText(horaInicial);
        ((EditText) tela.findViewById(R.id.campoDataFinalPower)).setText(dataFinal);
        ((EditText) tela.findViewById(R.id.campoHoraFinalPower)).setText(horaFinal);
        tela.findViewById(R.id.botaoGerarRelatorioPower).performClick();
        // Both the report tests and the empty-period test rely on the progress bar hiding once the
        // server has answered.
        aguardar(() -> tela.findViewById(R.id.progress_relatorio_power).getVisibility() == View.GONE);
        // peek leaves the intent queued so callers can still open the report with proxima; when no
        // screen started, the result is null.
        Intent intent = Shadows.shadowOf(tela).peekNextStartedActivity();
        return intent == null ? null : intent.getStringExtra("HTML_PDF");
    }

    private static String hoje() {
        // Locale.US keeps the dd/MM/yyyy digits in plain ASCII for the date fields.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
    }

    private static String ontem() {
        // 86,400,000 ms is 24 × 60 × 60 × 1000, one day back from now.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(System.currentTimeMillis() - 86400000L));
    }
}
