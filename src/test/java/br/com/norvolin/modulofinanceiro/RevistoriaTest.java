/*
 * Checks the re-inspection flow. It covers which vehicles may start one given the association's
 * allowed situations, the camera taking the photos the vehicle type requires, and the request and
 * photos reaching the local server. abrirRevistoria grants permissions before login and waits for
 * both vehicles, and fotografar feeds a generated JPEG to the camera screen and saves it. What was
 * sent is read from RotasFinanceiro's request and photo lists.
 */
package br.com.norvolin.modulofinanceiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.modulofinanceiro.controller.FinanceiroActivity;
import br.com.norvolin.modulofinanceiro.controller.revistoria.CameraActivity;
import br.com.norvolin.modulofinanceiro.controller.revistoria.RevistoriaActivity;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.RotasFinanceiro;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;

/** Re-inspection: permission by the vehicle's situation, photos from the camera, the request sent. */
@RunWith(RobolectricTestRunner.class)

public class RevistoriaTest extends FinanceiroTeste {

    /** The member on the re-inspection tab, with camera, storage and location granted. */
    private FinanceiroActivity abrirRevistoria() {
        // Permissions are granted on the application before any screen opens, so the screens find
        // them already granted when they check.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity home = logar();
        FinanceiroActivity financeiro = abrir(home, new Controlador(home).moduloRevistoria());
        // Both seeded vehicles must be listed before a test taps a row.
        aguardar(() -> itens(financeiro, R.id.recyclerViewVistoria) == 2);
        return financeiro;
    }

    @Test
    public void revistoriaPermitidaEUmaRecusadaPelaSituacao() {
        // Limits the allowed situations to ATIVO in the association data, set before logar so it
        // is in place when the module opens.
        Dados.associacao.addProperty("SituacoesVeiculoRevistoria", "ATIVO");
        FinanceiroActivity financeiro = abrirRevistoria();

        // A vehicle whose situation is not allowed is refused on the device. The dialog shows the
        // message, and the empty request list shows the permission route was never called.
        clicar(financeiro, R.id.recyclerViewVistoria, 1, R.id.linearPlacas);  // DEF5678, INADIMPLENTE
        assertEquals("A situação do veículo não permite realizar a vistoria.",
                ((TextView) dialogo().findViewById(android.R.id.message)).getText().toString());
        assertTrue(servidor.recebidas("/sga/Financeiro/PermissaoRevistoria").isEmpty());

        // For the ATIVO vehicle the started activity is awaited rather than taken at once, then
        // checked to show the chosen plate.
        clicar(financeiro, R.id.recyclerViewVistoria, 0, R.id.linearPlacas);  // ABC1234, ATIVO
        aguardar(() -> Shadows.shadowOf(financeiro).peekNextStartedActivity() != null);
        RevistoriaActivity revistoria = proxima(financeiro);
        assertEquals("ABC1234", ((TextView) revistoria.findViewById(R.id.txtPlacaVeiculo)).getText().toString());
    }

    @Test
    public void fotosTiradasEARevistoriaEnviadaComOMinimo() {
        FinanceiroActivity financeiro = abrirRevistoria();
        clicar(financeiro, R.id.recyclerViewVistoria, 0, R.id.linearPlacas);
        aguardar(() -> Shadows.shadowOf(financeiro).peekNextStartedActivity() != null);
        RevistoriaActivity revistoria = proxima(financeiro);

        // The vehicle type asks for 2 photos at least.
        revistoria.findViewById(R.id.botaoEnviarRevistoria).performClick();
        // Sending with no photos is stopped with a toast naming the minimum of two.
        assertEquals("Favor enviar no mínimo 2 fotos!", toast());

        // Adding an image opens the camera. Each pass takes the started camera screen, checks its
        // caption (front, then rear), photographs and hands the result back.
        revistoria.findViewById(R.id.btn_adiciona_imagem_veiculo).performClick();
        for (String legenda : new String[]{"Frente do veículo", "Traseira do veículo"}) {
            CameraActivity camera = proxima(revistoria);
            assertEquals(legenda, ((TextView) camera.findViewById(R.id.legenda)).getText().toString());
            fotografar(camera);
            devolver(revistoria, camera);  // adds the photo and opens the camera for the next one
        }
        // Two photos are listed, which meets the minimum.
        assertEquals(2, itens(revistoria, R.id.registra_imagens_carro_recycler));

        revistoria.findViewById(R.id.botaoEnviarRevistoria).performClick();
        aceitarTermos();
        // The request is recorded asynchronously. Once it exists, both photos must have arrived
        // and QuantidadeFotos must be 2, sent as a string.
        aguardar(() -> RotasFinanceiro.solicitacoesRevistoria.size() == 1);
        assertEquals(2, RotasFinanceiro.fotosRecebidas.size());
        JsonObject pedido = RotasFinanceiro.solicitacoesRevistoria.get(0);
        assertEquals("2", pedido.get("QuantidadeFotos").getAsString());
        assertEquals("9001", pedido.get("IdVeiculo").getAsString());
        // The newest dialog must show the string resource for a sent re-inspection. Both the
        // message view and its text are polled, because another dialog may be the newest for a
        // while.
        aguardar(() -> dialogo().findViewById(android.R.id.message) != null && revistoria.getString(
                R.string.MENSAGEM_REGULAMENTO_REVISTORIA_ENVIADA).equals(((TextView) dialogo().findViewById(android.R.id.message)).getText().toString()));
    }

    /** The camera hands its JPEG to the screen; the member saves it. */
    private static void fotografar(CameraActivity camera) {
        // A 64 x 48 solid blue bitmap compressed as JPEG at quality 90 gives real JPEG bytes for
        // onPictureTaken, which receives null for its camera argument.
        Bitmap foto = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        foto.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        foto.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        camera.onPictureTaken(jpeg.toByteArray(), null);
        // The save button is driven by a touch ACTION_UP rather than a click, so a MotionEvent
        // with equal down and event times is dispatched to it. The camera screen then finishes.
        long agora = SystemClock.uptimeMillis();
        camera.findViewById(R.id.botao_salvar_foto).dispatchTouchEvent(MotionEvent.obtain(agora, agora, MotionEvent.ACTION_UP, 0, 0, 0));
        aguardar(camera::isFinishing);
    }
}
