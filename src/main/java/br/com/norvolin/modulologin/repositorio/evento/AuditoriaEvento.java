package br.com.norvolin.modulologin.repositorio.evento;

import com.google.gson.JsonObject;

/**
 * Reply of an audit's acceptance.
 */
public class AuditoriaEvento {
    /**
     * Filled as received from the callback; nothing here ensures that only one of the two is set.
     */
    public JsonObject retornoAuditoriaEvento;
    public String mensagemErro;
}
