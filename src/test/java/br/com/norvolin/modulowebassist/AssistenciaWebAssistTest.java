/*
 * Robolectric tests cover the assistance module configured as MODULO_ASSISTENCIA_WEBASSIST. One
 * test walks a new request through contact, location, checklist, photo and confirmation, then
 * reads it back in the history. The @Before method writes URL, login and password into the seeded
 * MODULO_ASSISTENCIA entry before any test calls logar. The class config installs the shadow
 * TelasAssistencia.GeocoderDoTeste. The local server keeps each submitted request in
 * RotasAssistencia.atendimentosWebAssist and uploaded photo bytes in fotosWebAssist, and the main
 * test checks each stored field against what was entered.
 */
package br.com.norvolin.modulowebassist;

import static br.com.norvolin.moduloassistencia.TelasAssistencia.SIM;
import static br.com.norvolin.moduloassistencia.TelasAssistencia.endereco;
import static br.com.norvolin.moduloassistencia.TelasAssistencia.escolherEndereco;
import static br.com.norvolin.moduloassistencia.TelasAssistencia.mensagemDialogo;
import static br.com.norvolin.moduloassistencia.TelasAssistencia.responderDialogo;
import static br.com.norvolin.moduloassistencia.TelasAssistencia.item;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.moduloassistencia.TelasAssistencia;
import br.com.norvolin.modulowebassist.controller.CheckListWebAssistActivity;
import br.com.norvolin.modulowebassist.controller.ConfirmacaoWebAssistActivity;
import br.com.norvolin.modulowebassist.controller.HistoricoWebAssistActivity;
import br.com.norvolin.modulowebassist.controller.InformacaoContatoServicoWebAssistActivity;
import br.com.norvolin.modulowebassist.controller.LocalizacaoWebAssistActivity;
import br.com.norvolin.modulowebassist.controller.PrincipalWebAssistActivity;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.RotasAssistencia;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TelasAssistencia.GeocoderDoTeste.class)
public class AssistenciaWebAssistTest extends TesteBase {
    /**
     * Both are fields because the main test returns to principal after the confirmation screen
     * closes.
     */
    private Activity home;
    private PrincipalWebAssistActivity principal;

    @Before
    public void associacaoComWebAssist() {
        // The seed object is edited in place. Value holds the login and Key the password.
        JsonObject modulo = Dados.modulo("MODULO_ASSISTENCIA");
        modulo.addProperty("DescricaoModulo", "MODULO_ASSISTENCIA_WEBASSIST");
        modulo.addProperty("Url", servidor.endereco() + "webassist/");
        modulo.addProperty("Value", RotasAssistencia.WA_LOGIN);
        modulo.addProperty("Key", RotasAssistencia.WA_SENHA);
    }

    /** The contact screen for the first vehicle, with the services and events loaded. */
    private InformacaoContatoServicoWebAssistActivity contatoDoPrimeiroVeiculo() {
        // Waiting for the event spinner's adapter means the services and events have arrived
        // before the test goes on.
        home = logar();
        principal = abrir(home, new Controlador(home).moduloAssistencia());
        principal.findViewById(R.id.botaoNovaSolicitacaoWebAssist).performClick();
        InformacaoContatoServicoWebAssistActivity contato = proxima(principal);
        aguardar(() -> ((AppCompatSpinner) contato.findViewById(R.id.spinnerEventoWebAssist)).getAdapter() != null);
        return contato;
    }

