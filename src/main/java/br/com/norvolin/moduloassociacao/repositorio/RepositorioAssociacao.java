/*
 * Sends each request through RepositorioGenerico.enviar, with a URL built from a base address
 * string resource plus a path, and turns the callback's reply and error message into a typed
 * event. The caller passes an already serialized JSON body and gets no return value. The result
 * arrives later only as the event, so whoever wants it must be registered on BusProvider. The base
 * addresses come from the genericos module's R, imported here instead of this module's own.
 */
package br.com.norvolin.moduloassociacao.repositorio;

import android.content.Context;

import br.com.norvolin.genericos.R;
import br.com.norvolin.genericos.repositorio.RepositorioGenerico;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.moduloassociacao.repositorio.evento.DadosAssociacaoEvento;
import br.com.norvolin.moduloassociacao.repositorio.evento.DocumentosEvento;
import br.com.norvolin.moduloassociacao.repositorio.evento.OuvidoriaEvento;
import br.com.norvolin.moduloassociacao.repositorio.evento.PushTokenEvento;

/**
 * Requests about the association to its backend (R.string.ENDERECOSGA) and to its push server;
 * each reply, or the failure's message, is posted on BusProvider as the call's event.
 */
public class RepositorioAssociacao {

    /**
     * Used both to read the base address strings and as the context handed to each request.
     */
    private final Context mContext;

    public RepositorioAssociacao(Context context) {
        mContext = context;
    }

    /** The association's record (modules, colours, banners, links); json is {CodigoAssociacao, SessaoAplicativo}. */
    public void consultarDadosAssociacao(String json) {
        RepositorioGenerico.enviar(mContext, mContext.getString(R.string.ENDERECOSGA) + "Associacao/ConsultarAssociacao", json,
                (retorno, mensagemErro) -> {
                    // Both fields are copied as received, so a listener tells failure from success
                    // by mensagemErro being non-null, as the handlers in this document do.
                    DadosAssociacaoEvento evento = new DadosAssociacaoEvento();
                    evento.retornoAssociacao = retorno;
                    evento.mensagemErro = mensagemErro;
                    BusProvider.post(evento);
                });
    }

    public void cadastrarTokenPushServer(String json) {
        // Unlike the other calls, this one goes to the push server's base address,
        // ENDERECOPUSHSERVER, rather than ENDERECOSGA.
        RepositorioGenerico.enviar(mContext, mContext.getString(R.string.ENDERECOPUSHSERVER) + "Assinatura/InscreverTokenSgaAssociado", json,
                (retorno, mensagemErro) -> {
                    PushTokenEvento evento = new PushTokenEvento();
                    evento.retornoPush = retorno;
                    evento.mensagemErro = mensagemErro;
                    BusProvider.post(evento);
                });
    }

    /** The association's documents; json is DocumentosDTO. */
    public void consultarDocumentosAssociacao(String json) {
        RepositorioGenerico.enviar(mContext, mContext.getString(R.string.ENDERECOSGA) + "Associacao/ConsultarDocumentos", json,
                (retorno, mensagemErro) -> {
                    DocumentosEvento evento = new DocumentosEvento();
                    evento.retornoDocumento = retorno;
                    evento.mensagemErro = mensagemErro;
                    BusProvider.post(evento);
                });
    }

    /** The member's message to the ombudsman; json is ClasseEntradaOuvidoria. */
    public void enviarEmailOuvidoria(String json) {
        RepositorioGenerico.enviar(mContext, mContext.getString(R.string.ENDERECOSGA) + "Associacao/EnviarEmailOuvidoria", json,
                (retorno, mensagemErro) -> {
                    OuvidoriaEvento evento = new OuvidoriaEvento();
                    evento.retornoOuvidoria = retorno;
                    evento.mensagemErro = mensagemErro;
                    BusProvider.post(evento);
                });
    }
}
