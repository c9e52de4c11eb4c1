package br.com.norvolin.moduloassistenciamck.objetodominio;

import java.io.Serializable;
import java.util.List;

/**
 * A cause MCK offers for the vehicle, with the yes/no questions of its checklist.
 */
public class ClasseCausaAtendimentoMCK implements Serializable {
    /**
     * Filled by reflection from the reply. A key that is not present leaves the field 0 or null.
     */
    private int id;
    private String descricao;
    private List<String> perguntas;

    public int getId() {
        return id;
    }

    public String getDescricao() {
        return descricao;
    }

    public List<String> getPerguntas() {
        return perguntas;
    }
}
