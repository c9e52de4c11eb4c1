/*
 * Write-only request body for a login: association code, login, password, a DadosCompletos flag
 * and the session data, each set through its own setter and none read back here.
 */
package br.com.norvolin.genericos.dto;

import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;

/**
 * Login request.
 */
public class ClasseLoginDTO {
    private int CodigoAssociacao;
    private String Login;
    /**
     * The password is kept as a plain String.
     */
    private String Senha;
    /**
     * Stays false unless setDadosCompletos(true) is called.
     */
    private boolean DadosCompletos;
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

    public void setDadosCompletos(boolean DadosCompletos) {
        this.DadosCompletos = DadosCompletos;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo SessaoAplicativo) {
        this.SessaoAplicativo = SessaoAplicativo;
    }
}
