/*
 * Setter-only holder that wraps one ClasseOuvidoria together with the sender, the copy addresses
 * and the app session; any field left unset stays null.
 */
package br.com.norvolin.modulofaleconosco.objetodominio;

import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;

/**
 * Request that sends an ombudsman message by e-mail: the message, its sender and copies.
 */
public class ClasseEntradaOuvidoria {
    private ClasseOuvidoria Ouvidoria;
    private String Remetente;
    /**
     * The setter stores the caller's array reference itself, so later changes the caller makes to
     * that array show up here.
     */
    private String[] Copias;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public void setOuvidoria(ClasseOuvidoria ouvidoria) {
        Ouvidoria = ouvidoria;
    }

    public void setRemetente(String remetente) {
        Remetente = remetente;
    }

    public void setCopias(String[] copias) {
        Copias = copias;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo sessaoAplicativo) {
        SessaoAplicativo = sessaoAplicativo;
    }
}
