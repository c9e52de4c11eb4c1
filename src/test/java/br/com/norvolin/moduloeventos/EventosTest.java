/*
 * Drives the event registration flow under Robolectric: pick a vehicle, type a description, find
 * an address, register, then go through the optional checklist or police-report screen and attach
 * a photo. Each test ends by checking what the local routes stored in RotasEventos. A shadow
 * Geocoder answers address lookups from a static list that the tests seed. It records whether any
 * lookup ran on the main looper and can be told to fail as if the device were offline. The helpers
 * build on each other: localizacao reaches the location screen, localizacaoComBusca also seeds
 * addresses and types a query, and localizacaoComEndereco then picks a suggestion.
 */
package br.com.norvolin.moduloeventos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.moduloeventos.controllers.AlertDialogPadraoEvento;
import br.com.norvolin.moduloeventos.controllers.AnexarImagemEventoActivity;
import br.com.norvolin.moduloeventos.controllers.ChecklistEventosActivity;
import br.com.norvolin.moduloeventos.controllers.InformacoesBoletimOcorenciaEventoActivity;
import br.com.norvolin.moduloeventos.controllers.LocalizacaoEventoActivity;
import br.com.norvolin.moduloeventos.controllers.OpcoesAnexarImagemDocumentoEventoActivity;
import br.com.norvolin.moduloeventos.controllers.PrincipalEventosActivity;
import br.com.norvolin.moduloeventos.estruturaDTO.ClasseCadastrarEventoDTO;
import br.com.norvolin.moduloeventos.objetodominio.EstruturaAuxiliarEvento;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.RotasEventos;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/** The event (claim) from the vehicle to the attachments, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EventosTest.GeocoderSemeado.class)
public class EventosTest extends TesteBase {

    /** The device's geocoder: the addresses seeded by the test whose line holds the typed text. */
    @Implements(Geocoder.class)
    public static class GeocoderSemeado {
        /**
         * Static, so it is shared by every Geocoder instance and outlives a single test;
         * localizacaoComBusca clears it before seeding, and tests that skip that helper keep
         * whatever was left.
         */
        static final List<Address> enderecos = new ArrayList<>();
        /** Whether a lookup ran on the UI thread, which it would freeze while the network answers. */
        static boolean naLinhaPrincipal;
        /**
         * While true, every lookup throws IOException as an offline device would; the test that
         * sets it turns it back off itself.
         */
        static boolean semRede;

        /**
         * Replaces Geocoder.getFromLocationName with a case-insensitive substring match on each
         * address's first line, keeping at most maximo hits. For example, the query typed by
         * localizacaoComBusca matches the two street entries and skips the avenue.
         */
        @Implementation
        protected List<Address> getFromLocationName(String nome, int maximo) throws IOException {
            // OR-assignment makes one main-thread call keep the flag true until it is reset, even
            // if later calls run elsewhere.
            naLinhaPrincipal |= Looper.myLooper() == Looper.getMainLooper();
            // The throw comes after the thread check, so a failing lookup still counts toward
            // naLinhaPrincipal.
            if (semRede) throw new IOException("sem rede");
            List<Address> achados = new ArrayList<>();
            for (Address a : enderecos)
                if (achados.size() < maximo && a.getAddressLine(0).toLowerCase().contains(nome.toLowerCase())) achados.add(a);
            return achados;
        }
    }

    /**
     * Builds a pt-BR Address with the same city and state every time and a first line of the form
     * "logradouro, numero - bairro, city - state". The geocoder matches against that line, and the
     * location field is expected to show it.
     */
    private static Address endereco(String logradouro, String numero, String bairro, String cep) {
        Address a = new Address(new Locale("pt", "BR"));
        a.setThoroughfare(logradouro);
        a.setSubThoroughfare(numero);
        a.setSubLocality(bairro);
        a.setSubAdminArea("Belo Horizonte");
        a.setAdminArea("Minas Gerais");
        a.setPostalCode(cep);
        a.setAddressLine(0, logradouro + ", " + numero + " - " + bairro + ", Belo Horizonte - MG");
        return a;
    }

    /**
     * Taps the row at posicao. Idling the main looper first applies pending adapter updates. The
     * fixed measure and layout make the RecyclerView bind view holders; without them
     * findViewHolderForAdapterPosition returns null and the click throws NullPointerException.
     */
    private static void tocarItem(Activity tela, int idLista, int posicao) {
        RecyclerView lista = tela.findViewById(idLista);
        shadowOf(Looper.getMainLooper()).idle();
        lista.measure(0, 0);
        lista.layout(0, 0, 1000, 2000);
        lista.findViewHolderForAdapterPosition(posicao).itemView.performClick();
    }

    /**
     * After the tap it waits for either outcome: a started screen, returned through proxima, or an
     * alert dialog, which yields null.
     */
    private <T extends Activity> T tocarVeiculo(PrincipalEventosActivity principal, int posicao) {
        tocarItem(principal, R.id.recyclerVeiculosEvento, posicao);
        // peekNextStartedActivity leaves the intent queued, so proxima can still take it.
        aguardar(() -> shadowOf(principal).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(principal).peekNextStartedActivity() == null ? null : proxima(principal);
    }

    /**
     * Logs in, opens the events module, chooses the first vehicle, submits descricao and returns
     * the screen started next. It assumes the first vehicle leads to a screen and not to a dialog.
     */
    private LocalizacaoEventoActivity localizacao(String descricao) {
        Activity home = logar();
        Activity tela = tocarVeiculo(abrir(home, new Controlador(home).moduloEvento()), 0);
        ((TextView) tela.findViewById(R.id.textoEditavelDescricaoEvento)).setText(descricao);
        tela.findViewById(R.id.botaoProximoDescricaoEvento).performClick();
        return proxima(tela);
    }

    /** The location screen with "rua da bahia" typed. */
    private LocalizacaoEventoActivity localizacaoComBusca() {
        GeocoderSemeado.enderecos.clear();
        // Resets both flags so a previous test's offline or main-thread state does not leak in.
        GeocoderSemeado.naLinhaPrincipal = GeocoderSemeado.semRede = false;
        GeocoderSemeado.enderecos.add(endereco("Rua da Bahia", "1000", "Centro", "30160-011"));
        GeocoderSemeado.enderecos.add(endereco("Rua da Bahia", "2500", "Lourdes", "30160-012"));
        GeocoderSemeado.enderecos.add(endereco("Avenida Afonso Pena", "10", "Centro", "30130-001"));
        LocalizacaoEventoActivity tela = localizacao("Bati na traseira de um carro no semáforo.");
        ((TextView) tela.findViewById(R.id.editEnderecoOrigemEvento)).setText("rua da bahia");
        // The lookup runs off the main thread, so the suggestions only exist after background work
        // settles.
        aguardarSegundoPlano();
        return tela;
    }

    /** The location screen with the second suggestion for "rua da bahia" chosen. */
    private LocalizacaoEventoActivity localizacaoComEndereco() {
        LocalizacaoEventoActivity tela = localizacaoComBusca();
        // Index 1 is the second match in seeding order, the entry with number 2500.
        tocarItem(tela, R.id.recyclerEnderecosEvento, 1);
        return tela;
    }

    /** What Android does to the screen that another one covers (Robolectric leaves it resumed). */
    private static void encobrir(Activity tela) {
        // Stops the covered screen, so only the top screen stays resumed, as on a device.
        new Instrumentation().callActivityOnStop(tela);
    }

    /**
     * Waits until the newest dialog is the module's AlertDialogPadraoEvento and returns its title,
     * which carries the protocol message.
     */
    private static String protocoloMostrado() {
        aguardar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialogPadraoEvento);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textoTituloAlertaEvento)).getText().toString();
    }

    /**
     * Newest stored event; on an empty list get(-1) throws IndexOutOfBoundsException.
     */
    private static JsonObject ultimoEvento() {
        return RotasEventos.eventos.get(RotasEventos.eventos.size() - 1);
    }

    /**
     * The chosen vehicle and typed description reach the location screen as the serializable
     * extras "estruturaAuxiliarEvento" and "classeCadastrarEventoDTO".
     */
    @Test
    public void veiculoEDescricaoChegamNaLocalizacao() {
        LocalizacaoEventoActivity tela = localizacao("Bati na traseira de um carro no semáforo.");

        EstruturaAuxiliarEvento estrutura = (EstruturaAuxiliarEvento) tela.getIntent().getSerializableExtra("estruturaAuxiliarEvento");
        ClasseCadastrarEventoDTO dto = (ClasseCadastrarEventoDTO) tela.getIntent().getSerializableExtra("classeCadastrarEventoDTO");
        assertEquals("ABC1234", estrutura.getVeiculoSelecionado().getPlaca());
        // "N" is the motive's starting flag, which motivoComBoletimAbreATelaDoBoletim switches to
        // "Y".
        assertEquals("N", estrutura.getDetalhesMotivoEvento().getTornar_obrigatorio_dados_bo());
        assertEquals("Bati na traseira de um carro no semáforo.", dto.getEvento().getDescricao());
    }

    /**
     * A description of only spaces counts as empty: no screen starts and an alert asks for the
     * description. This test uses the vehicle at position 1.
     */
    @Test
    public void descricaoVaziaERecusada() {
        Activity home = logar();
        Activity tela = tocarVeiculo(abrir(home, new Controlador(home).moduloEvento()), 1);
        ((TextView) tela.findViewById(R.id.textoEditavelDescricaoEvento)).setText("   ");
        tela.findViewById(R.id.botaoProximoDescricaoEvento).performClick();

        // getNextStartedActivity removes the intent from the queue, unlike
        // peekNextStartedActivity.
        assertNull(shadowOf(tela).getNextStartedActivity());
        assertEquals("Conte como o evento aconteceu para continuar.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * Emptying the associate's ListaVeiculos after the module has opened makes the vehicle check
     * fail, so tocarVeiculo gets a dialog and returns null.
     */
    @Test
    public void veiculoQueNaoEDoAssociadoNaoAbreOEvento() {
        Activity home = logar();
        PrincipalEventosActivity principal = abrir(home, new Controlador(home).moduloEvento());
        Dados.associado(Dados.CPF_EXEMPLO).add("ListaVeiculos", new JsonArray());

        assertNull(tocarVeiculo(principal, 0));
        assertEquals("Veículo não encontrado para o associado.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void enderecoDigitadoDaSugestoesEEscolhaPreenche() {
        LocalizacaoEventoActivity tela = localizacaoComBusca();
        RecyclerView sugestoes = tela.findViewById(R.id.recyclerEnderecosEvento);
        // Two of the three seeded addresses match the query, and the flag confirms no lookup
        // blocked the main thread.
        assertEquals(2, sugestoes.getAdapter().getItemCount());
        assertFalse(GeocoderSemeado.naLinhaPrincipal);

        tocarItem(tela, R.id.recyclerEnderecosEvento, 1);
        assertEquals("Rua da Bahia, 2500 - Lourdes, Belo Horizonte - MG",
                ((TextView) tela.findViewById(R.id.editEnderecoOrigemEvento)).getText().toString());
        // Choosing a suggestion is what enables the next button.
        assertTrue(tela.findViewById(R.id.botaoProximoLocalizacaoEvento).isEnabled());
    }

    /**
     * One lookup that fails with IOException must not stop later ones. Once the network is back,
     * the longer query matches only the avenue, giving 1.
     */
    @Test
    public void buscaQueFalhaSemRedeNaoImpedeAsSeguintes() {
        LocalizacaoEventoActivity tela = localizacaoComBusca();
        TextView campo = tela.findViewById(R.id.editEnderecoOrigemEvento);
        GeocoderSemeado.semRede = true;
        campo.setText("avenida afonso");
        // Waiting here makes the failing lookup actually run while semRede is still true.
        aguardarSegundoPlano();
        GeocoderSemeado.semRede = false;
        campo.setText("avenida afonso pena");
        aguardarSegundoPlano();
        assertEquals(1, ((RecyclerView) tela.findViewById(R.id.recyclerEnderecosEvento)).getAdapter().getItemCount());
    }

    /**
     * Twenty synthetic move events, timestamped 1 to 20 ms, must be handled in under 1_000_000_000
     * ns, that is one second of real time.
     */
    @Test
    public void arrastarODedoNoEnderecoNaoTravaATela() {
        LocalizacaoEventoActivity tela = localizacao("Bati na traseira de um carro no semáforo.");
        View campo = tela.findViewById(R.id.editEnderecoOrigemEvento);
        long inicio = System.nanoTime();
        campo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 20; i++)
            campo.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, 10 + i, 10, 0));
        assertTrue(System.nanoTime() - inicio < 1_000_000_000L);
    }

    @Test
    public void cadastroMostraOProtocoloDoServidorEAbreOsAnexos() {
        LocalizacaoEventoActivity tela = localizacaoComEndereco();
        tela.findViewById(R.id.botaoProximoLocalizacaoEvento).performClick();

        String protocolo = protocoloMostrado();
        JsonObject evento = ultimoEvento();
        // The count is 2, not 1: cadastroRecusadoMostraOErroDoServidor shows the list already
        // holds 1 event before a registration succeeds.
        assertEquals(2, RotasEventos.eventos.size());
        assertEquals("Seu protocolo é " + evento.get("protocolo").getAsString(), protocolo);
        JsonObject enviado = evento.getAsJsonObject("Evento");
        assertEquals("ABC1234", enviado.get("placa").getAsString());
        // The number comes from the chosen address's subThoroughfare, 2500.
        assertEquals("2500", enviado.get("numero").getAsString());
        // The state is expected as the two-letter form, although the seeded Address holds the full
        // state name in adminArea.
        assertEquals("MG", enviado.get("estado").getAsString());

        // The dialog's button moves on to the attachments screen, which shows the same protocol.
        ShadowDialog.getLatestDialog().findViewById(R.id.botaoAlertaEvento).performClick();
        OpcoesAnexarImagemDocumentoEventoActivity anexos = proxima(tela);
        assertEquals("Protocolo: " + evento.get("protocolo").getAsString(),
                ((TextView) anexos.findViewById(R.id.textViewProtocoloEvento)).getText().toString());
    }

    /**
     * Removing the vehicles after the address is chosen makes the registration fail. The error
     * text is shown verbatim, and the event list stays at its starting count of 1.
     */
    @Test
    public void cadastroRecusadoMostraOErroDoServidor() {
        LocalizacaoEventoActivity tela = localizacaoComEndereco();
        Dados.associado(Dados.CPF_EXEMPLO).add("ListaVeiculos", new JsonArray());
        tela.findViewById(R.id.botaoProximoLocalizacaoEvento).performClick();

        aguardar(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Veículo não encontrado para o associado.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, RotasEventos.eventos.size());
    }

    @Test
    public void checklistAbreESuasRespostasVaoNoCadastro() {
        // Adding questions to RotasEventos.perguntasChecklist makes registration pass through the
        // checklist. Ids are size + 1, so they are 1 and 2 if the list starts empty.
        for (String pergunta : new String[]{"Houve vítimas?", "O veículo está em condições de rodar?"}) {
            JsonObject p = new JsonObject();
            p.addProperty("id", RotasEventos.perguntasChecklist.size() + 1);
            p.addProperty("pergunta", pergunta);
            RotasEventos.perguntasChecklist.add(p);
        }
        LocalizacaoEventoActivity localizacao = localizacaoComEndereco();
        localizacao.findViewById(R.id.botaoProximoLocalizacaoEvento).performClick();
        ChecklistEventosActivity tela = proxima(localizacao);
        encobrir(localizacao);

        // One answer per question in order: Yes to the first, No to the second, stored as "Y" and
        // "N".
        tela.findViewById(R.id.botaoSimChecklist).performClick();
        tela.findViewById(R.id.botaoNaoChecklist).performClick();

        // Used here only to wait for registration to finish; the title is ignored.
        protocoloMostrado();
        JsonArray respostas = ultimoEvento().getAsJsonArray("ListaRespostasChecklist");
        assertEquals("Y", respostas.get(0).getAsJsonObject().get("resposta").getAsString());
        assertEquals("N", respostas.get(1).getAsJsonObject().get("resposta").getAsString());
    }

    @Test
    public void motivoComBoletimAbreATelaDoBoletim() {
        // Making the police-report data mandatory on the motive sends the flow to the report
        // screen, whose text ends up in Evento.descricao_bo.
        RotasEventos.motivo.addProperty("tornar_obrigatorio_dados_bo", "Y");
        LocalizacaoEventoActivity localizacao = localizacaoComEndereco();
        localizacao.findViewById(R.id.botaoProximoLocalizacaoEvento).performClick();
        InformacoesBoletimOcorenciaEventoActivity tela = proxima(localizacao);
        encobrir(localizacao);

        ((TextView) tela.findViewById(R.id.editDescricaoBoletimEvento)).setText("BO 1234/2024, 1ª Delegacia");
        tela.findViewById(R.id.botaoProximoBoletimEvento).performClick();

        protocoloMostrado();
        assertEquals("BO 1234/2024, 1ª Delegacia", ultimoEvento().getAsJsonObject("Evento").get("descricao_bo").getAsString());
    }

    @Test
    public void fotoDoDocumentoChegaAoServidor() throws Exception {
        LocalizacaoEventoActivity localizacao = localizacaoComEndereco();
        localizacao.findViewById(R.id.botaoProximoLocalizacaoEvento).performClick();
        protocoloMostrado();
        ShadowDialog.getLatestDialog().findViewById(R.id.botaoAlertaEvento).performClick();
        OpcoesAnexarImagemDocumentoEventoActivity anexos = proxima(localizacao);
        tocarItem(anexos, R.id.recyclerViewDocumentosChecklist, 0);
        AnexarImagemEventoActivity tela = proxima(anexos);

        // With the permission already granted, the tap launches the camera intent directly instead
        // of asking for permission.
        shadowOf(tela.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tela.findViewById(R.id.constraintAnexarImagens).performClick();
        Intent camera = shadowOf(tela).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // ImageIO encodes an 8x8 image as real JPEG bytes. The server must get exactly these bytes
        // in Base64 with NO_WRAP, meaning no line breaks.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        byte[] foto = jpeg.toByteArray();
        // The camera app writes the photo where EXTRA_OUTPUT points (the FileProvider's cache-path).
        Uri destino = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is written under the URI's last path segment, directly inside getCacheDir().
        Files.write(new File(tela.getCacheDir(), destino.getLastPathSegment()).toPath(), foto);
        // Returns RESULT_OK as the camera app would, with an empty data intent because the photo
        // already sits at EXTRA_OUTPUT.
        shadowOf(tela).receiveResult(camera, Activity.RESULT_OK, new Intent());
        tela.findViewById(R.id.botaoSalvarAnexarImagemEvento).performClick();

        // Saving finishes the screen only after the upload, so isFinishing marks the point where
        // documentos is filled.
        aguardar(tela::isFinishing);
        JsonObject documento = RotasEventos.documentos.get(0);
        // The document is tied to the id of the newest event and has document type 1, the first
        // row tapped in the attachments list.
        assertEquals(ultimoEvento().get("id").getAsInt(), documento.get("id_evento").getAsInt());
        assertEquals(1, documento.get("id_tipo_documento").getAsInt());
        assertEquals(Base64.encodeToString(foto, Base64.NO_WRAP), documento.get("arquivo").getAsString());
        // A successful save hands RESULT_OK back to the attachments screen.
        assertEquals(Activity.RESULT_OK, shadowOf(tela).getResultCode());
    }
}
