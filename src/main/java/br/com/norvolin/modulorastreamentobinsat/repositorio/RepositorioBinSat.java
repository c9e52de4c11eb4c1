/*
 * Wraps the tracking API's three calls: login, vehicle list and route. Each call posts the given
 * parameters as form fields to the configured link with the call's name appended. The result
 * reaches callers only through the bus: one event type per call, with the JSON on success or a
 * readable message on failure, and never both. The caller must therefore subscribe before calling,
 * and must take the token from the login event for the other two calls.
 */
package br.com.norvolin.modulorastreamentobinsat.repositorio;

import android.content.Context;
import android.net.NetworkInfo;
import android.widget.Toast;

import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulorastreamentobinsat.eventos.EventoAutenticacao;
import br.com.norvolin.modulorastreamentobinsat.eventos.EventoTrajeto;
import br.com.norvolin.modulorastreamentobinsat.eventos.EventoVeiculos;
import br.com.nortemobile.networkhelper.NetworkHelper;
import br.com.nortemobile.networkhelper.ion.IonHelper;

import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * Posts the tracking API's requests as form fields to link + the call's name (link ends in its own
 * separator) and sends each reply, or the error's message, to the bus as the call's event.
 */
public class RepositorioBinSat {
    private final Context context;
    /**
     * The base address; calls are made by plain concatenation, so for example a link ending in a
     * separator plus "veiculos" names the vehicles endpoint.
     */
    private final String link;

    /**
     * Lets enviar stay the same for all three calls; each call supplies only how its result
     * becomes its own event.
     */
    private interface Resposta {
        void tratar(JsonObject resultado, String mensagem);
    }

    public RepositorioBinSat(Context context, String link) {
        this.context = context;
        this.link = link;
    }

    /** usuario, senha and tokenIntegracao → logado, token or mensagem. */
    public void autenticarUsuarioBinSat(HashMap<String, String> parametros) {
        enviar("autenticar", parametros, (resultado, mensagem) -> {
            EventoAutenticacao evento = new EventoAutenticacao();
            evento.retornoLogin = resultado;
            evento.mensagem = mensagem;
            BusProvider.post(evento);
        });
    }

    /** token and limite → logado, quantidadeTotal and lista of vehicles with their last position. */
    public void listaVeiculosBinSat(HashMap<String, String> parametros) {
        enviar("veiculos", parametros, (resultado, mensagem) -> {
            EventoVeiculos evento = new EventoVeiculos();
            evento.retornoVeiculos = resultado;
            evento.mensagem = mensagem;
            BusProvider.post(evento);
        });
    }

    /** veiculoId and token → relatorio with the vehicle's positions. */
    public void obterTrajetoVeiculo(HashMap<String, String> parametros) {
        enviar("trajeto", parametros, (resultado, mensagem) -> {
            EventoTrajeto evento = new EventoTrajeto();
            evento.retornoTrajetos = resultado;
            evento.mensagem = mensagem;
            BusProvider.post(evento);
        });
    }

    /**
     * The network state is read before sending so that, if the request fails, the message can tell
     * no connection from a slow one.
     */
    private void enviar(String chamada, HashMap<String, String> parametros, Resposta resposta) {
        try {
            final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
            final boolean conectado = NetworkHelper.isMobileConnected(context);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(context);

            // Each entry in parametros becomes one url-encoded form field.
            new IonHelper.Builder<JsonObject>(context)
                    .load("POST", link + chamada)
                    .header("Content-type", "application/x-www-form-urlencoded")
                    .setBodyParameter(parametros)
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                        @Override
                        public void onResult(JsonObject result) {
                            // Success leaves mensagem null, which subscribers can use to tell the
                            // two outcomes apart.
                            resposta.tratar(result, null);
                        }

                        @Override
                        public void onError(Exception e) {
                            // Failure leaves the JSON null and sends the message UtilsMobile
                            // builds from the error and the captured network state.
                            resposta.tratar(null, UtilsMobile.validarErroRequisicao(e, info, conectado, conexaoRapida));
                        }
                    });
        } catch (Exception e) {
            // A failure while building the request shows a toast and posts no event, so a
            // subscriber waiting for this call hears nothing.
            e.printStackTrace();
            Toast.makeText(context, "Ocorreu uma falha. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }
    }
}
