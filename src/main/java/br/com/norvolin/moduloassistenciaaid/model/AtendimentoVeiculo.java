/*
 * Read-only record of one request: five string fields with getters, and no setter or constructor
 * in this class that fills them. data_cadastro stays an unparsed string.
 */
package br.com.norvolin.moduloassistenciaaid.model;

import java.io.Serializable;

/**
 * One AID service request of a vehicle, as the history lists it.
 */
public class AtendimentoVeiculo implements Serializable {
    private String protocolo;
    private String data_cadastro;
    private String descricao_servico;
    private String descricao_motivo;
    private String situacao;

    public String getProtocolo() {
        return protocolo;
    }

    public String getData_cadastro() {
        return data_cadastro;
    }

    public String getDescricao_servico() {
        return descricao_servico;
    }

    public String getDescricao_motivo() {
        return descricao_motivo;
    }

    public String getSituacao() {
        return situacao;
    }
}
