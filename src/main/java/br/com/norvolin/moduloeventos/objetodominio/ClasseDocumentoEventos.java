package br.com.norvolin.moduloeventos.objetodominio;

import java.io.Serializable;

/**
 * A document of an event: the kind the reason asks for (id_tipo_documento, descricao) and, when
 * sent, the event it belongs to and the file (Base64).
 */
public class ClasseDocumentoEventos implements Serializable {
    /**
     * Null for a document kind the reason asks for; it gets the event's id once that event is
     * registered.
     */
    private Integer id_evento;
    private Integer id_tipo_documento;
    private String descricao;
    /**
     * Name and contents are set only when the document is sent; both stay null in the reason's
     * list.
     */
    private String nome_arquivo;
    private String arquivo;

    public Integer getId_evento() {
        return id_evento;
    }

    public void setId_evento(Integer id_evento) {
        this.id_evento = id_evento;
    }

    public Integer getId_tipo_documento() {
        return id_tipo_documento;
    }

    public void setId_tipo_documento(Integer id_tipo_documento) {
        this.id_tipo_documento = id_tipo_documento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setNome_arquivo(String nome_arquivo) {
        this.nome_arquivo = nome_arquivo;
    }

    public void setArquivo(String arquivo) {
        this.arquivo = arquivo;
    }
}
