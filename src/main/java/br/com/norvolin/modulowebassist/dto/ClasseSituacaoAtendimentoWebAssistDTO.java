package br.com.norvolin.modulowebassist.dto;

/**
 * A situation a WebAssist request can be in: its code and its text.
 */
public class ClasseSituacaoAtendimentoWebAssistDTO {
    /**
     * Matched by exact string equality against a history entry's situacao code.
     */
    private String id;
    private String descricao;

    public String getId() {
        return id;
    }

    public String getDescricao() {
        return descricao;
    }
}
