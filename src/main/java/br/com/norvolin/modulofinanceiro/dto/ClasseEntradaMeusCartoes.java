/*
 * Request body for the card list: association code, login, password and app session, each set by a
 * setter and none read back here, so an unset String stays null and CodigoAssociacao stays 0.
 */
package br.com.norvolin.modulofinanceiro.dto;

import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;

/**
 * Body of the request for the member's saved cards.
 */
public class ClasseEntradaMeusCartoes {
    private int CodigoAssociacao;
    private String Login;
    private String Senha;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public void setCodigoAssociacao(int CodigoAssociacao) {
        this.CodigoAssociacao = CodigoAssociacao;
    }

    public void setLogin(String Login) {
        this.Login = Login;
    }

    public void setSenha(String Senha) {
        this.Senha = Senha;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo SessaoAplicativo) {
        this.SessaoAplicativo = SessaoAplicativo;
    }
}
