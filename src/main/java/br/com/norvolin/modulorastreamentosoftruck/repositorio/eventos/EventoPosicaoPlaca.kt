/*
 * Event type for a plate's position reply; it has no fields of its own.
 */
package br.com.norvolin.modulorastreamentosoftruck.repositorio.eventos

class EventoPosicaoPlaca : EventoSoftruck()
