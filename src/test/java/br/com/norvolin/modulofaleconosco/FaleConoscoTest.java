/*
 * Covers the contact module. An empty ombudsman message is refused on the device, while a full one
 * reaches the local server with the member's data and the association's addresses. A send is
 * refused when the association has no e-mail address. The test also checks the about text and the
 * phone and map intents.
 */
package br.com.norvolin.modulofaleconosco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.modulofaleconosco.controller.FaleConoscoActivity;
import br.com.norvolin.modulofaleconosco.controller.OndeEstamosActivity;
import br.com.norvolin.modulofaleconosco.controller.OuvidoriaActivity;
import br.com.norvolin.modulofaleconosco.controller.SobreAssociacaoActivity;
import br.com.norvolin.moduloassociado.Telas;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.RotasAssociacao;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FaleConoscoTest extends TesteBase {

    @Test
    public void ouvidoriaRecusaMensagemVaziaEEnviaACompleta() {
        Activity home = logar();
        OuvidoriaActivity ouvidoria = abrir(home, new Controlador(home).moduloOuvidoria());
        // Row 1 of the motives list is Sugestão, held in the activity's motivoOuvidoria field.
        Telas.tocarItem(ouvidoria.findViewById(R.id.recyclerViewMotivos), 1);
        assertEquals("Sugestão", ouvidoria.motivoOuvidoria);

        // With no message typed the send stops at a toast and no request reaches the server.
        ouvidoria.findViewById(R.id.botaoEnviarOuvidoria).performClick();
        assertEquals("Favor informar a mensagem.", ShadowToast.getTextOfLatestToast());
        assertTrue(servidor.recebidas("/sga/Associacao/EnviarEmailOuvidoria").isEmpty());

        ((EditText) ouvidoria.findViewById(R.id.editDescricaoSolicitacao)).setText("Atendimento excelente na última assistência.");
        ouvidoria.findViewById(R.id.botaoEnviarOuvidoria).performClick();
        // The stored request nests the message, CPF and formatted phone under Ouvidoria, while the
        // sender and copies sit at its top level.
        aguardar(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(1, RotasAssociacao.ouvidorias.size());
        JsonObject recebida = RotasAssociacao.ouvidorias.get(0);
        JsonObject mensagem = recebida.getAsJsonObject("Ouvidoria");
        assertEquals("Sugestão", mensagem.get("TipoOuvidoria").getAsString());
        assertEquals("Atendimento excelente na última assistência.", mensagem.get("Mensagem").getAsString());
        assertEquals("529.982.247-25", mensagem.get("CpfAssociado").getAsString());
        assertEquals("(31)98765-4321", mensagem.get("TelefoneAssociado").getAsString());
        assertEquals("ouvidoria@associacao.example", recebida.get("Remetente").getAsString());
        assertEquals("contato@associacao.example", recebida.getAsJsonArray("Copias").get(0).getAsString());

        // Pressing the alert's positive button closes the ombudsman screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        aguardar(ouvidoria::isFinishing);
    }

    @Test
    public void ouvidoriaMostraARecusaDoServidor() {
        // Blanking both association e-mails leaves the request without a sender, so the toast
        // below appears and nothing is stored.
        Dados.associacao.addProperty("EmailOuvidoria", "");
        Dados.associacao.addProperty("EmailPrincipal", "");
        Activity home = logar();
        OuvidoriaActivity ouvidoria = abrir(home, new Controlador(home).moduloOuvidoria());
        Telas.tocarItem(ouvidoria.findViewById(R.id.recyclerViewMotivos), 0);
        ((EditText) ouvidoria.findViewById(R.id.editDescricaoSolicitacao)).setText("Sem remetente.");
        ouvidoria.findViewById(R.id.botaoEnviarOuvidoria).performClick();
        aguardar(() -> "Informe o motivo, a mensagem e o remetente.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(RotasAssociacao.ouvidorias.isEmpty());
    }

    @Test
    public void sobreMostraOTextoDaAssociacao() {
        Activity home = logar();
        SobreAssociacaoActivity sobre = abrir(home, new Controlador(home).moduloSobreAssociacao());
        // The about text must equal TextoAssociacao exactly.
        assertEquals(Dados.associacao.get("TextoAssociacao").getAsString(),
                ((TextView) sobre.findViewById(R.id.txtSobre)).getText().toString());
    }

    @Test
    public void faleConoscoLigaParaOTelefoneEOndeEstamosAbreOMapa() {
        Activity home = logar();
        FaleConoscoActivity faleConosco = abrir(home, new Controlador(home).moduloFaleConosco());
        assertTrue(Telas.textos(faleConosco).containsAll(java.util.List.of("(31) 3333-4444", "(31) 98888-7777", "contato@associacao.example")));
        // Tapping the phone asks for confirmation; the positive button starts a tel: intent with
        // digits only, 3133334444 from (31) 3333-4444.
        faleConosco.findViewById(R.id.textoTelefoneFaleConosco).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        aguardar(() -> Shadows.shadowOf(faleConosco).peekNextStartedActivity() != null);
        assertEquals("tel:3133334444", Shadows.shadowOf(faleConosco).getNextStartedActivity().getData().toString());

        // Opened from the same home screen; the map button starts a geo: intent whose query is the
        // first entry of R.array.CODIGO_DESCRICAO, URI-encoded.
        OndeEstamosActivity ondeEstamos = abrir(home, new Controlador(home).moduloOndeEstamos());
        ondeEstamos.findViewById(R.id.botaoMapaFaleConosco).performClick();
        assertEquals("geo:0,0?q=" + Uri.encode(contexto.getResources().getStringArray(R.array.CODIGO_DESCRICAO)[0]), Shadows.shadowOf(ondeEstamos).getNextStartedActivity().getData().toString());
    }
}
