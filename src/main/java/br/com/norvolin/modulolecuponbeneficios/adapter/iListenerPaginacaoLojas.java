/*
 * Callback fired when the last store is bound; the flag tells which list.
 */
package br.com.norvolin.modulolecuponbeneficios.adapter;

public interface iListenerPaginacaoLojas<T> {

    void ultimaLojaAlcancada(boolean isLojasDestaques);

}
