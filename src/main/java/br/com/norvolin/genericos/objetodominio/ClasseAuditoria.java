/*
 * Audit record used in both directions. UrlDocumentoSGA has only a getter, so it comes from
 * received data. Almost every other field has only a setter and is filled by the app before
 * sending. IPOrigem is the one field with both a getter and a setter.
 */
package br.com.norvolin.genericos.objetodominio;

import java.io.Serializable;

/**
 * An audit (document that the member accepts), pending in the login's reply or sent with a card operation.
 */
public class ClasseAuditoria implements Serializable {
    /**
     * No setter, so only deserialisation can fill it.
     */
    private String UrlDocumentoSGA;
    private String IPOrigem;
    /**
     * An int, so it reads 0 until setCodigoAssociacao is called.
     */
    private int CodigoAssociacao;
    private String IdAssociado;
    private String IdVeiculo;
    private String Nome;
    private String Cpf;
    private String Rg;
    private String Celular;
    private String Email;
    /**
     * Two position pairs, both held as text: Latitude with Longitude, and LatitudeAceite with
     * LongitudeAceite for the acceptance.
     */
    private String Latitude;
    private String Longitude;
    private String LatitudeAceite;
    private String LongitudeAceite;
    /**
     * The acceptance platform and the origin platform are set separately.
     */
    private String PlataformaAceite;
    private String PlataformaOrigem;
    private String NomeDocumento;
    private String PlacaVeiculo;
    private String TipoDoDocumentoSGA;

    public String getUrlDocumentoSGA() {
        return UrlDocumentoSGA;
    }

    public String getIPOrigem() {
        return IPOrigem;
    }

    public void setIPOrigem(String IPOrigem) {
        this.IPOrigem = IPOrigem;
    }

    public void setCodigoAssociacao(int CodigoAssociacao) {
        this.CodigoAssociacao = CodigoAssociacao;
    }

    public void setIdAssociado(String IdAssociado) {
        this.IdAssociado = IdAssociado;
    }

    public void setIdVeiculo(String IdVeiculo) {
        this.IdVeiculo = IdVeiculo;
    }

    public void setNome(String Nome) {
        this.Nome = Nome;
    }

    public void setCpf(String Cpf) {
        this.Cpf = Cpf;
    }

    public void setRg(String Rg) {
        this.Rg = Rg;
    }

    public void setCelular(String Celular) {
        this.Celular = Celular;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public void setLatitudeAceite(String LatitudeAceite) {
        this.LatitudeAceite = LatitudeAceite;
    }

    public void setLongitudeAceite(String LongitudeAceite) {
        this.LongitudeAceite = LongitudeAceite;
    }

    public void setPlataformaAceite(String PlataformaAceite) {
        this.PlataformaAceite = PlataformaAceite;
    }

    public void setPlataformaOrigem(String PlataformaOrigem) {
        this.PlataformaOrigem = PlataformaOrigem;
    }

    public void setNomeDocumento(String NomeDocumento) {
        this.NomeDocumento = NomeDocumento;
    }

    public void setPlacaVeiculo(String PlacaVeiculo) {
        this.PlacaVeiculo = PlacaVeiculo;
    }

    public void setTipoDoDocumentoSGA(String TipoDoDocumentoSGA) {
        this.TipoDoDocumentoSGA = TipoDoDocumentoSGA;
    }
}
