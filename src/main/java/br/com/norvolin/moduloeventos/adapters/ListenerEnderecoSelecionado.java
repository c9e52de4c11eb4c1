package br.com.norvolin.moduloeventos.adapters;

import android.location.Address;

/**
 * Hears of the address that the member picked among the suggestions.
 */
public interface ListenerEnderecoSelecionado {
    /**
     * enderecoTexto is the address's first line, the same text shown in the row.
     */
    void onEnderecoSelecionado(String enderecoTexto, Address dados);
}
