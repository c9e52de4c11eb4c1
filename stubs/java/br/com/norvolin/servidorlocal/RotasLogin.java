/*
 * Stand-in server (see ServidorLocal): the association's backend: association record, login, audits, password codes and change, push token, public IP, files.
 */
package br.com.norvolin.servidorlocal;

public class RotasLogin {

    static void registrar(ServidorLocal s) {
    }
}
