/*
 * Opens the virtual card module and picks the second plate from the selection list. It then checks
 * the card's texts and that the rotate button requests landscape orientation.
 */
package br.com.norvolin.modulocartaovirtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.modulocartaovirtual.controllers.CartaoVirtualActivity;
import br.com.norvolin.modulocartaovirtual.controllers.CartaoVirtualSelecaoPlacaActivity;
import br.com.norvolin.moduloassociado.Telas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CartaoVirtualTest extends TesteBase {

    @Test
    public void mostraOCartaoDaPlacaEscolhida() {
        Activity home = logar();
        CartaoVirtualSelecaoPlacaActivity selecao = abrir(home, new Controlador(home).moduloCartaoVirtual());
        assertTrue(Telas.textos(selecao).contains("ABC1234 - FIAT UNO"));
        // Position 1 is the second vehicle, DEF5678, not the ABC1234 row checked above.
        Telas.tocarItem(selecao.findViewById(R.id.recyclerCartaoVirtual), 1);

        CartaoVirtualActivity cartao = proxima(selecao);
        // Several lines live in one TextView joined by newlines, so each is matched as a single
        // string; the text list is also the failure message.
        assertTrue(Telas.textos(cartao).toString(), Telas.textos(cartao).containsAll(java.util.List.of("Maria da silva",
                "CPF: 529.982.247-25\nContato: (31) 3333-4444", "DEF5678",
                "Veículo: HONDA CG 160 2019\nSituação: INADIMPLENTE\nAssistência 24h: 0800 123 4567")));
        cartao.findViewById(R.id.botaoRotacionarCartao).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, cartao.getRequestedOrientation());
    }
}
