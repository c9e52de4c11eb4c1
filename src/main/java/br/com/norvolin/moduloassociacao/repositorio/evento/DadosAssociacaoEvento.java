package br.com.norvolin.moduloassociacao.repositorio.evento;

import com.google.gson.JsonObject;

/**
 * Reply of the association's record.
 */
public class DadosAssociacaoEvento {
    /**
     * The reply, posted by RepositorioAssociacao.consultarDadosAssociacao.
     */
    public JsonObject retornoAssociacao;
    public String mensagemErro;
}
