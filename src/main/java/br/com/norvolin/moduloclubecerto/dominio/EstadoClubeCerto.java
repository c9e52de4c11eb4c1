/*
 * Serializable state record with a code, a name and an abbreviation, all set through the
 * constructor. It is shown by its name through TemDescricao.
 */
package br.com.norvolin.moduloclubecerto.dominio;

import br.com.norvolin.moduloclubecerto.util.TemDescricao;

import java.io.Serializable;

public class EstadoClubeCerto implements TemDescricao, Serializable {
    private String Codigo;
    private String Estado;
    private String Sigla;

    /**
     * The sole constructor takes all three values, so with no no-argument form every instance
     * starts with explicit arguments, though the setters still allow later changes.
     */
    public EstadoClubeCerto(String Codigo, String Estado, String Sigla) {
        this.Codigo = Codigo;
        this.Estado = Estado;
        this.Sigla = Sigla;
    }

    public String getCodigo() {
        return Codigo;
    }

    public void setCodigo(String codigo) {
        Codigo = codigo;
    }

    public String getEstado() {
        return Estado;
    }

    public void setEstado(String estado) {
        Estado = estado;
    }

    public String getSigla() {
        return Sigla;
    }

    public void setSigla(String sigla) {
        Sigla = sigla;
    }

    /**
     * Returns the state name, not the abbreviation.
     */
    @Override
    public String getDescricao() {
        return getEstado();
    }
}
