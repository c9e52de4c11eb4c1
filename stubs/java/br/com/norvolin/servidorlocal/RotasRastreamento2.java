/*
 * Stand-in server (see ServidorLocal): the tracking APIs of Power, Getrak, Suntech and Mundo7.
 */
package br.com.norvolin.servidorlocal;

public class RotasRastreamento2 {

    static void registrar(ServidorLocal s) {
    }
}
