package br.com.norvolin.moduloclubgas.eventos

/**
 * Bus event with the reply of the member's total saved; mensagemErro is set when the request failed.
 */
class EventoTotalEconomizado : EventoClubGas()
