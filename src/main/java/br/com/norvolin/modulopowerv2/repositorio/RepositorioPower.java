/*
 * Sends form-encoded POST requests to endpoints appended to a base address and reports each
 * outcome through BusProvider. Each public request method builds its parameter map, records the
 * network state, starts an asynchronous request through IonHelper and, in either callback, fills
 * one new event object with the JSON reply or with an error text from validarErroRequisicao before
 * posting it. Callers subscribe to the event type matching the call; a failure while starting the
 * request shows a Toast and posts nothing.
 */
package br.com.norvolin.modulopowerv2.repositorio;

import android.content.Context;
import android.net.NetworkInfo;
import android.widget.Toast;

import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.modulopowerv2.eventos.EventoDeslocamento;
import br.com.norvolin.modulopowerv2.eventos.EventoIdVeiculo;
import br.com.norvolin.modulopowerv2.eventos.EventoLoginRegister;
import br.com.norvolin.modulopowerv2.eventos.EventoPosicaoVeiculo;
import br.com.norvolin.modulopowerv2.eventos.EventoPosicoesHistorico;
import br.com.nortemobile.networkhelper.NetworkHelper;
import br.com.nortemobile.networkhelper.error.NetworkException;
import br.com.nortemobile.networkhelper.ion.IonHelper;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class RepositorioPower {

    /**
     * Base address; endpoint names are appended directly, so it must already end with the
     * separator they need.
     */
    private String urlconexao;
    private Context context;

    public RepositorioPower(Context context, String urlconexao) {
        this.context=context;
        this.urlconexao=urlconexao;
    }

    /**
     * Logs in with name, password and push token; the result arrives as an EventoLoginRegister
     * with either retornoLoginRegister or mensagemErro set.
     */
    public void loginRegister(String loginusuario, String senhausuario, String tokenDevice) {

        final EventoLoginRegister loginRegister = new EventoLoginRegister();
        Map<String, String> params = new HashMap<>();
        params.put("txtUserName",loginusuario);
        params.put("txtPasswd",senhausuario);
        params.put("txtPushToken",tokenDevice);

        String urlRequest = this.urlconexao + "loginRegister";

        try {
            // Network state is read before sending, so onError judges the failure against the
            // state at request time, not at callback time.
            final NetworkInfo infoconexao = NetworkHelper.getNetworkInfo(context);
            final boolean conexaograficamovel = NetworkHelper.isMobileConnected(context);
            final boolean conexaorapida = NetworkHelper.isConnectedFast(context);

            // The Content-type header matches the map being passed through setBodyParameter as
            // form fields.
            new IonHelper.Builder<>(context).load("POST", urlRequest)
                    .header("Content-type", "application/x-www-form-urlencoded")
                    .setBodyParameter(params).asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject jsonObject) {
                    loginRegister.retornoLoginRegister = jsonObject;
                    // The same event type is posted whether the call succeeded or failed;
                    // subscribers tell them apart by which field is set.
                    BusProvider.post(loginRegister);
                }

                @Override
                public void onError(Exception e) {
                    loginRegister.mensagemErro = validarErroRequisicao(e, infoconexao, conexaograficamovel, conexaorapida);
                    BusProvider.post(loginRegister);
                }
            });
        } catch (Exception e) {
            // Reached only for exceptions thrown while starting the request; no event is posted,
            // so a subscriber waiting on the bus gets nothing for this call.
            Toast.makeText(context, "Ocorreu uma falha. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Looks up the vehicle for a plate and posts an EventoIdVeiculo with the reply or error text.
     */
    public void obterIdVeiculoSelecionado(String tokenusuario, String placaveiculosel) {

        final EventoIdVeiculo idVeiculo = new EventoIdVeiculo();

        StringBuilder s = new StringBuilder(placaveiculosel);
        // Formats the plate with a dash after the third character, e.g. ABC1234 becomes ABC-1234;
        // this runs outside the try, so a plate shorter than three characters throws
        // StringIndexOutOfBoundsException to the caller.
        s.insert(3, "-");

        Map<String, String> params = new HashMap<>();
        params.put("txtToken", tokenusuario);
        params.put("txtPlate", String.valueOf(s));

        String urlRequest = this.urlconexao + "getVehicles";
        try {

            final NetworkInfo infoconexao = NetworkHelper.getNetworkInfo(context);
            final boolean conexaograficamovel = NetworkHelper.isMobileConnected(context);
            final boolean conexaorapida = NetworkHelper.isConnectedFast(context);

            new IonHelper.Builder<>(context).load("POST", urlRequest).header("Content-type", "application/x-www-form-urlencoded")
                    .setBodyParameter(params).asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject jsonObject) {
                    idVeiculo.retornoIdVeiculo = jsonObject;
                    BusProvider.post(idVeiculo);
                }

                @Override
                public void onError(Exception e) {
                    idVeiculo.mensagemErro = validarErroRequisicao(e, infoconexao, conexaograficamovel, conexaorapida);
                    BusProvider.post(idVeiculo);
                }
            });
        } catch (Exception e) {
            Toast.makeText(context, "Ocorreu uma falha. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests the latest positions of one vehicle id and posts an EventoPosicaoVeiculo.
     */
    public void obterPosicaoVeiculo(String tokenusuario, String idVeiculo) {

        final EventoPosicaoVeiculo posicaoVeiculo = new EventoPosicaoVeiculo();

        Map<String, String> params = new HashMap<>();
        params.put("txtToken", tokenusuario);
        // String.valueOf turns a null id into the text null rather than failing.
        params.put("txtIdVehicle", String.valueOf(idVeiculo));

        String urlRequest = this.urlconexao + "lastPositions";
        try {

            final NetworkInfo infoconexao = NetworkHelper.getNetworkInfo(context);
            final boolean conexaograficamovel = NetworkHelper.isMobileConnected(context);
            final boolean conexaorapida = NetworkHelper.isConnectedFast(context);

            new IonHelper.Builder<>(context).load("POST", urlRequest).header("Content-type", "application/x-www-form-urlencoded")
                    .setBodyParameter(params).asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject jsonObject) {
                    posicaoVeiculo.retornoPosicoes = jsonObject;
                    BusProvider.post(posicaoVeiculo);
                }

                @Override
                public void onError(Exception e) {
                    posicaoVeiculo.mensagemErro = validarErroRequisicao(e, infoconexao, conexaograficamovel, conexaorapida);
                    BusProvider.post(posicaoVeiculo);
                }
            });
        } catch (Exception e) {
            Toast.makeText(context, "Ocorreu uma falha. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests the positions of a vehicle within a date and time window; dates and times are sent
     * as given, without format checks, and the reply lands in retornoPosicoes of an
     * EventoPosicoesHistorico.
     */
    public void obterUltimasPosicoes(String tokenusuario , String paramidVeiculo, String datainicial,String datafinal,String horainicio,String horafinal) {

        final EventoPosicoesHistorico evPosicoesVeiculo = new EventoPosicoesHistorico();

        Map<String, String> params = new HashMap<>();
        params.put("txtDateStart",datainicial);
        params.put("txtDateEnd",datafinal);
        params.put("txtTimeStart",horainicio);
        params.put("txtTimeEnd",horafinal);
        params.put("txtToken",tokenusuario);
        params.put("txtIdVehicle", String.valueOf(paramidVeiculo));

        String urlRequest = this.urlconexao + "getVehiclePositions";
        try {

            final NetworkInfo infoconexao = NetworkHelper.getNetworkInfo(context);
            final boolean conexaograficamovel = NetworkHelper.isMobileConnected(context);
            final boolean conexaorapida = NetworkHelper.isConnectedFast(context);

            new IonHelper.Builder<>(context).load("POST", urlRequest).header("Content-type", "application/x-www-form-urlencoded")
                    .setBodyParameter(params).asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject jsonObject) {
                    evPosicoesVeiculo.retornoPosicoes = jsonObject;
                    BusProvider.post(evPosicoesVeiculo);
                }

                @Override
                public void onError(Exception e) {
                    evPosicoesVeiculo.mensagemErro = validarErroRequisicao(e, infoconexao, conexaograficamovel, conexaorapida);
                    BusProvider.post(evPosicoesVeiculo);
                }
            });
        } catch (Exception e) {
            Toast.makeText(context, "Ocorreu uma falha. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same parameters as obterUltimasPosicoes, sent to the displacementAndStop endpoint; the reply
     * lands in retornoDeslocamento of an EventoDeslocamento.
     */
    public void obterRotasDeslocamento(String tokenusuario , String paramidVeiculo, String datainicial,String datafinal,String horainicio,String horafinal) {

        final EventoDeslocamento evDeslocamentoVeiculo = new EventoDeslocamento();

        Map<String, String> params = new HashMap<>();
        params.put("txtDateStart",datainicial);
        params.put("txtDateEnd",datafinal);
        params.put("txtTimeStart",horainicio);
        params.put("txtTimeEnd",horafinal);
        params.put("txtToken",tokenusuario);
        params.put("txtIdVehicle", String.valueOf(paramidVeiculo));

        String urlRequest = this.urlconexao + "displacementAndStop";
        try {

            final NetworkInfo infoconexao = NetworkHelper.getNetworkInfo(context);
            final boolean conexaograficamovel = NetworkHelper.isMobileConnected(context);
            final boolean conexaorapida = NetworkHelper.isConnectedFast(context);

            new IonHelper.Builder<>(context).load("POST", urlRequest).header("Content-type", "application/x-www-form-urlencoded")
                    .setBodyParameter(params).asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject jsonObject) {
                    evDeslocamentoVeiculo.retornoDeslocamento = jsonObject;
                    BusProvider.post(evDeslocamentoVeiculo);
                }

                @Override
                public void onError(Exception e) {
                    evDeslocamentoVeiculo.mensagemErro = validarErroRequisicao(e, infoconexao, conexaograficamovel, conexaorapida);
                    BusProvider.post(evDeslocamentoVeiculo);
                }
            });
        } catch (Exception e) {
            Toast.makeText(context, "Ocorreu uma falha. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps a failed request to a user message: NetworkException by status code, TimeoutException
     * to a time-out text, and anything else by the recorded network state and the exception
     * message.
     */
    public String validarErroRequisicao(Exception e, NetworkInfo infoconexao, boolean conexaograficamovel, boolean conexaorapida) {
        String mensagemerro;
        if (e instanceof NetworkException) {
            // Any status other than 500 gets the 400/404 text, so a 401 or 503 does too.
            if (((NetworkException) e).getStatusCode() != 500) {
                mensagemerro = "Falha no Servidor. Erro 400 404";
                return mensagemerro;
            } else {
                mensagemerro = "Falha no Servidor. Erro 500";
                return mensagemerro;
            }
        } else if (e instanceof TimeoutException) {
            mensagemerro = "Tempo limite esgotado";
            return mensagemerro;
        } else {
            // Any recorded NetworkInfo, no mobile connection or a slow link yields the
            // check-connection text; only null info with a fast mobile link gets past here.
            if ((infoconexao != null || !conexaograficamovel) || !conexaorapida) {
                mensagemerro = "Favor verificar sua conexão de internet.";
                return mensagemerro;
            } else {
                // Here conexaorapida is already true, so only the message decides; e.g. an
                // exception whose message contains failed gets the administrator text, and one
                // with no message falls through to the -1 text.
                if (e.getMessage() != null && e.getMessage().contains("failed") && conexaorapida) {
                    mensagemerro = "Um erro foi detectado. Contate o Administrador. ";
                    return mensagemerro;
                } else {
                    mensagemerro = "Ocorreu uma falha ao comunicar com servidor. -1";
                }
            }
        }
        // Reached only when the last branch set the -1 text without returning early.
        return mensagemerro;
    }
}
