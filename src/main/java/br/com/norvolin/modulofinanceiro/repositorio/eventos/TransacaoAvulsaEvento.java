package br.com.norvolin.modulofinanceiro.repositorio.eventos;

import com.google.gson.JsonObject;

/**
 * Reply of the invoice payment request, or the message of its failure (then retornoTransacao is null).
 */
public class TransacaoAvulsaEvento {
    /**
     * Filled by RepositorioFinanceiro.criarTransacaoAvulsaPayments just before the event is
     * posted.
     */
    public JsonObject retornoTransacao;
    public String mensagemErro;
}
