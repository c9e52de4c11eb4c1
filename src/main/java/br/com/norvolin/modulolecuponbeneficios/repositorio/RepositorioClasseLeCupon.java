/*
 * Wraps a REST coupon and benefits API in methods that return at once. Each one joins the base URL
 * with an endpoint path, copies credential headers out of requestHeaders and starts an
 * asynchronous request. Results come back only through BusProviderModulos: each callback fills one
 * event object with either the parsed JSON or an error text and posts it, so callers must
 * subscribe to that event type to get an answer. autenticarUsuario is meant to run first, because
 * the access-token, client and uid it reads from response headers are the values every other
 * method sends as headers. The instance holds only the Context and the base URL, and each call
 * builds its own event object.
 */
package br.com.norvolin.modulolecuponbeneficios.repositorio;

import android.content.Context;
import android.net.NetworkInfo;

import br.com.norvolin.genericos.util.BusProviderModulos;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoAutenticarUsuarioLeCupon;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoCuponFiliais;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoCuponFisico;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoCuponOnline;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoDetalhesCupons;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoFiliais;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoGerarCodigo;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoLojasBuscadas;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoLojasDestaques;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoLojasFisicas;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoLojasOnline;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoLojasProximas;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoLojasRecentes;
import br.com.norvolin.modulolecuponbeneficios.objetodominio.ClasseAutenticacaoUsuarioLeCupon;
import br.com.nortemobile.networkhelper.NetworkHelper;
import br.com.nortemobile.networkhelper.error.NetworkException;
import br.com.nortemobile.networkhelper.ion.IonHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.util.HashMap;

public class RepositorioClasseLeCupon {

    /**
     * The base address is joined by plain concatenation, so it needs a trailing slash. A base
     * ending in "/v1/" gives ".../v1/public_integration/organizations", while a base without the
     * slash runs its last segment straight into "public_integration".
     */
    private final String urlConnection;

    /**
     * Used both to start the requests and to sample the connection state that goes into error
     * messages.
     */
    private final Context context;

    /**
     * Nothing is checked here. A null base URL would become the literal text "null" at the start
     * of every request URL.
     */
    public RepositorioClasseLeCupon(Context context, String UrlConnection) {
        this.urlConnection = UrlConnection;
        this.context = context;
    }

