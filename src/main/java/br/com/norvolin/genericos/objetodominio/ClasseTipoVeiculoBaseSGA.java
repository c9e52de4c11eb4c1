package br.com.norvolin.genericos.objetodominio;

import java.io.Serializable;
import java.util.List;

/**
 * Vehicle type of the association's base, with the photos that a re-inspection asks for.
 */
public class ClasseTipoVeiculoBaseSGA implements Serializable {
    /**
     * Null when the reply has no photo guide.
     */
    private List<ClasseFotosGuiaRevistoria> FotoGuiaRevistoria;
    /**
     * Both counts are 0 when absent. Nothing here checks that the minimum does not exceed the
     * maximum.
     */
    private int QuantidadeMinimaFotoRevistoria;
    private int QuantidadeMaximaFotoRevistoria;

    public List<ClasseFotosGuiaRevistoria> getFotoGuiaRevistoria() {
        return FotoGuiaRevistoria;
    }

    public int getQuantidadeMinimaFotoRevistoria() {
        return QuantidadeMinimaFotoRevistoria;
    }

    public int getQuantidadeMaximaFotoRevistoria() {
        return QuantidadeMaximaFotoRevistoria;
    }
}
