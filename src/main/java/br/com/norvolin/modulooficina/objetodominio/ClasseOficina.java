/*
 * Holds one workshop as parsed by Gson from the backend's RetornoLista, where each field name must
 * equal the JSON key. There are no setters, so values only come in through deserialization.
 */
package br.com.norvolin.modulooficina.objetodominio;

/**
 * A partner workshop of the association; Latitude/Longitude as text, Foto as Base64.
 */
public class ClasseOficina {
    private String Nome;
    private String Endereco;
    private String Cidade;
    /**
     * Can be null, and such workshops add no chip to the state filter.
     */
    private String Estado;
    private String Telefone;
    private String Latitude;
    private String Longitude;
    private String Foto;

    public String getNome() {
        return Nome;
    }

    public String getEndereco() {
        return Endereco;
    }

    public String getCidade() {
        return Cidade;
    }

    public String getEstado() {
        return Estado;
    }

    public String getTelefone() {
        return Telefone;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getFoto() {
        return Foto;
    }
}
