/*
 * Pairs a category result string with an error message; both public fields start null.
 */
package br.com.norvolin.moduloclubecerto.repositorio.eventos;

public class CategoriaEvento {
    public String retornoCategoria;
    public String mensagemErro;
}
