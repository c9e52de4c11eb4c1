/*
 * Read-only group of twenty module settings, one ClasseConfiguracaoModuloPadraoPainel per module,
 * reached through ClasseAssociacao.getModulosPadroes(). No field is assigned in this class, so a
 * module missing from the received data stays null. A caller must therefore test for null before
 * reading a module's Ativo flag or its other values. Each getter returns the stored object itself,
 * whose fields are public, so a change made through one reference is seen through every other.
 */
package br.com.norvolin.genericos.objetodominio;

import java.io.Serializable;

/**
 * Settings of each module of the association (ClasseAssociacao.getModulosPadroes()).
 */
public class ClasseModulosPadroes implements Serializable {
    private ClasseConfiguracaoModuloPadraoPainel MODULO_ASSISTENCIA;
    private ClasseConfiguracaoModuloPadraoPainel MODULO_BENEFICIO;
    private ClasseConfiguracaoModuloPadraoPainel MODULO_CARTAO_VIRTUAL;
    private ClasseConfiguracaoModuloPadraoPainel MODULO_CHATONLINE;
    private ClasseConfiguracaoModuloPadraoPainel MODULO_CLUBE_DESCONTO;
    private ClasseConfiguracaoModuloPadraoPainel MODULO_CLUBGAS;
    private ClasseConfiguracaoModuloPadraoPainel MODULO_DOCUMENTOS;
    private ClasseConfiguracaoModuloPadraoPainel MODULO_EVENTO;
    /**
     * Social-network module; ClasseAssociacao also carries its own Facebook and Instagram strings,
     * separate from these settings.
     */
    private ClasseConfiguracaoModuloPadraoPainel MODULO_FACEBOOK;
    /**
     * Two contact modules, each with its own settings and its own on/off flag.
     */
    private ClasseConfiguracaoModuloPadraoPainel MODULO_FALE_CONOSCO_OUVIDORIA;
    private ClasseConfiguracaoModuloPadraoPainel MODULO_FALE_CONOSCO_PADRAO;
    /**
     * Three financial modules (card, re-inspection and second copy), each switched on or off
     * separately.
     */
    private ClasseConfiguracaoModuloPadraoPainel MODULO_FINANCEIRO_CARTAO;
    private ClasseConfiguracaoModuloPadraoPainel MODULO_FINANCEIRO_REVISTORIA;
    private ClasseConfiguracaoModuloPadraoPainel MODULO_FINANCEIRO_SEGUNDA_VIA;
    private ClasseConfiguracaoModuloPadraoPainel MODULO_FURTO_ROUBO;
    private ClasseConfiguracaoModuloPadraoPainel MODULO_INSTAGRAM;
    private ClasseConfiguracaoModuloPadraoPainel MODULO_OFICINA;
    private ClasseConfiguracaoModuloPadraoPainel MODULO_PROMOCAO;
    private ClasseConfiguracaoModuloPadraoPainel MODULO_RASTREAMENTO;
    private ClasseConfiguracaoModuloPadraoPainel MODULO_WHATSAPP;

    /**
     * Returns the stored settings object, not a copy, and returns null when the module was not
     * received.
     */
    public ClasseConfiguracaoModuloPadraoPainel getMODULO_ASSISTENCIA() {
        return MODULO_ASSISTENCIA;
    }

    public ClasseConfiguracaoModuloPadraoPainel getMODULO_BENEFICIO() {
        return MODULO_BENEFICIO;
    }

    public ClasseConfiguracaoModuloPadraoPainel getMODULO_CARTAO_VIRTUAL() {
        return MODULO_CARTAO_VIRTUAL;
    }

    public ClasseConfiguracaoModuloPadraoPainel getMODULO_CHATONLINE() {
        return MODULO_CHATONLINE;
    }

    public ClasseConfiguracaoModuloPadraoPainel getMODULO_CLUBE_DESCONTO() {
        return MODULO_CLUBE_DESCONTO;
    }

    public ClasseConfiguracaoModuloPadraoPainel getMODULO_CLUBGAS() {
        return MODULO_CLUBGAS;
    }

    public ClasseConfiguracaoModuloPadraoPainel getMODULO_DOCUMENTOS() {
        return MODULO_DOCUMENTOS;
    }

    public ClasseConfiguracaoModuloPadraoPainel getMODULO_EVENTO() {
        return MODULO_EVENTO;
    }

    public ClasseConfiguracaoModuloPadraoPainel getMODULO_FACEBOOK() {
        return MODULO_FACEBOOK;
    }

    public ClasseConfiguracaoModuloPadraoPainel getMODULO_FALE_CONOSCO_OUVIDORIA() {
        return MODULO_FALE_CONOSCO_OUVIDORIA;
    }

    public ClasseConfiguracaoModuloPadraoPainel getMODULO_FALE_CONOSCO_PADRAO() {
        return MODULO_FALE_CONOSCO_PADRAO;
    }

    public ClasseConfiguracaoModuloPadraoPainel getMODULO_FINANCEIRO_CARTAO() {
        return MODULO_FINANCEIRO_CARTAO;
    }

    public ClasseConfiguracaoModuloPadraoPainel getMODULO_FINANCEIRO_REVISTORIA() {
        return MODULO_FINANCEIRO_REVISTORIA;
    }

    public ClasseConfiguracaoModuloPadraoPainel getMODULO_FINANCEIRO_SEGUNDA_VIA() {
        return MODULO_FINANCEIRO_SEGUNDA_VIA;
    }

    public ClasseConfiguracaoModuloPadraoPainel getMODULO_FURTO_ROUBO() {
        return MODULO_FURTO_ROUBO;
    }

    public ClasseConfiguracaoModuloPadraoPainel getMODULO_INSTAGRAM() {
        return MODULO_INSTAGRAM;
    }

    public ClasseConfiguracaoModuloPadraoPainel getMODULO_OFICINA() {
        return MODULO_OFICINA;
    }

    public ClasseConfiguracaoModuloPadraoPainel getMODULO_PROMOCAO() {
        return MODULO_PROMOCAO;
    }

    public ClasseConfiguracaoModuloPadraoPainel getMODULO_RASTREAMENTO() {
        return MODULO_RASTREAMENTO;
    }

    public ClasseConfiguracaoModuloPadraoPainel getMODULO_WHATSAPP() {
        return MODULO_WHATSAPP;
    }
}
