package br.com.norvolin.modulowebassist.objetodominio;

/**
 * One WebAssist request of a vehicle, as the history lists it; situacao is the code of its situation.
 */
public class ClasseHistoricoWebAssist {
    private String protocolo;
    /**
     * Kept as the text the server sends; nothing here parses or orders it.
     */
    private String dataHoraCadastro;
    private String motivo;
    private String servico;
    /**
     * A code, not text: consultarDescricaoSituacao turns it into words, or "..." when unknown.
     */
    private String situacao;

    public String getProtocolo() {
        return protocolo;
    }

    public String getDataHoraCadastro() {
        return dataHoraCadastro;
    }

    public String getMotivo() {
        return motivo;
    }

    public String getServico() {
        return servico;
    }

    public String getSituacao() {
        return situacao;
    }
}
