package br.com.norvolin.moduloassistenciaaid.eventos;

import com.google.gson.JsonObject;

/**
 * Reply of an AID request on the bus: the reply, or the message of a failed request.
 */
public class ConsultaPlacaEvento {
    /**
     * Filled from one reply callback. Either field may be whatever the request layer passed.
     */
    public JsonObject retornoConsultaPlaca;
    public String mensagemErro;
}
