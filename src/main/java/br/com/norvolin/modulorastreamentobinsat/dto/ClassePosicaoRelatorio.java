package br.com.norvolin.modulorastreamentobinsat.dto;

import java.io.Serializable;

/**
 * A position of a vehicle: a route's point ("dd/MM/yyyy HH:mm:ss" date, ignition) or a vehicle's
 * last position (address split in street, number, district, city and state).
 */
public class ClassePosicaoRelatorio implements Serializable {
    /**
     * Filled only from a reply, since there are no setters. Latitude and longitude are 0.0 when
     * the reply lacks them; the other fields are null then.
     */
    private String data;
    private String endereco;
    private String numero;
    private String bairro;
    private String cidade;
    private String estado;
    private String ignicao;
    private String direcao;
    private String velocidade;
    private double latitude;
    private double longitude;

    public String getData() {
        return data;
    }

    public String getEndereco() {
        return endereco;
    }

    public String getNumero() {
        return numero;
    }

    public String getBairro() {
        return bairro;
    }

    public String getCidade() {
        return cidade;
    }

    public String getEstado() {
        return estado;
    }

    public String getIgnicao() {
        return ignicao;
    }

    public String getDirecao() {
        return direcao;
    }

    public String getVelocidade() {
        return velocidade;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
