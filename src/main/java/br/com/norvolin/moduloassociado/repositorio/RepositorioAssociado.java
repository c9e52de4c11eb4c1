/*
 * Serializes the given DTO with one shared Gson, posts it to the backend path built by url, and
 * wraps the callback's reply and error message in the event type that matches each call. Nothing
 * is returned to the caller; results exist only as BusProvider events, so screens such as
 * RecuperarSenhaActivity register on the bus before calling. recuperarSenha is the one call that
 * takes an already serialized body instead of a DTO.
 */
package br.com.norvolin.moduloassociado.repositorio;

import android.content.Context;

import br.com.norvolin.genericos.repositorio.RepositorioGenerico;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.moduloassociado.R;
import br.com.norvolin.moduloassociado.dto.ClasseEnviarSenhaEmailDTO;
import br.com.norvolin.moduloassociado.dto.ClasseEnviarSenhaSmsDTO;
import br.com.norvolin.moduloassociado.dto.ClasseNovaSenhaDTO;
import br.com.norvolin.moduloassociado.repositorio.evento.AlterarSenhaEmailEvento;
import br.com.norvolin.moduloassociado.repositorio.evento.AlterarSenhaSMSEvento;
import br.com.norvolin.moduloassociado.repositorio.evento.NovaSenhaEvento;
import br.com.norvolin.moduloassociado.repositorio.evento.RecuperarSenhaEvento;

import com.google.gson.Gson;

/**
 * The member's password on the association's backend (R.string.ENDERECOSGA): the code sent by SMS
 * or e-mail, the change and the recovery. Each reply is posted on BusProvider as its event.
 */
public class RepositorioAssociado {
    private final Context mContext;
    /**
     * One instance per repository, reused by every call; a Gson instance can be shared because it
     * keeps no per-call state.
     */
    private final Gson gson = new Gson();

    public RepositorioAssociado(Context context) {
        mContext = context;
    }

    /**
     * Resolves the base address from this module's own R on each call and appends the path, e.g.
     * "Associado/EnviarSms". No slash is inserted, so the base string must end with one.
     */
    private String url(String caminho) {
        return mContext.getString(R.string.ENDERECOSGA) + caminho;
    }

    public void enviarSmsParaTrocaSenha(ClasseEnviarSenhaSmsDTO sms) {
        RepositorioGenerico.enviar(mContext, url("Associado/EnviarSms"), gson.toJson(sms), (retorno, mensagemErro) -> {
            // Reply and error message are copied unchanged, leaving listeners to check
            // mensagemErro first.
            AlterarSenhaSMSEvento evento = new AlterarSenhaSMSEvento();
            evento.retornoSms = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    public void enviarEmailParaTrocaSenha(ClasseEnviarSenhaEmailDTO email) {
        RepositorioGenerico.enviar(mContext, url("Associado/EnviarEmail"), gson.toJson(email), (retorno, mensagemErro) -> {
            AlterarSenhaEmailEvento evento = new AlterarSenhaEmailEvento();
            evento.retornoEmail = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    public void trocarSenhaAssociado(ClasseNovaSenhaDTO novaSenha) {
        RepositorioGenerico.enviar(mContext, url("Associado/AlterarSenha"), gson.toJson(novaSenha), (retorno, mensagemErro) -> {
            NovaSenhaEvento evento = new NovaSenhaEvento();
            evento.retornoNovaSenha = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    /** json: ClasseLoginDTO with the association code and the login (CPF/CNPJ) whose password is sent. */
    public void recuperarSenha(String json) {
        RepositorioGenerico.enviar(mContext, url("Associado/RecuperarSenha"), json, (retorno, mensagemErro) -> {
            RecuperarSenhaEvento evento = new RecuperarSenhaEvento();
            evento.retornoRecuperarSenha = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }
}
