/*
 * Robolectric tests cover the tracking module configured as MODULO_RASTREAMENTO_ITER: the member's
 * vehicle list, the location screen fed by today's history, a per-vehicle history list, and a
 * refused password. abrirModulo writes user and password into the seeded entry, logs in, starts
 * the module from home and takes its first screen through seguir. The same helper serves success
 * and failure because it waits for either a loaded list or a finishing activity. The lista and
 * linha helpers read row text from whichever screen is open. Request parameters are checked
 * through servidor.recebidas.
 */
package br.com.norvolin.modulorastreamentoiter;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteRastreamento;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.modulorastreamentoiter.controller.HistoricoIterActivity;
import br.com.norvolin.modulorastreamentoiter.controller.InformacoesHistoricoActivity;
import br.com.norvolin.modulorastreamentoiter.controller.LocalizacaoIterActivity;
import br.com.norvolin.modulorastreamentoiter.controller.PrincipalIterActivity;
import br.com.norvolin.modulorastreamentoiter.dto.ClasseHistorico;
import br.com.norvolin.modulorastreamentoiter.dto.ClasseRastreamentoIterDTO;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.RotasRastreamento;
import br.com.norvolin.servidorlocal.ServidorLocal;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IterTest extends TesteRastreamento {
    /**
     * Today's date as eight digits, yyyyMMdd. Tests append a six-digit hhmmss time to it to build
     * the expected begin_at and end_at.
     */
    private final String hoje = new SimpleDateFormat("yyyyMMdd").format(new Date());

    /** The association's Iter account: user in Value, password in Key. */
    private ActivityController<PrincipalIterActivity> abrirModulo(String senha) {
        JsonObject modulo = Dados.modulo("MODULO_RASTREAMENTO");
        modulo.addProperty("DescricaoModulo", "MODULO_RASTREAMENTO_ITER");
        modulo.addProperty("Url", servidor.endereco() + "iter/");
        modulo.addProperty("Value", "norvolin.iter");
        modulo.addProperty("Key", senha);
        Activity home = logar();
        home.startActivity(new Controlador(home).moduloRastreamento());
        // seguir receives the activity that home started. No controller is passed here, while
        // later calls pass the controller of the screen being left.
        ActivityController<PrincipalIterActivity> principal = seguir(home, null);
        // A refused password finishes the screen without setting an adapter, so the wait accepts
        // either outcome. desenhar then lays out the rows that linha reads.
        aguardar(() -> lista(principal.get()).getAdapter() != null || principal.get().isFinishing());
        desenhar();
        return principal;
    }

    private static RecyclerView lista(Activity tela) {
        // The RecyclerView id is chosen from the screen class. Any other activity, such as
        // InformacoesHistoricoActivity, falls through to recyclerHistoricoIter.
        return tela.findViewById(tela instanceof PrincipalIterActivity ? R.id.recyclerListaVeiculosIter
                : tela instanceof HistoricoIterActivity ? R.id.recyclerVeiculosIter : R.id.recyclerHistoricoIter);
    }

    private static String linha(Activity tela, int posicao, int id) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, and
        // this line would then throw. That is why reading row 1 of the history needs
        // scrollToPosition and desenhar first.
        return ((TextView) lista(tela).findViewHolderForAdapterPosition(posicao).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listaOsVeiculosDoAssociadoELocalizaPeloHistoricoDeHoje() {
        ActivityController<PrincipalIterActivity> principal = abrirModulo("iter123");
        // The company also tracks XYZ9876, which is not the member's.
        assertEquals(2, lista(principal.get()).getAdapter().getItemCount());
        assertEquals("ABC1234", linha(principal.get(), 0, R.id.textoPlacaVeiculoItemAdapterPadrao));
        assertEquals("DEF5678", linha(principal.get(), 1, R.id.textoPlacaVeiculoItemAdapterPadrao));

        lista(principal.get()).findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<LocalizacaoIterActivity> mapa = seguir(principal.get(), principal);
        // The first history request asks for the whole day: begin_at is the date plus 000000 and
        // end_at is the date plus 235900.
        ServidorLocal.Requisicao pedido = servidor.recebidas("/iter/history").get(0);
        assertEquals("880001", pedido.parametro("uin"));
        assertEquals(hoje + "000000", pedido.parametro("begin_at"));
        assertEquals(hoje + "235900", pedido.parametro("end_at"));
        // The screen receives today's positions as a serializable extra. Latitude and ignition are
        // both held as strings, so they are compared as text.
        ClasseRastreamentoIterDTO dto = (ClasseRastreamentoIterDTO) mapa.get().getIntent().getSerializableExtra("classeRastreamentoIterDTO");
        List<ClasseHistorico> posicoes = dto.getListaHistoricoPosicoes();
        assertEquals(2, posicoes.size());
        assertEquals("-19.9245", posicoes.get(0).getLat());
        assertEquals("false", posicoes.get(0).getIgnition());

        clicar(mapa.get(), R.id.botaoAtualizarPosicaoIter);
        // Refresh sends a second history request, and the test waits for the recorded count to
        // reach 2.
        aguardar(() -> servidor.recebidas("/iter/history").size() == 2);
    }

    @Test
    public void primeiroVeiculoForaDaIterNaoFechaATela() {
        // Iter no longer tracks ABC1234, the member's first vehicle; DEF5678, the second, it does.
        RotasRastreamento.contaIter.getAsJsonArray("vehicles").remove(0);
        ActivityController<PrincipalIterActivity> principal = abrirModulo("iter123");
        // The screen must not finish. Only the vehicles the account still tracks are listed, so
        // row 0 becomes DEF5678.
        assertFalse(principal.get().isFinishing());
        assertEquals(1, lista(principal.get()).getAdapter().getItemCount());
        assertEquals("DEF5678", linha(principal.get(), 0, R.id.textoPlacaVeiculoItemAdapterPadrao));
    }

    @Test
    public void mostraOHistoricoDeHojeDeUmVeiculo() {
        ActivityController<PrincipalIterActivity> principal = abrirModulo("iter123");
        clicar(principal.get(), R.id.botaoCustom);
        ActivityController<HistoricoIterActivity> veiculos = seguir(principal.get(), principal);
        // Row 1 of the vehicle screen carries the label Histórico.
        assertEquals("Histórico", linha(veiculos.get(), 1, R.id.textoSelecionarItem));

        lista(veiculos.get()).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The cast is needed because the target of this step is read through the controller's
        // get().
        InformacoesHistoricoActivity historico = (InformacoesHistoricoActivity) seguir(veiculos.get(), veiculos).get();
        // Yesterday's position is left out.
        assertEquals(2, lista(historico).getAdapter().getItemCount());
        assertEquals("ABC1234", linha(historico, 0, R.id.textoPlacaHistoricoIter));
        // Only the time suffix is asserted, because the date part in front depends on the run
        // date.
        assertTrue(linha(historico, 0, R.id.textoDataHistoricoIter).endsWith("07:45:00"));
        assertEquals("Ignição: Desligada", linha(historico, 0, R.id.textoIgnicaoHistoricoIter));
        // Scrolling and drawing are needed so that row 1 has a view holder before linha reads it.
        lista(historico).scrollToPosition(1);
        desenhar();
        assertEquals("Velocidade: 38", linha(historico, 1, R.id.textoVelocidadeHistoricoIter));
    }

    @Test
    public void senhaDaAssociacaoRecusadaAvisaEFecha() {
        ActivityController<PrincipalIterActivity> principal = abrirModulo("errada");
        // A 401 from the server shows this toast and finishes the screen, which matches the
        // finishing case abrirModulo waits for.
        assertEquals("Falha no Servidor, erro: 401", ShadowToast.getTextOfLatestToast());
        assertTrue(principal.get().isFinishing());
    }
}
