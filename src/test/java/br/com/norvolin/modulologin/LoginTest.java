/*
 * Exercises the login flow against the local server: credential checks, base selection, pending
 * audits, forced and voluntary password changes, recovery, automatic login, outdated versions and
 * the help call. Tests enter credentials with entrar and wait on replies with aguardar. They then
 * read the latest alert or snackbar, what Globals stored, and the requests and messages recorded
 * by servidor.recebidas and RotasLogin. Screens opened for a result finish themselves, but
 * Robolectric does not deliver their result. The tests therefore pass the result code and intent
 * back to LoginActivity through receiveResult before checking the next screen.
 */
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
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.R;
import br.com.norvolin.TesteBase;
import br.com.norvolin.genericos.controllers.webview.WebViewTermoRegulamento;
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

    /**
     * Callers must have waited for an alert first, since getLatestAlertDialog gives null when none
     * has been shown.
     */
    private static String mensagemDoAlerta() {
        return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * The login request runs asynchronously, so callers wait before checking anything it causes.
     */
    private void entrar(LoginActivity login, String cpf, String senha) {
        preencher(login, R.id.editTextLogin, cpf);
        preencher(login, R.id.editTextSenha, senha);
        login.findViewById(R.id.botaoLogarAplicativo).performClick();
    }

    @Test
    public void loginValidoAbreAHomeEGuardaOAssociado() {
        // logar leaves the home screen. The two vehicles and extra-auth id 2 come from the seeded
        // associate.
        Activity home = logar();
        assertTrue(home instanceof PrincipalActivity);
        Globals globals = new Globals(contexto);
        assertTrue(globals.isUsuarioLogado());
        assertEquals("Maria da Silva", globals.consultarDadosUsuario().getNome());
        assertEquals(2, globals.consultarDadosUsuario().getListaVeiculos().size());
        assertEquals("2", globals.consultarAutenticacaoExtra().getExtra_id());
        // The push token is registered after the home opens, so the test waits until exactly one
        // is recorded and checks that it was sent under the sample CPF.
        aguardar(() -> RotasLogin.tokensPush.size() == 1);
        assertEquals(Dados.CPF_EXEMPLO, RotasLogin.tokensPush.get(0).get("Usuario").getAsString());
    }

    @Test
    public void senhaErradaMostraOErroDoServidor() {
        LoginActivity login = abrirLogin();
        entrar(login, Dados.CPF_EXEMPLO, "errada1");
        aguardar(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Senha inválida, verifique e tente novamente.", mensagemDoAlerta());
        // Besides showing the server's message, a failed attempt must leave no logged-in user.
        assertFalse(new Globals(contexto).isUsuarioLogado());
    }

    @Test
    public void loginVazioOuCpfCnpjMalformadoSaoRecusadosAntesDeQualquerRequisicao() {
        LoginActivity login = abrirLogin();
        // An empty login, an 11-digit entry and a 14-digit entry each get their own snackbar: the
        // first is missing, the second is an invalid CPF, the third an invalid CNPJ.
        String[][] casos = {{"", "Favor informar seu Login de Associado!"}, {"12345678900", "Favor informar um CPF válido!"},
                {"11222333000180", "Favor informar um CNPJ válido!"}};
        for (String[] caso : casos) {
            entrar(login, caso[0], "senha123");
            // idle runs pending main-thread work so the snackbar is on screen before its text is
            // read.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            TextView aviso = login.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
            assertEquals(caso[1], aviso.getText().toString());
            // Advancing five seconds lets the current snackbar go before the next case shows its
            // own.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        // None of the three reached the server, because the checks run before any login request.
        assertTrue(servidor.recebidas("/sga/Login").isEmpty());
    }

    @Test
    public void escolhaDeBaseDevolveABaseEscolhidaEOLoginUsaEla() {
        LoginActivity login = abrirLogin();
        login.findViewById(R.id.constraintSelecaoDeBase).performClick();
        SelecaoBaseLoginActivity selecao = proxima(login);
        RecyclerView bases = selecao.findViewById(R.id.recyclerSelecaoDeBases);
        // Picking position 1 finishes the selection screen with a result that holds the chosen
        // base.
        bases.getLayoutManager().findViewByPosition(1).performClick();
        assertTrue(selecao.isFinishing());
        // Without passing the result on, the label below would still show the earlier base.
        Shadows.shadowOf(login).receiveResult(new Intent(login, SelecaoBaseLoginActivity.class),
                Shadows.shadowOf(selecao).getResultCode(), Shadows.shadowOf(selecao).getResultIntent());
        assertEquals("Norvolin Motos", ((TextView) login.findViewById(R.id.textViewDescricaoBaseSelecionada)).getText().toString());

        entrar(login, Dados.CPF_EXEMPLO, Dados.SENHA_EXEMPLO);
        aguardar(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The request carries code 102, the chosen base, not the 101 the splash loaded. The sample
        // associate is not found there, hence the alert.
        assertEquals(102, JsonParser.parseString(servidor.recebidas("/sga/Login").get(0).corpo).getAsJsonObject().get("CodigoAssociacao").getAsInt());
        assertEquals("Associado não encontrado nesta base.", mensagemDoAlerta());
    }

    @Test
    public void auditoriaPendenteEMostradaAceitaEONovoLoginEntra() {
        JsonObject auditoria = new JsonObject();
        auditoria.addProperty("UrlDocumentoSGA", servidor.endereco() + "arquivos/auditoria-1.pdf");
        auditoria.addProperty("IPOrigem", "");
        Dados.associado(Dados.CPF_EXEMPLO).getAsJsonArray("ListaAuditoriasPendentes").add(auditoria);
        LoginActivity login = abrirLogin();
        entrar(login, Dados.CPF_EXEMPLO, Dados.SENHA_EXEMPLO);
        aguardar(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        AuditoriaActivity tela = proxima(login);

        // The regulation opens the terms PDF inside the Google Docs viewer, with the file's URL
        // encoded into its url parameter.
        tela.findViewById(R.id.textoRegulamentoInternoAuditoria).performClick();
        WebViewTermoRegulamento termo = proxima(tela);
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(servidor.endereco() + "arquivos/termodeuso.pdf"),
                Shadows.shadowOf((WebView) termo.findViewById(R.id.webViewTermoRegulamento)).getLastLoadedUrl());

        ((SwitchCompat) tela.findViewById(R.id.switchAceiteTermoAuditoria)).setChecked(true);
        // The terms switch is turned on first so that the acceptance can go through. Once the
        // audit is accepted, the screen finishes itself.
        tela.findViewById(R.id.botaoAceitarAuditoria).performClick();
        aguardar(tela::isFinishing);
        assertEquals("127.0.0.1", RotasLogin.auditoriasAceitas.get(0).getAsJsonObject("Auditoria").get("IPOrigem").getAsString());

        Shadows.shadowOf(login).receiveResult(new Intent(login, AuditoriaActivity.class),
                Shadows.shadowOf(tela).getResultCode(), Shadows.shadowOf(tela).getResultIntent());
        // With the audit accepted, the login continues and opens the home screen.
        aguardar(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(proxima(login) instanceof PrincipalActivity);
    }

    @Test
    public void trocaDeSenhaForcadaEnviaOCodigoPorSmsEGravaANovaSenha() {
        // Setting the password equal to the CPF is what makes this login demand a password change
        // by SMS.
        Dados.associado(Dados.CPF_EXEMPLO).addProperty("Senha", Dados.CPF_EXEMPLO);
        LoginActivity login = abrirLogin();
        entrar(login, Dados.CPF_EXEMPLO, Dados.CPF_EXEMPLO);
        aguardar(() -> login.findViewById(R.id.botao_alterarsenha_sms) != null);
        login.findViewById(R.id.botao_alterarsenha_sms).performClick();
        aguardar(() -> login.findViewById(R.id.txtCodigo1) != null);
        JsonObject sms = RotasLogin.mensagensEnviadas.get(0);
        assertEquals("5531987654321", sms.get("Destinatario").getAsString());
        // The whole SMS text is the code, one character per box. A message of 123456 fills the six
        // fields with 1 through 6.
        String codigo = sms.get("Mensagem").getAsString();
        int[] campos = {R.id.txtCodigo1, R.id.txtCodigo2, R.id.txtCodigo3, R.id.txtCodigo4, R.id.txtCodigo5, R.id.txtCodigo6};
        for (int i = 0; i < 6; i++) preencher(login, campos[i], codigo.substring(i, i + 1));
        login.findViewById(R.id.botao_confirmar_codigo).performClick();
        AlterarSenhaActivity alterar = proxima(login);

        // The old-password field is left empty here, since the SMS code already proved who the
        // user is.
        preencher(alterar, R.id.editNovaSenha, "nova1234");
        preencher(alterar, R.id.editRepetirSenha, "nova1234");
        preencher(alterar, R.id.editAutenticacaoExtra, "12041985");
        alterar.findViewById(R.id.botaoAlterarSenha).performClick();
        aguardar(alterar::isFinishing);
        // The new password is saved both on the device and in the server's associate record.
        assertEquals("nova1234", new Globals(contexto).consultarSenha());
        assertEquals("nova1234", Dados.associado(Dados.CPF_EXEMPLO).get("Senha").getAsString());

        Shadows.shadowOf(login).receiveResult(new Intent(login, AlterarSenhaActivity.class),
                Shadows.shadowOf(alterar).getResultCode(), Shadows.shadowOf(alterar).getResultIntent());
        assertTrue(proxima(login) instanceof PrincipalActivity);
    }

    @Test
    public void alterarSenhaRecusaSenhaAntigaErradaRepeticaoDiferenteEDadoExtraErrado() {
        Activity home = logar();
        // The screen is opened from the home after a real login, so the stored old password is the
        // sample one.
        AlterarSenhaActivity alterar = abrir(home, new Intent(home, AlterarSenhaActivity.class));
        // Each case breaks one rule: a wrong old password, two entries that differ, and a birth
        // date other than the one on record. The alert appears right after the click, with no
        // wait.
        String[][] casos = {{"errada1", "nova1234", "nova1234", "12041985", "Senha antiga incorreta."},
                {Dados.SENHA_EXEMPLO, "nova1234", "outra123", "12041985", "As senhas digitadas não são iguais."},
                {Dados.SENHA_EXEMPLO, "nova1234", "nova1234", "01011990", "Data de nascimento diferente do cadastro."}};
        for (String[] caso : casos) {
            preencher(alterar, R.id.editSenhaAntiga, caso[0]);
            preencher(alterar, R.id.editNovaSenha, caso[1]);
            preencher(alterar, R.id.editRepetirSenha, caso[2]);
            preencher(alterar, R.id.editAutenticacaoExtra, caso[3]);
            alterar.findViewById(R.id.botaoAlterarSenha).performClick();
            assertEquals(caso[4], mensagemDoAlerta());
        }
        // All three are refused on the device: no change request is sent and the stored password
        // stays as it was.
        assertTrue(servidor.recebidas("/sga/Associado/AlterarSenha").isEmpty());
        assertEquals(Dados.SENHA_EXEMPLO, new Globals(contexto).consultarSenha());
    }

    @Test
    public void naProximaPartidaOLoginEAutomatico() {
        // Logging in once stores the credentials. A new splash then goes to the login screen,
        // which opens the home by itself with no input.
        logar();
        Activity splash = Robolectric.buildActivity(SplashLoginActivity.class).setup().get();
        aguardar(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        LoginActivity login = proxima(splash);
        aguardar(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(proxima(login) instanceof PrincipalActivity);
    }

    @Test
    public void recuperarSenhaEnviaUmaNovaSenhaQueEntra() {
        LoginActivity login = abrirLogin();
        login.findViewById(R.id.textViewRecuperarSenha).performClick();
        RecuperarSenhaActivity recuperar = proxima(login);
        preencher(recuperar, R.id.editCpfRecuperarSenha, Dados.CPF_EXEMPLO);
        recuperar.findViewById(R.id.botaoRecuperarSenha).performClick();
        aguardar(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Uma nova senha foi enviada para o e-mail m***@email.example.", mensagemDoAlerta());
        String email = RotasLogin.mensagensEnviadas.get(0).get("Mensagem").getAsString();
        // The new password is the text after the first colon and space, so a message ending in
        // senha: abc123 gives abc123.
        String novaSenha = email.substring(email.indexOf(": ") + 2);

        entrar(login, Dados.CPF_EXEMPLO, novaSenha);
        aguardar(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(proxima(login) instanceof PrincipalActivity);
    }

    @Test
    public void versaoDesatualizadaOfereceAsLojas() {
        // A minimum version of 2.0 makes the app count as outdated. The login button turns into an
        // update button and a store dialog appears.
        RotasLogin.versaoMinimaApp = "2.0";
        LoginActivity login = abrirLogin();
        entrar(login, Dados.CPF_EXEMPLO, Dados.SENHA_EXEMPLO);
        aguardar(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Atualizar versão", ((TextView) login.findViewById(R.id.botaoLogarAplicativo)).getText().toString());
        View lojaPlay = ShadowDialog.getLatestDialog().findViewById(R.id.constraintItemGooglePlay);
        assertEquals(View.VISIBLE, lojaPlay.getVisibility());
        lojaPlay.performClick();
        // Tapping the Play Store entry fires a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(login).getNextStartedActivity().getAction());
    }

    @Test
    public void precisaDeAjudaLigaParaAAssociacao() {
        LoginActivity login = abrirLogin();
        login.findViewById(R.id.constraintPrecisaDeAjudaLogin).performClick();
        // The help tap shows its alert at once, with no server wait.
        AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Deseja ligar para (31) 3333-4444?", mensagemDoAlerta());
        alerta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent ligacao = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, ligacao.getAction());
        // The dialed number keeps only the digits of the one shown, so (31) 3333-4444 becomes
        // 3133334444.
        assertEquals("tel:3133334444", ligacao.getDataString());
    }
}
