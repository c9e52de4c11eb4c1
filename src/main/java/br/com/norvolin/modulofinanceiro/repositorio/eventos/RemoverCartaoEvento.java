package br.com.norvolin.modulofinanceiro.repositorio.eventos;

import com.google.gson.JsonObject;

/**
 * Reply of the card removal request, or the message of its failure (then retornoRemoverCartao is null).
 */
public class RemoverCartaoEvento {
    /**
     * Filled by RepositorioFinanceiro.removerCartaoSGA just before the event is posted.
     */
    public JsonObject retornoRemoverCartao;
    public String mensagemErro;
}
