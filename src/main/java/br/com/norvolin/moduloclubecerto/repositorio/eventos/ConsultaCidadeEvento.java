/*
 * Pairs a city result string and an error message with the state name used as a filter.
 */
package br.com.norvolin.moduloclubecerto.repositorio.eventos;

public class ConsultaCidadeEvento {
    public String retornoCidades;
    public String mensagemErro;
    public String nomeEstadoFiltro;
}
