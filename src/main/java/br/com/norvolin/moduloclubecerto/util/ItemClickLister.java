/*
 * Generic single-method callback that receives the clicked item of type T.
 */
package br.com.norvolin.moduloclubecerto.util;

public interface ItemClickLister<T> {
    void onClick(T classe);
}
