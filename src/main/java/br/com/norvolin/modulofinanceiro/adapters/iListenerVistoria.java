/*
 * Generic callback that AdapterListaRevistoria calls with the vehicle whose plate area was tapped.
 */
package br.com.norvolin.modulofinanceiro.adapters;

public interface iListenerVistoria<T> {

    void itemClickedPlacas(T item);
}
