/*
 * Sends two form-encoded POST requests to a tracking service rooted at urlConexao: one for the
 * client's vehicle list and one for a single vehicle's positions. Results are not returned; each
 * outcome is delivered by posting an event object on the shared bus. Before each request the call
 * takes a snapshot of the network state. On a failure callback, validarErroRequisicao turns that
 * snapshot and the exception into a user-facing message, stored in the event's mensagemErro; on
 * success the JSON body goes into the event instead. An exception thrown while setting up the
 * request only shows a Toast, and then no event is posted.
 */
package br.com.norvolin.modulorastreamentosuntech.repositorio;

import android.content.Context;
import android.net.NetworkInfo;
import android.widget.Toast;

import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.modulorastreamentosuntech.eventos.EventoHistoricoVeiculoSuntech;
import br.com.norvolin.modulorastreamentosuntech.eventos.EventoLoginSuntech;
import br.com.nortemobile.networkhelper.NetworkHelper;
import br.com.nortemobile.networkhelper.error.NetworkException;
import br.com.nortemobile.networkhelper.ion.IonHelper;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class RepositorioSuntech {
    private Context context;
    /**
     * key is sent as the "key" form field of every request. Endpoint names are appended directly
     * to urlConexao, so it must already end with the separator they need.
     */
    private String key, urlConexao;


    public RepositorioSuntech(Context context, String urlConexao, String key) {
        this.context = context;
        this.urlConexao = urlConexao;
        this.key = key;


    }

    /**
     * Sends key, user and pass to getClientVehicles. The answer arrives later as an
     * EventoLoginSuntech with either retornoLogin or mensagemErro filled, so callers must be
     * subscribed to the bus.
     */
    public void obterVeiculos(String prUserName, String prUserPass){
        // Created before the request and final, so whichever callback runs fills and posts this
        // same instance.
        final EventoLoginSuntech eventoLoginSuntech = new EventoLoginSuntech();

        Map<String, String> parameters = new HashMap<>();
        parameters.put("key", key);
        parameters.put("user", prUserName);
        parameters.put("pass", prUserPass);

        String url = urlConexao + "getClientVehicles";

        try {
            // The network state is read when the request starts, not when it fails, and the
            // callbacks keep these values.
            final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
            final boolean mobileConnected = NetworkHelper.isMobileConnected(context);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(context);

            new IonHelper.Builder(context)
                    .load("POST", url)
                    .header("Content-type", "application/x-www-form-urlencoded")
                    .setBodyParameter(parameters)
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                        @Override
                        public void onResult(JsonObject result) {

                            // On success only this field is set, and mensagemErro keeps its
                            // default.
                            eventoLoginSuntech.retornoLogin = result;
                            BusProvider.post(eventoLoginSuntech);

                        }

                        @Override
                        public void onError(Exception ex) {

                            eventoLoginSuntech.mensagemErro = validarErroRequisicao(ex, info, mobileConnected, conexaoRapida);
                            BusProvider.post(eventoLoginSuntech);

                        }
                    });
        } catch (Exception e) {
            // Setup failures end here with a Toast only; no event reaches bus subscribers.
            Toast.makeText(context, "Ocorreu uma falha. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Same flow as obterVeiculos, with the plate added, sent to getVehiclePositions and reported
     * through EventoHistoricoVeiculoSuntech.retorno.
     */
    public void obterHistoricoVeiculo(String prUserName, String prUserPass, String prPlate){
        final EventoHistoricoVeiculoSuntech eventoHistoricoVeiculoSuntech = new EventoHistoricoVeiculoSuntech();

        Map<String, String> parameters = new HashMap<>();
        parameters.put("key", key);
        parameters.put("user", prUserName);
        parameters.put("pass", prUserPass);
        parameters.put("plate", prPlate);

        String url = urlConexao + "getVehiclePositions";

        try {
            final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
            final boolean mobileConnected = NetworkHelper.isMobileConnected(context);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(context);

            new IonHelper.Builder(context)
                    .load("POST", url)
                    .header("Content-type", "application/x-www-form-urlencoded")
                    .setBodyParameter(parameters)
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                        @Override
                        public void onResult(JsonObject result) {

                            eventoHistoricoVeiculoSuntech.retorno = result;
                            BusProvider.post(eventoHistoricoVeiculoSuntech);

                        }

                        @Override
                        public void onError(Exception ex) {

                            eventoHistoricoVeiculoSuntech.mensagemErro = validarErroRequisicao(ex, info, mobileConnected, conexaoRapida);
                            BusProvider.post(eventoHistoricoVeiculoSuntech);

                        }
                    });
        } catch (Exception e) {
            Toast.makeText(context, "Ocorreu uma falha. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Picks the message by checking, in order: an HTTP error with a status code, a timeout, then
     * the network snapshot; anything else gets the connectivity message.
     */
    public String validarErroRequisicao(Exception exception, NetworkInfo info, boolean mobileConnected, boolean conexaoRapida) {
        String retorno = "";
        if (exception instanceof NetworkException) {
            if (((NetworkException) exception).getStatusCode() == 500) {
                retorno = "Falha no Servidor. Erro 500";
            } else {
                retorno = "Falha no Servidor. Erro 400 404";
            }
        } else if (exception instanceof TimeoutException) {
            retorno = "Tempo limite esgotado";
        } else if (info == null && mobileConnected && conexaoRapida) {
            // Decided by the exception's text: a message containing "failed" gives the
            // administrator message, any other gives the -1 message.
            if (exception.getMessage().contains("failed") && conexaoRapida) {
                retorno = "Um erro foi detectado. Contate o Administrador. ";
            } else {
                retorno = "Ocorreu uma falha ao comunicar com servidor. -1";
            }
        } else {
            retorno = "Favor verificar sua conexão de internet.";
        }
        return retorno;
    }
}
