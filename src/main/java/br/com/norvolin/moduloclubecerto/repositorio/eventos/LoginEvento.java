/*
 * Pairs a login result string with an error message; both public fields start null.
 */
package br.com.norvolin.moduloclubecerto.repositorio.eventos;

public class LoginEvento {
    public String retornoLogin;
    public String mensagemErro;
}
