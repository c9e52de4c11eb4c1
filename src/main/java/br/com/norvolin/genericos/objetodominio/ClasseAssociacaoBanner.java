package br.com.norvolin.genericos.objetodominio;

import java.io.Serializable;

/**
 * A story banner of the association: its image, the screen it leads to and an optional external link.
 */
public class ClasseAssociacaoBanner implements Serializable {
    /**
     * Link and TelaDestino come only from the association record; the class has no setters.
     */
    private String Link;
    private String TelaDestino;
    /**
     * LinkExterno may be null, since it is optional.
     */
    private String LinkExterno;

    public String getLink() {
        return Link;
    }

    public String getTelaDestino() {
        return TelaDestino;
    }

    public String getLinkExterno() {
        return LinkExterno;
    }
}
