package br.com.norvolin.moduloassociado.repositorio.evento;

import com.google.gson.JsonObject;

/**
 * Reply of the e-mail with the password code.
 */
public class AlterarSenhaEmailEvento {
    /**
     * The reply, posted by RepositorioAssociado.enviarEmailParaTrocaSenha.
     */
    public JsonObject retornoEmail;
    public String mensagemErro;
}
