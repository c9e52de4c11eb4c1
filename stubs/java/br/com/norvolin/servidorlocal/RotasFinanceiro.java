/*
 * Stand-in server (see ServidorLocal): invoices, their PDF, saved cards, card payment and re-inspection.
 */
package br.com.norvolin.servidorlocal;

public class RotasFinanceiro {

    static void registrar(ServidorLocal s) {
    }
}
