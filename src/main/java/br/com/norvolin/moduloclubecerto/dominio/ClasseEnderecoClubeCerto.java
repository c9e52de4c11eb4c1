package br.com.norvolin.moduloclubecerto.dominio;

import java.io.Serializable;

/**
 * One address of an establishment (HTML text, position and city), read with Gson; Serializable
 * because it travels inside the establishment passed between screens.
 */
public class ClasseEnderecoClubeCerto implements Serializable {
    /**
     * Names match the reply keys, capitals included. A renamed field stays null after parsing.
     * Latitude and Longitude are text.
     */
    private String Endereco;
    private String Latitude;
    private String Longitude;
    private String CidadeNome;

    public String getEndereco() {
        return Endereco;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getCidadeNome() {
        return CidadeNome;
    }
}
