/*
 * Read-only record with getters and no setters, so the shown code never fills its four values;
 * dataAbertura stays unparsed text.
 */
package br.com.norvolin.moduloassistenciamck.objetodominio;

import java.io.Serializable;

/**
 * One MCK request of a vehicle, as the history lists it.
 */
public class ClasseHistoricoAtendimentoMCK implements Serializable {
    private String protocolo;
    private String dataAbertura;
    private String causa;
    private String situacao;

    public String getProtocolo() {
        return protocolo;
    }

    public String getDataAbertura() {
        return dataAbertura;
    }

    public String getCausa() {
        return causa;
    }

    public String getSituacao() {
        return situacao;
    }
}
