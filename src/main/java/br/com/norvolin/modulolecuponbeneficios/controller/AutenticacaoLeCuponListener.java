/*
 * Reports the outcome of the coupon login: the success event or the error message.
 */
package br.com.norvolin.modulolecuponbeneficios.controller;

import br.com.norvolin.modulolecuponbeneficios.eventos.EventoAutenticarUsuarioLeCupon;

public interface AutenticacaoLeCuponListener {
    void onAutenticacaoLeCuponSucesso(EventoAutenticarUsuarioLeCupon evento);

    void onAutenticacaoErro(String erro);
}
