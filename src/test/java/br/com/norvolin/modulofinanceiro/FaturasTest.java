/*
 * Exercises the invoice screens of the financial module. It covers the grouped summary, a group
 * opened and filtered inside the same FinanceiroActivity, an invoice's details with its PDF saved
 * and shared, and a card payment that is first declined and then approved. Each test starts from
 * abrirFinanceiro and moves between screens with proxima and devolver. Results are checked on
 * screen, in RotasFinanceiro's invoice data through situacao, and in the requests the local server
 * recorded.
 */
package br.com.norvolin.modulofinanceiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.modulofinanceiro.controller.FinanceiroActivity;
import br.com.norvolin.modulofinanceiro.controller.fatura.DetalhesFaturaActivity;
import br.com.norvolin.modulofinanceiro.controller.fatura.WebViewSegundaVia;
import br.com.norvolin.modulofinanceiro.controller.filtro.FiltroFaturaActivity;
import br.com.norvolin.modulofinanceiro.controller.pagamentoavulso.PagamentoCartaoActivity;
import br.com.norvolin.servidorlocal.RotasFinanceiro;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicBoolean;

/** Invoices: grouped summary, a group opened and filtered, details with the PDF, card payment. */
@RunWith(RobolectricTestRunner.class)
public class FaturasTest extends FinanceiroTeste {

    /**
     * Opens the invoice summary and returns once the all-invoices list has rows. Because itens
     * gives -1 for a list without an adapter, the > 0 test covers both a list not yet created and
     * one still empty.
     */
    private FinanceiroActivity abrirFinanceiro() {
        Activity home = logar();
        FinanceiroActivity financeiro = abrir(home, new Controlador(home).moduloFinanceiro());
        aguardar(() -> itens(financeiro, R.id.recyclerTodasFaturas) > 0);
        return financeiro;
    }

    @Test
    public void faturasAgrupadasEmAtuaisAtrasadasEOutras() {
        FinanceiroActivity financeiro = abrirFinanceiro();

        // The seeded invoices split into two current, three overdue and three in the third group,
        // and the visibility checks below rely on these counts.
        assertEquals(2, itens(financeiro, R.id.recyclerFaturaAtual));
        assertEquals(3, itens(financeiro, R.id.recyclerFaturaAtrasada));
        assertEquals(3, itens(financeiro, R.id.recyclerTodasFaturas));
        // Overdue, oldest due date first: two months ago, the ABC1234 one.
        String vencimento = LocalDate.now().minusMonths(2).withDayOfMonth(10).toString();
        // LocalDate.toString gives yyyy-MM-dd, so the substrings take the day (from index 8),
        // month (5 to 7) and year (0 to 4) to rebuild the screen's dd/MM/yyyy form. With the due
        // day fixed at 10, the expected text starts with "10/".
        assertEquals(vencimento.substring(8) + "/" + vencimento.substring(5, 7) + "/" + vencimento.substring(0, 4),
                texto(financeiro, R.id.recyclerFaturaAtrasada, 0, R.id.txtDataVencimentoItemFatura));
        // "See all" only where a group has 3 or more; the tab bar shows the three modules.
        assertEquals(View.GONE, financeiro.findViewById(R.id.textoVerTodasFaturaAtual).getVisibility());
        // The current group has two invoices and hides its link, while the overdue group has three
        // and shows its chevron.
        assertEquals(View.VISIBLE, financeiro.findViewById(R.id.iconeChevronFaturaAtrasada).getVisibility());
        // The bottom bar's three children are the three module tabs.
        assertEquals(3, ((android.view.ViewGroup) financeiro.findViewById(R.id.navigationTabBar)).getChildCount());
    }

