/*
 * Stand-in server (see ServidorLocal): events (claims): registration, history and documents.
 */
package br.com.norvolin.servidorlocal;

public class RotasEventos {

    static void registrar(ServidorLocal s) {
    }
}
