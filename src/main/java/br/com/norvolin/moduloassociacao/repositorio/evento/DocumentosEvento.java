package br.com.norvolin.moduloassociacao.repositorio.evento;

import com.google.gson.JsonObject;

/**
 * Reply of the association's documents.
 */
public class DocumentosEvento {
    /**
     * The reply, posted by RepositorioAssociacao.consultarDocumentosAssociacao.
     */
    public JsonObject retornoDocumento;
    public String mensagemErro;
}
