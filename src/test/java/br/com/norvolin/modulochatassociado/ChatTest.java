package br.com.norvolin.modulochatassociado;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import br.com.norvolin.TesteBase;
import br.com.norvolin.configuracoeschat.ConfiguracoesChat;
import br.com.norvolin.servidorlocal.Dados;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends TesteBase {

    /* = new Controlador(home).moduloChatOnline() (MODULO_CHAT_ONLINE_EZCHAT) */
    private Intent moduloChatOnline(Activity home) {
        ConfiguracoesChat configuracoes = new ConfiguracoesChat();
        configuracoes.setCodigoAssociacao(Dados.associacao.get("Codigo").getAsString());
        configuracoes.setLinkChat(Dados.modulo("MODULO_CHATONLINE").get("Url").getAsString());
        return new Intent(home, WebViewChatActivity.class).putExtra("configuracao", configuracoes);
    }

    @Test
    public void carregaAPaginaDoChatConfigurada() {
        Dados.modulo("MODULO_CHATONLINE").addProperty("Url", servidor.endereco() + "chat?sala=associados");
        Activity home = logar();
        WebViewChatActivity chat = abrir(home, moduloChatOnline(home));
        assertEquals(servidor.endereco() + "chat?sala=associados",
                Shadows.shadowOf((WebView) chat.findViewById(R.id.webviewChat)).getLastLoadedUrl());
    }
}
