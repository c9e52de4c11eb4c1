package br.com.norvolin.moduloassociado.repositorio;

import android.content.Context;

import br.com.norvolin.genericos.R;
import br.com.norvolin.genericos.repositorio.RepositorioGenerico;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.moduloassociado.repositorio.evento.PlanoVeiculoEvento;

/**
 * The plan of one of the member's vehicles, from the association's backend (R.string.ENDERECOSGA).
 */
public class RepositorioPlanoVeiculo {

    private final Context mContext;

    public RepositorioPlanoVeiculo(Context context) {
        mContext = context;
    }

    /** json is {CodigoAssociacao, IdVeiculo, SessaoAplicativo}. */
    public void consultarPlanoVeiculo(String json) {
        RepositorioGenerico.enviar(mContext, mContext.getString(R.string.ENDERECOSGA) + "Veiculo/ConsultarPlano", json,
                (retorno, mensagemErro) -> {
                    PlanoVeiculoEvento evento = new PlanoVeiculoEvento();
                    evento.retornoPlano = retorno;
                    evento.mensagemErro = mensagemErro;
                    BusProvider.post(evento);
                });
    }
}
