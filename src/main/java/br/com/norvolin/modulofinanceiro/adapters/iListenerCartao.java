/*
 * Generic single-method callback that hands a tapped item of type T to its receiver.
 */
package br.com.norvolin.modulofinanceiro.adapters;

public interface iListenerCartao<T> {

    void itemClickedCartao(T item);
}
