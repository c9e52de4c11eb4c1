/*
 * Event type for the vehicle-list reply; it carries only inherited fields.
 */
package br.com.norvolin.modulorastreamentosoftruck.repositorio.eventos

class EventoVeiculosSoftruck : EventoSoftruck()
