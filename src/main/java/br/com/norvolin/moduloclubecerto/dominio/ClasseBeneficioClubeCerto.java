/*
 * Serializable benefit entry that pairs a discount text with its rule text, both kept as plain
 * strings with no parsing or validation.
 */
package br.com.norvolin.moduloclubecerto.dominio;

import java.io.Serializable;

public class ClasseBeneficioClubeCerto implements Serializable {
    private String desconto;
    private String regra;

    public String getDesconto() {
        return desconto;
    }

    public void setDesconto(String desconto) {
        this.desconto = desconto;
    }

    public String getRegra() {
        return regra;
    }

    public void setRegra(String regra) {
        this.regra = regra;
    }
}
