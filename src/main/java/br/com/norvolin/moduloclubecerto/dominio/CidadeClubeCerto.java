/*
 * Serializable city record with a name and a code. Through TemDescricao it offers the city name as
 * its description, so code that handles TemDescricao values can show it.
 */
package br.com.norvolin.moduloclubecerto.dominio;

import br.com.norvolin.moduloclubecerto.util.TemDescricao;

import java.io.Serializable;

public class CidadeClubeCerto implements TemDescricao, Serializable {
    private String Cidade;
    private String Codigo;

    public String getCodigo() {
        return Codigo;
    }

    public void setCodigo(String codigo) {
        Codigo = codigo;
    }

    public String getCidade() {
        return Cidade;
    }

    public void setCidade(String cidade) {
        Cidade = cidade;
    }

    /**
     * Returns the city name, so a city with no name has a null description.
     */
    @Override
    public String getDescricao() {
        return getCidade();
    }
}
