/*
 * Builds GET requests from the configuration and sends them with IonHelper. obterPosicao and
 * obterHistorico differ only in the method name, the parameters and the event type they post.
 * enviar hands each reply to a Resposta, which wraps the JSON or the error message in an event and
 * posts it on the bus for the registered screen. Nothing is returned to callers.
 */
package br.com.norvolin.modulorastreamentogetrak.repositorio;

import android.content.Context;
import android.net.NetworkInfo;
import android.widget.Toast;

import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulorastreamentogetrak.eventos.EventoHistoricoGetrak;
import br.com.norvolin.modulorastreamentogetrak.eventos.EventoPosicaoGetrak;
import br.com.norvolin.modulorastreamentogetrak.objetodominio.ConfiguracaoGetrak;
import br.com.nortemobile.networkhelper.NetworkHelper;
import br.com.nortemobile.networkhelper.ion.IonHelper;

import com.google.gson.JsonObject;

import java.net.URLEncoder;

/**
 * Getrak's position calls with the association's key and system; each reply is posted on the bus.
 */
public class RepositorioGetrak {

    private final Context context;
    private final ConfiguracaoGetrak configuracao;

    public RepositorioGetrak(Context context, ConfiguracaoGetrak configuracao) {
        this.context = context;
        this.configuracao = configuracao;
    }

    /** The plate's last position. */
    public void obterPosicao(String placa) {
        enviar("posicao", new String[]{"placa", placa}, (json, mensagemErro) -> {
            EventoPosicaoGetrak evento = new EventoPosicaoGetrak();
            evento.retornoPosicao = json;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    /** The plate's positions on the day (dd/MM/yyyy). */
    public void obterHistorico(String placa, String data) {
        enviar("historico", new String[]{"placa", placa, "data", data}, (json, mensagemErro) -> {
            EventoHistoricoGetrak evento = new EventoHistoricoGetrak();
            evento.retornoHistorico = json;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    /** "Address / speed - ignition / date" of a position of the replies. */
    public static String descreverPosicao(JsonObject posicao) {
        // The object must have endereco, velocidade, ignicao and data; ignicao is read as a
        // boolean, so true prints Ligada and false Desligada on the middle of the three lines.
        return String.format("%s\nVelocidade: %s km/h - Ignição: %s\n%s", posicao.get("endereco").getAsString(),
                posicao.get("velocidade").getAsString(), posicao.get("ignicao").getAsBoolean() ? "Ligada" : "Desligada",
                posicao.get("data").getAsString());
    }

    /** The reply (json), or the error's message when the request failed. */
    private interface Resposta {
        /**
         * enviar passes a null message on success and a null JSON on error.
         */
        void tratar(JsonObject json, String mensagemErro);
    }

    /** GET {url}metodo?chave=&sistema= plus the given name/value pairs. */
    private void enviar(String metodo, String[] parametros, final Resposta retorno) {
        try {
            // The method name is appended straight after the configured URL: with a base ending in
            // "/" and metodo "posicao", the request is that base plus "posicao?chave=…&sistema=…".
            StringBuilder url = new StringBuilder(configuracao.getUrl()).append(metodo)
                    .append("?chave=").append(URLEncoder.encode(configuracao.getChave(), "UTF-8"))
                    .append("&sistema=").append(URLEncoder.encode(configuracao.getSistema(), "UTF-8"));
            // parametros holds name/value pairs in alternating slots and must have an even length;
            // only values are URL-encoded. For example, {"placa", "ABC1234"} appends
            // "&placa=ABC1234".
            for (int i = 0; i < parametros.length; i += 2)
                url.append('&').append(parametros[i]).append('=').append(URLEncoder.encode(parametros[i + 1], "UTF-8"));
            // Connection state is captured before the request, so the error message describes the
            // network as it was when the call was made.
            final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
            final boolean mobileConnected = NetworkHelper.isMobileConnected(context);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(context);

            new IonHelper.Builder<JsonObject>(context).load("GET", url.toString()).asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {
                    retorno.tratar(result, null);
                }

                @Override
                public void onError(Exception e) {
                    retorno.tratar(null, UtilsMobile.validarErroRequisicao(e, info, mobileConnected, conexaoRapida));
                }
            });
        } catch (Exception e) {
            // Reached when building the request throws, such as on a null key or system, since
            // URLEncoder.encode rejects null; no event is posted, so the waiting screen gets no
            // reply.
            Toast.makeText(context, "Ocorreu uma falha. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }
    }
}
