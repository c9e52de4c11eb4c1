/*
 * Feeds push messages to FCMService through receber. The tests then check the system notification,
 * the list and detail screens, the stored read flag, the list's live refresh, receiver removal
 * when the list closes, and token registration with the push server. Every test logs in first
 * through TesteBase's logar. The list shows newest first, while the stored array keeps arrival
 * order.
 */
package br.com.norvolin.modulopushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteBase;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.modulopushnotification.controllers.DetalhesNotificacoesActivity;
import br.com.norvolin.modulopushnotification.controllers.NotificacoesActivity;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.RotasLogin;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * A push message is shown, stored and listed newest first; its detail marks it read and opens the
 * module of its TelaDestino through Controlador.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificacoesTest extends TesteBase {

    @Test
    public void pushMostradoListadoEDetalheAbreSeuModulo() {
        Activity home = logar();
        // The image URL points at the local server, so the shown notification carries a big
        // picture in EXTRA_PICTURE.
        receber("Boleto disponível", "Financeiro", servidor.endereco() + "arquivos/banner1.png", "10/05/2025 09:00");
        List<Notification> mostradas = Shadows.shadowOf((NotificationManager) contexto.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals("Boleto disponível", mostradas.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(mostradas.get(0).extras.get(Notification.EXTRA_PICTURE));

        home.findViewById(br.com.norvolin.moduloprincipal.R.id.botaoNotificacoes).performClick();
        NotificacoesActivity lista = proxima(home);
        RecyclerView recycler = lista.findViewById(R.id.recyclerNotificacoes);
        assertEquals(1, recycler.getAdapter().getItemCount());

        // a message received while the list is open comes in on top
        receber("Assembleia", "Eventos", null, "11/05/2025 18:30");
        // The open list refreshes asynchronously when a message arrives, so the test waits until
        // the adapter holds both.
        aguardar(() -> recycler.getAdapter().getItemCount() == 2);
        // Measure and layout make the RecyclerView bind rows, so the holders can be found.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        assertEquals("Assembleia", ((TextView) recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textoTituloNotificacao)).getText().toString());

        // Position 1 is the older message, because the list shows the newest at position 0.
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        DetalhesNotificacoesActivity detalhe = proxima(lista);
        assertEquals("Boleto disponível", ((TextView) detalhe.findViewById(R.id.textoTituloDetalheNotificacao)).getText().toString());
        // Index 0 of the stored array is the message just opened, because storage keeps arrival
        // order; opening the detail sets its MensagemVisualizada to true.
        assertTrue(JsonParser.parseString(new Globals(contexto).consultarNotificacoesPush()).getAsJsonArray()
                .get(0).getAsJsonObject().get("MensagemVisualizada").getAsBoolean());

        detalhe.findViewById(R.id.botaoVerMaisNotificacao).performClick();
        // TelaDestino "Financeiro" resolves to this activity class when "see more" is pressed.
        assertEquals("br.com.norvolin.modulofinanceiro.controller.FinanceiroActivity",
                Shadows.shadowOf(detalhe).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Without UrlImagem the detail hides its image view with GONE instead of leaving an empty
     * space.
     */
    @Test
    public void pushSemImagemMostraODetalheSemImagem() {
        Activity home = logar();
        receber("Assembleia", "Eventos", null, "11/05/2025 18:30");
        home.findViewById(br.com.norvolin.moduloprincipal.R.id.botaoNotificacoes).performClick();
        NotificacoesActivity lista = proxima(home);
        RecyclerView recycler = lista.findViewById(R.id.recyclerNotificacoes);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        DetalhesNotificacoesActivity detalhe = proxima(lista);
        assertEquals(View.GONE, detalhe.findViewById(R.id.imagemNotificacao).getVisibility());
    }

    /**
     * Opened directly rather than from home. The empty-state layout shows until a push arrives,
     * then the list replaces it. After destroy, no receiver remains for the "ATUALIZAR_LISTA_PUSH"
     * action.
     */
    @Test
    public void listaAbertaVaziaMostraOPushQueChegaEFechadaDeixaDeOuvir() {
        logar();
        ActivityController<NotificacoesActivity> tela = Robolectric.buildActivity(NotificacoesActivity.class).setup();
        View vazia = tela.get().findViewById(R.id.linearNaoPossuiNotificacoes), lista = tela.get().findViewById(R.id.recyclerNotificacoes);
        assertEquals(View.VISIBLE, vazia.getVisibility());

        receber("Assembleia", "Eventos", null, "11/05/2025 18:30");
        aguardar(() -> lista.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, vazia.getVisibility());

        tela.pause().stop().destroy();
        // A receiver still registered here would keep reacting to pushes after the screen is gone.
        assertFalse(Shadows.shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("ATUALIZAR_LISTA_PUSH")));
    }

    @Test
    public void tokenRenovadoPeloFirebaseVaiAoServidorDePush() {
        logar();
        // Login registers the first token; waiting for it makes index 1 the renewed one.
        aguardar(() -> RotasLogin.tokensPush.size() == 1);
        Robolectric.buildService(FCMService.class).create().get().onNewToken("token-renovado");
        aguardar(() -> RotasLogin.tokensPush.size() == 2);
        // The renewed token is sent with Usuario set to the logged-in associate's CPF.
        assertEquals("token-renovado", RotasLogin.tokensPush.get(1).get("Token").getAsString());
        assertEquals(Dados.CPF_EXEMPLO, RotasLogin.tokensPush.get(1).get("Usuario").getAsString());
    }

    /**
     * Sends one message through a freshly created FCMService. The title and body keys carry the
     * display text, and the capitalised keys carry the app's own fields. UrlImagem is added only
     * when non-null, so passing null exercises the no-image path.
     */
    private void receber(String titulo, String telaDestino, String urlImagem, String dataHora) {
        Bundle dados = new Bundle();
        dados.putString("title", titulo);
        dados.putString("body", "Toque para ver");
        dados.putString("Titulo", titulo);
        dados.putString("Mensagem", "Toque para ver");
        dados.putString("TelaDestino", telaDestino);
        dados.putString("DataHoraNotificacao", dataHora);
        if (urlImagem != null) dados.putString("UrlImagem", urlImagem);
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage(dados));
    }
}
