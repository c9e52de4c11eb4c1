package br.com.norvolin.modulofinanceiro.repositorio.eventos;

import com.google.gson.JsonObject;

/**
 * Reply of the re inspection request request, or the message of its failure (then retornoEnvioEmailRevistoria is null).
 */
public class EnvioEmailRevistoriaEvento {
    /**
     * Filled by RepositorioFinanceiro.solicitarRevistoria just before the event is posted.
     */
    public JsonObject retornoEnvioEmailRevistoria;
    public String mensagemErro;
}
