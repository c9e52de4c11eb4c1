package br.com.norvolin.moduloclubgas.eventos

/**
 * Bus event with the reply of a page of the member's fuel-ups; mensagemErro is set when the request failed.
 */
class EventoHistoricoAbastecimento : EventoClubGas()
