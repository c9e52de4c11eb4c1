package br.com.norvolin.modulofinanceiro.repositorio.eventos;

import com.google.gson.JsonObject;

/**
 * Reply of the photo upload request, or the message of its failure (then retornoEnvioImagemRevistoria is null).
 */
public class EnviarImagemRevistoriaEvento {
    /**
     * Filled by RepositorioFinanceiro.enviarImagemRevistoria just before the event is posted.
     */
    public JsonObject retornoEnvioImagemRevistoria;
    public String mensagemErro;
}
