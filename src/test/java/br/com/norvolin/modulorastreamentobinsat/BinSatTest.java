/*
 * Exercises the BinSat tracking module against the local server's binsat/ routes. abrirModulo
 * points the association's tracking module there before login and opens the BinSat login; entrar
 * signs in with the example member's CPF and password; and each test follows the screens with
 * seguir. The tests cover locating a vehicle and refreshing after it moves, the trip history, a
 * vehicle without tracking data, a plate the BinSat account lacks, the integrated login that
 * reuses the app's credentials, and a refused password. Some tests edit
 * RotasRastreamento.contasBinsat, the server's account data, to shape its replies.
 */
package br.com.norvolin.modulorastreamentobinsat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteRastreamento;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.modulorastreamentobinsat.controllers.HistoricoPosicoesBinSatActivity;
import br.com.norvolin.modulorastreamentobinsat.controllers.LocalizacaoBinSatActivity;
import br.com.norvolin.modulorastreamentobinsat.controllers.LoginBinSatActivity;
import br.com.norvolin.modulorastreamentobinsat.controllers.PrincipalBinSatActivity;
import br.com.norvolin.modulorastreamentobinsat.utils.GlobalsBinsat;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.RotasRastreamento;
import br.com.norvolin.servidorlocal.ServidorLocal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BinSatTest extends TesteRastreamento {

    /** The association's BinSat module; integracao: its members enter with the app's own login. */
    private ActivityController<LoginBinSatActivity> abrirModulo(boolean integracao) {
        // Key carries the integration token and Value carries the flag as the text true or false.
        // Both are set before logar so the login session carries them.
        JsonObject modulo = Dados.modulo("MODULO_RASTREAMENTO");
        modulo.addProperty("DescricaoModulo", "MODULO_RASTREAMENTO_BINSAT");
        modulo.addProperty("Url", servidor.endereco() + "binsat/");
        modulo.addProperty("Key", RotasRastreamento.TOKEN_INTEGRACAO_BINSAT);
        modulo.addProperty("Value", String.valueOf(integracao));
        Activity home = logar();
        // The tracking module is started from the home, and seguir hands back the controller of
        // the screen that start opened.
        home.startActivity(new Controlador(home).moduloRastreamento());
        return seguir(home, null);
    }

    private ActivityController<PrincipalBinSatActivity> entrar() {
        ActivityController<LoginBinSatActivity> login = abrirModulo(false);
        escrever(login.get(), R.id.textoLogin, Dados.CPF_EXEMPLO);
        escrever(login.get(), R.id.textoSenha, Dados.SENHA_EXEMPLO);
        ((SwitchCompat) login.get().findViewById(R.id.switchLembrarSenha)).setChecked(true);
        // With the remember switch on, a successful login stores the CPF and password in
        // GlobalsBinsat, which the first test reads back.
        clicar(login.get(), R.id.botaoAcessoBinSat);
        return seguir(login.get(), login);
    }

    /**
     * Taps a button inside the row at posicao of the given list, then calls desenhar. The row must
     * already have a holder, or the lookup gives null.
     */
    private static void tocar(Activity tela, int lista, int posicao, int botao) {
        ((RecyclerView) tela.findViewById(lista)).findViewHolderForAdapterPosition(posicao).itemView.findViewById(botao).performClick();
        desenhar();
    }

    /**
     * Text of one field in a row of the position history. The row must be laid out, or the holder
     * lookup gives null.
     */
    private static String linha(Activity tela, int posicao, int id) {
        RecyclerView lista = tela.findViewById(R.id.recyclerViewPosicoes);
        return ((TextView) lista.findViewHolderForAdapterPosition(posicao).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void entraLocalizaOVeiculoEAtualizaAPosicao() {
        ActivityController<PrincipalBinSatActivity> principal = entrar();
        GlobalsBinsat salvos = new GlobalsBinsat(principal.get());
        assertEquals(Dados.CPF_EXEMPLO, salvos.consultarLoginBinSat());
        assertEquals(Dados.SENHA_EXEMPLO, salvos.consultarSenhaBinSat());
        RecyclerView veiculos = principal.get().findViewById(R.id.recyclerListaVeiculos);
        // The seeded account has two vehicles, and the first row shows make and model.
        assertEquals(2, veiculos.getAdapter().getItemCount());
        assertEquals("FIAT - UNO", ((TextView) veiculos.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.textoModeloVeiculoItemAdapterBinSat)).getText().toString());

        tocar(principal.get(), R.id.recyclerListaVeiculos, 0, R.id.botaoNovoRastreamento);
        LocalizacaoBinSatActivity mapa = (LocalizacaoBinSatActivity) seguir(principal.get(), principal).get();
        // The vehicle list is requested with a limit of 500.
        assertEquals("500", servidor.recebidas("/binsat/veiculos").get(0).parametro("limite"));

        // The vehicle moved: the refresh finds it again by plate in the account's list.
        JsonObject uno = RotasRastreamento.contasBinsat.get(0).getAsJsonObject().getAsJsonArray("veiculos").get(0).getAsJsonObject();
        // Replaces the first vehicle's last position in the server's data before the refresh, so
        // the new address can only come from a new request.
        uno.add("ultimaPosicao", RotasRastreamento.posicaoBinsat(-19.9380, -43.9350, "Rua Sergipe", "50", "Savassi", "Belo Horizonte", "MG", "Sul", 20));
        clicar(mapa, R.id.botaoAtualizarPosicao);
        aguardar(() -> texto(mapa, R.id.textoEnderecoLocalizado).startsWith("Rua Sergipe"));
        // The address is built as street, number - district - city, state. The progress bar is
        // hidden once the address shows.
        assertEquals("Rua Sergipe, 50 - Savassi - Belo Horizonte, MG", texto(mapa, R.id.textoEnderecoLocalizado));
        assertEquals(View.GONE, mapa.findViewById(R.id.progressLocalizcaoBinSat).getVisibility());
    }

    @Test
    public void mostraOHistoricoDoTrajeto() {
        ActivityController<PrincipalBinSatActivity> principal = entrar();
        tocar(principal.get(), R.id.recyclerListaVeiculos, 0, R.id.botaoHistoricoRastreamento);
        HistoricoPosicoesBinSatActivity historico = (HistoricoPosicoesBinSatActivity) seguir(principal.get(), principal).get();
        // The trip is fetched by the vehicle's BinSat id, 7001 for the first car.
        assertEquals("7001", servidor.recebidas("/binsat/trajeto").get(0).parametro("veiculoId"));

        RecyclerView posicoes = historico.findViewById(R.id.recyclerViewPosicoes);
        assertEquals(2, posicoes.getAdapter().getItemCount());
        // The first row shows the weekday with the date, the time with seconds, the address, the
        // ignition as Ligada and the speed as a bare number.
        assertEquals("segunda-feira, 10/03/2025", linha(historico, 0, R.id.textViewDataHistorico));
        assertEquals("08:00:00", linha(historico, 0, R.id.textViewHoraHistorico));
        assertEquals("Av. Amazonas, 100", linha(historico, 0, R.id.textViewEnderecoHistorico));
        assertEquals("Ligada", linha(historico, 0, R.id.textViewValorIgnicaoHistorico));
        assertEquals("35", linha(historico, 0, R.id.textViewValorVelocidadeHistorico));

        tocar(historico, R.id.recyclerViewPosicoes, 1, R.id.cardViewHistorico);
        // Tapping a row's card marks that row as selected.
        assertTrue(posicoes.findViewHolderForAdapterPosition(1).itemView.isSelected());
    }

    @Test
    public void veiculoSemPosicaoAvisaQueNaoHaRastreamento() {
        ActivityController<PrincipalBinSatActivity> principal = entrar();
        // The second vehicle has no position, so its tracking button shows an alert instead of
        // opening the map.
        tocar(principal.get(), R.id.recyclerListaVeiculos, 1, R.id.botaoNovoRastreamento);
        aguardar(() -> ShadowAlertDialog.getLatestDialog() != null);
        assertEquals("Não há informações de rastreamento para o veículo",
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
        assertNull(shadowOf(principal.get()).getNextStartedActivity());
    }

    @Test
    public void placaQueOBinSatNaoTemNaoAbreOVeiculoEscolhidoAntes() {
        // The car's route is empty and the motorcycle is not in the BinSat account.
        JsonArray veiculos = RotasRastreamento.contasBinsat.get(0).getAsJsonObject().getAsJsonArray("veiculos");
        // With the car's route emptied and the motorcycle gone, the car's history alert comes
        // first. It is kept so a later dialog can be told apart from it.
        veiculos.get(0).getAsJsonObject().add("posicoes", new JsonArray());
        veiculos.remove(1);
        ActivityController<PrincipalBinSatActivity> principal = entrar();
        tocar(principal.get(), R.id.recyclerListaVeiculos, 0, R.id.botaoHistoricoRastreamento);
        aguardar(() -> ShadowAlertDialog.getLatestDialog() != null);
        Dialog semTrajeto = ShadowAlertDialog.getLatestDialog();

        tocar(principal.get(), R.id.recyclerListaVeiculos, 1, R.id.botaoNovoRastreamento);
        // Waits for either a new dialog or a started screen. If the screen reused the car picked
        // before, an intent would end the wait and fail the null check that follows.
        aguardar(() -> ShadowAlertDialog.getLatestDialog() != semTrajeto || shadowOf(principal.get()).peekNextStartedActivity() != null);
        assertNull(shadowOf(principal.get()).getNextStartedActivity());
        assertEquals("Não há informações de rastreamento para o veículo",
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void integracaoEntraSozinhaComOLoginESenhaDoAplicativo() {
        ActivityController<LoginBinSatActivity> login = abrirModulo(true);
        // With integration on, no fields are typed: the login screen authenticates by itself, and
        // seguir moves past it.
        seguir(login.get(), login);
        List<ServidorLocal.Requisicao> pedidos = servidor.recebidas("/binsat/autenticar");
        // The authentication request carries the app's example CPF and password as usuario and
        // senha.
        assertEquals(Dados.CPF_EXEMPLO, pedidos.get(0).parametro("usuario"));
        assertEquals(Dados.SENHA_EXEMPLO, pedidos.get(0).parametro("senha"));
    }

    @Test
    public void recusaSenhaErrada() {
        ActivityController<LoginBinSatActivity> login = abrirModulo(false);
        escrever(login.get(), R.id.textoLogin, Dados.CPF_EXEMPLO);
        escrever(login.get(), R.id.textoSenha, "errada");
        ((SwitchCompat) login.get().findViewById(R.id.switchLembrarSenha)).setChecked(true);
        clicar(login.get(), R.id.botaoAcessoBinSat);
        // The refusal shows as a toast. Nothing starts, the credentials are not stored even though
        // remember was on, and the progress bar is hidden again.
        aguardar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Usuário ou senha inválidos.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login.get()).getNextStartedActivity());
        assertTrue(new GlobalsBinsat(login.get()).consultarLoginBinSat().isEmpty());
        assertEquals(View.GONE, login.get().findViewById(R.id.progressLoginBinsat).getVisibility());
    }
}
