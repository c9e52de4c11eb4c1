/*
 * Data holder for the event being registered. The flow's screens each write their part through
 * setters, and descricao is the only field with a getter.
 */
package br.com.norvolin.moduloeventos.objetodominio;

import java.io.Serializable;

/**
 * The event (claim) as the backend registers it: who, which vehicle, why, what happened, when and where.
 */
public class ClasseEvento implements Serializable {
    private String cpf;
    private String placa;
    /**
     * Set from the reason's details when PrincipalEventosActivity builds the DTO.
     */
    private Integer id_motivo;
    /**
     * Written by DescricaoEventoActivity, already trimmed and at most 500 characters.
     */
    private String descricao;
    /**
     * Dates and times are kept as separate strings; nothing here checks their format.
     */
    private String data_cadastro;
    private String data_comunicado_evento;
    private String hora_cadastro;
    private String hora_comunicado_evento;
    /**
     * Filled only by the police-report screen, which the checklist opens only for a reason whose
     * flag is "Y".
     */
    private String descricao_bo;
    /**
     * The address fields below have no checks; each holds whatever string its setter receives.
     */
    private String complemento;
    private String cep;
    private String logradouro;
    private String numero;
    private String bairro;
    private String cidade;
    private String estado;

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public void setId_motivo(Integer id_motivo) {
        this.id_motivo = id_motivo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setData_cadastro(String data_cadastro) {
        this.data_cadastro = data_cadastro;
    }

    public void setData_comunicado_evento(String data_comunicado_evento) {
        this.data_comunicado_evento = data_comunicado_evento;
    }

    public void setHora_cadastro(String hora_cadastro) {
        this.hora_cadastro = hora_cadastro;
    }

    public void setHora_comunicado_evento(String hora_comunicado_evento) {
        this.hora_comunicado_evento = hora_comunicado_evento;
    }

    public void setDescricao_bo(String descricao_bo) {
        this.descricao_bo = descricao_bo;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }
}
