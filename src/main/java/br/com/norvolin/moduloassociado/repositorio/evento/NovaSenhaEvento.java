package br.com.norvolin.moduloassociado.repositorio.evento;

import com.google.gson.JsonObject;

/**
 * Reply of the password change.
 */
public class NovaSenhaEvento {
    /**
     * The reply, posted by RepositorioAssociado.trocarSenhaAssociado.
     */
    public JsonObject retornoNovaSenha;
    public String mensagemErro;
}
