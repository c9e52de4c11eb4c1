/*
 * Carries fourteen address parts of a request, seven for the origin and seven for the destination,
 * as plain strings with no checks or formatting. Being Serializable, an instance can travel
 * between screens in an Intent or Bundle. Only six origin fields have getters; complemento_origem
 * and all destination fields can be set but not read back through this class.
 */
package br.com.norvolin.moduloassistenciaaid.dto;

import java.io.Serializable;

/**
 * Origin and destination of an AID request, in the fields the AID API takes (estado is the UF).
 */
public class ClasseEnderecoDto implements Serializable {
    /**
     * Every field starts null and stays null until its setter runs. Setters store null, empty or
     * untrimmed strings exactly as given.
     */
    private String logradouro_origem;
    private String numero_origem;
    private String bairro_origem;
    private String cidade_origem;
    private String estado_origem;
    /**
     * The CEP fields are strings, so leading zeros and any hyphen are kept exactly as set.
     */
    private String CEP_origem;
    private String complemento_origem;
    private String logradouro_destino;
    private String numero_destino;
    private String bairro_destino;
    private String cidade_destino;
    private String estado_destino;
    private String CEP_destino;
    private String complemento_destino;

    public String getLogradouro_origem() {
        return logradouro_origem;
    }

    public void setLogradouro_origem(String logradouro_origem) {
        this.logradouro_origem = logradouro_origem;
    }

    public String getNumero_origem() {
        return numero_origem;
    }

    public void setNumero_origem(String numero_origem) {
        this.numero_origem = numero_origem;
    }

    public String getBairro_origem() {
        return bairro_origem;
    }

    public void setBairro_origem(String bairro_origem) {
        this.bairro_origem = bairro_origem;
    }

    public String getCidade_origem() {
        return cidade_origem;
    }

    public void setCidade_origem(String cidade_origem) {
        this.cidade_origem = cidade_origem;
    }

    public String getEstado_origem() {
        return estado_origem;
    }

    public void setEstado_origem(String estado_origem) {
        this.estado_origem = estado_origem;
    }

    public String getCEP_origem() {
        return CEP_origem;
    }

    public void setCEP_origem(String CEP_origem) {
        this.CEP_origem = CEP_origem;
    }

    /**
     * Write-only, like every setter below it: no getter in this class returns these values.
     */
    public void setComplemento_origem(String complemento_origem) {
        this.complemento_origem = complemento_origem;
    }

    public void setLogradouro_destino(String logradouro_destino) {
        this.logradouro_destino = logradouro_destino;
    }

    public void setNumero_destino(String numero_destino) {
        this.numero_destino = numero_destino;
    }

    public void setBairro_destino(String bairro_destino) {
        this.bairro_destino = bairro_destino;
    }

    public void setCidade_destino(String cidade_destino) {
        this.cidade_destino = cidade_destino;
    }

    public void setEstado_destino(String estado_destino) {
        this.estado_destino = estado_destino;
    }

    public void setCEP_destino(String CEP_destino) {
        this.CEP_destino = CEP_destino;
    }

    public void setComplemento_destino(String complemento_destino) {
        this.complemento_destino = complemento_destino;
    }
}
