package br.com.norvolin.modulorastreamentoiter.evento;

import com.google.gson.JsonArray;

/** Posted on the bus with the company's vehicles, or with none (null) when the request failed. */
public class EventoVeiculosCompanyIter {
    /**
     * Check for null before iterating; no error text travels with this event.
     */
    public JsonArray retornoVeiculoscompany;
}
