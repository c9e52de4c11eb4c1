/*
 * Tests the second assistance provider's request flow against the local server. Each test logs in
 * through TesteBase, opens the vehicle list from the Intent that Controlador.moduloAssistencia
 * builds, and moves through the data, location, checklist and confirmation screens, taking each
 * screen with proxima after the tap that opened it. Replies arrive on the main looper, so every
 * step that waits on the server goes through aguardar. The tests check both what the screens show
 * and the requests the server stored in RotasAssistencia.atendimentosMck.
 */
package br.com.norvolin.moduloassistenciamck;

import static br.com.norvolin.moduloassistencia.TelasAssistencia.SIM;
import static br.com.norvolin.moduloassistencia.TelasAssistencia.endereco;
import static br.com.norvolin.moduloassistencia.TelasAssistencia.escolherEndereco;
import static br.com.norvolin.moduloassistencia.TelasAssistencia.item;
import static br.com.norvolin.moduloassistencia.TelasAssistencia.mensagemDialogo;
import static br.com.norvolin.moduloassistencia.TelasAssistencia.responderDialogo;
import static br.com.norvolin.moduloassistencia.TelasAssistencia.tocarItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.moduloassistencia.TelasAssistencia;
import br.com.norvolin.moduloassistenciamck.controller.CheckListMCKActivity;
import br.com.norvolin.moduloassistenciamck.controller.ConfirmacaoMCKActivity;
import br.com.norvolin.moduloassistenciamck.controller.DadosUsuarioMCKActivity;
import br.com.norvolin.moduloassistenciamck.controller.DetalhesHistoricoMCKActivity;
import br.com.norvolin.moduloassistenciamck.controller.HistoricoMCKActivity;
import br.com.norvolin.moduloassistenciamck.controller.LocalizacaoMCKActivity;
import br.com.norvolin.moduloassistenciamck.controller.PrincipalMCKActivity;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.RotasAssistencia;
import br.com.norvolin.servidorlocal.ServidorLocal;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The geocoder shadow lets escolherEndereco find the address the test supplies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TelasAssistencia.GeocoderDoTeste.class)
public class AssistenciaMCKTest extends TesteBase {
    private Activity home;

    @Before
    public void associacaoComMck() {
        JsonObject modulo = Dados.modulo("MODULO_ASSISTENCIA");
        // The module gets the MCK description, a URL under the server's mck/ routes, and
        // RotasAssistencia's token and CNPJ as Key and Value.
        modulo.addProperty("DescricaoModulo", "MODULO_ASSISTENCIA_MCK");
        modulo.addProperty("Url", servidor.endereco() + "mck/");
        modulo.addProperty("Key", RotasAssistencia.MCK_TOKEN);
        modulo.addProperty("Value", RotasAssistencia.MCK_CNPJ);
    }

    /**
     * Logs in, opens the assistance main screen, taps the whole first vehicle row (idView 0), and
     * returns the member data screen that the tap opened. The home screen is kept in the field.
     */
    private DadosUsuarioMCKActivity dadosDoPrimeiroVeiculo() {
        home = logar();
        PrincipalMCKActivity principal = abrir(home, new Controlador(home).moduloAssistencia());
        tocarItem(principal.findViewById(R.id.recyclerVeiculosMCK), 0, 0);
        return proxima(principal);
    }

    /** Member's data as prefilled, the origin searched, the destination the same; confirms "Novo atendimento". */
    private LocalizacaoMCKActivity pedirAtendimentoDoPrimeiroVeiculo() {
        DadosUsuarioMCKActivity dados = dadosDoPrimeiroVeiculo();
        dados.findViewById(R.id.botaoProximoInformacaoContatoMCK).performClick();
        LocalizacaoMCKActivity local = proxima(dados);
        // The origin is picked through the search panel. escolherEndereco also asserts that the
        // geocoder lookup did not run on the main thread.
        escolherEndereco(local.findViewById(R.id.constraintEnderecoOrigemMCK), local.findViewById(R.id.searchBuscarEnderecoMCK),
                local.findViewById(R.id.recyclerEnderecosMCK), endereco("Rua da Bahia", "500"));
        ((AppCompatCheckBox) local.findViewById(R.id.checkBoxDuplicarEnderecoMCK)).setChecked(true);
        // Next asks for confirmation in a dialog. Answering yes starts the server call, so callers
        // must wait for its effect.
        local.findViewById(R.id.botaoProximaTelaLocalizacaoMCK).performClick();
        responderDialogo(SIM);
        return local;
    }

