package br.com.norvolin.modulomundo7.evento;

import com.google.gson.JsonObject;

/** Reply of one vehicle's position: the JSON, or mensagemErro. */
public class EventoVeiculoMundo7 {
    /**
     * The activity treats null as failure and shows mensagemErro instead.
     */
    public JsonObject retornoVeiculo;
    public String mensagemErro;
}
