/*
 * Covers the theft and robbery report. It checks choosing a plate, confirming with the member's
 * data, the report the local server stores under a protocol, and a history that lists only the
 * logged-in member's reports. Reports live in the static RotasAssociacao.ocorrencias list: the
 * second test seeds it through ocorrencia before login, and the first reads back its first entry.
 */
package br.com.norvolin.modulofurtoroubo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.moduloassociado.Telas;
import br.com.norvolin.modulofurtoroubo.controllers.ConfirmacaoFurtoRouboActivity;
import br.com.norvolin.modulofurtoroubo.controllers.DetalhesHistoricoFurtoRouboActivity;
import br.com.norvolin.modulofurtoroubo.controllers.FurtoRouboPadraoActivity;
import br.com.norvolin.modulofurtoroubo.controllers.SelecaoPlacaFurtoRouboActivity;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.RotasAssociacao;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FurtoRouboTest extends TesteBase {

    @Test
    public void comunicadoDaPlacaEscolhidaChegaAConfirmacao() {
        Activity home = logar();
        FurtoRouboPadraoActivity furtoRoubo = abrir(home, new Controlador(home).moduloFurtoRoubo());
        // The history request reaching the server marks the screen as loaded before the report
        // button is used.
        aguardar(() -> !servidor.recebidas("/sga/FurtoRoubo/ConsultarHistorico").isEmpty());
        furtoRoubo.findViewById(R.id.botaoComunicarFurtoRoubo).performClick();
        SelecaoPlacaFurtoRouboActivity selecao = proxima(furtoRoubo);
        // Tapping the first plate leads to the confirmation screen, which must show the member's
        // name, phone, model and plate.
        Telas.tocarItem(selecao.findViewById(R.id.recyclerPlacasFurtoRoubo), 0);

        ConfirmacaoFurtoRouboActivity confirmacao = proxima(selecao);
        assertTrue(Telas.textos(confirmacao).containsAll(java.util.List.of("Maria da silva", "(31) 987654321", "FIAT UNO", "ABC1234")));
        ((EditText) confirmacao.findViewById(R.id.textoObservacaoConfirmacao)).setText("Em frente à padaria");
        ((EditText) confirmacao.findViewById(R.id.txtObservacaoFurtoRoubo)).setText("Veículo levado durante a noite.");
        // Both free-text fields are filled before confirming, and the stored report must carry
        // them as PontoReferencia and Observacao.
        confirmacao.findViewById(R.id.botaoConfirmarFurtoRoubo).performClick();
        aguardar(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The alert gives protocol FR00001, and the first stored report is read as the one just
        // sent.
        assertTrue(Telas.textos(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("Protocolo: FR00001"));
        JsonObject ocorrencia = RotasAssociacao.ocorrencias.get(0);
        assertEquals("ABC1234", ocorrencia.get("Placa").getAsString());
        assertEquals("Em frente à padaria", ocorrencia.get("PontoReferencia").getAsString());
        assertEquals("Veículo levado durante a noite.", ocorrencia.get("Observacao").getAsString());

        // Accepting the alert closes the confirmation screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        aguardar(confirmacao::isFinishing);
    }

    @Test
    public void historicoMostraSoOsComunicadosDoAssociadoEOsDetalhesDeUm() {
        // Two reports are seeded, one for the member's CPF and one for another CPF, and the
        // history must list only the first.
        RotasAssociacao.ocorrencias.add(ocorrencia("FR00001", Dados.CPF_EXEMPLO, "DEF5678", "Recuperado"));
        RotasAssociacao.ocorrencias.add(ocorrencia("FR00002", "11144477735", "XYZ9999", "Em análise"));
        Activity home = logar();
        FurtoRouboPadraoActivity furtoRoubo = abrir(home, new Controlador(home).moduloFurtoRoubo());
        RecyclerView historico = furtoRoubo.findViewById(R.id.recyclerHistoricoFurtoRoubo);
        aguardar(() -> historico.getAdapter() != null);
        assertEquals(1, historico.getAdapter().getItemCount());
        // Opening that single row shows its protocol, status and plate on the details screen.
        Telas.tocarItem(historico, 0);
        DetalhesHistoricoFurtoRouboActivity detalhes = proxima(furtoRoubo);
        assertTrue(Telas.textos(detalhes).containsAll(java.util.List.of("Protocolo", "FR00001", "Situação", "Recuperado", "DEF5678")));
    }

    /**
     * Builds a report with the same keys the stored ones are read by, with a fixed date string.
     */
    private static JsonObject ocorrencia(String protocolo, String cpf, String placa, String situacao) {
        JsonObject o = new JsonObject();
        o.addProperty("Protocolo", protocolo);
        o.addProperty("Cpf", cpf);
        o.addProperty("Placa", placa);
        o.addProperty("Data", "10/05/2026 22:10");
        o.addProperty("Situacao", situacao);
        return o;
    }
}
