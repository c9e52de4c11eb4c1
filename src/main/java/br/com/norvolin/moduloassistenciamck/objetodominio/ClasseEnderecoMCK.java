/*
 * Mutable, serializable address with plain setters, where every field is text, the coordinates
 * included. complemento, latitude and longitude have setters but no getters, so the shown code
 * only writes them.
 */
package br.com.norvolin.moduloassistenciamck.objetodominio;

import java.io.Serializable;

/**
 * An address of an MCK request, with its position as text.
 */
public class ClasseEnderecoMCK implements Serializable {
    private String endereco;
    private String numero;
    private String bairro;
    private String cidade;
    private String estado;
    private String complemento;
    /**
     * Coordinates keep whatever text the caller passes, for example "-23.5". Nothing checks their
     * range or decimal separator, so parsing is left to whoever reads them.
     */
    private String latitude;
    private String longitude;

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
