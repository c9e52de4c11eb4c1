package br.com.norvolin.modulorastreamentoiter.evento;

import com.google.gson.JsonObject;

/** Posted on the bus with a user's vehicles and their uin, or with mensagemErro. */
public class EventoUinIter {
    /**
     * On failure only mensagemErro is set, and retornoIdVeiculo stays null.
     */
    public String mensagemErro;
    public JsonObject retornoIdVeiculo;
}
