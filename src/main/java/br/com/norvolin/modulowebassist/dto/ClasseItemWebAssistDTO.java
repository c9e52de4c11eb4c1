package br.com.norvolin.modulowebassist.dto;

import java.io.Serializable;

/**
 * A service or an event WebAssist offers; the spinners show its text.
 */
public class ClasseItemWebAssistDTO implements Serializable {
    private String id;
    private String descricao;

    /**
     * Spinners show toString, so this text is what each option displays.
     */
    @Override
    public String toString() {
        return descricao;
    }

    public String getId() {
        return id;
    }

    public String getDescricao() {
        return descricao;
    }
}
