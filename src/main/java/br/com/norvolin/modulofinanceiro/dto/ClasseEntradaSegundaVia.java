/*
 * Carries login, password, association code and session for the invoice request; every field is
 * write-only here, so an unset String stays null and an unset int stays 0.
 */
package br.com.norvolin.modulofinanceiro.dto;

import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;

/**
 * Body of the request for the member's invoices (RepositorioFinanceiro.consultarSegundaViaBoletos).
 */
public class ClasseEntradaSegundaVia {
    private String Login;
    private String Senha;
    private int CodigoAssociacao;
    /**
     * TotalBoletos is an int as well; when it is never set it goes out as 0, and nothing here
     * bounds it.
     */
    private int TotalBoletos;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public void setLogin(String Login) {
        this.Login = Login;
    }

    public void setSenha(String Senha) {
        this.Senha = Senha;
    }

    public void setCodigoAssociacao(int CodigoAssociacao) {
        this.CodigoAssociacao = CodigoAssociacao;
    }

    public void setTotalBoletos(int TotalBoletos) {
        this.TotalBoletos = TotalBoletos;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo SessaoAplicativo) {
        this.SessaoAplicativo = SessaoAplicativo;
    }
}
