/*
 * Sends the financial module's requests to the backend and turns each reply into an event on
 * BusProvider. Every public method passes its path and JSON to the private enviar, which builds
 * the URL from the ENDERECOSGA string resource and hands the call to RepositorioGenerico.enviar.
 * The callback then fills one event type with the reply and the error message and posts it.
 * Callers learn the result only by subscribing to that event type, not from a return value.
 */
package br.com.norvolin.modulofinanceiro.repositorio;

import android.content.Context;

import br.com.norvolin.genericos.repositorio.RepositorioGenerico;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.dto.ClasseImagemDTO;
import br.com.norvolin.modulofinanceiro.repositorio.eventos.EnviarImagemRevistoriaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.eventos.EnvioEmailRevistoriaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.eventos.MeusCartoesEvento;
import br.com.norvolin.modulofinanceiro.repositorio.eventos.PermissaoRevistoriaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.eventos.RemoverCartaoEvento;
import br.com.norvolin.modulofinanceiro.repositorio.eventos.SalvarCartaoSgaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.eventos.SegundaViaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.eventos.TransacaoAvulsaEvento;

import com.google.gson.Gson;

/**
 * Requests of the financial module to the association's backend (R.string.ENDERECOSGA +
 * "Financeiro/…"): each sends its JSON body and posts its event, with the reply or the failure's
 * message, on BusProvider.
 */
public class RepositorioFinanceiro {
    /**
     * Used both to read the base URL resource and as the context given to RepositorioGenerico, and
     * kept for the whole life of the repository.
     */
    private final Context mContext;

    public RepositorioFinanceiro(Context context) {
        mContext = context;
    }

    /**
     * The URL is a plain concatenation: a base resource ending in "/" plus "SegundaVia" gives
     * ".../Financeiro/SegundaVia", so the resource needs its trailing separator or the segments
     * run together.
     */
    private void enviar(String caminho, String json, RepositorioGenerico.Resposta resposta) {
        RepositorioGenerico.enviar(mContext, mContext.getString(R.string.ENDERECOSGA) + "Financeiro/" + caminho, json, resposta);
    }

    public void consultarSegundaViaBoletos(String json) {
        // The lambda runs once for each call of RepositorioGenerico's callback and copies both
        // arguments unchanged, so a consumer must check mensagemErro before it reads the reply.
        enviar("SegundaVia", json, (retorno, mensagemErro) -> {
            SegundaViaEvento evento = new SegundaViaEvento();
            evento.retornoFatura = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    public void consultarMeusCartoes(String json) {
        enviar("MeusCartoes", json, (retorno, mensagemErro) -> {
            MeusCartoesEvento evento = new MeusCartoesEvento();
            evento.retornoMeusCartoes = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    public void removerCartaoSGA(String json) {
        enviar("RemoverCartao", json, (retorno, mensagemErro) -> {
            RemoverCartaoEvento evento = new RemoverCartaoEvento();
            evento.retornoRemoverCartao = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    public void consultarPermissaoRevistoria(String json) {
        enviar("PermissaoRevistoria", json, (retorno, mensagemErro) -> {
            PermissaoRevistoriaEvento evento = new PermissaoRevistoriaEvento();
            evento.retornoPermissaoRevistoria = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    /**
     * Unlike the other methods, this one takes the DTO and serializes it itself with Gson, so
     * callers cannot pass ready-made JSON.
     */
    public void enviarImagemRevistoria(ClasseImagemDTO imagem) {
        enviar("EnviarImagemRevistoria", new Gson().toJson(imagem), (retorno, mensagemErro) -> {
            EnviarImagemRevistoriaEvento evento = new EnviarImagemRevistoriaEvento();
            evento.retornoEnvioImagemRevistoria = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    /**
     * The reply to this request is posted as EnvioEmailRevistoriaEvento, whose name differs from
     * the path.
     */
    public void solicitarRevistoria(String json) {
        enviar("SolicitarRevistoria", json, (retorno, mensagemErro) -> {
            EnvioEmailRevistoriaEvento evento = new EnvioEmailRevistoriaEvento();
            evento.retornoEnvioEmailRevistoria = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    public void salvarDadosCartao(String json) {
        enviar("SalvarCartao", json, (retorno, mensagemErro) -> {
            SalvarCartaoSgaEvento evento = new SalvarCartaoSgaEvento();
            evento.retornoSalvarCartaoSga = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    /**
     * Paths and event types pair one to one: TransacaoAvulsa posts TransacaoAvulsaEvento, with the
     * reply in its retornoTransacao field.
     */
    public void criarTransacaoAvulsaPayments(String json) {
        enviar("TransacaoAvulsa", json, (retorno, mensagemErro) -> {
            TransacaoAvulsaEvento evento = new TransacaoAvulsaEvento();
            evento.retornoTransacao = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }
}
