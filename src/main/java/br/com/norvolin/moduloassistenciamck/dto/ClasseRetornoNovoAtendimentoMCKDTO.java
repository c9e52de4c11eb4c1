package br.com.norvolin.moduloassistenciamck.dto;

/**
 * Reply of the MCK check and update: the protocol of the request and the message for the member.
 */
public class ClasseRetornoNovoAtendimentoMCKDTO {
    /**
     * Has no setters, so both fields are filled by reflection when a reply is parsed. A missing
     * key leaves the field null.
     */
    private String protocolo;
    private String retornoMensagem;

    public String getProtocolo() {
        return protocolo;
    }

    public String getRetornoMensagem() {
        return retornoMensagem;
    }
}
