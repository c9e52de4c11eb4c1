package br.com.norvolin.moduloeventos.repositorio.eventos;

import com.google.gson.JsonObject;

/**
 * Reply of the sending of an event's document.
 */
public class CadastrarDocumento {
    /**
     * Filled by RepositorioEventos.cadastrarDocumento just before the post.
     */
    public JsonObject retornoDocumento;
    public String mensagemErro;
}
