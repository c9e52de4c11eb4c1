package br.com.norvolin.modulomundo7.dto;

import java.io.Serializable;

/**
 * Mundo7's base URL from the panel; the credentials are typed on the login screen.
 */
public class ConfiguracaoMundo7DTO implements Serializable {
    /**
     * The capital U is kept as it is. Being Serializable, the DTO travels in an Intent extra.
     */
    private String Url;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
