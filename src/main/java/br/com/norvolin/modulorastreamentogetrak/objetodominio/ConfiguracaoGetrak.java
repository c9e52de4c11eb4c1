package br.com.norvolin.modulorastreamentogetrak.objetodominio;

import java.io.Serializable;

/**
 * The association's Getrak access from the panel: base URL, access key and system.
 */
public class ConfiguracaoGetrak implements Serializable {
    /**
     * The method name is appended directly after this value, so it must end with "/".
     */
    private String Url;
    private String Chave;
    private String Sistema;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getChave() {
        return Chave;
    }

    public void setChave(String chave) {
        Chave = chave;
    }

    public String getSistema() {
        return Sistema;
    }

    public void setSistema(String sistema) {
        Sistema = sistema;
    }
}
