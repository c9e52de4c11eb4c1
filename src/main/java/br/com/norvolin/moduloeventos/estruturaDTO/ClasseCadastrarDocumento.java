/*
 * Request body for sending one event document together with the association code and the app
 * session. Only the document has a getter; the other two fields are set and never read here.
 */
package br.com.norvolin.moduloeventos.estruturaDTO;

import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;
import br.com.norvolin.moduloeventos.objetodominio.ClasseDocumentoEventos;

/**
 * Body of the sending of one document (file) of a registered event.
 */
public class ClasseCadastrarDocumento {
    /**
     * Carries the document object itself, with its event id, type, file name and Base64 content as
     * that class holds them.
     */
    private ClasseDocumentoEventos Documento;
    private int CodigoAssociacao;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public ClasseDocumentoEventos getDocumento() {
        return Documento;
    }

    public void setDocumento(ClasseDocumentoEventos documento) {
        Documento = documento;
    }

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo sessaoAplicativo) {
        SessaoAplicativo = sessaoAplicativo;
    }
}
