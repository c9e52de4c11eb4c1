package br.com.norvolin.modulofinanceiro.repositorio.eventos;

import com.google.gson.JsonObject;

/**
 * Reply of the invoices request, or the message of its failure (then retornoFatura is null).
 */
public class SegundaViaEvento {
    /**
     * Filled by RepositorioFinanceiro.consultarSegundaViaBoletos just before the event is posted.
     */
    public JsonObject retornoFatura;
    public String mensagemErro;
}
