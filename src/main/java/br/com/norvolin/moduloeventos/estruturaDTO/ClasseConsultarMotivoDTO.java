/*
 * Request for the reason that applies to a vehicle. PrincipalEventosActivity fills it, and Gson
 * turns it into JSON keyed by these field names.
 */
package br.com.norvolin.moduloeventos.estruturaDTO;

import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;

/**
 * Body of the query of the event's reason for the member's vehicle.
 */
public class ClasseConsultarMotivoDTO {
    private int CodigoAssociacao;
    /**
     * A String here, set from the vehicle's own id.
     */
    private String Id_Veiculo;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public void setId_Veiculo(String id_Veiculo) {
        Id_Veiculo = id_Veiculo;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo sessaoAplicativo) {
        SessaoAplicativo = sessaoAplicativo;
    }
}
