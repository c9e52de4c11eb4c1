/*
 * Stand-in server (see ServidorLocal): the discount and fuel club APIs: ClubeCerto, LeCupon and ClubGas.
 */
package br.com.norvolin.servidorlocal;

public class RotasClubes {

    static void registrar(ServidorLocal s) {
    }
}
