/*
 * Stand-in for the servers that the app talks to (the association's backend and the third-party
 * APIs), which can't be had here: one small HTTP server on 127.0.0.1, started in-process by the
 * tests and by the start command. Its answers are computed from the request and from in-memory
 * data that a run or a test seeds; each group of APIs registers its paths from its own Rotas* class.
 */
package br.com.norvolin.servidorlocal;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServidorLocal {

    /** One request: method, path (without the query), parameters of the query and of a form body. */
    public static class Requisicao {
        public String metodo;
        public String caminho;
        public Map<String, String> parametros = new HashMap<>();
        public Map<String, String> cabecalhos = new HashMap<>();
        public String corpo;
        /** The address the request came from. */
        public String origem;

        public String parametro(String nome) {
            return parametros.get(nome);
        }

        public String cabecalho(String nome) {
            return cabecalhos.get(nome.toLowerCase());
        }
    }

    public static class Resposta {
        public int status = 200;
        public String tipo = "application/json; charset=utf-8";
        public byte[] corpo = new byte[0];
        public Map<String, String> cabecalhos = new HashMap<>();

        public static Resposta json(JsonElement json) {
            return texto(200, json.toString());
        }

        public static Resposta texto(int status, String texto) {
            Resposta r = new Resposta();
            r.status = status;
            r.corpo = texto.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        public static Resposta arquivo(String tipo, byte[] conteudo) {
            Resposta r = new Resposta();
            r.tipo = tipo;
            r.corpo = conteudo;
            return r;
        }
    }

    public interface Tratador {
        Resposta tratar(Requisicao requisicao) throws Exception;
    }

    private static class Rota {
        String metodo, prefixo;
        Tratador tratador;
    }

    private static ServidorLocal instancia;
    private final HttpServer servidor;
    private final List<Rota> rotas = new ArrayList<>();
    private final List<Runnable> limpezas = new ArrayList<>();
    /** Every request received, in order, so that a test can read what arrived. */
    public final List<Requisicao> recebidas = new ArrayList<>();

    private ServidorLocal(int porta) throws IOException {
        servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        servidor.createContext("/", this::atender);
        servidor.start();
        RotasLogin.registrar(this);
        RotasPrincipal.registrar(this);
        RotasAssociacao.registrar(this);
        RotasFinanceiro.registrar(this);
        RotasEventos.registrar(this);
        RotasAssistencia.registrar(this);
        RotasClubes.registrar(this);
        RotasRastreamento.registrar(this);
    }

    /**
     * Starts the server on the port of the settings once (later calls return the same one) and
     * seeds it with the example data of Dados.
     */
    public static synchronized ServidorLocal iniciar(int porta) throws IOException {
        if (instancia == null) {
            instancia = new ServidorLocal(porta);
            instancia.limparDados();
        }
        return instancia;
    }

    public static ServidorLocal getInstancia() {
        return instancia;
    }

    public String endereco() {
        return "http://127.0.0.1:" + servidor.getAddress().getPort() + "/";
    }

    /**
     * Answers the requests whose path starts with the prefix (the longest prefix wins); metodo null
     * takes any method.
     */
    public void rota(String metodo, String prefixo, Tratador tratador) {
        Rota r = new Rota();
        r.metodo = metodo;
        r.prefixo = prefixo;
        r.tratador = tratador;
        rotas.add(r);
    }

    /** Runs when the data is reset: each Rotas* class drops what it keeps. */
    public void aoLimpar(Runnable limpeza) {
        limpezas.add(limpeza);
    }

    /** Back to the example data: what tests and runs stored is dropped. */
    public synchronized void limparDados() {
        recebidas.clear();
        Dados.semear(endereco());
        for (Runnable limpeza : limpezas) limpeza.run();
    }

    /** The requests received whose path starts with the prefix. */
    public synchronized List<Requisicao> recebidas(String prefixo) {
        List<Requisicao> lista = new ArrayList<>();
        for (Requisicao r : recebidas) if (r.caminho.startsWith(prefixo)) lista.add(r);
        return lista;
    }

    private void atender(HttpExchange troca) throws IOException {
        Resposta resposta;
        try {
            Requisicao req = ler(troca);
            synchronized (this) {
                recebidas.add(req);
            }
            Rota escolhida = null;
            for (Rota r : rotas) {
                if ((r.metodo == null || r.metodo.equalsIgnoreCase(req.metodo)) && req.caminho.startsWith(r.prefixo)
                        && (escolhida == null || r.prefixo.length() > escolhida.prefixo.length()))
                    escolhida = r;
            }
            resposta = escolhida == null ? Resposta.texto(404, "{\"erro\":\"caminho desconhecido\"}")
                    : escolhida.tratador.tratar(req);
        } catch (Exception e) {
            resposta = Resposta.texto(500, "{\"erro\":\"" + e + "\"}");
        }
        troca.getResponseHeaders().set("Content-Type", resposta.tipo);
        for (Map.Entry<String, String> c : resposta.cabecalhos.entrySet())
            troca.getResponseHeaders().set(c.getKey(), c.getValue());
        troca.sendResponseHeaders(resposta.status, resposta.corpo.length == 0 ? -1 : resposta.corpo.length);
        try (OutputStream saida = troca.getResponseBody()) {
            saida.write(resposta.corpo);
        }
    }

    private static Requisicao ler(HttpExchange troca) throws IOException {
        Requisicao req = new Requisicao();
        req.metodo = troca.getRequestMethod();
        req.caminho = troca.getRequestURI().getRawPath();
        req.origem = troca.getRemoteAddress().getAddress().getHostAddress();
        for (Map.Entry<String, List<String>> c : troca.getRequestHeaders().entrySet())
            req.cabecalhos.put(c.getKey().toLowerCase(), c.getValue().get(0));
        lerParametros(troca.getRequestURI().getRawQuery(), req.parametros);
        try (InputStream entrada = troca.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            entrada.transferTo(bytes);
            req.corpo = bytes.toString(StandardCharsets.UTF_8);
        }
        String tipo = req.cabecalho("Content-Type");
        if (tipo != null && tipo.startsWith("application/x-www-form-urlencoded"))
            lerParametros(req.corpo, req.parametros);
        return req;
    }

    private static void lerParametros(String texto, Map<String, String> destino) {
        if (texto == null || texto.isEmpty()) return;
        for (String par : texto.split("&")) {
            int igual = par.indexOf('=');
            String nome = igual < 0 ? par : par.substring(0, igual);
            String valor = igual < 0 ? "" : par.substring(igual + 1);
            try {
                destino.put(URLDecoder.decode(nome, "UTF-8"), URLDecoder.decode(valor, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                destino.put(nome, valor);
            }
        }
    }
}
