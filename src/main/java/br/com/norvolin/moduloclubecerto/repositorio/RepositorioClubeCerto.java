/*
 * Client for the club's remote API. Each request method builds a GET or POST URL from string
 * resources plus the caller's fields and fires it asynchronously through IonHelper. It reports
 * back by posting an event object on MeuBusProvider rather than by returning a value. Callers
 * listen for the matching event type (login, establishments, categories, cities, push) and read
 * either its result field or its error message. The API user and token are read once in the
 * constructor and reused by the club requests. Errors from onError are turned into user-facing
 * text by validarErroRequisicao, using the network state sampled just before each request was
 * sent.
 */
package br.com.norvolin.moduloclubecerto.repositorio;

import android.content.Context;
import android.net.NetworkInfo;

import br.com.norvolin.moduloclubecerto.R;
import br.com.norvolin.moduloclubecerto.dto.ConfiguracaoClubeCertoDTO;
import br.com.norvolin.moduloclubecerto.dto.EntradaConsultaCidadesClubeCertoDTO;
import br.com.norvolin.moduloclubecerto.dto.EntradaEstabelecimentosClubeCertoDTO;
import br.com.norvolin.moduloclubecerto.dto.EntradaLoginClubeCertoDTO;
import br.com.norvolin.moduloclubecerto.repositorio.eventos.CategoriaEvento;
import br.com.norvolin.moduloclubecerto.repositorio.eventos.ConsultaCidadeEvento;
import br.com.norvolin.moduloclubecerto.repositorio.eventos.EstabelecimentoEvento;
import br.com.norvolin.moduloclubecerto.repositorio.eventos.LoginEvento;
import br.com.norvolin.moduloclubecerto.repositorio.eventos.PushEvento;
import br.com.norvolin.moduloclubecerto.util.GlobalsClubeCerto;
import br.com.norvolin.moduloclubecerto.util.MeuBusProvider;
import br.com.nortemobile.networkhelper.NetworkHelper;
import br.com.nortemobile.networkhelper.error.NetworkException;
import br.com.nortemobile.networkhelper.ion.IonHelper;

import com.google.gson.JsonObject;

import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

public class RepositorioClubeCerto {
    public static final String ESTABELECIMENTOS = "Estabelecimentos";
    public static final String ESTABELECIMENTO = "Estabelecimento";
    public final static String USUARIO = "Usuario";
    public static final String SUCCESS = "success";
    public static final String MSG = "msg";
    /**
     * Passed to setTimeOut on every GET request here; the push registration POST does not set it.
     */
    private static int TIME_OUT = 60000;
    /**
     * These stay empty if reading the resources in the constructor throws, so later URLs would
     * then be built without a base address, user or token.
     */
    String urlBaseApiClubeCerto = "";
    String urlUsuarioApiClubeCerto = "";
    String urlTokenApiClubeCerto = "";
    private Context mContext;
    private GlobalsClubeCerto mGlobal;
    private ConfiguracaoClubeCertoDTO configuracaoDTO;