    @Test
    public void grupoAbertoEFiltradoPorPlacaEOrdem() {
        FinanceiroActivity financeiro = abrirFinanceiro();
        // Opening a group swaps the content of the same activity rather than starting a new one.
        // That is why the test waits for recyclerViewFaturas to exist and then reads the
        // collapsing toolbar's title.
        financeiro.findViewById(R.id.textoVerTodasBoletosAtraso).performClick();
        aguardar(() -> financeiro.findViewById(R.id.recyclerViewFaturas) != null);
        assertEquals("Faturas em Atraso", ((CollapsingToolbarLayout) financeiro.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        assertEquals(3, itens(financeiro, R.id.recyclerViewFaturas));

        // The custom button opens the filter screen. Choosing row 0 (ABC1234) and descending
        // order, then handing the result back with devolver, narrows the three overdue invoices to
        // two.
        financeiro.findViewById(R.id.botaoCustom).performClick();
        FiltroFaturaActivity filtro = proxima(financeiro);
        clicar(filtro, R.id.recyclerFiltroPlacas, 0, R.id.linearFiltroPlaca);  // ABC1234
        filtro.findViewById(R.id.radioDecrescente).performClick();
        filtro.findViewById(R.id.botaoAplicarFiltro).performClick();
        devolver(financeiro, filtro);
        aguardar(() -> itens(financeiro, R.id.recyclerViewFaturas) == 2);

        // Only ABC1234's overdue invoices, newest due date first.
        assertEquals("ABC1234", texto(financeiro, R.id.recyclerViewFaturas, 0, R.id.txtPlacasItemFatura));
        // Descending order puts the latest overdue due date first, one month ago. Only the
        // "/MM/yyyy" tail is compared, so the day shown does not matter.
        String vencimento = LocalDate.now().minusMonths(1).withDayOfMonth(10).toString();
        assertTrue(texto(financeiro, R.id.recyclerViewFaturas, 0, R.id.txtDataVencimentoItemFatura)
                .endsWith(vencimento.substring(5, 7) + "/" + vencimento.substring(0, 4)));

        // Back leaves the opened group and restores the summary, whose overdue group still counts
        // all three, so the filter applied only to the opened group.
        financeiro.onBackPressed();
        aguardar(() -> financeiro.findViewById(R.id.recyclerFaturaAtrasada) != null);
        assertEquals(3, itens(financeiro, R.id.recyclerFaturaAtrasada));
    }

    @Test
    public void detalhesDaFaturaAbremOPdf() throws Exception {
        FinanceiroActivity financeiro = abrirFinanceiro();
        // Row 0 of the current group opens the details of the R$ 150,00 invoice.
        clicar(financeiro, R.id.recyclerFaturaAtual, 0, R.id.linearListaFatura);
        DetalhesFaturaActivity detalhes = proxima(financeiro);
        assertEquals("R$ 150,00", ((TextView) detalhes.findViewById(R.id.txtValorDetalhesFatura)).getText().toString());

        detalhes.findViewById(R.id.botaoVisualizarFatura).performClick();
        WebViewSegundaVia pdf = proxima(detalhes);
        // The screen's two downloads run in turn on AsyncTask's serial executor: a task queued after
        // them runs once the PDF is saved and the screen holds its file (what sharing reads).
        AtomicBoolean baixado = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> baixado.set(true));
        aguardar(baixado::get);
        // The saved PDF is read from the screen's cache directory as fatura.pdf. ISO-8859-1 maps
        // each byte to one character, so the binary content can be searched for the %PDF header
        // and the invoice text without decoding errors.
        File arquivo = new File(pdf.getCacheDir(), "fatura.pdf");
        String conteudo = new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(conteudo.startsWith("%PDF") && conteudo.contains("Fatura 1001"));

        // The toolbar's custom button shares the file. The started intent is ACTION_SEND, and its
        // stream URI carries the br.com.norvolin authority, which a plain file URI would not have.
        pdf.findViewById(R.id.botaoCustomizavelToolbarSimples).performClick();
        Intent compartilhar = Shadows.shadowOf(pdf).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, compartilhar.getAction());
        assertEquals("br.com.norvolin", ((android.net.Uri) compartilhar.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void pagamentoComCartaoRecusadoEDepoisAprovado() {
        FinanceiroActivity financeiro = abrirFinanceiro();
        clicar(financeiro, R.id.recyclerFaturaAtual, 0, R.id.linearListaFatura);
        DetalhesFaturaActivity detalhes = proxima(financeiro);
        detalhes.findViewById(R.id.botaoPagarCartao).performClick();
        PagamentoCartaoActivity pagamento = proxima(detalhes);

        // In the first attempt the expiry of 12/20 is in the past, so the payment is declined as
        // expired. The error dialog carries that message, and invoice 1001 stays ABERTO in the
        // server data.
        digitar(pagamento, R.id.txtNumeroCartao, "4111111111111111");
        digitar(pagamento, R.id.txtNomeCartao, "Maria da Silva");
        digitar(pagamento, R.id.txtValidadeMesCartao, "12");
        digitar(pagamento, R.id.txtValidadeAnoCartao, "20");
        digitar(pagamento, R.id.txtCvvCartao, "123");
        pagamento.findViewById(R.id.botaoEfetuarPagamento).performClick();
        aceitarTermos();
        aguardar(() -> dialogo() != null && dialogo().findViewById(R.id.error_title) != null);
        assertEquals("Transação negada: cartão vencido.", ((TextView) dialogo().findViewById(R.id.error_title)).getText().toString());
        assertEquals("ABERTO", situacao("1001"));
        dialogo().findViewById(R.id.botao_dismiss_alert).performClick();

        // Another card, paid with its number still being typed: that number is charged.
        digitar(pagamento, R.id.txtValidadeAnoCartao, String.valueOf((LocalDate.now().getYear() + 2) % 100));
        // Only the year and the number change; name, month and CVV keep what was typed. The year
        // is two digits, two years ahead.
        digitar(pagamento, R.id.txtNumeroCartao, "5555555555554444");
        pagamento.findViewById(R.id.botaoEfetuarPagamento).performClick();
        aceitarTermos();
        // Success is the dialog that has the dismiss button but no error title.
        aguardar(() -> dialogo() != null && dialogo().findViewById(R.id.error_title) == null
                && dialogo().findViewById(R.id.botao_dismiss_alert) != null);
        assertEquals("BAIXADO", situacao("1001"));
        // recebidas keeps the transaction requests in order, with index 0 being the declined one.
        // The second request's DigitosDoCartao must hold the full number typed last, not the first
        // card's.
        assertEquals("5555555555554444", JsonParser.parseString(servidor.recebidas("/sga/Financeiro/TransacaoAvulsa").get(1).corpo)
                .getAsJsonObject().get("DigitosDoCartao").getAsString());
        // Dismissing the success dialog finishes the payment screen.
        dialogo().findViewById(R.id.botao_dismiss_alert).performClick();
        assertTrue(pagamento.isFinishing());

        // Paid: the details close with OK and the invoices are fetched again; the paid one shows as
        // paid, and no invoice twice.
        devolver(detalhes, pagamento);
        // The details screen finishes once it gets the payment's result. Its own result, handed to
        // the summary, triggers the reload checked below.
        assertTrue(detalhes.isFinishing());
        devolver(financeiro, detalhes);
        // Row 0 of the current group turns BAIXADO. The counts, still two and three, show that no
        // invoice appears twice after the reload.
        aguardar(() -> texto(financeiro, R.id.recyclerFaturaAtual, 0, R.id.txtStatusFatura).equals("BAIXADO"));
        assertEquals(2, itens(financeiro, R.id.recyclerFaturaAtual));
        assertEquals(3, itens(financeiro, R.id.recyclerFaturaAtrasada));
    }

    /**
     * Looks up an invoice's status straight from the server's data for Dados.CPF_EXEMPLO, matching
     * id_objeto as a string. It returns null when no invoice has that id, so an assertion against
     * it then fails.
     */
    private static String situacao(String idFatura) {
        for (com.google.gson.JsonObject f : RotasFinanceiro.faturas.get(br.com.norvolin.servidorlocal.Dados.CPF_EXEMPLO))
            if (f.get("id_objeto").getAsString().equals(idFatura)) return f.get("descricao_situacao").getAsString();
        return null;
    }
}
