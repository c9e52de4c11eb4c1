/*
 * Serializable category record with a code, a name and an integer position. The name doubles as
 * its TemDescricao description.
 */
package br.com.norvolin.moduloclubecerto.dominio;

import br.com.norvolin.moduloclubecerto.util.TemDescricao;

import java.io.Serializable;

public class ClasseCategoriaClubeCerto implements Serializable, TemDescricao {
    private String Codigo;
    private String Nome;
    /**
     * Defaults to 0 until set; nothing in this class orders categories by it or checks its range.
     */
    private int position;

    public String getCodigo() {
        return Codigo;
    }

    public void setCodigo(String codigo) {
        Codigo = codigo;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns the name, so a null name gives a null description.
     */
    @Override
    public String getDescricao() {
        return getNome();
    }
}
