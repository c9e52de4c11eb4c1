package br.com.norvolin.modulofinanceiro.repositorio.eventos;

import com.google.gson.JsonObject;

/**
 * Reply of the saved cards request, or the message of its failure (then retornoMeusCartoes is null).
 */
public class MeusCartoesEvento {
    /**
     * Filled by RepositorioFinanceiro.consultarMeusCartoes just before the event is posted.
     */
    public JsonObject retornoMeusCartoes;
    public String mensagemErro;
}
