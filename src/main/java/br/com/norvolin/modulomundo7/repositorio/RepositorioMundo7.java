/*
 * Sends requests for the "posicoes" action to a base URL and hands the results back as events on
 * BusProvider instead of as return values. Each request method encodes its parameters into the
 * query string, takes a snapshot of the network state, and sends a POST through IonHelper. The
 * async listener then writes either the JSON result or an error message into one event object and
 * posts it. Callers must be subscribed to EventoLoginMundo7 or EventoVeiculoMundo7 to receive the
 * outcome. validarErroRequisicao turns a failure into a Portuguese message for the user.
 */
package br.com.norvolin.modulomundo7.repositorio;

import android.content.Context;
import android.net.NetworkInfo;

import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulomundo7.evento.EventoLoginMundo7;
import br.com.norvolin.modulomundo7.evento.EventoVeiculoMundo7;
import br.com.norvolin.modulomundo7.objetodominio.ClasseRetornoMundo7;
import br.com.nortemobile.networkhelper.NetworkHelper;
import br.com.nortemobile.networkhelper.error.NetworkException;
import br.com.nortemobile.networkhelper.ion.IonHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.util.concurrent.TimeoutException;

public class RepositorioMundo7 {

    private Context mContext;
    private String mUrl;

    /**
     * urlBase is used as a prefix, and a query string starting with "?" is appended to it. The
     * context is used for the network checks and for the requests.
     */
    public RepositorioMundo7(Context context, String urlBase) {
        mContext = context;
        mUrl = urlBase;
    }

    /**
     * Sends the "posicoes" action with an empty identificador. The outcome arrives later as an
     * EventoLoginMundo7 with either retornoLogin or mensagemErro filled in. If building the
     * request throws, only a stack trace is printed and no event is posted.
     */
    public void loginUsuarioRastreamento(String usuario, String senha) {

        final EventoLoginMundo7 eventoLoginMundo7 = new EventoLoginMundo7();

        try {

            // URL-encoding keeps spaces and reserved characters from breaking the query. For
            // example, "a b&c" is sent as "a+b%26c".
            final String url = mUrl + "?action=posicoes&usuario=" + URLEncoder.encode(usuario, "UTF-8") + "&senha=" + URLEncoder.encode(senha, "UTF-8") + "&identificador=";

            // The network state is read at send time, not when the error arrives. These values are
            // used only by the onError path.
            final NetworkInfo info = NetworkHelper.getNetworkInfo(mContext);
            final boolean mobileConnected = NetworkHelper.isMobileConnected(mContext);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(mContext);

            new IonHelper.Builder<>(mContext)
                    .load("POST", url)
                    .header("Content-type", "application/x-www-form-urlencoded")
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                        @Override
                        public void onResult(JsonObject retornoLogin) {
                            eventoLoginMundo7.retornoLogin = retornoLogin;
                            BusProvider.post(eventoLoginMundo7);
                        }

                        @Override
                        public void onError(Exception e) {
                            // The login path builds its message with this class's own
                            // validarErroRequisicao.
                            eventoLoginMundo7.mensagemErro = validarErroRequisicao(e, info, mobileConnected, conexaoRapida);
                            BusProvider.post(eventoLoginMundo7);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works like the login request, except identificador carries the encoded placa. The result is
     * posted as an EventoVeiculoMundo7 carrying retornoVeiculo or mensagemErro.
     */
    public void obterPosicaoVeiculo(String usuario, String senha, String placa) {
        try {

            final String url = mUrl + "?action=posicoes&usuario=" + URLEncoder.encode(usuario, "UTF-8") + "&senha=" + URLEncoder.encode(senha, "UTF-8") + "&identificador=" + URLEncoder.encode(placa, "UTF-8");

            final EventoVeiculoMundo7 veiculoEvento = new EventoVeiculoMundo7();

            final NetworkInfo info = NetworkHelper.getNetworkInfo(mContext);
            final boolean mobileConnected = NetworkHelper.isMobileConnected(mContext);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(mContext);

            new IonHelper.Builder<>(mContext)
                    .load("POST", url)
                    .header("Content-type", "application/x-www-form-urlencoded")
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                        @Override
                        public void onResult(JsonObject retornoVeiculo) {
                            veiculoEvento.retornoVeiculo = retornoVeiculo;
                            BusProvider.post(veiculoEvento);
                        }

                        @Override
                        public void onError(Exception e) {
                            // The vehicle path builds its message with
                            // UtilsMobile.validarErroRequisicao, not with the method in this
                            // class.
                            veiculoEvento.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, mobileConnected, conexaoRapida);
                            BusProvider.post(veiculoEvento);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The checks run in order and the first one that matches sets the message; if none matches,
     * the default text is returned. For a NetworkException, 500 has its own text, and 401 parses
     * the JSON error body into ClasseRetornoMundo7 and returns its msg. Any other status, for
     * example 403, falls to the "Erro 400 404" text. A timeout comes next, then a missing
     * NetworkInfo or a false mobileConnected or conexaoRapida, which gives the connection message.
     */
    public String validarErroRequisicao(Exception exception, NetworkInfo info, boolean mobileConnected, boolean conexaoRapida) {

        String msgErro = "Ocorreu uma falha ao comunicar com servidor. -1";

        if (exception instanceof NetworkException) {
            NetworkException networkException = (NetworkException) exception;
            switch (networkException.getStatusCode()) {
                case 500:
                    msgErro = "Falha no Servidor. Erro 500";
                    break;

                case 401:
                    ClasseRetornoMundo7 retornoMundo7 = new Gson().fromJson(networkException.getJsonError(), ClasseRetornoMundo7.class);
                    msgErro = retornoMundo7.getMsg();
                    break;
                default:
                    msgErro = "Falha no Servidor. Erro 400 404";
                    break;
            }
        } else if (exception instanceof TimeoutException) {
            msgErro = "Tempo limite esgotado";
        } else if (info == null || !mobileConnected || !conexaoRapida) {
            msgErro = "Favor verificar sua conexão de internet.";
        } else if (exception.getMessage().contains("failed")) {
            // By this point the previous branch has ruled out conexaoRapida being false, so any
            // message containing "failed" gets the contact-administrator text.
            if (conexaoRapida) {
                msgErro = "Um erro foi detectado. Contate o Administrador. ";
            }
        }

        return msgErro;
    }

}
