/*
 * Callback contract with a single method that signals loading has finished.
 */
package br.com.norvolin.moduloclubecerto.util;

public interface CarregamentoListner {
    void onCarregamentoFinalizado();
}
