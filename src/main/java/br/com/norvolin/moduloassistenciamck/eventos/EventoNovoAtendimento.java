package br.com.norvolin.moduloassistenciamck.eventos;

import com.google.gson.JsonObject;

/**
 * Reply of an MCK request on the bus: the reply, or the message of a failed request.
 */
public class EventoNovoAtendimento {
    /**
     * Created fresh for each check. Both fields come from the same callback.
     */
    public JsonObject retornoNovoAtendimento;
    public String mensagemErro;
}
