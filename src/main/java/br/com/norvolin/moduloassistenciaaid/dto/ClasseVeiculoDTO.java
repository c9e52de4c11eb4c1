package br.com.norvolin.moduloassistenciaaid.dto;

import java.io.Serializable;

/**
 * A vehicle of the member as AID knows it.
 */
public class ClasseVeiculoDTO implements Serializable {
    private String placa;
    private String modelo;
    /**
     * Kept as a String, the same type that ClasseConsultaChecklistDTO.setId_tipo_veiculo takes.
     */
    private String id_tipo_veiculo;

    public String getPlaca() {
        return placa;
    }

    public String getModelo() {
        return modelo;
    }

    public String getId_tipo_veiculo() {
        return id_tipo_veiculo;
    }
}
