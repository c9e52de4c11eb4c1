package br.com.norvolin.moduloassistenciaaid.objetodominio;

import java.io.Serializable;

/**
 * One question of an AID checklist, answered yes or no.
 */
public class ClassePergunta implements Serializable {
    /**
     * A String, the same type as the question-id keys of ClasseRespostaCheckListDTO's answer map.
     */
    private String id_pergunta;
    private String descricao;

    public String getId_pergunta() {
        return id_pergunta;
    }

    public String getDescricao() {
        return descricao;
    }
}
