/*
 * Stand-in server (see ServidorLocal): the member's and association's screens: documents, ombudsman, workshops, benefits, theft/robbery reports, chat.
 */
package br.com.norvolin.servidorlocal;

public class RotasAssociacao {

    static void registrar(ServidorLocal s) {
    }
}
