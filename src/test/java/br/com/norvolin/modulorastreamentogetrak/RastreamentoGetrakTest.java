/*
 * Robolectric tests drive the tracking module configured as MODULO_RASTREAMENTO_GETRAK against the
 * local server, from its vehicle list to the location, history and map screens. abrirGetrak edits
 * the seeded MODULO_RASTREAMENTO entry before calling logar, so the configuration is in place
 * before the login runs. Each test then moves from screen to screen with proxima. Expected values
 * come from the seeded RotasRastreamento.posicoes and from the requests that servidor recorded.
 * One test removes seeded positions before opening the module, to produce a day with no history.
 */
package br.com.norvolin.modulorastreamentogetrak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteRastreamento;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.modulorastreamentogetrak.controller.HistoricoGetrakActivity;
import br.com.norvolin.modulorastreamentogetrak.controller.LocalizacaoGetrakActivity;
import br.com.norvolin.modulorastreamentogetrak.controller.MapaRastreamentoGetrakActivity;
import br.com.norvolin.modulorastreamentogetrak.controller.PrincipalGetrakActivity;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.RotasRastreamento;
import br.com.norvolin.servidorlocal.RotasRastreamento.Posicao;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class RastreamentoGetrakTest extends TesteRastreamento {

    /**
     * The screen returned by logar; abrir and the Controlador both start from it.
     */
    private Activity home;

    private PrincipalGetrakActivity abrirGetrak(String chave) {
        // The object from Dados.modulo is changed in place before logar. Url points at the getrak/
        // prefix of the local server. Key is the credential the server checks: chaveRecusada
        // passes another value and gets a 401.
        JsonObject modulo = Dados.modulo("MODULO_RASTREAMENTO");
        modulo.addProperty("DescricaoModulo", "MODULO_RASTREAMENTO_GETRAK");
        modulo.addProperty("Url", servidor.endereco() + "getrak/");
        modulo.addProperty("Key", chave);
        modulo.addProperty("Value", RotasRastreamento.SISTEMA_GETRAK);
        home = logar();
        // The intent comes from moduloRastreamento, and the test expects the module to open on
        // PrincipalGetrakActivity.
        return abrir(home, new Controlador(home).moduloRastreamento());
    }

    /** The newest seeded position of the plate. */
    private static Posicao ultima(String placa) {
        // The loop keeps the position with the latest data for the plate. Because isAfter is
        // strict, the first of two equal timestamps wins. If the plate has no position the method
        // returns null, and a caller reading .endereco would throw.
        Posicao ultima = null;
        for (Posicao p : RotasRastreamento.posicoes) if (p.placa.equals(placa) && (ultima == null || p.data.isAfter(ultima.data))) ultima = p;
        return ultima;
    }

    @Test
    public void listaLocalizacaoEHistorico() {
        PrincipalGetrakActivity principal = abrirGetrak(RotasRastreamento.CHAVE_GETRAK);
        RecyclerView lista = principal.findViewById(R.id.recyclerListaVeiculosGetrak);
        // The seeded account has two vehicles, and row 0 is ABC1234, as the plate in the posicao
        // request below confirms.
        assertEquals(2, lista.getAdapter().getItemCount());

        tocar(lista, 0);
        LocalizacaoGetrakActivity localizacao = proxima(principal);
        TextView endereco = localizacao.findViewById(R.id.textoEnderecoGetrak);
        // The address appears only after the location request returns, so the test waits for
        // non-empty text. startsWith leaves room for text after the seeded address.
        aguardar(() -> endereco.length() > 0);
        assertTrue(endereco.getText().toString().startsWith(ultima("ABC1234").endereco));
        // The first recorded request to /getrak/posicao carries the plate of the tapped row.
        assertEquals("ABC1234", servidor.recebidas("/getrak/posicao").get(0).parametro("placa"));

        localizacao.findViewById(R.id.botaoCustom).performClick();
        HistoricoGetrakActivity historico = proxima(localizacao);
        RecyclerView posicoes = historico.findViewById(R.id.recicleHistoricoGetrak);
        aguardar(() -> posicoes.getAdapter() != null);
        // The expected count is computed with LocalDate.now() over the same seed, so it stays
        // correct on any run date.
        long hoje = RotasRastreamento.posicoes.stream()
                .filter(p -> p.placa.equals("ABC1234") && p.data.toLocalDate().equals(LocalDate.now())).count();
        assertEquals(hoje, posicoes.getAdapter().getItemCount());
        // With positions present, the placeholder image stays hidden. diaSemPosicoesMostraAImagem
        // checks the opposite case.
        assertEquals(View.GONE, historico.findViewById(R.id.imagem_acesso).getVisibility());
    }

    @Test
    public void mapaLocalizaOVeiculoEscolhido() {
        PrincipalGetrakActivity principal = abrirGetrak(RotasRastreamento.CHAVE_GETRAK);
        principal.findViewById(R.id.botaoProximoPrincipalGetrak).performClick();
        MapaRastreamentoGetrakActivity mapa = proxima(principal);

        ((Spinner) mapa.findViewById(R.id.spinnerVeiculos)).setSelection(1);
        // Spinner index 1 is the second vehicle, DEF5678, whose newest address the map must show.
        mapa.findViewById(R.id.btnLocalizar).performClick();
        TextView endereco = mapa.findViewById(R.id.textoEndereco);
        aguardar(() -> endereco.length() > 0);
        assertTrue(endereco.getText().toString().startsWith(ultima("DEF5678").endereco));
        // The extra-information panel is shown only after a location has been found.
        assertEquals(View.VISIBLE, mapa.findViewById(R.id.informacoesadicionais).getVisibility());
    }

    @Test
    public void chaveRecusada() {
        // With a key the server refuses, the location request fails, and the app shows a toast
        // with the HTTP status.
        PrincipalGetrakActivity principal = abrirGetrak("outra-chave");
        tocar(principal.findViewById(R.id.recyclerListaVeiculosGetrak), 0);
        proxima(principal);
        aguardar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Falha no Servidor, erro: 401", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void diaSemPosicoesMostraAImagem() {
        // Removing today's ABC1234 positions from the shared seed before opening makes the history
        // request come back empty.
        RotasRastreamento.posicoes.removeIf(p -> p.placa.equals("ABC1234") && p.data.toLocalDate().equals(LocalDate.now()));
        PrincipalGetrakActivity principal = abrirGetrak(RotasRastreamento.CHAVE_GETRAK);
        tocar(principal.findViewById(R.id.recyclerListaVeiculosGetrak), 0);
        LocalizacaoGetrakActivity localizacao = proxima(principal);
        localizacao.findViewById(R.id.botaoCustom).performClick();
        HistoricoGetrakActivity historico = proxima(localizacao);
        aguardar(() -> historico.findViewById(R.id.imagem_acesso).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, historico.findViewById(R.id.layoutRecicleHistorico).getVisibility());
        // The title text joins the empty-day message with the plate.
        assertEquals("Nenhuma posição hoje - ABC1234", ((TextView) historico.findViewById(R.id.txtTituloHistorico)).getText().toString());
    }
}
