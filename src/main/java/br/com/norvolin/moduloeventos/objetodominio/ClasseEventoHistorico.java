package br.com.norvolin.moduloeventos.objetodominio;

import java.io.Serializable;

/**
 * An event of the vehicle's history, with the protocol the backend gave it.
 */
public class ClasseEventoHistorico implements Serializable {
    private Integer id;
    /**
     * Read-only here: neither id nor protocolo has a setter.
     */
    private String protocolo;

    public Integer getId() {
        return id;
    }

    public String getProtocolo() {
        return protocolo;
    }
}
