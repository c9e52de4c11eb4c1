/*
 * Runs six AID operations. Each method sends a body through RepositorioGenerico.enviar to the link
 * given at construction, and its callback fills a new event of that operation's own type and posts
 * it through BusProvider. Four methods take a ready JSON string; two first turn a query object
 * into JSON with Gson. No method returns a result: callers subscribe to the event type on the bus.
 */
package br.com.norvolin.moduloassistenciaaid.repositorio;

import android.content.Context;

import br.com.norvolin.genericos.repositorio.RepositorioGenerico;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.moduloassistenciaaid.dto.ClasseConsultaAtendimento;
import br.com.norvolin.moduloassistenciaaid.eventos.AberturaAtendimentoEvento;
import br.com.norvolin.moduloassistenciaaid.eventos.ConsultaAtendimentoEvento;
import br.com.norvolin.moduloassistenciaaid.eventos.ConsultaCheckListEvento;
import br.com.norvolin.moduloassistenciaaid.eventos.ConsultaMotivosEvento;
import br.com.norvolin.moduloassistenciaaid.eventos.ConsultaPlacaEvento;
import br.com.norvolin.moduloassistenciaaid.eventos.TipoValidacaoEvento;
import br.com.norvolin.moduloassistenciaaid.objetodominio.ClasseConsultaChecklistDTO;

import com.google.gson.Gson;

/**
 * Requests to the AID API: every one is a JSON POST to the association's AID link, whose funcao
 * field names the operation. Each reply, or the message of its failure, goes on the bus.
 */
public class AidRepositorio {
    private final Context context;
    /**
     * Fixed per instance: reaching another link needs another repository.
     */
    private final String link;

    public AidRepositorio(Context context, String link) {
        this.context = context;
        this.link = link;
    }

    public void consultaTipoValidacao(String json) {
        // A new event for each call, captured by the callback. It holds no reference to its
        // request, so two calls of one method at once yield two events of one type that
        // subscribers cannot tell apart by request.
        final TipoValidacaoEvento evento = new TipoValidacaoEvento();
        // Both fields are copied from the callback and the event is posted either way, so
        // subscribers must check mensagemErro themselves.
        RepositorioGenerico.enviar(context, link, json, (retorno, mensagemErro) -> {
            evento.retornoTipovalidacao = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    public void consultaPlaca(String json) {
        final ConsultaPlacaEvento evento = new ConsultaPlacaEvento();
        RepositorioGenerico.enviar(context, link, json, (retorno, mensagemErro) -> {
            evento.retornoConsultaPlaca = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    public void consultaAtendimento(ClasseConsultaAtendimento consulta) {
        final ConsultaAtendimentoEvento evento = new ConsultaAtendimentoEvento();
        // Gson writes the query's private fields, including those inherited from
        // ClasseConsultaPadrao. A default Gson leaves out null fields, so unset values are absent
        // from the body.
        RepositorioGenerico.enviar(context, link, new Gson().toJson(consulta), (retorno, mensagemErro) -> {
            evento.retornoConsultaAtendimento = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    public void consultarCheckList(ClasseConsultaChecklistDTO consulta) {
        final ConsultaCheckListEvento evento = new ConsultaCheckListEvento();
        // Same path as consultaAtendimento: the query object is turned into JSON before sending.
        RepositorioGenerico.enviar(context, link, new Gson().toJson(consulta), (retorno, mensagemErro) -> {
            evento.retornoConsultaChecklist = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    public void consultarMotivos(String json) {
        final ConsultaMotivosEvento evento = new ConsultaMotivosEvento();
        RepositorioGenerico.enviar(context, link, json, (retorno, mensagemErro) -> {
            evento.retornoConsultaMotivos = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    /**
     * Sends the caller's JSON unchanged; this class neither builds nor checks the request body.
     */
    public void abrirAtendimento(String json) {
        final AberturaAtendimentoEvento evento = new AberturaAtendimentoEvento();
        RepositorioGenerico.enviar(context, link, json, (retorno, mensagemErro) -> {
            evento.retornoAberturaAtendimento = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }
}
