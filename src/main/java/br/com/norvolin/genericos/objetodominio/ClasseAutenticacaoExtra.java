package br.com.norvolin.genericos.objetodominio;

import java.io.Serializable;

/**
 * Extra datum that the password change asks for ("1" none … "9"), sent by the login.
 */
public class ClasseAutenticacaoExtra implements Serializable {
    /**
     * The id is text, so compare it as a string ("1", "9"), not as a number.
     */
    private String extra_id;
    private String extra_descricao;

    public String getExtra_id() {
        return extra_id;
    }

    public String getExtra_descricao() {
        return extra_descricao;
    }
}
