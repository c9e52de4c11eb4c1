package br.com.norvolin.moduloassistenciaaid.dto;

/**
 * A motive of assistance that AID offers, with the product and service it belongs to.
 */
public class ClasseMotivoAid {
    /**
     * Filled by Gson by field name. An int id whose key is missing from the reply stays 0, and a
     * missing description stays null.
     */
    private int id_produto;
    private String descricao_produto;
    private int id_servico;
    private String descricao_servico;
    private int id_motivo;
    private String descricao_motivo;

    public int getId_produto() {
        return id_produto;
    }

    public String getDescricao_produto() {
        return descricao_produto;
    }

    public int getId_servico() {
        return id_servico;
    }

    public String getDescricao_servico() {
        return descricao_servico;
    }

    public int getId_motivo() {
        return id_motivo;
    }

    public String getDescricao_motivo() {
        return descricao_motivo;
    }
}
