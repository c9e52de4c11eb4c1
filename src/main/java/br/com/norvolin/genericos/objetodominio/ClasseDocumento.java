package br.com.norvolin.genericos.objetodominio;

import java.io.Serializable;

/**
 * A document of the association (terms of use, regulations…).
 */
public class ClasseDocumento implements Serializable {
    private String Descricao;
    private String Link;

    public String getDescricao() {
        return Descricao;
    }

    /**
     * Null when the association sends no link for the document.
     */
    public String getLink() {
        return Link;
    }
}
