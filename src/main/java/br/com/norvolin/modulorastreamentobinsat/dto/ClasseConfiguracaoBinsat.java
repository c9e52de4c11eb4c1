package br.com.norvolin.modulorastreamentobinsat.dto;

import java.io.Serializable;

/**
 * The module's settings from the association's record: the API's link, the integration token and
 * whether the app's own login is used to enter the tracking account.
 */
public class ClasseConfiguracaoBinsat implements Serializable {
    /**
     * RepositorioBinSat appends the call's name, so it must end in its separator: ".../api/" gives
     * ".../api/veiculos".
     */
    private String Link;
    private String Token;
    /**
     * False when absent.
     */
    private boolean Autenticacao;

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public boolean isAutenticacao() {
        return Autenticacao;
    }

    public void setAutenticacao(boolean autenticacao) {
        Autenticacao = autenticacao;
    }
}
