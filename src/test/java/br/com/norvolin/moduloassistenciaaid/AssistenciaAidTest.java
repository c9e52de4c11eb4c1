/*
 * Drives the AID assistance module end to end under Robolectric against the local test server. The
 * @Before step points the assistance module's configuration at the server's AID routes. abrirAid
 * logs in and opens the vehicle list, and novaAssistencia goes from that list to the member-data
 * screen. Each test walks the screens in order, taking each started screen with proxima from the
 * one that launched it, and checks what RotasAssistencia stored or what the member is shown.
 * Addresses resolve through the Geocoder shadow named in @Config.
 */
package br.com.norvolin.moduloassistenciaaid;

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

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.moduloassistencia.TelasAssistencia;
import br.com.norvolin.moduloassistenciaaid.controller.CheckListAidActivity;
import br.com.norvolin.moduloassistenciaaid.controller.ConfirmacaoAidActivity;
import br.com.norvolin.moduloassistenciaaid.controller.DadosAssociadoAidActivity;
import br.com.norvolin.moduloassistenciaaid.controller.HistoricoAidActivity;
import br.com.norvolin.moduloassistenciaaid.controller.LocalizacaoAidActivity;
import br.com.norvolin.moduloassistenciaaid.controller.PrincipalAidActivity;
import br.com.norvolin.moduloassistenciaaid.controller.R;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.RotasAssistencia;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TelasAssistencia.GeocoderDoTeste.class)
public class AssistenciaAidTest extends TesteBase {
    private Activity home;

    /**
     * Runs before every test, so a test that later rewrites the same module entry overrides these
     * values, as the refused-credentials test does with Key. Url is the running server's address
     * plus the aid/ prefix, and Value and Key carry the credentials the AID routes accept.
     */
    @Before
    public void associacaoComAid() {
        JsonObject modulo = Dados.modulo("MODULO_ASSISTENCIA");
        modulo.addProperty("DescricaoModulo", "MODULO_ASSISTENCIA_AID");
        modulo.addProperty("Url", servidor.endereco() + "aid/");
        modulo.addProperty("Value", RotasAssistencia.AID_INTERVENIENTE);
        modulo.addProperty("Key", RotasAssistencia.AID_SENHA);
    }

    /**
     * The wait keeps getItemCount from being called on a null adapter; two rows are the sample
     * member's two vehicles.
     */
    private PrincipalAidActivity abrirAid() {
        home = logar();
        PrincipalAidActivity principal = abrir(home, new Controlador(home).moduloAssistencia());
        RecyclerView veiculos = principal.findViewById(R.id.recyclerVeiculosHistoricoWebAssist);
        aguardar(() -> veiculos.getAdapter() != null);
        assertEquals(2, veiculos.getAdapter().getItemCount());
        return principal;
    }

    /**
     * Returns the member-data screen only once its motive spinner has an adapter, so a caller can
     * press next without racing the motive list.
     */
    private DadosAssociadoAidActivity novaAssistencia(PrincipalAidActivity principal) {
        tocarItem(principal.findViewById(R.id.recyclerVeiculosHistoricoWebAssist), 0, R.id.botaoNovaAssistenciaAid);
        DadosAssociadoAidActivity dados = proxima(principal);
        aguardar(() -> ((androidx.appcompat.widget.AppCompatSpinner) dados.findViewById(R.id.spinnerMotivoAid)).getAdapter() != null);
        return dados;
    }

    @Test
    public void listaOsVeiculosDoAssociadoEOHistoricoDeCadaPlaca() {
        PrincipalAidActivity principal = abrirAid();
        RecyclerView veiculos = principal.findViewById(R.id.recyclerVeiculosHistoricoWebAssist);

        tocarItem(veiculos, 0, R.id.botaoHistoricoAid);
        // peekNextStartedActivity leaves the intent queued for proxima to take; the click does not
        // start the history screen at once, hence the wait.
        aguardar(() -> Shadows.shadowOf(principal).peekNextStartedActivity() != null);
        HistoricoAidActivity historico = proxima(principal);
        assertEquals("Placa: ABC1234", ((AppCompatTextView) historico.findViewById(R.id.textoPlacaAid)).getText().toString());
        RecyclerView atendimentos = historico.findViewById(R.id.recyclerAtendimentosAid);
        assertEquals(1, atendimentos.getAdapter().getItemCount());
        assertEquals("Protocolo: AID2024001", ((AppCompatTextView) item(atendimentos, 0, R.id.txtProtocoloTitulo)).getText().toString());

        tocarItem(veiculos, 1, R.id.botaoHistoricoAid);
        aguardar(() -> "Nenhum Atendimento Para Esta Placa".equals(mensagemDialogo()));
        // Null means the tap on row 1, a plate with no attendances, started no screen and only
        // showed the dialog.
        assertNull(Shadows.shadowOf(principal).getNextStartedActivity());
    }

