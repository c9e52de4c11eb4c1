/*
 * Vehicle record read from the login reply. All fields are read-only except vinculado and
 * imagem_Tipo_Veiculo, whose setters let the app change them on the received object.
 */
package br.com.norvolin.genericos.objetodominio;

import java.io.Serializable;

/**
 * A vehicle of the member, as the login sends it.
 */
public class ClasseVeiculo implements Serializable {
    private String placa;
    private String modelo;
    private String marca;
    private String situacao;
    private String chassi;
    /**
     * The ids and the model year are strings, not numbers.
     */
    private String id_Veiculo;
    private String id_Tipo_Veiculo;
    private String ano_modelo;
    /**
     * false until set, either by the received data or through setVinculado.
     */
    private boolean vinculado;
    private String imagem_Tipo_Veiculo;

    public String getPlaca() {
        return placa;
    }

    public String getModelo() {
        return modelo;
    }

    public String getMarca() {
        return marca;
    }

    public String getSituacao() {
        return situacao;
    }

    public String getChassi() {
        return chassi;
    }

    public String getId_Veiculo() {
        return id_Veiculo;
    }

    public String getId_Tipo_Veiculo() {
        return id_Tipo_Veiculo;
    }

    public String getAno_modelo() {
        return ano_modelo;
    }

    public boolean isVinculado() {
        return vinculado;
    }

    public void setVinculado(boolean vinculado) {
        this.vinculado = vinculado;
    }

    public String getImagem_Tipo_Veiculo() {
        return imagem_Tipo_Veiculo;
    }

    public void setImagem_Tipo_Veiculo(String imagem_Tipo_Veiculo) {
        this.imagem_Tipo_Veiculo = imagem_Tipo_Veiculo;
    }
}
