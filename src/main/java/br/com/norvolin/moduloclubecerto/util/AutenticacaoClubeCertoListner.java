/*
 * Callback contract with one method for failed authentication, which receives the message, and one
 * for success.
 */
package br.com.norvolin.moduloclubecerto.util;

public interface AutenticacaoClubeCertoListner {
    void onAutenticacaoClubeCertoConcluidaComErro(String mensagemErro);

    void onAutenticacaoClubeCertoConcluidaComSucesso();
}
