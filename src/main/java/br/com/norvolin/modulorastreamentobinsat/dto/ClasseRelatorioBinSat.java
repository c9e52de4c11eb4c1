package br.com.norvolin.modulorastreamentobinsat.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A route report ("relatorio"): the positions the vehicle went through.
 */
public class ClasseRelatorioBinSat implements Serializable {
    /**
     * Null when the reply has no "posicoes".
     */
    private List<ClassePosicaoRelatorio> posicoes;

    public List<ClassePosicaoRelatorio> getPosicoes() {
        return posicoes;
    }
}