    @Test
    public void precisaDeAjudaListaOsTelefonesDeAssistenciaDaAssociacao() {
        // The help panel opens an alert listing the association's assistance phones, three entries
        // with the 0800 number first.
        abrirAid().findViewById(R.id.constraintLayoutPrecisaAjudaAID).performClick();
        CharSequence[] telefones = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        assertEquals("0800 123 4567", telefones[0].toString());
        assertEquals(3, telefones.length);
    }

    @Test
    public void novaAssistenciaPassaPorDadosLocalChecklistEConfirmacaoEChegaAAid() {
        DadosAssociadoAidActivity dados = novaAssistencia(abrirAid());
        dados.findViewById(R.id.botaoProximoDadosAid).performClick();
        LocalizacaoAidActivity local = proxima(dados);

        escolherEndereco(local.findViewById(R.id.constraintEnderecoOrigemAid), local.findViewById(R.id.searchBuscarEnderecoAid),
                local.findViewById(R.id.recyclerEnderecosAid), endereco("Avenida Afonso Pena", "1000"));
        ((AppCompatCheckBox) local.findViewById(R.id.checkBoxDuplicarEnderecoAid)).setChecked(true);
        // The duplicate box is checked so the destination is the same Afonso Pena address, which
        // is why estado_destino is MG below.
        local.findViewById(R.id.botaoProximo).performClick();
        aguardar(() -> Shadows.shadowOf(local).peekNextStartedActivity() != null);

        // Car (type 1) with motive "Pane mecânica": the checklist of two questions.
        CheckListAidActivity checklist = proxima(local);
        LinearLayoutCompat perguntas = checklist.findViewById(R.id.linearPerguntasChecklist);
        assertEquals(2, perguntas.getChildCount());
        // Tapping only the first question makes its answer S and leaves the second as N, giving
        // the respostas object checked below.
        perguntas.getChildAt(0).performClick();
        checklist.findViewById(R.id.botaoProximoChecklist).performClick();

        ConfirmacaoAidActivity confirmacao = proxima(checklist);
        assertTrue(((AppCompatTextView) confirmacao.findViewById(R.id.textoResumoConfirmacaoAid)).getText().toString()
                .contains("Origem: Avenida Afonso Pena, 1000 - Centro, Belo Horizonte - MG"));
        confirmacao.findViewById(R.id.botaoConfirmarAid).performClick();
        // Answering yes to the confirmation dialog is what sends the request.
        responderDialogo(SIM);
        // A size of 2 means one attendance beyond the one the store starts with; the new request
        // is the one at index 1.
        aguardar(() -> RotasAssistencia.atendimentosAid.size() == 2);

        JsonObject aberto = RotasAssistencia.atendimentosAid.get(1);
        assertEquals("ABC1234", aberto.get("placa").getAsString());
        assertEquals("Pane mecânica", aberto.get("descricao_motivo").getAsString());
        assertEquals("MG", aberto.getAsJsonObject("endereco_destino").get("estado_destino").getAsString());
        assertEquals("{\"1\":\"S\",\"2\":\"N\"}", aberto.getAsJsonObject("checklistRespondido").get("respostas").toString());
        String protocolo = aberto.get("protocolo").getAsString();
        // The protocol is assigned on the server side and the closing dialog's message ends with
        // it; answering that dialog finishes the confirmation screen with result code 1.
        aguardar(() -> mensagemDialogo().endsWith(protocolo));
        responderDialogo(SIM);
        assertTrue(confirmacao.isFinishing());
        assertEquals(1, Shadows.shadowOf(confirmacao).getResultCode());
    }

    /**
     * Four digits are not accepted as a mobile with area code, so a toast appears and no next
     * screen is started.
     */
    @Test
    public void pedidoSemCelularERecusadoAntesDeSerEnviado() {
        DadosAssociadoAidActivity dados = novaAssistencia(abrirAid());
        ((EditText) dados.findViewById(R.id.editTextTelefoneAid)).setText("3198");
        dados.findViewById(R.id.botaoProximoDadosAid).performClick();
        assertEquals("Informe o celular com DDD", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(dados).getNextStartedActivity());
    }

    @Test
    public void credenciaisRecusadasPelaAidAparecemAoAssociado() {
        // Overrides the Key set in @Before, so the AID refuses the credentials.
        Dados.modulo("MODULO_ASSISTENCIA").addProperty("Key", "senha-errada");
        home = logar();
        // Toasts shown during login are counted first, so only the two refusals are awaited.
        int avisos = ShadowToast.shownToastCount();
        PrincipalAidActivity principal = abrir(home, new Controlador(home).moduloAssistencia());
        // Both requests (validation type, vehicles) are refused; the list is read once the second reply is in.
        aguardar(() -> ShadowToast.shownToastCount() == avisos + 2);
        assertEquals("Interveniente ou senha inválidos", ShadowToast.getTextOfLatestToast());
        // A null adapter shows that no vehicle list was built after the refusal.
        assertNull(((RecyclerView) principal.findViewById(R.id.recyclerVeiculosHistoricoWebAssist)).getAdapter());
    }
}
