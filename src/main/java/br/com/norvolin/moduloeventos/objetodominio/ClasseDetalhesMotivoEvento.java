package br.com.norvolin.moduloeventos.objetodominio;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The reason under which the app registers events: whether police-report data is required ("Y")
 * and which documents are asked for.
 */
public class ClasseDetalhesMotivoEvento implements Serializable {
    private Integer id_motivo;
    /**
     * Compared with equals("Y") in ChecklistEventosActivity; any other value skips the police
     * report.
     */
    private String tornar_obrigatorio_dados_bo;
    /**
     * Starts empty, so the list is empty rather than null when nothing fills it.
     */
    private List<ClasseDocumentoEventos> documentos = new ArrayList<>();

    public Integer getId_motivo() {
        return id_motivo;
    }

    public String getTornar_obrigatorio_dados_bo() {
        return tornar_obrigatorio_dados_bo;
    }

    public List<ClasseDocumentoEventos> getDocumentos() {
        return documentos;
    }
}
