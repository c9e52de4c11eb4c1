package br.com.norvolin.moduloassociacao.repositorio.evento;

import com.google.gson.JsonObject;

/**
 * Reply of the message sent to the ombudsman.
 */
public class OuvidoriaEvento {
    /**
     * The reply, posted by RepositorioAssociacao.enviarEmailOuvidoria.
     */
    public JsonObject retornoOuvidoria;
    public String mensagemErro;
}
