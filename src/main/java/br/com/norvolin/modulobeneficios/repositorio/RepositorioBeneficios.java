/*
 * Sends the benefits requests and turns each reply into a bus event. On every call the base
 * address is read from the association stored in Globals and the action name is appended to it.
 * The callback of RepositorioGenerico.enviar copies the reply and the error into a new event
 * posted through BusProvider. Screens learn the result only by listening on the bus, as
 * LeituraQrcodeActivity does.
 */
package br.com.norvolin.modulobeneficios.repositorio;

import android.content.Context;

import br.com.norvolin.genericos.repositorio.RepositorioGenerico;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.modulobeneficios.repositorio.evento.BeneficiosEvento;
import br.com.norvolin.modulobeneficios.repositorio.evento.UtilizacaoBeneficioEvento;

/**
 * The association's benefits, at the address of the benefits module (its Url in the association's
 * record).
 */
public class RepositorioBeneficios {

    private final Context mContext;

    public RepositorioBeneficios(Context context) {
        mContext = context;
    }

    /**
     * The action name is appended directly to Url with no separator added, so a Url ending in
     * "/api/" gives ".../api/UtilizarBeneficio".
     */
    private String endereco() {
        return new Globals(mContext).consultarDadosAssociacao().getModulosPadroes().getMODULO_BENEFICIO().Url;
    }

    /** json is {CodigoAssociacao, SessaoAplicativo}. */
    public void consultarBeneficios(String json) {
        RepositorioGenerico.enviar(mContext, endereco() + "ConsultarBeneficios", json,
                (retorno, mensagemErro) -> {
                    // Both values are copied as received, so a listener detects failure by a
                    // non-null mensagemErro.
                    BeneficiosEvento evento = new BeneficiosEvento();
                    evento.retornoBeneficios = retorno;
                    evento.mensagemErro = mensagemErro;
                    BusProvider.post(evento);
                });
    }

    /** json is {CodigoAssociacao, IdBeneficio, CodigoQRCode, SessaoAplicativo}. */
    public void utilizarBeneficio(String json) {
        RepositorioGenerico.enviar(mContext, endereco() + "UtilizarBeneficio", json,
                (retorno, mensagemErro) -> {
                    UtilizacaoBeneficioEvento evento = new UtilizacaoBeneficioEvento();
                    evento.retornoUtilizacao = retorno;
                    evento.mensagemErro = mensagemErro;
                    BusProvider.post(evento);
                });
    }
}
