package br.com.norvolin.moduloeventos.repositorio.eventos;

import com.google.gson.JsonObject;

/**
 * Reply of the query of the event's reason and checklist.
 */
public class ConsultarMotivoEvento {
    /**
     * Filled by RepositorioEventos.consultarMotivoEvento just before the post.
     */
    public JsonObject retornoMotivo;
    public String mensagemErro;
}
