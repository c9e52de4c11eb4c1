/*
 * Wraps one ClasseRevistoria with the sender, copies and app session; it has setters only, so an
 * unset field stays null.
 */
package br.com.norvolin.modulofinanceiro.dto;

import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseRevistoria;

/**
 * Body of the re-inspection request sent after its photos.
 */
public class ClasseSolicitarRevistoriaDTO {
    /**
     * A nested object, so its own fields form an inner JSON object; it is stored by reference, so
     * fields set on it after this call still change the body.
     */
    private ClasseRevistoria Revistoria;
    private String Remetente;
    private String[] Copias;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public void setRevistoria(ClasseRevistoria Revistoria) {
        this.Revistoria = Revistoria;
    }

    public void setRemetente(String Remetente) {
        this.Remetente = Remetente;
    }

    public void setCopias(String[] Copias) {
        this.Copias = Copias;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo SessaoAplicativo) {
        this.SessaoAplicativo = SessaoAplicativo;
    }
}
