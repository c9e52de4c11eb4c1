package br.com.norvolin.moduloeventos.repositorio.eventos;

import com.google.gson.JsonObject;

/**
 * Reply of the list of a vehicle's events.
 */
public class ListarEventos {
    /**
     * Filled by consultarListaEventoPorIdVeiculo just before the post.
     */
    public JsonObject retornoListaEventos;
    public String mensagemErro;
}
