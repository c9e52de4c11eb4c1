package br.com.norvolin.genericos.repositorio;

import android.content.Context;
import android.net.NetworkInfo;

import br.com.norvolin.genericos.R;
import br.com.norvolin.genericos.repositorio.evento.EventoRetornoEnderecoIP;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.nortemobile.networkhelper.NetworkHelper;
import br.com.nortemobile.networkhelper.ion.IonHelper;

import com.google.gson.JsonObject;

/**
 * Requests shared by the modules: the device's public IP, and the JSON request that the
 * repositories of the association's backend send.
 */
public class RepositorioGenerico {

    /** Receives the reply of a request, or the message of its failure (then retorno is null). */
    public interface Resposta {
        void receber(JsonObject retorno, String mensagemErro);
    }

    private final Context mContext;

    public RepositorioGenerico(Context context) {
        mContext = context;
    }

    /** Posts EventoRetornoEnderecoIP with the public IP that the service R.string.ENDERECOIP sees. */
    public void obterEnderecoIP() {
        // One event per call: it carries either retornoIP or mensagemErro, and the other field
        // stays null.
        final EventoRetornoEnderecoIP evento = new EventoRetornoEnderecoIP();
        // The connection is read when the request leaves, so an error message describes the
        // network as it was then.
        final NetworkInfo info = NetworkHelper.getNetworkInfo(mContext);
        final boolean conectado = NetworkHelper.isMobileConnected(mContext);
        final boolean conexaoRapida = NetworkHelper.isConnectedFast(mContext);
        new IonHelper.Builder<String>(mContext)
                .load("GET", mContext.getString(R.string.ENDERECOIP))
                .asString(new IonHelper.IonHelperListener<String>() {
                    @Override
                    public void onResult(String ip) {
                        // trim() drops the whitespace around the address, so receivers get the
                        // bare IP text.
                        evento.retornoIP = ip.trim();
                        // Delivered to every registered screen that has a @Retorno method taking
                        // EventoRetornoEnderecoIP.
                        BusProvider.post(evento);
                    }

                    @Override
                    public void onError(Exception e) {
                        evento.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, conectado, conexaoRapida);
                        BusProvider.post(evento);
                    }
                });
    }

    /** POSTs json to the url and hands on the JSON reply. */
    public static void enviar(Context context, String url, String json, Resposta resposta) {
        // The connection is read when the request leaves, so the message tells the state at that time.
        final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
        final boolean conectado = NetworkHelper.isMobileConnected(context);
        final boolean conexaoRapida = NetworkHelper.isConnectedFast(context);
        new IonHelper.Builder<JsonObject>(context)
                .load("POST", url)
                .header("Content-type", "application/json")
                .setStringBody(json)
                .asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                    @Override
                    public void onResult(JsonObject retorno) {
                        // Exactly one argument is null: the message on success, the reply on
                        // failure.
                        resposta.receber(retorno, null);
                    }

                    @Override
                    public void onError(Exception e) {
                        // The request failed, so retorno is null and the message comes from the
                        // connection state read before sending.
                        resposta.receber(null, UtilsMobile.validarErroRequisicao(e, info, conectado, conexaoRapida));
                    }
                });
    }
}
