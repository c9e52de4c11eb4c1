/*
 * Sends each request through RepositorioGenerico.enviar with the caller's JSON body, unchanged, to
 * a path appended to the base address. Results never come back as return values: each method
 * returns at once, and the callback fills a new instance of its own event class. Screens therefore
 * call a method here and subscribe on the bus for that event type. The held Context serves both
 * the address lookup and the send.
 */
package br.com.norvolin.moduloeventos.repositorio;

import android.content.Context;

import br.com.norvolin.genericos.repositorio.RepositorioGenerico;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.moduloeventos.R;
import br.com.norvolin.moduloeventos.repositorio.eventos.CadastrarDocumento;
import br.com.norvolin.moduloeventos.repositorio.eventos.CadastrarEvento;
import br.com.norvolin.moduloeventos.repositorio.eventos.ConsultarMotivoEvento;
import br.com.norvolin.moduloeventos.repositorio.eventos.ListarEventos;

/**
 * Requests of the events (claims) to the association's backend (R.string.ENDERECOSGA); each reply,
 * or the failure's message, is posted on BusProvider as the call's event.
 */
public class RepositorioEventos {

    private final Context mContext;

    /**
     * The context is kept for every later call, both to read the base address resource and to hand
     * to RepositorioGenerico.
     */
    public RepositorioEventos(Context context) {
        mContext = context;
    }

    /**
     * Plain concatenation with no separator, and the paths have no leading slash, so the base
     * resource must end with "/"; for example, a base ending in ".../api/" plus "Evento/Cadastrar"
     * gives ".../api/Evento/Cadastrar".
     */
    private String url(String caminho) {
        return mContext.getString(R.string.ENDERECOSGA) + caminho;
    }

    /** The reason's details and checklist for the vehicle; json is ClasseConsultarMotivoDTO. */
    public void consultarMotivoEvento(String json) {
        // The reply and the error message are both copied as received, so subscribers must inspect
        // them to tell success from failure; a fresh event object is created for every reply.
        RepositorioGenerico.enviar(mContext, url("Evento/ConsultarMotivo"), json, (retorno, mensagemErro) -> {
            ConsultarMotivoEvento evento = new ConsultarMotivoEvento();
            evento.retornoMotivo = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    /**
     * Registers the event described by json; the outcome arrives on the bus as CadastrarEvento,
     * with the backend's answer in retornoCadastro.
     */
    public void cadastrarEvento(String json) {
        RepositorioGenerico.enviar(mContext, url("Evento/Cadastrar"), json, (retorno, mensagemErro) -> {
            CadastrarEvento evento = new CadastrarEvento();
            evento.retornoCadastro = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    /**
     * Lists the events of one vehicle; json carries the request body, and the outcome arrives as
     * ListarEventos.
     */
    public void consultarListaEventoPorIdVeiculo(String json) {
        RepositorioGenerico.enviar(mContext, url("Evento/ListarPorVeiculo"), json, (retorno, mensagemErro) -> {
            ListarEventos evento = new ListarEventos();
            evento.retornoListaEventos = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    /** One document of a registered event; json is ClasseCadastrarDocumento. */
    public void cadastrarDocumento(String json) {
        RepositorioGenerico.enviar(mContext, url("Evento/CadastrarDocumento"), json, (retorno, mensagemErro) -> {
            CadastrarDocumento evento = new CadastrarDocumento();
            evento.retornoDocumento = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }
}
