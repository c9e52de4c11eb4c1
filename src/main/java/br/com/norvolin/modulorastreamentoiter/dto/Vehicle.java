package br.com.norvolin.modulorastreamentoiter.dto;

import java.io.Serializable;

/**
 * A vehicle of the association's company: its plate and the user it belongs to.
 */
public class Vehicle implements Serializable {
    /**
     * There are no setters, so both fields stay null unless a reflective parser fills them.
     */
    private String plate;
    private String user_id;

    public String getPlate() {
        return plate;
    }

    public String getUser_id() {
        return user_id;
    }
}