    /**
     * Exchanges a CPF for session credentials. Only the "cpf" entry of requestParams is sent, as a
     * JSON body, and requestHeaders supplies just api-key and api-secret. The credentials come
     * from response headers, not from the body, and reach the subscriber inside a
     * ClasseAutenticacaoUsuarioLeCupon on the posted event.
     */
    public void autenticarUsuario(HashMap<String, String> requestParams, HashMap<String, String> requestHeaders) {
        String URL = urlConnection + "public_integration/users/token";
        final EventoAutenticarUsuarioLeCupon autenticacaoLecupon = new EventoAutenticarUsuarioLeCupon();
        try {
            // The connection state is sampled before sending, so an error message describes the
            // network as it was when the request started, not when it failed.
            final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
            boolean mIsMobile = NetworkHelper.isMobileConnected(context);
            boolean mIsConnectedFast = NetworkHelper.isConnectedFast(context);
            JsonObject jsonObject = new JsonObject();

            // If requestParams has no "cpf" entry, Gson's addProperty stores a JSON null, and the
            // request is still sent.
            jsonObject.addProperty("cpf", requestParams.get("cpf"));

            // These are final and created before the request so the anonymous callback can capture
            // them. The callback fills them later on its own thread of completion.
            final JsonObject jsonResult = new JsonObject();
            final ClasseAutenticacaoUsuarioLeCupon autenticacao;

            autenticacao = new ClasseAutenticacaoUsuarioLeCupon();
            // asString().withResponse() keeps the status code and headers together with the body
            // text. The status check and the token extraction below both need them, and a
            // body-only call would lose them.
            Ion.with(context).load("POST", URL)
                    .addHeader("api-secret", requestHeaders.get("api-secret"))
                    .addHeader("api-key", requestHeaders.get("api-key"))
                    .addHeader("Content-Type", "application/json")
                    .setJsonObjectBody(jsonObject)
                    .asString()
                    .withResponse().setCallback(new FutureCallback<Response<String>>() {
                @Override
                public void onCompleted(Exception e, Response<String> result) {
                    // A non-null exception means there is no usable response. The error text is
                    // built from that exception together with the connection state sampled
                    // earlier.
                    if (e != null) {
                        autenticacaoLecupon.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, mIsMobile, mIsConnectedFast);
                    } else {
                        // jsonResult keeps the raw body and the headers flattened to one string.
                        // It reaches the subscriber only on success, as retornoValidacao.
                        jsonResult.addProperty("result", result.getResult());
                        jsonResult.addProperty("header", result.getHeaders().getHeaders().toString());
                        // Failure is detected by an HTTP error status or by searching the body for
                        // known server messages. Any other response falls through to the success
                        // branch and yields a token object whose fields may be null.
                        if (result.getResult().contains("Usuário não encontrado")
                                || result.getResult().contains("CPF não autorizado")
                                || result.getResult().contains("We're sorry, but something went wrong (500)")
                                || result.getResult().contains("Not Authorized")
                                || result.getHeaders().code() >= 400) {
                            // The whole body becomes the error text as it is, with no parsing, so
                            // the subscriber sees exactly what the server returned.
                            autenticacaoLecupon.mensagemErro = result.getResult();
                        } else {
                            // These five header names must match what the server sends. Three of
                            // them (access-token, client and uid) are the values the later
                            // requests send back as headers.
                            autenticacao.setAccessToken(result.getHeaders().getHeaders().get("access-token"));
                            autenticacao.setClient(result.getHeaders().getHeaders().get("client"));
                            autenticacao.setExpiry(result.getHeaders().getHeaders().get("expiry"));
                            autenticacao.setTokenType(result.getHeaders().getHeaders().get("token-type"));
                            autenticacao.setUid(result.getHeaders().getHeaders().get("uid"));
                            autenticacaoLecupon.classeAutenticacaoUsuarioLeCupon = autenticacao;
                            autenticacaoLecupon.retornoValidacao = jsonResult;
                        }
                    }
                    // Sits outside both branches, so every completed callback posts this one
                    // event. The subscriber tells success from failure by checking mensagemErro.
                    BusProviderModulos.getInstance().post(autenticacaoLecupon);
                }
            });

        } catch (Exception ex) {
            // Only exceptions thrown while the request is being built end up here, such as a null
            // requestParams or requestHeaders map. No event is posted in that case, so a
            // subscriber waiting on the bus receives nothing.
            ex.printStackTrace();
        }

    }

    /**
     * Lists organizations. The path is the same one buscarLojas and buscarLojasOnline use, so
     * whatever selects physical stores must be in requestParams, which are handed to
     * setBodyParameter. Only the event class differs, which lets each screen subscribe to its own
     * answer.
     */
    public void buscarLojasFisicas(HashMap<String, String> requestParams,
                                   HashMap<String, String> requestHeaders) {

        String URL = urlConnection + "public_integration/organizations";
        final EventoLojasFisicas eventoLojasFisicas = new EventoLojasFisicas();
        try {

            // Same sampling as in autenticarUsuario: these three values are captured by onError
            // and passed to UtilsMobile.validarErroRequisicao together with the exception.
            final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
            boolean mIsMobile = NetworkHelper.isMobileConnected(context);
            boolean mIsConnectedFast = NetworkHelper.isConnectedFast(context);
            // Sends five credential headers: the two API keys plus the three session values
            // obtained through autenticarUsuario. A missing map entry hands a null value to
            // header().
            new IonHelper.Builder<JsonArray>(this.context).load("GET", URL)
                    .setBodyParameter(requestParams)
                    .header("api-secret", requestHeaders.get("api-secret"))
                    .header("api-key", requestHeaders.get("api-key"))
                    .header("access-token", requestHeaders.get("access-token"))
                    .header("client", requestHeaders.get("client"))
                    .header("uid", requestHeaders.get("uid"))
                    .asJsonArray(new IonHelper.IonHelperListener<JsonArray>() {
                        @Override
                        public void onResult(JsonArray retornoLojasFisicas) {
                            // On success only the array is set. onError sets only mensagemErro.
                            // The same event object is posted in both branches.
                            eventoLojasFisicas.retornoLojasFisicas = retornoLojasFisicas;
                            BusProviderModulos.getInstance().post(eventoLojasFisicas);
                        }

                        @Override
                        public void onError(Exception e) {
                            eventoLojasFisicas.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, mIsMobile, mIsConnectedFast);
                            BusProviderModulos.getInstance().post(eventoLojasFisicas);
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Same endpoint, parameters and headers as buscarLojasFisicas. The search criteria come only
     * from requestParams, and the answer arrives as EventoLojasBuscadas.
     */
    public void buscarLojas(HashMap<String, String> requestParams,
                            HashMap<String, String> requestHeaders) {

        String URL = urlConnection + "public_integration/organizations";
        final EventoLojasBuscadas eventoLojasBuscadas = new EventoLojasBuscadas();
        try {

            final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
            boolean mIsMobile = NetworkHelper.isMobileConnected(context);
            boolean mIsConnectedFast = NetworkHelper.isConnectedFast(context);
            // The request shape is the same as in buscarLojasFisicas, so a change to the
            // credential headers has to be repeated in each of these methods.
            new IonHelper.Builder<JsonArray>(this.context).load("GET", URL)
                    .setBodyParameter(requestParams)
                    .header("api-secret", requestHeaders.get("api-secret"))
                    .header("api-key", requestHeaders.get("api-key"))
                    .header("access-token", requestHeaders.get("access-token"))
                    .header("client", requestHeaders.get("client"))
                    .header("uid", requestHeaders.get("uid"))
                    .asJsonArray(new IonHelper.IonHelperListener<JsonArray>() {
                        @Override
                        public void onResult(JsonArray retornoLojasBuscadas) {
                            eventoLojasBuscadas.retornoLojasBuscadas = retornoLojasBuscadas;
                            BusProviderModulos.getInstance().post(eventoLojasBuscadas);
                        }

                        @Override
                        public void onError(Exception e) {
                            eventoLojasBuscadas.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, mIsMobile, mIsConnectedFast);
                            BusProviderModulos.getInstance().post(eventoLojasBuscadas);
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Same endpoint and request shape as buscarLojasFisicas. The only difference a subscriber sees
     * is the EventoLojasOnline type.
     */
    public void buscarLojasOnline(HashMap<String, String> requestParams,
                                  HashMap<String, String> requestHeaders) {

        String URL = urlConnection + "public_integration/organizations";
        final EventoLojasOnline eventoLojasOnline = new EventoLojasOnline();
        try {

            final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
            boolean mIsMobile = NetworkHelper.isMobileConnected(context);
            boolean mIsConnectedFast = NetworkHelper.isConnectedFast(context);
            new IonHelper.Builder<JsonArray>(this.context).load("GET", URL)
                    .setBodyParameter(requestParams)
                    .header("api-secret", requestHeaders.get("api-secret"))
                    .header("api-key", requestHeaders.get("api-key"))
                    .header("access-token", requestHeaders.get("access-token"))
                    .header("client", requestHeaders.get("client"))
                    .header("uid", requestHeaders.get("uid"))
                    .asJsonArray(new IonHelper.IonHelperListener<JsonArray>() {
                        @Override
                        public void onResult(JsonArray retornoLojasOnLine) {
                            // The array is passed on as received, with no filtering, so any split
                            // between online and other stores depends on what requestParams asked
                            // the server for.
                            eventoLojasOnline.retornoLojasOnLine = retornoLojasOnLine;
                            BusProviderModulos.getInstance().post(eventoLojasOnline);
                        }

                        @Override
                        public void onError(Exception e) {
                            eventoLojasOnline.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, mIsMobile, mIsConnectedFast);
                            BusProviderModulos.getInstance().post(eventoLojasOnline);
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Targets the "highlights" sub-path of organizations. The parameters, headers and error
     * handling are the same as in the listings above.
     */
    public void buscarLojasDestaques(HashMap<String, String> requestParams,
                                     HashMap<String, String> requestHeaders) {

        String URL = urlConnection + "public_integration/organizations/highlights";
        final EventoLojasDestaques eventoLojasDestaques = new EventoLojasDestaques();
        try {

            final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
            boolean mIsMobile = NetworkHelper.isMobileConnected(context);
            boolean mIsConnectedFast = NetworkHelper.isConnectedFast(context);
            new IonHelper.Builder<JsonArray>(this.context).load("GET", URL)
                    .setBodyParameter(requestParams)
                    .header("api-secret", requestHeaders.get("api-secret"))
                    .header("api-key", requestHeaders.get("api-key"))
                    .header("access-token", requestHeaders.get("access-token"))
                    .header("client", requestHeaders.get("client"))
                    .header("uid", requestHeaders.get("uid"))
                    .asJsonArray(new IonHelper.IonHelperListener<JsonArray>() {
                        @Override
                        public void onResult(JsonArray retornoLojasDestaques) {
                            eventoLojasDestaques.retornoLojasDestaques = retornoLojasDestaques;
                            BusProviderModulos.getInstance().post(eventoLojasDestaques);
                        }

                        @Override
                        public void onError(Exception e) {
                            eventoLojasDestaques.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, mIsMobile, mIsConnectedFast);
                            BusProviderModulos.getInstance().post(eventoLojasDestaques);
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Targets the "nearest" sub-path. Apart from the headers, requestParams are the only per-call
     * input that reaches the server.
     */
    public void buscarLojasProximas(HashMap<String, String> requestParams,
                                    HashMap<String, String> requestHeaders) {

        String URL = urlConnection + "public_integration/organizations/nearest";
        final EventoLojasProximas eventoLojasProximas = new EventoLojasProximas();
        try {

            final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
            boolean mIsMobile = NetworkHelper.isMobileConnected(context);
            boolean mIsConnectedFast = NetworkHelper.isConnectedFast(context);
            new IonHelper.Builder<JsonArray>(this.context).load("GET", URL)
                    .setBodyParameter(requestParams)
                    .header("api-secret", requestHeaders.get("api-secret"))
                    .header("api-key", requestHeaders.get("api-key"))
                    .header("access-token", requestHeaders.get("access-token"))
                    .header("client", requestHeaders.get("client"))
                    .header("uid", requestHeaders.get("uid"))
                    .asJsonArray(new IonHelper.IonHelperListener<JsonArray>() {
                        @Override
                        public void onResult(JsonArray retornoLojasProximas) {
                            eventoLojasProximas.retornoLojasProximas = retornoLojasProximas;
                            BusProviderModulos.getInstance().post(eventoLojasProximas);
                        }

                        @Override
                        public void onError(Exception e) {
                            eventoLojasProximas.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, mIsMobile, mIsConnectedFast);
                            BusProviderModulos.getInstance().post(eventoLojasProximas);
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Targets the "recent" sub-path with the same request shape as the other organization
     * listings. The result goes to EventoLojasRecentes.
     */
    public void buscarLojasRecentes(HashMap<String, String> requestParams,
                                    HashMap<String, String> requestHeaders) {

        String URL = urlConnection + "public_integration/organizations/recent";
        final EventoLojasRecentes eventoLojasRecentes = new EventoLojasRecentes();
        try {

            final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
            boolean mIsMobile = NetworkHelper.isMobileConnected(context);
            boolean mIsConnectedFast = NetworkHelper.isConnectedFast(context);
            new IonHelper.Builder<JsonArray>(this.context).load("GET", URL)
                    .setBodyParameter(requestParams)
                    .header("api-secret", requestHeaders.get("api-secret"))
                    .header("api-key", requestHeaders.get("api-key"))
                    .header("access-token", requestHeaders.get("access-token"))
                    .header("client", requestHeaders.get("client"))
                    .header("uid", requestHeaders.get("uid"))
                    .asJsonArray(new IonHelper.IonHelperListener<JsonArray>() {
                        @Override
                        public void onResult(JsonArray retornolojasrecentes) {
                            eventoLojasRecentes.retornolojasrecentes = retornolojasrecentes;

                            BusProviderModulos.getInstance().post(eventoLojasRecentes);
                        }

                        @Override
                        public void onError(Exception e) {
                            eventoLojasRecentes.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, mIsMobile, mIsConnectedFast);
                            BusProviderModulos.getInstance().post(eventoLojasRecentes);
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * organization_id is placed in the path and is also sent again as a body parameter along with
     * the rest of the map. If the key is missing, string concatenation writes "null" into the
     * path, for example ".../organizations/null/branches".
     */
    public void buscarFiliais(HashMap<String, String> requestParams, HashMap<String, String> requestHeaders) {
        String URL = urlConnection + "public_integration/organizations/" + requestParams.get("organization_id") + "/branches";
        final EventoFiliais eventoBranches = new EventoFiliais();

        try {

            final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
            boolean mIsMobile = NetworkHelper.isMobileConnected(context);
            boolean mIsConnectedFast = NetworkHelper.isConnectedFast(context);
            new IonHelper.Builder<JsonArray>(this.context).load("GET", URL)
                    .header("api-secret", requestHeaders.get("api-secret"))
                    .header("api-key", requestHeaders.get("api-key"))
                    .header("access-token", requestHeaders.get("access-token"))
                    .header("client", requestHeaders.get("client"))
                    .header("uid", requestHeaders.get("uid"))
                    .setBodyParameter(requestParams)
                    .asJsonArray(new IonHelper.IonHelperListener<JsonArray>() {
                        @Override
                        public void onResult(JsonArray retornoBranches) {
                            // The branches array is handed over whole, and the subscriber receives
                            // it as EventoFiliais.
                            eventoBranches.retornoBranches = retornoBranches;
                            BusProviderModulos.getInstance().post(eventoBranches);
                        }

                        @Override
                        public void onError(Exception e) {
                            eventoBranches.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, mIsMobile, mIsConnectedFast);
                            BusProviderModulos.getInstance().post(eventoBranches);
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches an organization's coupons. The URL is the same as in carregarCuponsOnline, so any
     * split between physical and online coupons must come from requestParams, which are sent along
     * with organization_id.
     */
    public void carregarCuponsFisicos(HashMap<String, String> requestParams, HashMap<String, String> requestHeaders) {
        String URL = urlConnection + "public_integration/organizations/" + requestParams.get("organization_id") + "/coupons";
        final EventoCuponFisico eventoCuponFisico = new EventoCuponFisico();

        try {

            final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
            boolean mIsMobile = NetworkHelper.isMobileConnected(context);
            boolean mIsConnectedFast = NetworkHelper.isConnectedFast(context);
            new IonHelper.Builder<JsonArray>(this.context).load("GET", URL)
                    .header("api-secret", requestHeaders.get("api-secret"))
                    .header("api-key", requestHeaders.get("api-key"))
                    .header("access-token", requestHeaders.get("access-token"))
                    .header("client", requestHeaders.get("client"))
                    .header("uid", requestHeaders.get("uid"))
                    .setBodyParameter(requestParams)
                    .asJsonArray(new IonHelper.IonHelperListener<JsonArray>() {
                        @Override
                        public void onResult(JsonArray retornoCuponFisico) {
                            // Only the event type separates this reply from carregarCuponsOnline
                            // on the bus.
                            eventoCuponFisico.retornoCuponFisico = retornoCuponFisico;
                            BusProviderModulos.getInstance().post(eventoCuponFisico);
                        }

                        @Override
                        public void onError(Exception e) {
                            eventoCuponFisico.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, mIsMobile, mIsConnectedFast);
                            BusProviderModulos.getInstance().post(eventoCuponFisico);
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both organization_id and branch_id go into the path: organization 7 and branch 3 give
     * ".../organizations/7/branches/3/coupons". Unlike its neighbours it never calls
     * setBodyParameter, so no other requestParams entries are sent.
     */
    public void carregarDescontoCuponsFilias(HashMap<String, String> requestParams, HashMap<String, String> requestHeaders) {
        String URL = urlConnection + "public_integration/organizations/" + requestParams.get("organization_id") + "/branches/" + requestParams.get("branch_id") + "/coupons";
        final EventoCuponFiliais eventoCuponFiliais = new EventoCuponFiliais();

        try {

            final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
            boolean mIsMobile = NetworkHelper.isMobileConnected(context);
            boolean mIsConnectedFast = NetworkHelper.isConnectedFast(context);
            new IonHelper.Builder<JsonArray>(this.context).load("GET", URL)
                    .header("api-secret", requestHeaders.get("api-secret"))
                    .header("api-key", requestHeaders.get("api-key"))
                    .header("access-token", requestHeaders.get("access-token"))
                    .header("client", requestHeaders.get("client"))
                    .header("uid", requestHeaders.get("uid"))
                    .asJsonArray(new IonHelper.IonHelperListener<JsonArray>() {
                        @Override
                        public void onResult(JsonArray retornoCuponsFilais) {
                            // Subscribers read the result from retornoCuponsFilais on
                            // EventoCuponFiliais, or from mensagemErro on failure.
                            eventoCuponFiliais.retornoCuponsFilais = retornoCuponsFilais;
                            BusProviderModulos.getInstance().post(eventoCuponFiliais);
                        }

                        @Override
                        public void onError(Exception e) {
                            eventoCuponFiliais.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, mIsMobile, mIsConnectedFast);
                            BusProviderModulos.getInstance().post(eventoCuponFiliais);
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same path and parameters as carregarCuponsFisicos. Only the EventoCuponOnline type tells
     * subscribers which request the reply belongs to.
     */
    public void carregarCuponsOnline(HashMap<String, String> requestParams, HashMap<String, String> requestHeaders) {
        String URL = urlConnection + "public_integration/organizations/" + requestParams.get("organization_id") + "/coupons";
        final EventoCuponOnline eventoCuponOnline = new EventoCuponOnline();

        try {

            final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
            boolean mIsMobile = NetworkHelper.isMobileConnected(context);
            boolean mIsConnectedFast = NetworkHelper.isConnectedFast(context);
            new IonHelper.Builder<JsonArray>(this.context).load("GET", URL)
                    .header("api-secret", requestHeaders.get("api-secret"))
                    .header("api-key", requestHeaders.get("api-key"))
                    .header("access-token", requestHeaders.get("access-token"))
                    .header("client", requestHeaders.get("client"))
                    .header("uid", requestHeaders.get("uid"))
                    .setBodyParameter(requestParams)
                    .asJsonArray(new IonHelper.IonHelperListener<JsonArray>() {
                        @Override
                        public void onResult(JsonArray retornoCuponOnline) {
                            // The array is stored without any change, and the error branch below
                            // builds its message the same way as the other listing methods.
                            eventoCuponOnline.retornoCuponOnline = retornoCuponOnline;
                            BusProviderModulos.getInstance().post(eventoCuponOnline);
                        }

                        @Override
                        public void onError(Exception e) {
                            eventoCuponOnline.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, mIsMobile, mIsConnectedFast);
                            BusProviderModulos.getInstance().post(eventoCuponOnline);
                        }
                    });


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches one coupon with organization_id and id both in the path: 7 and 42 give
     * ".../organizations/7/coupons/42". The reply is parsed as a single JSON object rather than an
     * array, and no body parameters are sent.
     */
    public void carregarDetalhesCupons(HashMap<String, String> requestParams, HashMap<String, String> requestHeaders) {
        String URL = urlConnection + "public_integration/organizations/" + requestParams.get("organization_id") + "/coupons/" + requestParams.get("id");
        final EventoDetalhesCupons eventoDetalhesCupons = new EventoDetalhesCupons();

        try {

            final NetworkInfo info = NetworkHelper.getNetworkInfo(context);
            boolean mIsMobile = NetworkHelper.isMobileConnected(context);
            boolean mIsConnectedFast = NetworkHelper.isConnectedFast(context);
            // The builder's type parameter and asJsonObject must agree, because the listener
            // receives a JsonObject here.
            new IonHelper.Builder<JsonObject>(this.context).load("GET", URL)
                    .header("api-secret", requestHeaders.get("api-secret"))
                    .header("api-key", requestHeaders.get("api-key"))
                    .header("access-token", requestHeaders.get("access-token"))
                    .header("client", requestHeaders.get("client"))
                    .header("uid", requestHeaders.get("uid"))
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                        @Override
                        public void onResult(JsonObject retornoDetalhesCupons) {
                            eventoDetalhesCupons.retornoDetalhesCupons = retornoDetalhesCupons;
                            BusProviderModulos.getInstance().post(eventoDetalhesCupons);
                        }

                        @Override
                        public void onError(Exception e) {
                            eventoDetalhesCupons.mensagemErro = UtilsMobile.validarErroRequisicao(e, info, mIsMobile, mIsConnectedFast);
                            BusProviderModulos.getInstance().post(eventoDetalhesCupons);
                        }
                    });


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * POSTs the whole requestParams map to the organization's "orders" path, so organization_id
     * appears both in the path and in the body. The reply object is delivered in
     * EventoGerarCodigo.
     */
    public void resgatarCupom(HashMap<String, String> requestParams, HashMap<String, String> requestHeaders) {
        String URL = urlConnection + "public_integration/organizations/" + requestParams.get("organization_id") + "/orders";
        final EventoGerarCodigo eventoGerarCodigo = new EventoGerarCodigo();

        try {

            NetworkHelper.getNetworkInfo(context);
            NetworkHelper.isMobileConnected(context);
            NetworkHelper.isConnectedFast(context);
            // The credential headers are the same as in the read methods, so a session from
            // autenticarUsuario is needed here as well.
            new IonHelper.Builder<JsonObject>(this.context).load("POST", URL)
                    .setBodyParameter(requestParams)
                    .header("api-secret", requestHeaders.get("api-secret"))
                    .header("api-key", requestHeaders.get("api-key"))
                    .header("access-token", requestHeaders.get("access-token"))
                    .header("client", requestHeaders.get("client"))
                    .header("uid", requestHeaders.get("uid"))
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                        @Override
                        public void onResult(JsonObject retornoGerarCodigo) {
                            eventoGerarCodigo.retornoGerarCodigo = retornoGerarCodigo;
                            BusProviderModulos.getInstance().post(eventoGerarCodigo);
                        }

                        @Override
                        public void onError(Exception e) {
                            // Unlike every other method, the error text is the JSON error carried
                            // by NetworkException, so subscribers see the server's own error
                            // content and the connection state plays no part. The cast requires
                            // IonHelper to report failures as NetworkException.
                            eventoGerarCodigo.mensagemErro = ((NetworkException) e).getJsonError();
                            BusProviderModulos.getInstance().post(eventoGerarCodigo);
                        }
                    });


        } catch (Exception ex) {
            // As in the other methods, only exceptions thrown while building the request end up
            // here, and no event is posted for them.
            ex.printStackTrace();
        }
    }


}
