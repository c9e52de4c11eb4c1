package br.com.norvolin.modulofinanceiro.dto;

import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;

/**
 * Body of the request that asks whether a vehicle type may be re-inspected and with which photos.
 */
public class ClasseConsultarPermissaoRevistoriaDTO {
    /**
     * Setters only: the object exists to be written as JSON, and with Gson the capitalised field
     * names are the keys sent.
     */
    private int CodigoAssociacao;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;
    private String IdTipoVeiculo;

    public void setCodigoAssociacao(int CodigoAssociacao) {
        this.CodigoAssociacao = CodigoAssociacao;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo SessaoAplicativo) {
        this.SessaoAplicativo = SessaoAplicativo;
    }

    public void setIdTipoVeiculo(String IdTipoVeiculo) {
        this.IdTipoVeiculo = IdTipoVeiculo;
    }
}
