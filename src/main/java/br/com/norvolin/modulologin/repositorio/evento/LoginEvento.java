package br.com.norvolin.modulologin.repositorio.evento;

import com.google.gson.JsonObject;

/**
 * Reply of the login.
 */
public class LoginEvento {
    /**
     * Filled as received from the callback; nothing here ensures that only one of the two is set.
     */
    public JsonObject retornoLogin;
    public String mensagemErro;
}
