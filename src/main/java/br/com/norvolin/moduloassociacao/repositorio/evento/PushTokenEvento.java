package br.com.norvolin.moduloassociacao.repositorio.evento;

import com.google.gson.JsonObject;

/**
 * Reply of the push token registration.
 */
public class PushTokenEvento {
    /**
     * The reply, posted by RepositorioAssociacao.cadastrarTokenPushServer.
     */
    public JsonObject retornoPush;
    public String mensagemErro;
}
