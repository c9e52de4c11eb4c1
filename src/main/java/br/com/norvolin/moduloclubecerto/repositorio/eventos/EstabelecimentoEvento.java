/*
 * Pairs an establishment result string with an error message; both public fields start null.
 */
package br.com.norvolin.moduloclubecerto.repositorio.eventos;

public class EstabelecimentoEvento {
    public String mensagemErro;
    public String retornoEstabelecimentos;
}
