/*
 * Request body that pairs an audit with the session data, a sender and an array of copies; every
 * field is set from outside, and only the session can be read back.
 */
package br.com.norvolin.genericos.dto;

import br.com.norvolin.genericos.objetodominio.ClasseAuditoria;
import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;

/**
 * Acceptance of an audit.
 */
public class ClasseEntradaAuditoriaDTO {
    private ClasseAuditoria Auditoria;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;
    private String Remetente;
    /**
     * The array is stored as given, not copied, so later changes the caller makes to it show up
     * here.
     */
    private String[] Copias;

    public void setAuditoria(ClasseAuditoria Auditoria) {
        this.Auditoria = Auditoria;
    }

    public ClasseEntradaSessaoAplicativo getSessaoAplicativo() {
        return SessaoAplicativo;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo SessaoAplicativo) {
        this.SessaoAplicativo = SessaoAplicativo;
    }

    public void setRemetente(String Remetente) {
        this.Remetente = Remetente;
    }

    public void setCopias(String[] Copias) {
        this.Copias = Copias;
    }
}
