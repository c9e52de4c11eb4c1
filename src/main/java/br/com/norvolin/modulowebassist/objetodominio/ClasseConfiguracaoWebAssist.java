/*
 * Holds the WebAssist base link, login and password as mutable strings with no validation; each
 * stays null until its setter runs.
 */
package br.com.norvolin.modulowebassist.objetodominio;

import java.io.Serializable;

/**
 * The WebAssist settings of the association: the API link and its login and password.
 */
public class ClasseConfiguracaoWebAssist implements Serializable {
    /**
     * Where this serves as RepositorioWebAssist's link, resource names are appended directly, so
     * it must end in a slash.
     */
    private String linkAssistencia24Horas;
    private String loginWebAssist;
    private String senhaWebAssist;

    public String getLinkAssistencia24Horas() {
        return linkAssistencia24Horas;
    }

    public void setLinkAssistencia24Horas(String linkAssistencia24Horas) {
        this.linkAssistencia24Horas = linkAssistencia24Horas;
    }

    public String getLoginWebAssist() {
        return loginWebAssist;
    }

    public void setLoginWebAssist(String loginWebAssist) {
        this.loginWebAssist = loginWebAssist;
    }

    public String getSenhaWebAssist() {
        return senhaWebAssist;
    }

    public void setSenhaWebAssit(String senhaWebAssist) {
        this.senhaWebAssist = senhaWebAssist;
    }
}
