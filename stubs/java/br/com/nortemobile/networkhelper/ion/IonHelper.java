/*
 * Stand-in for the maker's network library: a request builder on the served Ion library. The
 * reply reaches the listener on the main thread; an HTTP error status becomes a NetworkException.
 */
package br.com.nortemobile.networkhelper.ion;

import android.content.Context;

import br.com.nortemobile.networkhelper.error.NetworkException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.util.Map;

public class IonHelper {

    public interface IonHelperListener<T> {
        void onResult(T result);

        void onError(Exception e);
    }

    /** Kotlin callers write IonHelper.Builder(context) without a type argument. */
    public static Builder<Object> Builder(Context context) {
        return new Builder<>(context);
    }

    public static class Builder<T> {
        private final Context context;
        private Builders.Any.B request;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder<T> load(String method, String url) {
            request = Ion.with(context).load(method, url);
            return this;
        }

        public Builder<T> header(String nome, String valor) {
            if (valor != null) request.setHeader(nome, valor);
            return this;
        }

        public Builder<T> setTimeOut(int milissegundos) {
            request.setTimeout(milissegundos);
            return this;
        }

        public Builder<T> setStringBody(String corpo) {
            request.setStringBody(corpo);
            return this;
        }

        public Builder<T> setBodyParameter(Map<String, String> parametros) {
            for (Map.Entry<String, String> p : parametros.entrySet())
                request.setBodyParameter(p.getKey(), p.getValue() == null ? "" : p.getValue());
            return this;
        }

        public void asString(IonHelperListener<String> listener) {
            enviar(listener, corpo -> corpo);
        }

        public void asJsonObject(IonHelperListener<JsonObject> listener) {
            enviar(listener, corpo -> JsonParser.parseString(corpo).getAsJsonObject());
        }

        public void asJsonArray(IonHelperListener<JsonArray> listener) {
            enviar(listener, corpo -> JsonParser.parseString(corpo).getAsJsonArray());
        }

        private interface Conversor<R> {
            R converter(String corpo) throws Exception;
        }

        private <R> void enviar(IonHelperListener<R> listener, Conversor<R> conversor) {
            request.asString().withResponse().setCallback((e, resposta) -> {
                R resultado;
                try {
                    if (e != null) throw e;
                    int status = resposta.getHeaders().code();
                    if (status >= 400) throw new NetworkException(status, resposta.getResult());
                    resultado = conversor.converter(resposta.getResult());
                } catch (Exception erro) {
                    listener.onError(erro);
                    return;
                }
                listener.onResult(resultado);
            });
        }
    }
}
