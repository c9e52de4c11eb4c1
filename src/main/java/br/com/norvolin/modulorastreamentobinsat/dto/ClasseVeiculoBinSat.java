package br.com.norvolin.modulorastreamentobinsat.dto;

import java.io.Serializable;

/**
 * A vehicle of the tracking account (an element of "lista"), with its last position.
 */
public class ClasseVeiculoBinSat implements Serializable {
    private String id;
    private String placa;
    /**
     * Null when the reply has no last position for the vehicle.
     */
    private ClassePosicaoRelatorio ultimaPosicao;

    public String getId() {
        return id;
    }

    public String getPlaca() {
        return placa;
    }

    public ClassePosicaoRelatorio getUltimaPosicao() {
        return ultimaPosicao;
    }
}