    /**
     * One catch covers every step, so a failure leaves the remaining fields at their defaults
     * instead of throwing to the caller. The configuration is fetched before the URL strings, so
     * an exception there also skips reading the strings.
     */
    public RepositorioClubeCerto(Context ctx) {
        try {
            mContext = ctx;

            mGlobal = new GlobalsClubeCerto(mContext);
            configuracaoDTO = mGlobal.consultarDadosConfiguracao();

            urlBaseApiClubeCerto = ctx.getString(R.string.ENDERECOCONEXAOCLUBECERTO);
            urlUsuarioApiClubeCerto = ctx.getString(R.string.USER_CLUBE_CERTO);
            urlTokenApiClubeCerto = ctx.getString(R.string.TOKEN_CLUBE_CERTO);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    public void efetuarLogin(EntradaLoginClubeCertoDTO params) {
        // Query parameters are joined with "&". Each name/value pair comes from
        // GlobalsClubeCerto.tratarStringNull, and the API user and token go first.
        String URL = urlBaseApiClubeCerto + "usuarios_login.php?" + "user=" + urlUsuarioApiClubeCerto + "&token=" + urlTokenApiClubeCerto + "&"
                + GlobalsClubeCerto.tratarStringNull("cpf", params.getCpf()) + "&"
                + GlobalsClubeCerto.tratarStringNull("dispositivo", params.getDispositivo()) + "&"
                + GlobalsClubeCerto.tratarStringNull("versaoapp", params.getVersaoApp()) + "&"
                + GlobalsClubeCerto.tratarStringNull("versaoos", params.getVersaoSo()) + "&"
                + GlobalsClubeCerto.tratarStringNull("os", params.getSistemaOperacional()) + "";

        // Created outside the try so the catch below can post the same event type carrying an
        // error message.
        final LoginEvento evento = new LoginEvento();
        try {


            // Network state is captured when the request starts, and the final copies are read
            // later inside onError to choose the error text.
            final NetworkInfo info = NetworkHelper.getNetworkInfo(mContext);
            final boolean conectado = NetworkHelper.isMobileConnected(mContext);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(mContext);

            // Only spaces are escaped: a value such as "Sao Paulo" becomes "Sao%20Paulo", while
            // other characters are sent unchanged.
            new IonHelper.Builder<>(mContext)
                    .load("GET", URL.replace(" ", "%20"))
                    .header("Content-type", "application/json")
                    .setTimeOut(TIME_OUT)
                    .asString(new IonHelper.IonHelperListener<String>() {
                        @Override
                        public void onResult(String retornoLogin) {
                            // The raw response text is stored without parsing; interpreting it is
                            // left to whoever receives the event.
                            evento.retornoLogin = retornoLogin;
                            MeuBusProvider.post(evento);
                        }

                        @Override
                        public void onError(Exception e) {
                            evento.mensagemErro = validarErroRequisicao(e, info, conectado, conexaoRapida);
                            MeuBusProvider.post(evento);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building or sending the request is reported through the same event
            // type as a network error, so subscribers need only one handler.
            evento.mensagemErro = "Erro ao requisitar consulta de login!";
            MeuBusProvider.post(evento);
        }
    }

    /**
     * Builds a paged, filtered establishment search; the search word (palavra) and the operating
     * system come after the paging values.
     */
    public void obterEstabelecimentos(EntradaEstabelecimentosClubeCertoDTO params) {
        // The paging values are concatenated as they are, so page 2 with 20 per page yields
        // "&pagina=2&porpagina=20".
        String URL = urlBaseApiClubeCerto + "estabelecimentos.php?user=" + urlUsuarioApiClubeCerto
                + "&token=" + urlTokenApiClubeCerto
                + "&" + GlobalsClubeCerto.tratarStringNull("codigo", params.getCodigoUsuario()) + "&"
                + GlobalsClubeCerto.tratarStringNull("nome", params.getNome()) + "&"
                + GlobalsClubeCerto.tratarStringNull("cidade", params.getCidade()) + "&"
                + GlobalsClubeCerto.tratarStringNull("estado", params.getEstado()) + "&"
                + GlobalsClubeCerto.tratarStringNull("categoria", params.getCategoria()) + "&"
                + GlobalsClubeCerto.tratarStringNull("dispositivo", params.getDispositivo()) + "&"
                + GlobalsClubeCerto.tratarStringNull("versaoapp", params.getVersaoApp()) + "&"
                + GlobalsClubeCerto.tratarStringNull("versaoos", params.getVersaoSo()) + "&pagina=" + params.getPagina() + "&porpagina="
                + params.getPorpagina() + "&" + GlobalsClubeCerto.tratarStringNull("palavra", params.getPalavra()) + "&"
                + GlobalsClubeCerto.tratarStringNull("os", params.getSistemaOperacional()) + "";

        // Both obterEstabelecimentos and obterDetalhesEstabelecimento post EstabelecimentoEvento,
        // so a subscriber cannot tell list results from detail results by event type alone.
        final EstabelecimentoEvento evento = new EstabelecimentoEvento();
        try {


            final NetworkInfo info = NetworkHelper.getNetworkInfo(mContext);
            final boolean conectado = NetworkHelper.isMobileConnected(mContext);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(mContext);

            new IonHelper.Builder<>(mContext)
                    .load("GET", URL.replace(" ", "%20"))
                    .header("Content-type", "application/json")
                    .setTimeOut(TIME_OUT)
                    .asString(new IonHelper.IonHelperListener<String>() {
                        @Override
                        public void onResult(String retornoEstabelecimentos) {
                            evento.retornoEstabelecimentos = retornoEstabelecimentos;
                            MeuBusProvider.post(evento);
                        }

                        @Override
                        public void onError(Exception e) {
                            evento.mensagemErro = validarErroRequisicao(e, info, conectado, conexaoRapida);
                            MeuBusProvider.post(evento);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            evento.mensagemErro = "Erro ao requisitar consulta de estabelecimentos!";
            MeuBusProvider.post(evento);
        }
    }

    public void obterDetalhesEstabelecimento(EntradaEstabelecimentosClubeCertoDTO params) {
        // Builds the detail request from the same input DTO as the list, adding the establishment
        // code as the last parameter.
        String URL = urlBaseApiClubeCerto + "estabelecimento_dados.php?user=" + urlUsuarioApiClubeCerto
                + "&token=" + urlTokenApiClubeCerto
                + "&" + GlobalsClubeCerto.tratarStringNull("codigo", params.getCodigoUsuario()) + "&"
                + GlobalsClubeCerto.tratarStringNull("nome", params.getNome()) + "&"
                + GlobalsClubeCerto.tratarStringNull("cidade", params.getCidade()) + "&"
                + GlobalsClubeCerto.tratarStringNull("bairro", params.getEstado()) + "&"
                + GlobalsClubeCerto.tratarStringNull("dispositivo", params.getDispositivo()) + "&"
                + GlobalsClubeCerto.tratarStringNull("versaoapp", params.getVersaoApp()) + "&"
                + GlobalsClubeCerto.tratarStringNull("versaoos", params.getVersaoSo()) + "&"
                + GlobalsClubeCerto.tratarStringNull("os", params.getSistemaOperacional()) + "&"
                + GlobalsClubeCerto.tratarStringNull("estabelecimento", params.getCodigoEstabelecimento()) + "";

        final EstabelecimentoEvento evento = new EstabelecimentoEvento();
        try {


            final NetworkInfo info = NetworkHelper.getNetworkInfo(mContext);
            final boolean conectado = NetworkHelper.isMobileConnected(mContext);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(mContext);

            new IonHelper.Builder<>(mContext)
                    .load("GET", URL.replace(" ", "%20"))
                    .header("Content-type", "application/json")
                    .setTimeOut(TIME_OUT)
                    .asString(new IonHelper.IonHelperListener<String>() {
                        @Override
                        public void onResult(String retornoEstabelecimentos) {
                            evento.retornoEstabelecimentos = retornoEstabelecimentos;
                            MeuBusProvider.post(evento);
                        }

                        @Override
                        public void onError(Exception e) {
                            evento.mensagemErro = validarErroRequisicao(e, info, conectado, conexaoRapida);
                            MeuBusProvider.post(evento);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void obterCategoria() {
        // This address has its own setting, apart from the base URL the other requests use.
        String URL = mContext.getString(R.string.ENDERECOCATEGORIASCLUBECERTO) + "categorias.php?user=" + urlUsuarioApiClubeCerto
                + "&token=" + urlTokenApiClubeCerto + "";

        // No query fields come from the caller here; only the API user and token are sent.
        final CategoriaEvento evento = new CategoriaEvento();
        try {

            final NetworkInfo info = NetworkHelper.getNetworkInfo(mContext);
            final boolean conectado = NetworkHelper.isMobileConnected(mContext);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(mContext);

            // This URL is built only from resources and is loaded without the space replacement
            // the other GET requests use.
            new IonHelper.Builder<>(mContext)
                    .load("GET", URL)
                    .header("Content-type", "application/json")
                    .setTimeOut(TIME_OUT)
                    .asString(new IonHelper.IonHelperListener<String>() {
                        @Override
                        public void onResult(String retornoCategoria) {

                            evento.retornoCategoria = retornoCategoria;
                            MeuBusProvider.post(evento);
                        }

                        @Override
                        public void onError(Exception e) {
                            evento.mensagemErro = validarErroRequisicao(e, info, conectado, conexaoRapida);
                            MeuBusProvider.post(evento);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            evento.mensagemErro = "Erro ao requisitar consulta de categorias!";
            MeuBusProvider.post(evento);
        }
    }

    public void obterCidades(EntradaConsultaCidadesClubeCertoDTO params) {
        // Cities are requested as a single page of up to 1000 rows, and bairro is always passed as
        // null through tratarStringNull.
        String URL = urlBaseApiClubeCerto + "cidades.php?user=" + urlUsuarioApiClubeCerto
                + "&token=" + urlTokenApiClubeCerto
                + "&" + GlobalsClubeCerto.tratarStringNull("codigo", params.getCodigoUsuario()) + "&"
                + GlobalsClubeCerto.tratarStringNull("nome", params.getNome()) + "&"
                + GlobalsClubeCerto.tratarStringNull("estado", params.getEstado()) + "&"
                + GlobalsClubeCerto.tratarStringNull("bairro", null) + "&"
                + GlobalsClubeCerto.tratarStringNull("dispositivo", params.getDispositivo()) + "&"
                + GlobalsClubeCerto.tratarStringNull("versaoapp", params.getVersaoApp()) + "&"
                + GlobalsClubeCerto.tratarStringNull("versaoos", params.getVersaoSo()) + "&pagina=1&porpagina=1000&"
                + GlobalsClubeCerto.tratarStringNull("os", params.getSistemaOperacional()) + "";

        final ConsultaCidadeEvento evento = new ConsultaCidadeEvento();
        // The state name is copied onto the event before sending, so the subscriber can tell which
        // state's request a response answers.
        evento.nomeEstadoFiltro = params.getNomeEstado();
        try {


            final NetworkInfo info = NetworkHelper.getNetworkInfo(mContext);
            final boolean conectado = NetworkHelper.isMobileConnected(mContext);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(mContext);

            new IonHelper.Builder<>(mContext)
                    .load("GET", URL.replace(" ", "%20"))
                    .header("Content-type", "application/json")
                    .setTimeOut(TIME_OUT)
                    .asString(new IonHelper.IonHelperListener<String>() {
                        @Override
                        public void onResult(String retornoCidades) {

                            evento.retornoCidades = retornoCidades;
                            MeuBusProvider.post(evento);
                        }

                        @Override
                        public void onError(Exception e) {
                            evento.mensagemErro = validarErroRequisicao(e, info, conectado, conexaoRapida);
                            MeuBusProvider.post(evento);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            evento.mensagemErro = "Erro ao requisitar consulta de categorias!";
            MeuBusProvider.post(evento);
        }
    }

    public void cadastrarTokenPushServer(String params) {
        // The push server has its own address resource and takes no user or token query; the
        // caller's text is sent unchanged as the POST body.
        String URL = mContext.getResources().getString(R.string.ENDERECOPUSHSERVER) + "Assinatura/InscreverTokenSgaAssociado";

        final PushEvento evento = new PushEvento();
        try {


            final NetworkInfo info = NetworkHelper.getNetworkInfo(mContext);
            final boolean conectado = NetworkHelper.isMobileConnected(mContext);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(mContext);

            new IonHelper.Builder<>(mContext)
                    .load("POST", URL)
                    .header("Content-type", "application/json")
                    .setStringBody(params)
                    .asString(new IonHelper.IonHelperListener<String>() {
                        @Override
                        public void onResult(String retorno) {

                            // The reply is wrapped as a string under the "retorno" property, so a
                            // reply of ok reaches the subscriber as {"retorno":"ok"}.
                            JsonObject j = new JsonObject();
                            j.addProperty("retorno", retorno);

                            evento.retornoPush = j;
                            MeuBusProvider.post(evento);
                        }

                        @Override
                        public void onError(Exception e) {
                            evento.mensagemErro = validarErroRequisicao(e, info, conectado, conexaoRapida);
                            MeuBusProvider.post(evento);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a failed request to a message, checking in a fixed order. A NetworkException comes
     * first and shows its status code, for example "Falha no Servidor, erro: 500". Timeout and SSL
     * come next. Only after those does the sampled network state matter, so a timeout on a dropped
     * connection still reads as a timeout.
     */
    public String validarErroRequisicao(Exception e, NetworkInfo info, boolean conectado, boolean conexaoRapida) {
        try {
            if (e instanceof NetworkException) {
                return "Falha no Servidor, erro: " + ((NetworkException) e).getStatusCode();
            } else if (e instanceof TimeoutException) {
                return "Tempo limite esgotado, verifique sua conexão de internet.";
            } else if (e instanceof SSLException) {
                return "SSL Exception!";
            } else if (info == null || !conectado || !conexaoRapida) {
                return "Favor verificar sua conexão de internet.";
            } else if (e.getMessage().contains("failed") && conexaoRapida) {

                return "Contate o Administrador.";
            }
            // Any other exception on a working connection falls through to this fixed message.
            return "Ocorreu uma falha ao comunicar com servidor. -1";
        } catch (Exception e1) {
            e1.printStackTrace();
            return "Erro não indentificado";
        }
    }
}
