/*
 * Carries one postal address plus a coordinate pair as plain strings. Each field has a getter and
 * a setter, and nothing is derived or checked, so callers fill it piece by piece after the
 * no-argument constructor. Implementing Serializable lets the whole object go through Java
 * serialization.
 */
package br.com.norvolin.modulolecuponbeneficios.objetodominio;

import java.io.Serializable;

public class ClasseEndereco implements Serializable {

    /**
     * Coordinates are kept as text, so any number parsing or format rule belongs to the caller.
     * Every field stays null until its setter runs.
     */
    private String Latitude;
    private String Longitude;
    private String Logradouro;
    private String Numero;
    private String Bairro;
    private String Cidade;
    private String Estado;
    private String Pais;
    private String Cep;

    public ClasseEndereco() {

    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLogradouro() {
        return Logradouro;
    }

    public void setLogradouro(String logradouro) {
        Logradouro = logradouro;
    }

    public String getNumero() {
        return Numero;
    }

    public void setNumero(String numero) {
        Numero = numero;
    }

    public String getBairro() {
        return Bairro;
    }

    public void setBairro(String bairro) {
        Bairro = bairro;
    }

    public String getCidade() {
        return Cidade;
    }

    public void setCidade(String cidade) {
        Cidade = cidade;
    }

    public String getEstado() {
        return Estado;
    }

    public void setEstado(String estado) {
        Estado = estado;
    }

    public String getPais() {
        return Pais;
    }

    public void setPais(String pais) {
        Pais = pais;
    }

    public String getCep() {
        return Cep;
    }

    public void setCep(String cep) {
        Cep = cep;
    }
}
