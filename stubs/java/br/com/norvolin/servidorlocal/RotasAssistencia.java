/*
 * Stand-in server (see ServidorLocal): the roadside assistance APIs: AID, MCK and WebAssist.
 */
package br.com.norvolin.servidorlocal;

public class RotasAssistencia {

    static void registrar(ServidorLocal s) {
    }
}
