/*
 * Generic callback contract for processing an object of type T, with hooks for when processing
 * starts and when it ends.
 */
package br.com.norvolin.moduloclubecerto.util;

public interface EventosProcessamentoBackground<T> {

    void processarEmBackground(T qualquerObjeto) ;
    void processamentoIniciado() ;
    void processamentoFinalizado() ;

}
