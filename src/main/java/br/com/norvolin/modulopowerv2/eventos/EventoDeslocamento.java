package br.com.norvolin.modulopowerv2.eventos;

import com.google.gson.JsonObject;

/** Reply of RepositorioPower: the JSON on success, mensagemErro on failure. */
public class EventoDeslocamento {
    /**
     * The whole reply is kept as JSON; readers pick the fields they need.
     */
    public JsonObject retornoDeslocamento;
    public String mensagemErro;
}
