/*
 * Sends each request asynchronously through IonHelper and returns nothing, so a caller learns the
 * outcome only from the event posted on BusProvider, and a subscriber for that event type must be
 * registered before the reply arrives. The login reply supplies the token and company id that the
 * other calls need; the user's vehicles supply the uin that the history call takes. In the login,
 * user-vehicles and history calls, a failed request puts a message in the event's mensagemErro,
 * built from the network state read just before sending. In the company-vehicles call, a failure
 * posts an empty event instead. An exception thrown while a request is being set up shows a toast
 * and posts nothing.
 */
package br.com.norvolin.modulorastreamentoiter.repositorio;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;
import android.widget.Toast;

import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulorastreamentoiter.evento.EventoHistoricoIter;
import br.com.norvolin.modulorastreamentoiter.evento.EventoLoginIter;
import br.com.norvolin.modulorastreamentoiter.evento.EventoUinIter;
import br.com.norvolin.modulorastreamentoiter.evento.EventoVeiculosCompanyIter;
import br.com.nortemobile.networkhelper.NetworkHelper;
import br.com.nortemobile.networkhelper.ion.IonHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Calls the tracking API at url (ending in its own separator): the login with the association's
 * user (Basic), then every call with the session's token (Bearer). Each reply, or the error's
 * message, goes to the bus as the call's event.
 */
public class RepositorioIter {
    private final Context context;
    /**
     * The paths are appended by plain string concatenation, and the ids are inserted as given; for
     * example, idCompany "7" gives url + "companies/7/vehicles".
     */
    private final String url;

    public RepositorioIter(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** → token and company.id */
    public void loginUsuarioRastreamento(String usuario, String senha) {
        final EventoLoginIter evento = new EventoLoginIter();
        // The credentials are usuario:senha in UTF-8, then Base64-encoded. NO_WRAP stops Base64
        // from adding a line break, which would otherwise end up inside the Authorization header
        // value.
        String credenciais = Base64.encodeToString((usuario + ":" + senha).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        try {
            // The network state is read before the request is sent and captured by the listener,
            // so validarErroRequisicao builds the error from the state the request was made in,
            // not the state when it failed.
            final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
            final boolean conectado = NetworkHelper.isMobileConnected(context);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(context);
            new IonHelper.Builder<JsonObject>(context)
                    .load("POST", url + "sign_in")
                    .header("Authorization", "Basic " + credenciais)
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                        @Override
                        public void onResult(JsonObject result) {
                            // On success only retornoLogin is set and mensagemErro stays null, so
                            // subscribers tell the two outcomes apart by which field is null.
                            evento.retornoLogin = result;
                            BusProvider.post(evento);
                        }

                        @Override
                        public void onError(Exception e) {
                            evento.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, conectado, conexaoRapida);
                            BusProvider.post(evento);
                        }
                    });
        } catch (Exception e) {
            // This is reached only when building or starting the request throws. No event is
            // posted in that case, so a screen waiting on the bus receives nothing.
            falha(e);
        }
    }

    /** → the company's vehicles [{plate, user_id}] */
    public void obterVeiculosCompany(String token, String idCompany) {
        final EventoVeiculosCompanyIter evento = new EventoVeiculosCompanyIter();
        try {
            new IonHelper.Builder<JsonArray>(context)
                    .load("GET", url + "companies/" + idCompany + "/vehicles")
                    .header("Authorization", "Bearer " + token)
                    .asJsonArray(new IonHelper.IonHelperListener<JsonArray>() {
                        @Override
                        public void onResult(JsonArray result) {
                            evento.retornoVeiculoscompany = result;
                            BusProvider.post(evento);
                        }

                        @Override
                        public void onError(Exception e) {
                            // This event type has no error field, so a failure is posted with
                            // retornoVeiculoscompany left null, and the cause appears only in the
                            // stack trace.
                            e.printStackTrace();
                            BusProvider.post(evento);
                        }
                    });
        } catch (Exception e) {
            falha(e);
        }
    }

    /** → {data: [{uin, vehicle: {plate}}]} of the user's vehicles */
    public void obterUidVeiculo(String token, String idUsuario) {
        final EventoUinIter evento = new EventoUinIter();
        try {
            final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
            final boolean conectado = NetworkHelper.isMobileConnected(context);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(context);
            new IonHelper.Builder<JsonObject>(context)
                    .load("GET", url + "users/" + idUsuario + "/vehicles")
                    .header("Authorization", "Bearer " + token)
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                        @Override
                        public void onResult(JsonObject result) {
                            evento.retornoIdVeiculo = result;
                            BusProvider.post(evento);
                        }

                        @Override
                        public void onError(Exception e) {
                            evento.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, conectado, conexaoRapida);
                            BusProvider.post(evento);
                        }
                    });
        } catch (Exception e) {
            falha(e);
        }
    }

    /** uin, begin_at and end_at (yyyyMMddHHmmss) → the positions in the range, newest first */
    public void historicoUltimasPosicoes(String token, Map<String, String> opcoes) {
        final EventoHistoricoIter evento = new EventoHistoricoIter();
        // The query string is built outside the try block, so a null opcoes throws straight to the
        // caller. Uri.Builder percent-encodes each key and value and appends them in the map's
        // iteration order; for example, {uin: "42"} gives url + "history?uin=42".
        Uri.Builder endereco = Uri.parse(url + "history").buildUpon();
        for (Map.Entry<String, String> opcao : opcoes.entrySet())
            endereco.appendQueryParameter(opcao.getKey(), opcao.getValue());
        try {
            final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
            final boolean conectado = NetworkHelper.isMobileConnected(context);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(context);
            new IonHelper.Builder<JsonArray>(context)
                    .load("GET", endereco.build().toString())
                    .header("Authorization", "Bearer " + token)
                    .asJsonArray(new IonHelper.IonHelperListener<JsonArray>() {
                        @Override
                        public void onResult(JsonArray result) {
                            evento.retornoHistorico = result;
                            BusProvider.post(evento);
                        }

                        @Override
                        public void onError(Exception e) {
                            evento.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, conectado, conexaoRapida);
                            BusProvider.post(evento);
                        }
                    });
        } catch (Exception e) {
            falha(e);
        }
    }

    /**
     * All four methods share this handler for exceptions raised while setting up a request. It
     * shows the same fixed long toast whatever the cause.
     */
    private void falha(Exception e) {
        e.printStackTrace();
        Toast.makeText(context, "Ocorreu uma falha. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
    }
}
