/*
 * Pairs a push result, held as a Gson JsonObject, with an error message string.
 */
package br.com.norvolin.moduloclubecerto.repositorio.eventos;

import com.google.gson.JsonObject;

public class PushEvento {
    public JsonObject retornoPush;
    public String mensagemErro;
}
