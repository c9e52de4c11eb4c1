/*
 * Sends login and audit-acceptance requests to the association backend through
 * RepositorioGenerico, and turns each reply into an event posted on BusProvider. Callers get no
 * return value. A screen registered on the bus receives LoginEvento or AuditoriaEvento, carrying
 * the reply JSON and error message as RepositorioGenerico hands them over.
 */
package br.com.norvolin.modulologin.repositorio;

import android.content.Context;

import br.com.norvolin.genericos.dto.ClasseEntradaAuditoriaDTO;
import br.com.norvolin.genericos.repositorio.RepositorioGenerico;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.modulologin.R;
import br.com.norvolin.modulologin.repositorio.evento.AuditoriaEvento;
import br.com.norvolin.modulologin.repositorio.evento.LoginEvento;

import com.google.gson.Gson;

/**
 * The login and the acceptance of audits, on the association's backend (R.string.ENDERECOSGA).
 */
public class LoginRepositorio {
    private final Context mContext;

    public LoginRepositorio(Context context) {
        mContext = context;
    }

    /** json: ClasseLoginDTO. Posts LoginEvento. */
    public void consultarAssociado(String json) {
        // The endpoint is the base address from R.string.ENDERECOSGA with the path appended
        // directly, so that string must end with a slash.
        RepositorioGenerico.enviar(mContext, mContext.getString(R.string.ENDERECOSGA) + "Login/ConsultarAssociado", json,
                (retorno, mensagemErro) -> {
                    LoginEvento evento = new LoginEvento();
                    evento.retornoLogin = retorno;
                    evento.mensagemErro = mensagemErro;
                    BusProvider.post(evento);
                });
    }

    /** Posts AuditoriaEvento. */
    public void enviarAceiteAuditoria(ClasseEntradaAuditoriaDTO entradaAuditoria) {
        // Unlike consultarAssociado, here the body is built by Gson from the DTO instead of being
        // passed in ready.
        RepositorioGenerico.enviar(mContext, mContext.getString(R.string.ENDERECOSGA) + "Auditoria/AceitarAuditoria",
                new Gson().toJson(entradaAuditoria), (retorno, mensagemErro) -> {
                    AuditoriaEvento evento = new AuditoriaEvento();
                    evento.retornoAuditoriaEvento = retorno;
                    evento.mensagemErro = mensagemErro;
                    BusProvider.post(evento);
                });
    }
}
