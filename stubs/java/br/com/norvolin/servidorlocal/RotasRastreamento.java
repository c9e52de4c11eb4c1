/*
 * Stand-in server (see ServidorLocal): the tracking APIs of Softruck, BinSat and Iter.
 */
package br.com.norvolin.servidorlocal;

public class RotasRastreamento {

    static void registrar(ServidorLocal s) {
    }
}
