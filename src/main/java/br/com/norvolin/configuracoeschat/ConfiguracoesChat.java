package br.com.norvolin.configuracoeschat;

import java.io.Serializable;

/**
 * Settings of the online chat handed to WebViewChatActivity: the association's code and the chat
 * page's link (no link: the page bundled for the association).
 */
public class ConfiguracoesChat implements Serializable {
    /**
     * Kept alongside the link, so that when there is no link the association's bundled page can
     * still be chosen.
     */
    private String codigoAssociacao;
    private String linkChat;

    public void setCodigoAssociacao(String codigoAssociacao) {
        this.codigoAssociacao = codigoAssociacao;
    }

    public String getLinkChat() {
        return linkChat;
    }

    public void setLinkChat(String linkChat) {
        this.linkChat = linkChat;
    }
}
