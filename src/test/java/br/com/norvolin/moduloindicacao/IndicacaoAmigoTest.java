/*
 * Checks that the referral screen shares a message ending with the association's online-membership
 * link.
 */
package br.com.norvolin.moduloindicacao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import br.com.norvolin.R;
import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.moduloindicacao.controllers.IndicacaoAmigoActivity;
import br.com.norvolin.servidorlocal.Dados;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class IndicacaoAmigoTest extends TesteBase {

    @Test
    public void compartilhaOLinkDaAdesaoOnline() {
        Activity home = logar();
        IndicacaoAmigoActivity indicacao = abrir(home, new Controlador(home).moduloConvideAmigo());
        indicacao.findViewById(R.id.botaoCompartilharIndicacao).performClick();
        // The share button starts a chooser, and the intent actually sent travels inside it as
        // EXTRA_INTENT. Its text must be the greeting followed by LinkAdesaoOnline from Dados.
        Intent escolha = Shadows.shadowOf(indicacao).getNextStartedActivity();
        Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Maria indicou a associação para você! Faça sua adesão online: "
                + Dados.associacao.get("LinkAdesaoOnline").getAsString(), envio.getStringExtra(Intent.EXTRA_TEXT));
    }
}
