/*
 * Write-only session block: each field has a setter and none has a getter, so callers fill it and
 * pass it on whole, for instance inside ClasseLoginDTO and ClasseEntradaAuditoriaDTO.
 */
package br.com.norvolin.genericos.objetodominio;

import java.io.Serializable;

/**
 * Session data that every request to the association's backend carries.
 */
public class ClasseEntradaSessaoAplicativo implements Serializable {
    private String Login;
    /**
     * Reads 0 until setCodigoAssociacao is called.
     */
    private int CodigoAssociacao;
    private String NomeDispositivo;
    private String VersaoApp;
    private String SistemaOperacional;
    /**
     * The token stays null unless setTokenDispositivo is called.
     */
    private String TokenDispositivo;

    public void setLogin(String Login) {
        this.Login = Login;
    }

    public void setCodigoAssociacao(int CodigoAssociacao) {
        this.CodigoAssociacao = CodigoAssociacao;
    }

    public void setNomeDispositivo(String NomeDispositivo) {
        this.NomeDispositivo = NomeDispositivo;
    }

    public void setVersaoApp(String VersaoApp) {
        this.VersaoApp = VersaoApp;
    }

    public void setSistemaOperacional(String SistemaOperacional) {
        this.SistemaOperacional = SistemaOperacional;
    }

    public void setTokenDispositivo(String TokenDispositivo) {
        this.TokenDispositivo = TokenDispositivo;
    }
}
