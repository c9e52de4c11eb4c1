/*
 * Checks the default assistance screen opened from the home after a member logs in. It shows three
 * phone buttons in order, and tapping one asks for confirmation first. After the Yes answer it
 * starts an ACTION_DIAL intent, not a call, with the number's spaces removed.
 */
package br.com.norvolin.moduloassistencia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.AppCompatButton;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.genericos.R;
import br.com.norvolin.moduloassistencia.controller.AssistenciaPadraoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AssistenciaPadraoTest extends TesteBase {
    private Activity home;

    @Test
    public void telaPadraoMostraOsTelefonesDaAssociacaoEDiscaOEscolhido() {
        home = logar();
        AssistenciaPadraoActivity tela = abrir(home, new Controlador(home).moduloAssistencia());

        LinearLayoutCompat telefones = tela.findViewById(R.id.linearTelefonesAssistencia);
        // Counts every child of the container, so any view in it other than the phone buttons
        // changes the count.
        assertEquals(3, telefones.getChildCount());
        assertEquals("0800 123 4567", ((AppCompatButton) telefones.getChildAt(0)).getText().toString());
        assertEquals("(31) 98888-7777", ((AppCompatButton) telefones.getChildAt(2)).getText().toString());

        telefones.getChildAt(0).performClick();
        TelasAssistencia.responderDialogo(TelasAssistencia.SIM);
        Intent discagem = Shadows.shadowOf(tela).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, discagem.getAction());
        // Example: the button text "0800 123 4567" becomes "tel:08001234567", so only the digits
        // reach the dialer.
        assertEquals("tel:08001234567", discagem.getDataString());
    }
}
