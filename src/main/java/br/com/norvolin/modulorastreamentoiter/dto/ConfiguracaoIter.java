package br.com.norvolin.modulorastreamentoiter.dto;

import java.io.Serializable;

/**
 * The module's settings from the association's record: the API's address and the association's
 * user and password there.
 */
public class ConfiguracaoIter implements Serializable {
    /**
     * When handed to RepositorioIter as url, this has to end with the separator, because endpoint
     * paths are appended to it as they are.
     */
    private String Url_Api_Iter;
    private String Usuario;
    private String Senha;

    public String getUrl_Api_Iter() {
        return Url_Api_Iter;
    }

    public void setUrl_Api_Iter(String url_Api_Iter) {
        Url_Api_Iter = url_Api_Iter;
    }

    public String getUsuario() {
        return Usuario;
    }

    public void setUsuario(String usuario) {
        Usuario = usuario;
    }

    public String getSenha() {
        return Senha;
    }

    public void setSenha(String senha) {
        Senha = senha;
    }
}
