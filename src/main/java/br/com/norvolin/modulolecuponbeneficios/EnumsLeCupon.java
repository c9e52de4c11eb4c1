/*
 * Holds two enums: the coupon kinds sent by the coupon adapters' pagination callbacks, and the
 * store filter kinds sent when a filter button is pressed.
 */
package br.com.norvolin.modulolecuponbeneficios;

public class EnumsLeCupon {

    public enum TipoCupom {
        Online,
        Fisico,
        Filial
    }

    public enum TipoFiltro {
        LojaOnline,
        LojaFisica,
        LojaRecente,
        LojaProxima,
        LojaDestaque,
        LojaPorCategoria,
        LojaBuscada
    }

}
