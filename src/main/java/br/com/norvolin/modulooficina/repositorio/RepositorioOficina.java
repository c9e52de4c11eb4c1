/*
 * Sends the workshop query to the association's backend and turns the callback into an
 * OficinasEvento posted on BusProvider, where OficinasActivity receives it.
 */
package br.com.norvolin.modulooficina.repositorio;

import android.content.Context;

import br.com.norvolin.genericos.R;
import br.com.norvolin.genericos.repositorio.RepositorioGenerico;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.modulooficina.repositorio.evento.OficinasEvento;

/**
 * The association's partner workshops, from its backend (R.string.ENDERECOSGA).
 */
public class RepositorioOficina {

    private final Context mContext;

    public RepositorioOficina(Context context) {
        mContext = context;
    }

    /** json is {CodigoAssociacao, Estado ("" = every state), SessaoAplicativo}. */
    public void consultarOficinas(String json) {
        // The reply and the error travel in one event, so the handler has to check mensagemErro
        // before reading retornoOficinas.
        RepositorioGenerico.enviar(mContext, mContext.getString(R.string.ENDERECOSGA) + "Oficina/ConsultarOficinas", json,
                (retorno, mensagemErro) -> {
                    OficinasEvento evento = new OficinasEvento();
                    evento.retornoOficinas = retorno;
                    evento.mensagemErro = mensagemErro;
                    BusProvider.post(evento);
                });
    }
}
