package br.com.norvolin.moduloassistenciamck.repositorio;

import android.content.Context;

import br.com.norvolin.genericos.repositorio.RepositorioGenerico;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.moduloassistenciamck.eventos.EventoEnviaAtendimento;
import br.com.norvolin.moduloassistenciamck.eventos.EventoHistoricoAtendimentoMCK;
import br.com.norvolin.moduloassistenciamck.eventos.EventoNovoAtendimento;

/**
 * Requests to the MCK API: JSON POSTs to the association's MCK link followed by the operation's
 * name. Each reply, or the message of its failure, goes on the bus.
 */
public class RepositorioMCK {
    private final Context context;
    private final String link;

    /**
     * The operation name is appended to link with no separator, so link must end with the path
     * separator.
     */
    public RepositorioMCK(Context context, String link) {
        this.context = context;
        this.link = link;
    }

    /** Opens a request for the vehicle; the reply has its protocol and the causes to choose from. */
    public void verificarAtendimento(String json) {
        final EventoNovoAtendimento evento = new EventoNovoAtendimento();
        RepositorioGenerico.enviar(context, link + "verificarAtendimento", json, (retorno, mensagemErro) -> {
            evento.retornoNovoAtendimento = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    public void atualizarAtendimento(String json) {
        final EventoEnviaAtendimento evento = new EventoEnviaAtendimento();
        RepositorioGenerico.enviar(context, link + "atualizarAtendimento", json, (retorno, mensagemErro) -> {
            evento.retornoAtendimento = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    /**
     * The endpoint name is historicoAtendimento, not the method name. Posts
     * EventoHistoricoAtendimentoMCK.
     */
    public void consultarHistorico(String json) {
        final EventoHistoricoAtendimentoMCK evento = new EventoHistoricoAtendimentoMCK();
        RepositorioGenerico.enviar(context, link + "historicoAtendimento", json, (retorno, mensagemErro) -> {
            evento.retornoHistorico = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }
}
