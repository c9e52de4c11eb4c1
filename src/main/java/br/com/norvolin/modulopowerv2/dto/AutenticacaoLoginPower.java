package br.com.norvolin.modulopowerv2.dto;

import java.io.Serializable;

/**
 * The reply of Power's loginRegister; its token goes as txtToken in the other calls.
 */
public class AutenticacaoLoginPower implements Serializable {
    /**
     * No setter: only reflection-based parsing, such as Gson, can fill the token.
     */
    private String token;

    public String getToken() {
        return token;
    }
}
