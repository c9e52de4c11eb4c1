package br.com.norvolin.moduloeventos.repositorio.eventos;

import com.google.gson.JsonObject;

/**
 * Reply of the event's registration.
 */
public class CadastrarEvento {
    /**
     * Filled by RepositorioEventos.cadastrarEvento just before the post.
     */
    public JsonObject retornoCadastro;
    public String mensagemErro;
}
