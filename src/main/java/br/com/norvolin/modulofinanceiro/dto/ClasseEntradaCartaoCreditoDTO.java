/*
 * Collects the data for saving a card tied to the member's vehicles, together with login, session
 * and audit objects. It has setters only, so nothing in the class reads the values back; they
 * leave by field when the object becomes the JSON body, where an unset String, list or array stays
 * null and CodigoAssociacao stays 0.
 */
package br.com.norvolin.modulofinanceiro.dto;

import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;
import br.com.norvolin.genericos.objetodominio.ClasseAuditoria;
import java.util.List;

/**
 * Body of the request that saves a card linked to the member's vehicles (expiry "MM/AA").
 */
public class ClasseEntradaCartaoCreditoDTO {
    private String Login;
    private String Senha;
    private int CodigoAssociacao;
    /**
     * Month and year travel as one string here, whereas ClasseEntradaPagamentoAvulso splits them
     * into two fields.
     */
    private String DataExpiracao;
    private String DigitosDoCartao;
    private String NomeNoCartao;
    /**
     * The ids are Strings, and the list is stored by reference, so later changes to it show in
     * this body.
     */
    private List<String> IdsVeiculos;
    private String Cvv;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;
    private String Remetente;
    private String[] Copias;
    private ClasseAuditoria DadosAuditoria;

    public void setLogin(String Login) {
        this.Login = Login;
    }

    public void setSenha(String Senha) {
        this.Senha = Senha;
    }

    public void setCodigoAssociacao(int CodigoAssociacao) {
        this.CodigoAssociacao = CodigoAssociacao;
    }

    public void setDataExpiracao(String DataExpiracao) {
        this.DataExpiracao = DataExpiracao;
    }

    public void setDigitosDoCartao(String DigitosDoCartao) {
        this.DigitosDoCartao = DigitosDoCartao;
    }

    public void setNomeNoCartao(String NomeNoCartao) {
        this.NomeNoCartao = NomeNoCartao;
    }

    public void setIdsVeiculos(List<String> IdsVeiculos) {
        this.IdsVeiculos = IdsVeiculos;
    }

    public void setCvv(String Cvv) {
        this.Cvv = Cvv;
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

    public void setDadosAuditoria(ClasseAuditoria DadosAuditoria) {
        this.DadosAuditoria = DadosAuditoria;
    }
}
