package br.com.norvolin.modulorastreamentoiter.evento;

import com.google.gson.JsonObject;

/** Posted on the bus with the login's reply (token, company), or with mensagemErro. */
public class EventoLoginIter {
    /**
     * Read mensagemErro first; retornoLogin stays null when the request failed.
     */
    public String mensagemErro;
    public JsonObject retornoLogin;
}
