/*
 * Gathers a WebAssist request's address into text fields that are set one by one through setters;
 * the class has no getters, so reading the values back needs direct field access.
 */
package br.com.norvolin.modulowebassist.dto;

import java.io.Serializable;

/**
 * An address of a WebAssist request, in the fields the WebAssist API takes.
 */
public class ClasseEnderecoWebAssistDTO implements Serializable {
    private String logradouro;
    private String numero;
    private String referencia;
    private String bairro;
    private String cidade;
    private String uf;
    /**
     * Coordinates are stored as the caller's text, with no parsing or range check, so any format
     * passes through.
     */
    private String lat;
    private String lng;

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
