package br.com.norvolin.moduloeventos.objetodominio;

import java.io.Serializable;

/**
 * A yes/no question of the event's checklist and the member's answer ("Y" or "N").
 */
public class ClassePerguntaChecklist implements Serializable {
    private Integer id;
    private String pergunta;
    /**
     * The answer, "Y" or "N"; id and pergunta have no setter, so this is the only field that
     * changes after creation.
     */
    private String resposta;

    public String getPergunta() {
        return pergunta;
    }

    public void setResposta(String resposta) {
        this.resposta = resposta;
    }
}