    @Test
    public void novaSolicitacaoComFotoPassaPorContatoLocalChecklistEConfirmacaoEApareceNoHistorico() throws Exception {
        // Service "Reboque" and event "Pane mecânica", the first of each list.
        InformacaoContatoServicoWebAssistActivity contato = contatoDoPrimeiroVeiculo();
        // Next is tapped with the defaults, so the first service and the first event are the ones
        // submitted.
        contato.findViewById(R.id.botaoProximoInformacaoContatoWebAssist).performClick();
        LocalizacaoWebAssistActivity local = proxima(contato);
        // The address chosen here is the origin. With the duplicate box checked, the same address
        // is also sent as destination, which the assertion on destino's logradouro checks later.
        escolherEndereco(local.findViewById(R.id.constraintEnderecoOrigem), local.findViewById(R.id.searchBuscarEndereco),
                local.findViewById(R.id.recyclerEnderecos), endereco("Avenida Amazonas", "200"));
        ((AppCompatCheckBox) local.findViewById(R.id.checkBoxDuplicarEndereco)).setChecked(true);
        local.findViewById(R.id.botaoFechar).performClick();
        // Closing the location screen starts the checklist only after some work, so the test waits
        // for the started intent.
        aguardar(() -> Shadows.shadowOf(local).peekNextStartedActivity() != null);

        // The questions of a car (type 1) and a tow (service 1).
        CheckListWebAssistActivity checklist = proxima(local);
        LinearLayoutCompat perguntas = checklist.findViewById(R.id.linearPerguntasChecklist);
        // The car type with the tow service yields two questions. Clicking only the second one
        // stores respostas as p1 N and p2 S.
        assertEquals(2, perguntas.getChildCount());
        perguntas.getChildAt(1).performClick();
        checklist.findViewById(R.id.botaoProximoChecklist).performClick();

        // A photo: the camera writes the file the screen asked for and returns.
        ConfirmacaoWebAssistActivity confirmacao = proxima(checklist);
        // The camera permission is granted first, so the photo tap starts the capture intent
        // asserted next.
        Shadows.shadowOf(confirmacao.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        confirmacao.findViewById(R.id.botaoAdicionarFotoWebAssist).performClick();
        Intent camera = Shadows.shadowOf(confirmacao).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        byte[] foto = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        Uri saida = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the bytes to the cache file named by the last segment of EXTRA_OUTPUT.
        // The result is then delivered with null data, so the screen has to read that file.
        try (FileOutputStream arquivo = new FileOutputStream(new File(confirmacao.getCacheDir(), saida.getLastPathSegment()))) {
            arquivo.write(foto);
        }
        Shadows.shadowOf(confirmacao).receiveResult(camera, Activity.RESULT_OK, null);
        RecyclerView fotos = confirmacao.findViewById(R.id.recyclerFotosWebAssist);
        // The row's OK icon becomes visible once the photo has been loaded.
        aguardar(() -> item(fotos, 0, R.id.imagemViewFotoOk).getVisibility() == View.VISIBLE);

        confirmacao.findViewById(R.id.botaoConfirmarWebAssist).performClick();
        responderDialogo(SIM);
        // Answering SIM submits the request, and the server stores exactly one atendimento.
        aguardar(() -> RotasAssistencia.atendimentosWebAssist.size() == 1);
        JsonObject atendimento = RotasAssistencia.atendimentosWebAssist.get(0);
        String protocolo = atendimento.get("protocolo").getAsString();
        // The success dialog's message ends with the protocol the server assigned.
        aguardar(() -> mensagemDialogo().endsWith(protocolo));
        assertEquals("Reboque", atendimento.get("servico").getAsString());
        assertEquals("Pane mecânica", atendimento.get("motivo").getAsString());
        assertEquals("{\"p1\":\"N\",\"p2\":\"S\"}", atendimento.get("respostas").toString());
        assertEquals("Avenida Amazonas", atendimento.getAsJsonObject("enderecos").getAsJsonObject("destino").get("logradouro").getAsString());
        // The uploaded bytes, looked up by the name stored in fotos, must equal the five bytes
        // written above.
        assertArrayEquals(foto, RotasAssistencia.fotosWebAssist.get(atendimento.getAsJsonArray("fotos").get(0).getAsString()));
        responderDialogo(SIM);
        // The second SIM closes confirmation with result code 1, leaving principal open for the
        // history tap.
        assertEquals(1, Shadows.shadowOf(confirmacao).getResultCode());

        principal.findViewById(R.id.botaoHistoricoWebAssist).performClick();
        HistoricoWebAssistActivity historico = proxima(principal);
        RecyclerView atendimentos = historico.findViewById(R.id.recyclerAtendimentos);
        aguardar(() -> atendimentos.getAdapter() != null);
        // The new request appears first, with its protocol and the situation Aberto.
        assertEquals("Protocolo: " + protocolo, ((TextView) item(atendimentos, 0, R.id.txtProtocoloTitulo)).getText().toString());
        assertEquals("Aberto", ((TextView) item(atendimentos, 0, R.id.txtSituacao)).getText().toString());
    }

    @Test
    public void pedidoSemNomeERecusadoAntesDeSerEnviado() {
        InformacaoContatoServicoWebAssistActivity contato = contatoDoPrimeiroVeiculo();
        ((EditText) contato.findViewById(R.id.editTextNome)).setText("");
        contato.findViewById(R.id.botaoProximoInformacaoContatoWebAssist).performClick();
        TextView erro = contato.findViewById(R.id.txtMensagemErroWebAssist);
        assertEquals(View.VISIBLE, erro.getVisibility());
        assertEquals("Informe o nome de quem solicita", erro.getText().toString());
        assertNull(Shadows.shadowOf(contato).getNextStartedActivity());
    }

    @Test
    public void historicoDeVeiculoSemAtendimentosAvisaOAssociado() {
        home = logar();
        principal = abrir(home, new Controlador(home).moduloAssistencia());
        principal.findViewById(R.id.botaoHistoricoWebAssist).performClick();
        HistoricoWebAssistActivity historico = proxima(principal);
        // With no stored requests for the vehicle, the history shows a dialog, and the plate line
        // still ends with ABC1234.
        aguardar(() -> "Nenhum atendimento para esta placa".equals(mensagemDialogo()));
        assertTrue(((TextView) historico.findViewById(R.id.txtPlaca)).getText().toString().endsWith("ABC1234"));
    }
}
