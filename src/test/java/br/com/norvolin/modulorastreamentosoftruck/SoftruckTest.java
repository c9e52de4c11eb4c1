/*
 * Robolectric tests cover the login screen, the paged plate list and the location map of the
 * module configured as MODULO_RASTREAMENTO_SOFTTRUCK. abrirModulo sets only DescricaoModulo and
 * Url on the seeded entry, logs in, and returns the controller of the module's login screen.
 * entrar types the credentials, sets the remember switch and taps enter. Saved credentials are
 * kept through GlobalsSoftruck, which tests both read and write directly; one test seeds them
 * before opening, so the list opens without typing. One test edits
 * RotasRastreamento.contasSoftruck during the run, so the next live-location request returns a
 * different address.
 */
package br.com.norvolin.modulorastreamentosoftruck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteRastreamento;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.modulorastreamentosoftruck.controller.LocalizacaoVeiculoSoftruckActivity;
import br.com.norvolin.modulorastreamentosoftruck.controller.LoginSoftruckActivity;
import br.com.norvolin.modulorastreamentosoftruck.controller.SelecaoPlacasSoftruckActivity;
import br.com.norvolin.modulorastreamentosoftruck.dto.ClasseEntradaUltimaLocalizacaoVeiculoSoftruck;
import br.com.norvolin.modulorastreamentosoftruck.utils.GlobalsSoftruck;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.RotasRastreamento;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoftruckTest extends TesteRastreamento {
    /**
     * The login and password the local server accepts. Any other password, such as "errada", is
     * refused.
     */
    private static final String LOGIN = "frota@norvolin.example";
    private static final String SENHA = "softruck123";

    private ActivityController<LoginSoftruckActivity> abrirModulo() {
        Dados.modulo("MODULO_RASTREAMENTO").addProperty("DescricaoModulo", "MODULO_RASTREAMENTO_SOFTTRUCK");
        Dados.modulo("MODULO_RASTREAMENTO").addProperty("Url", servidor.endereco() + "softruck/");
        Activity home = logar();
        home.startActivity(new Controlador(home).moduloRastreamento());
        return seguir(home, null);
    }

    private void entrar(Activity login, String senha, boolean lembrar) {
        // The switch is set before the tap. Its state when enter is pressed decides whether
        // GlobalsSoftruck stores the credentials: true in the first test, false in the second.
        escrever(login, R.id.textoLoginSoftruck, LOGIN);
        escrever(login, R.id.textoSenhaSoftruck, senha);
        ((SwitchCompat) login.findViewById(R.id.switchLembrarSenhaSoftruck)).setChecked(lembrar);
        clicar(login, R.id.botaoEntrarSoftruck);
    }

    private static RecyclerView lista(Activity selecao) {
        return selecao.findViewById(R.id.recyclerVeiculosSoftruck);
    }

    private static String linha(Activity selecao, int posicao, int id) {
        // Returns null for a row that is not laid out, so callers scroll and call desenhar before
        // reading a far row.
        RecyclerView.ViewHolder linha = lista(selecao).findViewHolderForAdapterPosition(posicao);
        return ((android.widget.TextView) linha.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void entraListaAsPlacasPaginadasEGuardaOLogin() {
        ActivityController<LoginSoftruckActivity> login = abrirModulo();
        entrar(login.get(), SENHA, true);
        SelecaoPlacasSoftruckActivity selecao = (SelecaoPlacasSoftruckActivity) seguir(login.get(), login).get();

        // Only the scheme word of the Authorization header is checked, not the token after it.
        assertEquals("Bearer", servidor.recebidas("/softruck/vehicles").get(0).cabecalho("Authorization").split(" ")[0]);
        // The first page holds 10 vehicles.
        assertEquals(10, lista(selecao).getAdapter().getItemCount());
        // The row of a member's vehicle shows the model and situation that the app's login stored.
        assertEquals("ABC1234", linha(selecao, 0, R.id.textoPlacaVeiculoItemAdapterPadrao));
        assertEquals("UNO", linha(selecao, 0, R.id.textoModeloVeiculoItemAdapterPadrao));
        assertEquals("ATIVO", linha(selecao, 0, R.id.textoSituacaoVeiculoAdapterPadrao));

        lista(selecao).scrollToPosition(9);
        desenhar();
        // Scrolling to index 9, the last row of page 1, leads to a request with page=2, and the
        // list grows from 10 to 12.
        assertEquals("Delivery", linha(selecao, 9, R.id.textoModeloVeiculoItemAdapterPadrao));
        aguardar(() -> lista(selecao).getAdapter().getItemCount() == 12);
        assertEquals("2", servidor.recebidas("/softruck/vehicles").get(1).parametro("page"));
        // The progress bar is hidden again once the second page has loaded.
        assertEquals(View.GONE, selecao.findViewById(R.id.progressSelecaoPlacaSoftruck).getVisibility());

        // With the remember switch on, both login and password are stored and can be read back by
        // a new GlobalsSoftruck.
        GlobalsSoftruck salvos = new GlobalsSoftruck(selecao);
        assertEquals(LOGIN, salvos.consultarLoginSoftruck());
        assertEquals(SENHA, salvos.consultarSenhaSoftruck());
    }

    @Test
    public void localizaUmaPlacaComOEnderecoEAtualiza() {
        ActivityController<LoginSoftruckActivity> login = abrirModulo();
        entrar(login.get(), SENHA, false);
        ActivityController<SelecaoPlacasSoftruckActivity> selecao = seguir(login.get(), login);
        // With the switch off, the successful login leaves no saved user.
        assertFalse(new GlobalsSoftruck(login.get()).isUsuarioLogadoSoftruck());

        lista(selecao.get()).findViewHolderForAdapterPosition(0).itemView.performClick();
        LocalizacaoVeiculoSoftruckActivity mapa = (LocalizacaoVeiculoSoftruckActivity) seguir(selecao.get(), selecao).get();
        // The tapped row's last location reaches the map as a serializable extra. The map shows it
        // before any refresh.
        ClasseEntradaUltimaLocalizacaoVeiculoSoftruck posicao = (ClasseEntradaUltimaLocalizacaoVeiculoSoftruck)
                mapa.getIntent().getSerializableExtra("classeEntradaUltimaLocalizacaoVeiculoSoftruck");
        assertEquals("ABC1234", posicao.getPlate());
        assertEquals("Av. Afonso Pena, 1500 - Centro, Belo Horizonte - MG", posicao.getProperties().getFormatted_address());
        // The expected value is compared with delta 0, so it must match exactly.
        assertEquals(-19.9245, posicao.getProperties().getGeometry().getCoordinates()[1], 0);

        // The vehicle moved: Refresh asks for the same plate again and shows the new address.
        JsonObject uno = RotasRastreamento.contasSoftruck.get(0).getAsJsonObject().getAsJsonArray("vehicles").get(0).getAsJsonObject();
        // The change is made on the seeded vehicle itself, so the next live-location request for
        // ABC1234 returns the new address.
        uno.addProperty("address", "Praça da Liberdade, 10 - Funcionários, Belo Horizonte - MG");
        clicar(mapa, R.id.botaoAtualizarPosicaoLocalizacaoSoftruck);
        aguardar(() -> texto(mapa, R.id.textoEnderecoLocalizacaoSoftruck).startsWith("Praça"));
        // Index 1 is the refresh request, after the request made when the map opened. Its path
        // ends with the plate.
        assertEquals("/softruck/vehicles/live-location/ABC1234", servidor.recebidas("/softruck/vehicles/live-location/").get(1).caminho);
        assertEquals(View.GONE, mapa.findViewById(R.id.progressLocalizacaoSoftruck).getVisibility());

        clicar(mapa, R.id.cardViewRelevoSoftruck);
        // Tapping the relief card shows the relief layout, and tapping the GPS map card hides it
        // again.
        assertEquals(View.VISIBLE, mapa.findViewById(R.id.layoutRelevoSoftruck).getVisibility());
        clicar(mapa, R.id.cardViewMapaGpsSoftruck);
        assertEquals(View.GONE, mapa.findViewById(R.id.layoutRelevoSoftruck).getVisibility());
    }

    @Test
    public void entraComOLoginSalvoESairLimpaOLogin() {
        // Credentials saved before the module opens make the login screen start with the switch on
        // and move to the plate list without entrar.
        GlobalsSoftruck salvos = new GlobalsSoftruck(contexto);
        salvos.gravarLoginSoftruck(LOGIN);
        salvos.gravarSenhaSoftruck(SENHA);
        ActivityController<LoginSoftruckActivity> login = abrirModulo();
        assertTrue(((SwitchCompat) login.get().findViewById(R.id.switchLembrarSenhaSoftruck)).isChecked());
        ActivityController<SelecaoPlacasSoftruckActivity> selecao = seguir(login.get(), login);

        clicar(selecao.get(), R.id.botaoCustom);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        desenhar();
        // After logout the list sets result code 30, and voltar hands that result back to the
        // login screen.
        assertEquals(30, shadowOf(selecao.get()).getResultCode());
        voltar(selecao, login);

        // Logout clears the saved user, empties the login field and turns the switch off, while
        // the login screen stays open.
        assertFalse(salvos.isUsuarioLogadoSoftruck());
        assertEquals("", texto(login.get(), R.id.textoLoginSoftruck));
        assertFalse(((SwitchCompat) login.get().findViewById(R.id.switchLembrarSenhaSoftruck)).isChecked());
        assertFalse(login.get().isFinishing());

        // The login screen works again after coming back; Back on the list closes both.
        entrar(login.get(), SENHA, false);
        ActivityController<SelecaoPlacasSoftruckActivity> outra = seguir(login.get(), login);
        // Logging in again opens a new list instance, not the one that was closed.
        assertNotSame(selecao.get(), outra.get());
        outra.get().getOnBackPressedDispatcher().onBackPressed();
        // Back on the list sets result code 20. Once it is handed back, the login screen finishes
        // too.
        assertEquals(20, shadowOf(outra.get()).getResultCode());
        voltar(outra, login);
        assertTrue(login.get().isFinishing());
    }

    @Test
    public void recusaSenhaErradaEAlternaAVisibilidadeDaSenha() {
        ActivityController<LoginSoftruckActivity> login = abrirModulo();
        EditText senha = login.get().findViewById(R.id.textoSenhaSoftruck);
        clicar(login.get(), R.id.iconeOlhoSenhaSoftruck);
        // The eye icon switches the transformation method. A second tap restores the
        // PasswordTransformationMethod singleton, which the assertion compares by instance.
        assertNotSame(PasswordTransformationMethod.getInstance(), senha.getTransformationMethod());
        clicar(login.get(), R.id.iconeOlhoSenhaSoftruck);
        assertEquals(PasswordTransformationMethod.getInstance(), senha.getTransformationMethod());

        entrar(login.get(), "errada", true);
        // A wrong password shows a dialog instead of opening the list.
        aguardar(() -> ShadowAlertDialog.getLatestDialog() != null);
        assertEquals("Não foi possível autenticar o usuário, login ou senha estão incorretos.",
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
        // No list was started and no vehicles request was sent. Nothing was saved, although the
        // switch was on, and the progress bar is hidden again.
        assertNull(shadowOf(login.get()).getNextStartedActivity());
        assertTrue(servidor.recebidas("/softruck/vehicles").isEmpty());
        assertFalse(new GlobalsSoftruck(login.get()).isUsuarioLogadoSoftruck());
        assertEquals(View.GONE, login.get().findViewById(R.id.progressLoginSoftruck).getVisibility());
    }
}
