/*
 * Serializable holder for assistance configuration values: a 24-hour assistance link, an
 * association password, an intervenient id, associate data and a first assistance phone number,
 * all kept as strings with plain getters and setters.
 */
package br.com.norvolin.moduloassistenciaaid.dto;

import java.io.Serializable;

public class ClasseConfiguracaoAid implements Serializable {
    /**
     * These fields have package access, so other classes in the dto package can read and write
     * them without going through the accessors; none is initialised, so each stays null until set.
     */
    String linkAssistencia24Horas;
    String senhaAssociacao;
    String idInterveniente;
    String dadosAssociado;
    String telefoneAssistencia1;


    public String getSenhaAssociacao() {
        return senhaAssociacao;
    }

    public void setSenhaAssociacao(String senhaAssociacao) {
        this.senhaAssociacao = senhaAssociacao;
    }

    public String getLinkAssistencia24Horas() {
        return linkAssistencia24Horas;
    }

    public void setLinkAssistencia24Horas(String linkAssistencia24Horas) {
        this.linkAssistencia24Horas = linkAssistencia24Horas;
    }

    public String getIdInterveniente() {
        return idInterveniente;
    }

    public void setIdInterveniente(String idInterveniente) {
        this.idInterveniente = idInterveniente;
    }

    public String getDadosAssociado() {
        return dadosAssociado;
    }

    public void setDadosAssociado(String dadosAssociado) {
        this.dadosAssociado = dadosAssociado;
    }

    public String getTelefoneAssistencia1() {
        return telefoneAssistencia1;
    }

    public void setTelefoneAssistencia1(String telefoneAssistencia1) {
        this.telefoneAssistencia1 = telefoneAssistencia1;
    }
}
