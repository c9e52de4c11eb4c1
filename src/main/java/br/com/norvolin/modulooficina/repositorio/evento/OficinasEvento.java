package br.com.norvolin.modulooficina.repositorio.evento;

import com.google.gson.JsonObject;

/**
 * Reply of the association's workshops.
 */
public class OficinasEvento {
    public JsonObject retornoOficinas;
    /**
     * Non-null means the call failed, and the activity then ignores retornoOficinas.
     */
    public String mensagemErro;
}