    private static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    @Test
    public void novoAtendimentoPassaPorDadosLocalChecklistEConfirmacaoEApareceNoHistorico() {
        LocalizacaoMCKActivity local = pedirAtendimentoDoPrimeiroVeiculo();
        // The checklist opens only after the server's reply has been handled on the main looper.
        aguardar(() -> Shadows.shadowOf(local).peekNextStartedActivity() != null);

        // The check opened the request; the car's first cause, "Pane elétrica", has two questions.
        CheckListMCKActivity checklist = proxima(local);
        LinearLayoutCompat perguntas = checklist.findViewById(R.id.linearPerguntasMCK);
        assertEquals(2, perguntas.getChildCount());
        // Only the first question is tapped. The request sent later carries respostas
        // ["Sim","Não"], so the untapped question goes as "Não".
        perguntas.getChildAt(0).performClick();
        ((EditText) checklist.findViewById(R.id.editTextQuantidadePessoasMCK)).setText("2");
        checklist.findViewById(R.id.botaoProximoCheckListMCK).performClick();

        ConfirmacaoMCKActivity confirmacao = proxima(checklist);
        // The requester line joins the prefilled name and phone as "name / (DD)NNNNN-NNNN".
        assertEquals("Maria da Silva / (31)98765-4321", texto(confirmacao, R.id.textViewDadosSolicitanteMCK));
        assertEquals("Pane elétrica", texto(confirmacao, R.id.textViewDadosCausaMCK));
        // Confirming asks again in a dialog. The positive button sends the request.
        confirmacao.findViewById(R.id.botaoConfirmarSolicitacaoMCK).performClick();
        responderDialogo(SIM);
        JsonObject atendimento = RotasAssistencia.atendimentosMck.get(0);
        String protocolo = atendimento.get("protocolo").getAsString();
        // The success dialog quotes the protocol that the server stored for the request.
        aguardar(() -> mensagemDialogo().equals("Solicitação " + protocolo + " recebida. Aguarde o contato da assistência."));
        assertEquals("9BWZZZ377VT004251", atendimento.get("item").getAsString());
        assertEquals("[\"Sim\",\"Não\"]", atendimento.get("respostas").toString());
        assertEquals(2, atendimento.get("quantidadePessoaNoVeiculo").getAsInt());
        // The destination repeats the origin street because the duplicate-address box was checked.
        assertEquals("Rua da Bahia", atendimento.getAsJsonObject("destino").get("endereco").getAsString());

        // The positive button on the success dialog opens the history screen.
        responderDialogo(SIM);
        HistoricoMCKActivity historico = proxima(confirmacao);
        tocarItem(historico.findViewById(R.id.recyclerVeiculosMCK), 0, 0);
        // The history row opens its details only after another server reply.
        aguardar(() -> Shadows.shadowOf(historico).peekNextStartedActivity() != null);
        DetalhesHistoricoMCKActivity detalhes = proxima(historico);
        assertEquals("Placa: ABC1234", texto(detalhes, R.id.textViewPlacaMCK));
        RecyclerView lista = detalhes.findViewById(R.id.recyclerAtendimentosMCK);
        assertEquals(1, lista.getAdapter().getItemCount());
        // item measures and lays out the list at 1080x1920 so that row 0 has a bound view holder
        // to read.
        assertEquals("Protocolo: " + protocolo, ((TextView) item(lista, 0, R.id.txtProtocoloTitulo)).getText().toString());

        // Leaving the history closes the request flow behind it.
        historico.onBackPressed();
        // Result 1 is Activity.RESULT_FIRST_USER, which is neither RESULT_OK (-1) nor
        // RESULT_CANCELED (0).
        assertEquals(1, Shadows.shadowOf(historico).getResultCode());
    }

    @Test
    public void celularIncompletoERecusadoAntesDeSerEnviado() {
        DadosUsuarioMCKActivity dados = dadosDoPrimeiroVeiculo();
        ((EditText) dados.findViewById(R.id.editTextTelefoneMCK)).setText("319876543");
        // The mask formats the digits as they are set. For the 9 digits 319876543, 31 becomes the
        // area code and the rest becomes 98765-43, which leaves it two digits short of a full
        // mobile number.
        assertEquals("(31)98765-43", texto(dados, R.id.editTextTelefoneMCK));
        dados.findViewById(R.id.botaoProximoInformacaoContatoMCK).performClick();
        // The check stops at a toast, and no screen is started.
        assertEquals("Campo telefone inválido", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(dados).getNextStartedActivity());
    }

    @Test
    public void semDddDoTelefoneFixoOCelularVemComOSeuDdd() {
        // With ddd removed from the example member, the prefilled phone is expected to be the
        // mobile number with area code 31.
        Dados.associado(Dados.CPF_EXEMPLO).remove("ddd");
        assertEquals("(31)98765-4321", texto(dadosDoPrimeiroVeiculo(), R.id.editTextTelefoneMCK));
    }

    /**
     * The route's reply has erro false, a protocol and an empty listaCausa, and no erroMensagem
     * field.
     */
    @Test
    public void atendimentoAbertoSemMensagemDeErroMostraOProtocolo() {
        // A reply that leaves erroMensagem out on success, with no causes to check.
        servidor.rota(null, "/mck-sem-mensagem/", req -> ServidorLocal.Resposta.json(
                JsonParser.parseString("{\"erro\":false,\"protocolo\":\"MCK-77\",\"listaCausa\":[]}")));
        Dados.modulo("MODULO_ASSISTENCIA").addProperty("Url", servidor.endereco() + "mck-sem-mensagem/");
        pedirAtendimentoDoPrimeiroVeiculo();
        // No checklist screen is awaited here. The test only waits for a dialog that ends with the
        // protocol from the reply.
        aguardar(() -> mensagemDialogo().endsWith("Seu novo protocolo de atendimento: MCK-77"));
    }

    @Test
    public void falhaDeComunicacaoAoAbrirOAtendimentoMostraOErroDaRequisicao() {
        // The module URL points to a path the server does not serve. The expected result is a 404
        // toast, no next screen and no stored request.
        Dados.modulo("MODULO_ASSISTENCIA").addProperty("Url", servidor.endereco() + "mck-desativado/");
        LocalizacaoMCKActivity local = pedirAtendimentoDoPrimeiroVeiculo();
        aguardar(() -> "Falha no Servidor, erro: 404".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Shadows.shadowOf(local).getNextStartedActivity());
        assertTrue(RotasAssistencia.atendimentosMck.isEmpty());
    }
}
