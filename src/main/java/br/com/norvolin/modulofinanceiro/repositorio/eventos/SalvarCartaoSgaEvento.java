package br.com.norvolin.modulofinanceiro.repositorio.eventos;

import com.google.gson.JsonObject;

/**
 * Reply of the card saving request, or the message of its failure (then retornoSalvarCartaoSga is null).
 */
public class SalvarCartaoSgaEvento {
    /**
     * Filled by RepositorioFinanceiro.salvarDadosCartao just before the event is posted.
     */
    public JsonObject retornoSalvarCartaoSga;
    public String mensagemErro;
}
