package br.com.norvolin.modulowebassist.repositorio.eventos;

import com.google.gson.JsonObject;

/**
 * Reply of a WebAssist request on the bus: the reply, or the message of a failed request.
 */
public class HistoricoEventoWebAssist {
    /**
     * One instance per request; the repository fills both fields before posting.
     */
    public JsonObject retornoHistorico;
    public String mensagemErro;
}
