/*
 * Serializable holder for a checklist: its identifier, its version string and the list of
 * ClassePergunta questions, reached only through plain getters and setters.
 */
package br.com.norvolin.moduloassistenciaaid.dto;

import br.com.norvolin.moduloassistenciaaid.objetodominio.ClassePergunta;

import java.io.Serializable;
import java.util.ArrayList;

public class ClasseChecklistAid implements Serializable {
    private String id_checklist;
    private String versao;
    private ArrayList<ClassePergunta> perguntas;
    public String getId_checklist() {
        return id_checklist;
    }
    public void setId_checklist(String id_checklist) {
        this.id_checklist = id_checklist;
    }
    public String getVersao() {
        return versao;
    }
    public void setVersao(String versao) {
        this.versao = versao;
    }
    /**
     * The stored list itself is returned, not a copy, so changes a caller makes to it show up in
     * this object.
     */
    public ArrayList<ClassePergunta> getPerguntas() {
        return perguntas;
    }
    public void setPerguntas(ArrayList<ClassePergunta> perguntas) {
        this.perguntas = perguntas;
    }
}
