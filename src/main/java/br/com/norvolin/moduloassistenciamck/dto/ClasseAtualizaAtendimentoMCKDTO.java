/*
 * Write-only body: adds six fields to everything ClasseVerificaAtendimentoMCK carries. They are
 * set only through setters and never read back by this class.
 */
package br.com.norvolin.moduloassistenciamck.dto;

import br.com.norvolin.moduloassistenciamck.objetodominio.ClasseEnderecoMCK;
import br.com.norvolin.moduloassistenciamck.objetodominio.ClasseVerificaAtendimentoMCK;

import java.util.List;

/**
 * Body of the MCK update that completes an opened request (protocolo) with the cause, the checklist and the destination.
 */
public class ClasseAtualizaAtendimentoMCKDTO extends ClasseVerificaAtendimentoMCK {
    private String protocolo;
    /**
     * int and boolean fields default to 0 and false, so an unset cause, count or flag cannot be
     * told apart from one set to those values.
     */
    private int causaId;
    private int quantidadePessoaNoVeiculo;
    private List<String> respostas;
    private ClasseEnderecoMCK destino;
    private boolean pessoaEspecialLocal;

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public void setCausaId(int causaId) {
        this.causaId = causaId;
    }

    public void setQuantidadePessoaNoVeiculo(int quantidadePessoaNoVeiculo) {
        this.quantidadePessoaNoVeiculo = quantidadePessoaNoVeiculo;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here.
     */
    public void setRespostas(List<String> respostas) {
        this.respostas = respostas;
    }

    public void setDestino(ClasseEnderecoMCK destino) {
        this.destino = destino;
    }

    public void setPessoaEspecialLocal(boolean pessoaEspecialLocal) {
        this.pessoaEspecialLocal = pessoaEspecialLocal;
    }
}
