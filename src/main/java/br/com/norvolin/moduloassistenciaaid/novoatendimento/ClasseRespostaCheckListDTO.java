package br.com.norvolin.moduloassistenciaaid.novoatendimento;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The answered checklist: its id and version, and the answer ("S" or "N") to each question id.
 */
public class ClasseRespostaCheckListDTO implements Serializable {
    private final String id_checklist;
    private final String versao;
    /**
     * getRespostas returns this map itself, so callers fill it directly. Putting the same question
     * id twice keeps only the last answer.
     */
    private final HashMap<String, String> respostas = new HashMap<>();

    public ClasseRespostaCheckListDTO(String id_checklist, String versao) {
        this.id_checklist = id_checklist;
        this.versao = versao;
    }

    public HashMap<String, String> getRespostas() {
        return respostas;
    }
}
