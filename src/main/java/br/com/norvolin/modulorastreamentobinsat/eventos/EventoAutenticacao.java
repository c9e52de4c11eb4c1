package br.com.norvolin.modulorastreamentobinsat.eventos;

import com.google.gson.JsonObject;

/**
 * Posted on the bus with the server's reply, or with mensagem when the request failed.
 */
public class EventoAutenticacao {
    /**
     * Null when a reply came; retornoLogin is null when the request failed.
     */
    public String mensagem;
    public JsonObject retornoLogin;
}
