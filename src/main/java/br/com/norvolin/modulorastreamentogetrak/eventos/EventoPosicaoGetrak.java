package br.com.norvolin.modulorastreamentogetrak.eventos;

import com.google.gson.JsonObject;

/** Reply of RepositorioGetrak: the JSON on success, mensagemErro on failure. */
public class EventoPosicaoGetrak {
    /**
     * Screens treat null as a failure and show mensagemErro.
     */
    public JsonObject retornoPosicao;
    public String mensagemErro;
}
