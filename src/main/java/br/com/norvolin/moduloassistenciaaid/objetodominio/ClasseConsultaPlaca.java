package br.com.norvolin.moduloassistenciaaid.objetodominio;

import br.com.norvolin.moduloassistenciaaid.dto.ClasseConsultaPadrao;

/**
 * Body of the AID query of the member's vehicles.
 */
public class ClasseConsultaPlaca extends ClasseConsultaPadrao {
    /**
     * Same fields as ClasseConsultaAtendimento. The funcao set on it is what picks the operation.
     */
    private String cpf;

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }
}
