package br.com.norvolin.modulofurtoroubo.repositorio.evento;

import com.google.gson.JsonObject;

/**
 * Reply of the member's theft/robbery reports.
 */
public class HistoricoFurtoRouboEvento {
    /**
     * Read only when mensagemErro is null. Its "RetornoLista" holds the reports.
     */
    public JsonObject retornoHistorico;
    public String mensagemErro;
}
