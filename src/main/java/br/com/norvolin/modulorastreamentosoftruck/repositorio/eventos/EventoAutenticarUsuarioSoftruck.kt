/*
 * Event type for the authentication reply; it adds no fields to EventoSoftruck.
 */
package br.com.norvolin.modulorastreamentosoftruck.repositorio.eventos

class EventoAutenticarUsuarioSoftruck : EventoSoftruck()
