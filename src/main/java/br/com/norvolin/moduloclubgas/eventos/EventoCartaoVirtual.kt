package br.com.norvolin.moduloclubgas.eventos

/**
 * Bus event with the reply of the virtual card of a plate; mensagemErro is set when the request failed.
 */
class EventoCartaoVirtual : EventoClubGas()
