/*
 * Stand-in server (see ServidorLocal): the images and pages that the home, its stories and the web views load.
 */
package br.com.norvolin.servidorlocal;

public class RotasPrincipal {

    static void registrar(ServidorLocal s) {
    }
}
