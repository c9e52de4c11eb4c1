package br.com.norvolin.modulowebassist.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A yes/no question of the WebAssist checklist, with the vehicle types and services it applies to.
 */
public class ClassePerguntaWebAssistDTO implements Serializable {
    private String id;
    private String descricao;
    /**
     * The codes this question applies to; the getters hand out these lists themselves, not copies.
     */
    private List<String> tiposVeiculo;
    private List<String> servicos;

    public String getId() {
        return id;
    }

    public String getDescricao() {
        return descricao;
    }

    public List<String> getTiposVeiculo() {
        return tiposVeiculo;
    }

    public List<String> getServicos() {
        return servicos;
    }
}
