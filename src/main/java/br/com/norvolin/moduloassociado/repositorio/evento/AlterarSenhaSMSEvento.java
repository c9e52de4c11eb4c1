package br.com.norvolin.moduloassociado.repositorio.evento;

import com.google.gson.JsonObject;

/**
 * Reply of the SMS with the password code.
 */
public class AlterarSenhaSMSEvento {
    /**
     * The reply, posted by RepositorioAssociado.enviarSmsParaTrocaSenha.
     */
    public JsonObject retornoSms;
    public String mensagemErro;
}
