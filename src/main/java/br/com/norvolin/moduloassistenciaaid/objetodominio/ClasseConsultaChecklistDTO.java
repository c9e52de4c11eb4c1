package br.com.norvolin.moduloassistenciaaid.objetodominio;

import br.com.norvolin.moduloassistenciaaid.dto.ClasseConsultaPadrao;

/**
 * Body of the AID query of the checklist for a vehicle type and a motive.
 */
public class ClasseConsultaChecklistDTO extends ClasseConsultaPadrao {
    private String id_tipo_veiculo;
    /**
     * An int that pairs with ClasseMotivoAid.getId_motivo. Gson always writes primitives, so an
     * unset value goes out as 0.
     */
    private int id_motivo_atendimento;

    public void setId_tipo_veiculo(String id_tipo_veiculo) {
        this.id_tipo_veiculo = id_tipo_veiculo;
    }

    public void setId_motivo_atendimento(int id_motivo_atendimento) {
        this.id_motivo_atendimento = id_motivo_atendimento;
    }
}
