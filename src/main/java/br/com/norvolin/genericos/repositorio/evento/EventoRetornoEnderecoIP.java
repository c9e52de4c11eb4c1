package br.com.norvolin.genericos.repositorio.evento;

/**
 * Reply of RepositorioGenerico.obterEnderecoIP: the public IP, or the failure's message.
 */
public class EventoRetornoEnderecoIP {
    /**
     * Null when the request failed; mensagemErro then holds the reason.
     */
    public String retornoIP;
    public String mensagemErro;
}
