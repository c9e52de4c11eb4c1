package br.com.norvolin.genericos.objetodominio;

import java.io.Serializable;

/**
 * A highlight of the home or the side menu: its text, its icon and the module code that Controlador opens.
 */
public class ClasseDestaque implements Serializable {
    private String descricao;
    /**
     * 0 until setIdIcone is called.
     */
    private int idIcone;
    /**
     * Null until setModulo is called.
     */
    private String modulo;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public int getIdIcone() {
        return idIcone;
    }

    public void setIdIcone(int idIcone) {
        this.idIcone = idIcone;
    }

    public String getModulo() {
        return modulo;
    }

    public void setModulo(String modulo) {
        this.modulo = modulo;
    }
}
