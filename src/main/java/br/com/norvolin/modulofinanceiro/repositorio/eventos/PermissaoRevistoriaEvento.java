package br.com.norvolin.modulofinanceiro.repositorio.eventos;

import com.google.gson.JsonObject;

/**
 * Reply of the re inspection permission request, or the message of its failure (then retornoPermissaoRevistoria is null).
 */
public class PermissaoRevistoriaEvento {
    /**
     * Filled by RepositorioFinanceiro.consultarPermissaoRevistoria just before the event is
     * posted.
     */
    public JsonObject retornoPermissaoRevistoria;
    public String mensagemErro;
}
