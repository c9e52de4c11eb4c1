/*
 * Serializable settings carrier holding a CPF, the utilizacaoAppEmModulo flag (false unless set)
 * and an association code. Being Serializable, it can travel as a single object stored under a
 * key.
 */
package br.com.norvolin.moduloclubecerto.dto;

import java.io.Serializable;

public class ConfiguracaoClubeCertoDTO implements Serializable {

    /**
     * Shared key name for passing this object. Sender and receiver must both use this constant, or
     * the lookup finds nothing.
     */
    public static final String EXTRA_COMUNICACAO = "CONFIGURACAODTO";

    private String cpf;
    private boolean utilizacaoAppEmModulo;
    private String codigoAssociacaoClubeCerto;

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }


    public boolean isUtilizacaoAppEmModulo() {
        return utilizacaoAppEmModulo;
    }

    public void setUtilizacaoAppEmModulo(boolean utilizacaoAppEmModulo) {
        this.utilizacaoAppEmModulo = utilizacaoAppEmModulo;
    }

    public String getCodigoAssociacaoClubeCerto() {
        return codigoAssociacaoClubeCerto;
    }

    public void setCodigoAssociacaoClubeCerto(String codigoAssociacaoClubeCerto) {
        this.codigoAssociacaoClubeCerto = codigoAssociacaoClubeCerto;
    }
}
