package br.com.norvolin.modulorastreamentoiter.evento;

import com.google.gson.JsonArray;

/** Posted on the bus with a vehicle's positions in the range asked for, or with mensagemErro. */
public class EventoHistoricoIter {
    /**
     * Read mensagemErro first; retornoHistorico stays null when the request failed.
     */
    public String mensagemErro;
    public JsonArray retornoHistorico;
}
