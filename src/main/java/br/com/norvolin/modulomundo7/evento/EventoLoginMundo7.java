package br.com.norvolin.modulomundo7.evento;

import com.google.gson.JsonObject;

/** Reply of the login (the positions of every vehicle): the JSON, or mensagemErro. */
public class EventoLoginMundo7 {
    /**
     * The activity treats null as failure and shows mensagemErro instead.
     */
    public JsonObject retornoLogin;
    public String mensagemErro;
}
