package br.com.norvolin.moduloassociado.repositorio.evento;

import com.google.gson.JsonObject;

/**
 * Reply of a vehicle's plan (its products).
 */
public class PlanoVeiculoEvento {
    public JsonObject retornoPlano;
    public String mensagemErro;
}
