/*
 * Covers the Mundo7 tracking module: logging in to it from the home screen, listing the account's
 * vehicles with their last positions, refreshing one vehicle's position, a refused password, and
 * the recovery page. entrar points the seeded tracking module at the local server's mundo7 path
 * and logs in to the app. It then opens the module through Controlador and submits the Mundo7
 * form. Tests read the vehicle cards through cartao and check the requests the server recorded.
 */
package br.com.norvolin.modulomundo7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteRastreamento;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.modulomundo7.controller.LoginMundo7Activity;
import br.com.norvolin.modulomundo7.controller.RecuperarSenhaMundo7Activity;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.RotasRastreamento;
import br.com.norvolin.servidorlocal.RotasRastreamento.Posicao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

@RunWith(RobolectricTestRunner.class)
public class RastreamentoMundo7Test extends TesteRastreamento {

    /**
     * This is the home screen reached by the app login, kept so the module can be opened from it.
     */
    private Activity home;

    private LoginMundo7Activity entrar(String senha) {
        // Changing the module's description is what makes Controlador open the Mundo7 login
        // screen.
        Dados.modulo("MODULO_RASTREAMENTO").addProperty("DescricaoModulo", "MODULO_RASTREAMENTO_MUNDO7");
        Dados.modulo("MODULO_RASTREAMENTO").addProperty("Url", servidor.endereco() + "mundo7/");
        home = logar();
        LoginMundo7Activity login = abrir(home, new Controlador(home).moduloRastreamento());
        ((EditText) login.findViewById(R.id.campoUsuarioMundo7)).setText(Dados.CPF_EXEMPLO);
        ((EditText) login.findViewById(R.id.campoSenhaMundo7)).setText(senha);
        login.findViewById(R.id.botaoEntrarMundo7).performClick();
        // The progress indicator hides on both success and failure, so this one wait serves every
        // caller.
        aguardar(() -> login.findViewById(R.id.progress_login_mundo7).getVisibility() == View.GONE);
        return login;
    }

    /**
     * desenhar runs first because findViewHolderForAdapterPosition returns null for items that are
     * not laid out yet.
     */
    private static String cartao(RecyclerView lista, int posicao) {
        desenhar();
        return ((TextView) lista.findViewHolderForAdapterPosition(posicao).itemView.findViewById(R.id.textoPosicaoRastreio)).getText().toString();
    }

    @Test
    public void loginEPosicaoDoVeiculo() {
        LoginMundo7Activity login = entrar(Dados.SENHA_EXEMPLO);
        RecyclerView veiculos = login.findViewById(R.id.recyclerVeiculosMundo7);
        assertEquals(View.GONE, login.findViewById(R.id.formularioLoginMundo7).getVisibility());
        assertEquals(2, veiculos.getAdapter().getItemCount());
        // The first request goes out with an empty identificador, asking for all vehicles at once.
        assertEquals("", servidor.recebidas("/mundo7/").get(0).parametro("identificador"));
        assertTrue(cartao(veiculos, 0).startsWith("ABC1234"));

        // The vehicle moved since the login: tapping it asks its position again.
        Posicao nova = new Posicao();
        nova.placa = "ABC1234";
        // The new position is dated a minute ahead so that it is newer than the one already served
        // for this plate.
        nova.data = LocalDateTime.now().plusMinutes(1);
        nova.endereco = "Praça da Liberdade, 10 - Belo Horizonte - MG";
        nova.velocidade = 20;
        nova.ignicao = true;
        RotasRastreamento.posicoes.add(nova);
        veiculos.findViewHolderForAdapterPosition(0).itemView.performClick();
        aguardar(() -> cartao(veiculos, 0).contains(nova.endereco));
        // The tap sent a second request naming the plate, while the second vehicle's card stays in
        // place.
        assertEquals("ABC1234", servidor.recebidas("/mundo7/").get(1).parametro("identificador"));
        assertTrue(cartao(veiculos, 1).startsWith("DEF5678"));
    }

    @Test
    public void senhaRecusadaMostraAMensagemDoServidor() {
        LoginMundo7Activity login = entrar("errada");
        // A refused login shows the server's message as a toast and leaves the form visible.
        assertEquals("Usuário ou senha inválidos.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.findViewById(R.id.formularioLoginMundo7).getVisibility());
    }

    @Test
    public void recuperacaoDeSenha() {
        // Only the description is set here, since the recovery page is reached without logging in
        // to Mundo7.
        Dados.modulo("MODULO_RASTREAMENTO").addProperty("DescricaoModulo", "MODULO_RASTREAMENTO_MUNDO7");
        home = logar();
        LoginMundo7Activity login = abrir(home, new Controlador(home).moduloRastreamento());
        login.findViewById(R.id.textoEsqueciSenhaMundo7).performClick();
        RecuperarSenhaMundo7Activity recuperar = proxima(login);
        WebView pagina = recuperar.findViewById(R.id.recuperarSenhaWeb);
        assertEquals(servidor.endereco() + "mundo7/webix/recuperar_senha.php", Shadows.shadowOf(pagina).getLastLoadedUrl());
    }
}
