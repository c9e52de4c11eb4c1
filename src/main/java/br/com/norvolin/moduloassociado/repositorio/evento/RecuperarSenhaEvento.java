package br.com.norvolin.moduloassociado.repositorio.evento;

import com.google.gson.JsonObject;

/**
 * Reply of the password recovery.
 */
public class RecuperarSenhaEvento {
    /**
     * The reply, posted by RepositorioAssociado.recuperarSenha.
     */
    public JsonObject retornoRecuperarSenha;
    public String mensagemErro;
}
