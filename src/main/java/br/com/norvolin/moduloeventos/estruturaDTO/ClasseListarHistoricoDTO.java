/*
 * Holds the association code, vehicle id and app session for the history request; the fields are
 * set through setters only.
 */
package br.com.norvolin.moduloeventos.estruturaDTO;

import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;

/**
 * Body of the query of a vehicle's events.
 */
public class ClasseListarHistoricoDTO {
    private int CodigoAssociacao;
    /**
     * An int here, whereas ClasseConsultarMotivoDTO keeps the vehicle id as a String.
     */
    private int Id_Veiculo;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public void setId_Veiculo(int id_Veiculo) {
        Id_Veiculo = id_Veiculo;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo sessaoAplicativo) {
        SessaoAplicativo = sessaoAplicativo;
    }
}
