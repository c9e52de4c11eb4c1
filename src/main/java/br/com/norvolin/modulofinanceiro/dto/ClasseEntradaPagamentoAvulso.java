/*
 * Holds one invoice paid by card: who pays (association code and member id), which invoice, the
 * card's name, number, code and expiry, plus sender, copies, audit and session data. Only setters
 * exist, so the fields are read by field when the body is serialized; an unset String stays null
 * and CodigoAssociacao stays 0.
 */
package br.com.norvolin.modulofinanceiro.dto;

import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;
import br.com.norvolin.genericos.objetodominio.ClasseAuditoria;

/**
 * Body of the card payment of one invoice (year "20YY").
 */
public class ClasseEntradaPagamentoAvulso {
    private int CodigoAssociacao;
    /**
     * The member id is a String, while the association code is an int, as in the other request
     * bodies of this module.
     */
    private String IdAssociado;
    private String IdBoleto;
    /**
     * The expiry comes as two Strings, the month here and the year in AnoValidadeCartao, not as
     * the single field of ClasseEntradaCartaoCreditoDTO.
     */
    private String MesValidadeCartao;
    private String AnoValidadeCartao;
    private String NomeNoCartao;
    private String DigitosDoCartao;
    private String Cvv;
    private String Remetente;
    private String[] Copias;
    private ClasseAuditoria DadosAuditoria;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public void setCodigoAssociacao(int CodigoAssociacao) {
        this.CodigoAssociacao = CodigoAssociacao;
    }

    public void setIdAssociado(String IdAssociado) {
        this.IdAssociado = IdAssociado;
    }

    public void setIdBoleto(String IdBoleto) {
        this.IdBoleto = IdBoleto;
    }

    public void setMesValidadeCartao(String MesValidadeCartao) {
        this.MesValidadeCartao = MesValidadeCartao;
    }

    public void setAnoValidadeCartao(String AnoValidadeCartao) {
        this.AnoValidadeCartao = AnoValidadeCartao;
    }

    public void setNomeNoCartao(String NomeNoCartao) {
        this.NomeNoCartao = NomeNoCartao;
    }

    public void setDigitosDoCartao(String DigitosDoCartao) {
        this.DigitosDoCartao = DigitosDoCartao;
    }

    public void setCvv(String Cvv) {
        this.Cvv = Cvv;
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

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo SessaoAplicativo) {
        this.SessaoAplicativo = SessaoAplicativo;
    }
}
