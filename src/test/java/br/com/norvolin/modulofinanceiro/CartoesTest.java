/*
 * Drives the financial module's saved-card screens end to end under Robolectric. It checks both
 * what the screens show and what RotasFinanceiro on the local server ends up holding. The first
 * test walks from the card list to the card form and the vehicle picker and back, handing each
 * opened screen's result to its opener with devolver, and then removes a card. The second test
 * opens the list for a member with no invoices while the server's reply is held back. Both tests
 * read shared static data keyed by Dados.CPF_EXEMPLO, so the counts they assert rest on that
 * seeded state.
 */
package br.com.norvolin.modulofinanceiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.modulofinanceiro.controller.FinanceiroActivity;
import br.com.norvolin.modulofinanceiro.controller.cartao.CadastrarCartaoActivity;
import br.com.norvolin.modulofinanceiro.controller.cartao.SelecionarVeiculosActivity;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.RotasFinanceiro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.time.LocalDate;

/** Saved cards: listed, one added with a linked vehicle, one removed. */
@RunWith(RobolectricTestRunner.class)
public class CartoesTest extends FinanceiroTeste {

    @Test
    public void cartoesListadosAdicionadoComVeiculoERemovido() {
        Activity home = logar();
        FinanceiroActivity financeiro = abrir(home, new Controlador(home).moduloCartaoFinanceiro());
        // This is polled rather than asserted at once, because itens gives -1 until the list has
        // an adapter. One seeded card is expected, shown masked to its last four digits.
        aguardar(() -> itens(financeiro, R.id.recyclerViewCartoes) == 1);
        assertEquals("**** 1111", texto(financeiro, R.id.recyclerViewCartoes, 0, R.id.txtNumeroCartaoPagamento));

        financeiro.findViewById(R.id.botaoAdicionarCartao).performClick();
        CadastrarCartaoActivity cadastro = proxima(financeiro);
        cadastro.findViewById(R.id.botaoAdicionarVinculado).performClick();
        SelecionarVeiculosActivity selecao = proxima(cadastro);
        clicar(selecao, R.id.recyclerViewSelecionarVeiculos, 1, R.id.botaoVincular);  // DEF5678
        selecao.findViewById(R.id.botaoConfirmar).performClick();
        // devolver passes the picker's result code and intent to the form, which is how DEF5678
        // reaches the form's linked-vehicle list.
        devolver(cadastro, selecao);
        assertEquals("DEF5678", texto(cadastro, R.id.recyclerViewVeiculosVinculados, 0, R.id.txtPlaca));

        digitar(cadastro, R.id.txtNumeroCartao, "5555555555554444");
        digitar(cadastro, R.id.txtNomeCartao, "MARIA DA SILVA");
        digitar(cadastro, R.id.txtValidadeMesCartao, "11");
        // The expiry year is typed as two digits, three years ahead, so the card is not expired: a
        // current year ending in 26 types "29".
        digitar(cadastro, R.id.txtValidadeAnoCartao, String.valueOf((LocalDate.now().getYear() + 3) % 100));
        digitar(cadastro, R.id.txtCvvCartao, "321");
        // The save button's enabled state is the form's verdict on the fields, so it is checked
        // once with all five fields filled and again after the number is swapped.
        assertTrue(cadastro.findViewById(R.id.botaoSalvarCartao).isEnabled());
        // A valid card of 15 digits (American Express) can be saved too.
        digitar(cadastro, R.id.txtNumeroCartao, "378282246310005");
        assertTrue(cadastro.findViewById(R.id.botaoSalvarCartao).isEnabled());
        // The 16-digit number is typed back before saving, because the later checks expect the new
        // card to end in 4444.
        digitar(cadastro, R.id.txtNumeroCartao, "5555555555554444");
        cadastro.findViewById(R.id.botaoSalvarCartao).performClick();
        // Saving first shows the terms dialog. Only after it is accepted does the confirmation
        // AlertDialog appear, and its positive button lets the form finish.
        aceitarTermos();
        aguardar(() -> dialogo() instanceof AlertDialog);
        ((AlertDialog) dialogo()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        aguardar(cadastro::isFinishing);
        // Handing the form's result back to the card list is what makes the list show the new card
        // beside the old one.
        devolver(financeiro, cadastro);

        // There are two rows: the seeded 1111 card at position 0 and the new card at 1. The new
        // card is masked from 5555555555554444 to "**** 4444" and carries its linked plate.
        aguardar(() -> itens(financeiro, R.id.recyclerViewCartoes) == 2);
        assertEquals("**** 4444", texto(financeiro, R.id.recyclerViewCartoes, 1, R.id.txtNumeroCartaoPagamento));
        assertEquals("DEF5678", texto(financeiro, R.id.recyclerViewCartoes, 1, R.id.placasVinculadas));

        // This removes row 0, the 1111 card, after confirming its AlertDialog, and the remaining
        // card moves to position 0. The server's list for the CPF must also shrink to one, so the
        // removal reached RotasFinanceiro and not only the screen.
        clicar(financeiro, R.id.recyclerViewCartoes, 0, R.id.botaoRemoverCartao);
        ((AlertDialog) dialogo()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        aguardar(() -> itens(financeiro, R.id.recyclerViewCartoes) == 1);
        assertEquals("**** 4444", texto(financeiro, R.id.recyclerViewCartoes, 0, R.id.txtNumeroCartaoPagamento));
        assertEquals(1, RotasFinanceiro.cartoes.get(Dados.CPF_EXEMPLO).size());
    }

    @Test
    public void cartoesListadosParaQuemNaoTemFaturas() {
        // Empties the member's invoices in the shared server data before login, so the card list
        // has to load with no invoice behind it.
        RotasFinanceiro.faturas.get(Dados.CPF_EXEMPLO).clear();
        Activity home = logar();
        // As on a device, the screen is laid out before the server's reply reaches it: the stand-in
        // answers only once it has noted the request, which holding its lock puts off.
        FinanceiroActivity financeiro;
        synchronized (servidor) {
            financeiro = abrir(home, new Controlador(home).moduloCartaoFinanceiro());
            // Runs the main looper for 100 ms of virtual time while the lock is held, so the
            // screen lays itself out first; the reply can come only after the block ends.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Once the lock is released, the single seeded card must still appear.
        aguardar(() -> itens(financeiro, R.id.recyclerViewCartoes) == 1);
        assertEquals("**** 1111", texto(financeiro, R.id.recyclerViewCartoes, 0, R.id.txtNumeroCartaoPagamento));
    }
}
