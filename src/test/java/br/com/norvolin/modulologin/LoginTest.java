package br.com.norvolin.modulologin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.R;
import br.com.norvolin.TesteBase;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.moduloassociado.controllers.AlterarSenhaActivity;
import br.com.norvolin.moduloassociado.controllers.RecuperarSenhaActivity;
import br.com.norvolin.modulologin.controllers.AuditoriaActivity;
import br.com.norvolin.modulologin.controllers.LoginActivity;
import br.com.norvolin.modulologin.controllers.SelecaoBaseLoginActivity;
import br.com.norvolin.modulologin.controllers.SplashLoginActivity;
import br.com.norvolin.moduloprincipal.controllers.PrincipalActivity;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.RotasLogin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends TesteBase {

    private static String mensagemDoAlerta() {
        return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private void entrar(LoginActivity login, String cpf, String senha) {
        preencher(login, R.id.editTextLogin, cpf);
        preencher(login, R.id.editTextSenha, senha);
        login.findViewById(R.id.botaoLogarAplicativo).performClick();
    }

    @Test
    public void loginValidoAbreAHomeEGuardaOAssociado() {
        Activity home = logar();
        assertTrue(home instanceof PrincipalActivity);
        Globals globals = new Globals(contexto);
        assertTrue(globals.isUsuarioLogado());
        assertEquals("Maria da Silva", globals.consultarDadosUsuario().getNome());
        assertEquals(2, globals.consultarDadosUsuario().getListaVeiculos().size());
        assertEquals("2", globals.consultarAutenticacaoExtra().getExtra_id());
        aguardar(() -> RotasLogin.tokensPush.size() == 1);
        assertEquals(Dados.CPF_EXEMPLO, RotasLogin.tokensPush.get(0).get("Usuario").getAsString());
    }

    @Test
    public void senhaErradaMostraOErroDoServidor() {
        LoginActivity login = abrirLogin();
        entrar(login, Dados.CPF_EXEMPLO, "errada1");
        aguardar(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Senha inválida, verifique e tente novamente.", mensagemDoAlerta());
        assertFalse(new Globals(contexto).isUsuarioLogado());
    }

    @Test
    public void loginVazioOuCpfCnpjMalformadoSaoRecusadosAntesDeQualquerRequisicao() {
        LoginActivity login = abrirLogin();
        String[][] casos = {{"", "Favor informar seu Login de Associado!"}, {"12345678900", "Favor informar um CPF válido!"},
                {"11222333000180", "Favor informar um CNPJ válido!"}};
        for (String[] caso : casos) {
            entrar(login, caso[0], "senha123");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            TextView aviso = login.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
            assertEquals(caso[1], aviso.getText().toString());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        assertTrue(servidor.recebidas("/sga/Login").isEmpty());
    }

    @Test
    public void escolhaDeBaseDevolveABaseEscolhidaEOLoginUsaEla() {
        LoginActivity login = abrirLogin();
        login.findViewById(R.id.constraintSelecaoDeBase).performClick();
        SelecaoBaseLoginActivity selecao = proxima(login);
        RecyclerView bases = selecao.findViewById(R.id.recyclerSelecaoDeBases);
        bases.getLayoutManager().findViewByPosition(1).performClick();
        assertTrue(selecao.isFinishing());
        Shadows.shadowOf(login).receiveResult(new Intent(login, SelecaoBaseLoginActivity.class),
                Shadows.shadowOf(selecao).getResultCode(), Shadows.shadowOf(selecao).getResultIntent());
        assertEquals("Norvolin Motos", ((TextView) login.findViewById(R.id.textViewDescricaoBaseSelecionada)).getText().toString());

        entrar(login, Dados.CPF_EXEMPLO, Dados.SENHA_EXEMPLO);
        aguardar(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(102, JsonParser.parseString(servidor.recebidas("/sga/Login").get(0).corpo).getAsJsonObject().get("CodigoAssociacao").getAsInt());
        assertEquals("Associado não encontrado nesta base.", mensagemDoAlerta());
    }
}
