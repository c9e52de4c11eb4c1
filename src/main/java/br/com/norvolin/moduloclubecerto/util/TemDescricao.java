package br.com.norvolin.moduloclubecerto.util;

/**
 * Used by ListParaListaDeDescricoes to turn a list of items into display strings.
 */
public interface TemDescricao {

    /**
     * Obter descricao da classe.
     */
    public String getDescricao();
}
