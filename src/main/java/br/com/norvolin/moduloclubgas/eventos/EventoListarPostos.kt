package br.com.norvolin.moduloclubgas.eventos

/**
 * Bus event with the reply of the stations near a position; mensagemErro is set when the request failed.
 */
class EventoListarPostos : EventoClubGas()
