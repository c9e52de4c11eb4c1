/*
 * Sends the module's two backend calls. Each call posts JSON text to the ENDERECOSGA base plus a
 * path through RepositorioGenerico.enviar. When the reply arrives, it wraps the result and the
 * error message in an event and posts it on BusProvider. Neither method returns anything, so a
 * caller must be registered on the bus to get the answer, as FurtoRouboPadraoActivity is in
 * retornoConsultarHistorico.
 */
package br.com.norvolin.modulofurtoroubo.repositorio;

import android.content.Context;

import br.com.norvolin.genericos.R;
import br.com.norvolin.genericos.repositorio.RepositorioGenerico;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.modulofurtoroubo.repositorio.evento.HistoricoFurtoRouboEvento;
import br.com.norvolin.modulofurtoroubo.repositorio.evento.RegistroFurtoRouboEvento;

/**
 * The member's theft/robbery reports at the association's backend (R.string.ENDERECOSGA).
 */
public class RepositorioFurtoRoubo {

    /**
     * Used both to read the base address resource and as the context handed to enviar.
     */
    private final Context mContext;

    public RepositorioFurtoRoubo(Context context) {
        mContext = context;
    }

    /** json is {CodigoAssociacao, SessaoAplicativo}. */
    public void consultarHistoricoFurtoRoubo(String json) {
        // The path is appended directly to the base address, so that resource must end with "/".
        RepositorioGenerico.enviar(mContext, mContext.getString(R.string.ENDERECOSGA) + "FurtoRoubo/ConsultarHistorico", json,
                (retorno, mensagemErro) -> {
                    HistoricoFurtoRouboEvento evento = new HistoricoFurtoRouboEvento();
                    evento.retornoHistorico = retorno;
                    evento.mensagemErro = mensagemErro;
                    // The event is posted on success and on failure alike. Receivers check
                    // mensagemErro before reading the result.
                    BusProvider.post(evento);
                });
    }

    /** json is {CodigoAssociacao, IdVeiculo, Placa, Latitude, Longitude, Endereco, PontoReferencia, Observacao, SessaoAplicativo}. */
    public void registrarFurtoRoubo(String json) {
        // Same pattern as the history call; the reply is posted as a RegistroFurtoRouboEvento.
        RepositorioGenerico.enviar(mContext, mContext.getString(R.string.ENDERECOSGA) + "FurtoRoubo/RegistrarFurtoRoubo", json,
                (retorno, mensagemErro) -> {
                    RegistroFurtoRouboEvento evento = new RegistroFurtoRouboEvento();
                    evento.retornoRegistro = retorno;
                    evento.mensagemErro = mensagemErro;
                    BusProvider.post(evento);
                });
    }
}
