/*
 * Stand-in server (see ServidorLocal): the tracking APIs of Softruck, BinSat and Iter, each under its
 * own prefix (the module's Url in the association's record points there): accounts with a password,
 * their vehicles with a position, and the positions recorded over time.
 */
package br.com.norvolin.servidorlocal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class RotasRastreamento {

    /** Softruck accounts: username, password, vehicles [{plate, model, lat, lng, address, ignition}]. */
    public static final JsonArray contasSoftruck = new JsonArray();
    /** BinSat: the association's integration token and the accounts: usuario, senha, veiculos (the reply's fields) with posicoes. */
    public static final String TOKEN_INTEGRACAO_BINSAT = "binsat-integracao-101";
    public static final JsonArray contasBinsat = new JsonArray();
    /** Iter: the association's account (usuario, senha, company) and its vehicles [{plate, user_id, uin, posicoes}]. */
    public static final JsonObject contaIter = new JsonObject();
    /** Open sessions of every API: token → account. */
    private static final Map<String, JsonObject> sessoes = new HashMap<>();

    static void registrar(ServidorLocal s) {
        s.aoLimpar(RotasRastreamento::semear);
        registrarSoftruck(s);
        registrarBinsat(s);
        registrarIter(s);
    }

    private static void semear() {
        sessoes.clear();
        contasSoftruck.asList().clear();
        JsonObject frota = new JsonObject();
        frota.addProperty("username", "frota@norvolin.example");
        frota.addProperty("password", "softruck123");
        JsonArray veiculos = new JsonArray();
        veiculos.add(veiculoSoftruck("ABC1234", "Uno", -19.9245, -43.9352, "Av. Afonso Pena, 1500 - Centro, Belo Horizonte - MG", true));
        veiculos.add(veiculoSoftruck("DEF5678", "CG 160", -19.9321, -43.9380, "Rua da Bahia, 900 - Lourdes, Belo Horizonte - MG", false));
        for (int i = 1; i <= 10; i++)
            veiculos.add(veiculoSoftruck(String.format("FRT%04d", i), "Delivery", -19.90 - i / 100.0, -43.95, "Anel Rodoviário, km " + i + " - Belo Horizonte - MG", i % 2 == 0));
        frota.add("vehicles", veiculos);
        contasSoftruck.add(frota);

        contasBinsat.asList().clear();
        JsonObject maria = new JsonObject();
        maria.addProperty("usuario", Dados.CPF_EXEMPLO);
        maria.addProperty("senha", Dados.SENHA_EXEMPLO);
        JsonArray lista = new JsonArray();
        JsonObject uno = veiculoBinsat("7001", "ABC1234", posicaoBinsat(-19.9245, -43.9352, "Av. Afonso Pena", "1500", "Centro", "Belo Horizonte", "MG", "Norte", 42));
        JsonArray posicoes = new JsonArray();
        posicoes.add(pontoBinsat("10/03/2025 08:00:00", "Av. Amazonas, 100", "Ligada", "Leste", 35, -19.9190, -43.9410));
        posicoes.add(pontoBinsat("10/03/2025 08:20:00", "Av. Afonso Pena, 1500", "Desligada", "Norte", 0, -19.9245, -43.9352));
        uno.add("posicoes", posicoes);
        lista.add(uno);
        JsonObject moto = veiculoBinsat("7002", "DEF5678", posicaoBinsat(0, 0, "", "", "", "", "", "", 0));
        moto.add("posicoes", new JsonArray());
        lista.add(moto);
        maria.add("veiculos", lista);
        contasBinsat.add(maria);

        contaIter.entrySet().clear();
        contaIter.addProperty("usuario", "norvolin.iter");
        contaIter.addProperty("senha", "iter123");
        contaIter.addProperty("company", 77);
        JsonArray frotaIter = new JsonArray();
        frotaIter.add(veiculoIter("ABC1234", 9101, 880001,
                pontoIter(-1, 18, 0, "-19.9100", "-43.9500", "false", 0),
                pontoIter(0, 7, 30, "-19.9190", "-43.9410", "true", 38),
                pontoIter(0, 7, 45, "-19.9245", "-43.9352", "false", 0)));
        frotaIter.add(veiculoIter("DEF5678", 9101, 880002, pontoIter(0, 6, 10, "-19.9321", "-43.9380", "true", 22)));
        frotaIter.add(veiculoIter("XYZ9876", 9102, 880003, pontoIter(0, 9, 0, "-19.8000", "-43.9000", "true", 60)));
        contaIter.add("vehicles", frotaIter);
    }

    // ---- Softruck: JSON login, then Bearer token; replies under "data".

    private static void registrarSoftruck(ServidorLocal s) {
        s.rota("POST", "/softruck/auth/login", req -> {
            JsonObject corpo = JsonParser.parseString(req.corpo).getAsJsonObject();
            JsonObject conta = conta(contasSoftruck, "username", texto(corpo, "username"), "password", texto(corpo, "password"));
            if (conta == null) return ServidorLocal.Resposta.texto(401, "{\"message\":\"Invalid username or password\"}");
            JsonObject data = new JsonObject();
            data.addProperty("token", abrirSessao(conta));
            data.addProperty("refresh_token", UUID.randomUUID().toString());
            return dados(data);
        });
        s.rota("GET", "/softruck/vehicles", req -> {
            JsonObject conta = sessoes.get(bearer(req));
            if (conta == null) return naoAutorizado();
            JsonArray veiculos = conta.getAsJsonArray("vehicles");
            int limite = Integer.parseInt(req.parametro("limit"));
            int pagina = Integer.parseInt(req.parametro("page"));
            JsonArray linhas = new JsonArray();
            for (int i = (pagina - 1) * limite; i < Math.min(veiculos.size(), pagina * limite); i++) {
                JsonObject linha = new JsonObject();
                linha.add("plate", veiculos.get(i).getAsJsonObject().get("plate"));
                linha.add("model", veiculos.get(i).getAsJsonObject().get("model"));
                linhas.add(linha);
            }
            JsonObject data = new JsonObject();
            data.add("rows", linhas);
            data.addProperty("count", veiculos.size());
            data.addProperty("current_page", pagina);
            data.addProperty("total_pages", (veiculos.size() + limite - 1) / limite);
            return dados(data);
        });
        s.rota("GET", "/softruck/vehicles/live-location/", req -> {
            JsonObject conta = sessoes.get(bearer(req));
            if (conta == null) return naoAutorizado();
            JsonObject veiculo = conta(conta.getAsJsonArray("vehicles"), "plate", req.caminho.substring(req.caminho.lastIndexOf('/') + 1));
            if (veiculo == null) return naoEncontrado();
            JsonArray coordenadas = new JsonArray();
            coordenadas.add(veiculo.get("lng"));
            coordenadas.add(veiculo.get("lat"));
            JsonObject geometria = new JsonObject();
            geometria.addProperty("type", "Point");
            geometria.add("coordinates", coordenadas);
            JsonObject propriedades = new JsonObject();
            propriedades.add("formatted_address", veiculo.get("address"));
            propriedades.add("ignition", veiculo.get("ignition"));
            propriedades.add("geometry", geometria);
            JsonObject data = new JsonObject();
            data.add("plate", veiculo.get("plate"));
            data.add("properties", propriedades);
            return dados(data);
        });
    }

    // ---- BinSat: form fields; a refused login or session is "logado": false.

    private static void registrarBinsat(ServidorLocal s) {
        s.rota("POST", "/binsat/autenticar", req -> {
            JsonObject resposta = new JsonObject();
            JsonObject conta = conta(contasBinsat, "usuario", req.parametro("usuario"), "senha", req.parametro("senha"));
            resposta.addProperty("logado", conta != null && TOKEN_INTEGRACAO_BINSAT.equals(req.parametro("tokenIntegracao")));
            if (resposta.get("logado").getAsBoolean()) resposta.addProperty("token", abrirSessao(conta));
            else resposta.addProperty("mensagem", conta == null ? "Usuário ou senha inválidos." : "Integração não autorizada.");
            return ServidorLocal.Resposta.json(resposta);
        });
        s.rota("POST", "/binsat/veiculos", req -> {
            JsonObject conta = sessoes.get(req.parametro("token"));
            JsonArray lista = new JsonArray();
            if (conta != null) {
                JsonArray veiculos = conta.getAsJsonArray("veiculos");
                for (int i = 0; i < Math.min(veiculos.size(), Integer.parseInt(req.parametro("limite"))); i++) {
                    JsonObject veiculo = veiculos.get(i).getAsJsonObject().deepCopy();
                    veiculo.remove("posicoes");
                    lista.add(veiculo);
                }
            }
            JsonObject resposta = new JsonObject();
            resposta.addProperty("logado", conta != null);
            resposta.addProperty("quantidadeTotal", lista.size());
            resposta.add("lista", lista);
            return ServidorLocal.Resposta.json(resposta);
        });
        s.rota("POST", "/binsat/trajeto", req -> {
            JsonObject conta = sessoes.get(req.parametro("token"));
            if (conta == null) return naoAutorizado();
            JsonObject veiculo = conta(conta.getAsJsonArray("veiculos"), "id", req.parametro("veiculoId"));
            if (veiculo == null) return naoEncontrado();
            JsonObject relatorio = new JsonObject();
            relatorio.add("posicoes", veiculo.get("posicoes"));
            JsonObject resposta = new JsonObject();
            resposta.add("relatorio", relatorio);
            return ServidorLocal.Resposta.json(resposta);
        });
    }

    // ---- Iter: Basic login, then Bearer token.

    private static void registrarIter(ServidorLocal s) {
        s.rota("POST", "/iter/sign_in", req -> {
            String basic = req.cabecalho("Authorization");
            String[] credenciais = basic == null || !basic.startsWith("Basic ") ? new String[0]
                    : new String(Base64.getDecoder().decode(basic.substring(6)), StandardCharsets.UTF_8).split(":", 2);
            if (credenciais.length < 2 || conta(array(contaIter), "usuario", credenciais[0], "senha", credenciais[1]) == null)
                return naoAutorizado();
            JsonObject company = new JsonObject();
            company.add("id", contaIter.get("company"));
            JsonObject resposta = new JsonObject();
            resposta.addProperty("token", abrirSessao(contaIter));
            resposta.add("company", company);
            return ServidorLocal.Resposta.json(resposta);
        });
        s.rota("GET", "/iter/companies/", req -> {
            if (sessoes.get(bearer(req)) == null) return naoAutorizado();
            if (!req.caminho.equals("/iter/companies/" + contaIter.get("company").getAsString() + "/vehicles")) return naoEncontrado();
            JsonArray veiculos = new JsonArray();
            for (JsonElement v : contaIter.getAsJsonArray("vehicles")) {
                JsonObject veiculo = new JsonObject();
                veiculo.add("plate", v.getAsJsonObject().get("plate"));
                veiculo.add("user_id", v.getAsJsonObject().get("user_id"));
                veiculos.add(veiculo);
            }
            return ServidorLocal.Resposta.json(veiculos);
        });
        s.rota("GET", "/iter/users/", req -> {
            if (sessoes.get(bearer(req)) == null) return naoAutorizado();
            String usuario = req.caminho.split("/")[3];
            JsonArray data = new JsonArray();
            for (JsonElement v : contaIter.getAsJsonArray("vehicles")) {
                if (!v.getAsJsonObject().get("user_id").getAsString().equals(usuario)) continue;
                JsonObject veiculo = new JsonObject();
                veiculo.add("plate", v.getAsJsonObject().get("plate"));
                JsonObject item = new JsonObject();
                item.add("uin", v.getAsJsonObject().get("uin"));
                item.add("vehicle", veiculo);
                data.add(item);
            }
            if (data.isEmpty()) return naoEncontrado();
            JsonObject resposta = new JsonObject();
            resposta.add("data", data);
            return ServidorLocal.Resposta.json(resposta);
        });
        s.rota("GET", "/iter/history", req -> {
            if (sessoes.get(bearer(req)) == null) return naoAutorizado();
            JsonObject veiculo = conta(contaIter.getAsJsonArray("vehicles"), "uin", req.parametro("uin"));
            if (veiculo == null) return naoEncontrado();
            long inicio = Long.parseLong(req.parametro("begin_at")), fim = Long.parseLong(req.parametro("end_at"));
            JsonArray posicoes = new JsonArray();
            for (JsonElement p : veiculo.getAsJsonArray("posicoes")) {
                long quando = Long.parseLong(p.getAsJsonObject().get("date").getAsString().replaceAll("\\D", ""));
                if (quando >= inicio && quando <= fim) posicoes.add(p);
            }
            return ServidorLocal.Resposta.json(posicoes);
        });
    }

    // ---- data

    private static JsonObject veiculoSoftruck(String placa, String modelo, double lat, double lng, String endereco, boolean ignicao) {
        JsonObject v = new JsonObject();
        v.addProperty("plate", placa);
        v.addProperty("model", modelo);
        v.addProperty("lat", lat);
        v.addProperty("lng", lng);
        v.addProperty("address", endereco);
        v.addProperty("ignition", ignicao);
        return v;
    }

    private static JsonObject veiculoBinsat(String id, String placa, JsonObject ultimaPosicao) {
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("placa", placa);
        v.add("ultimaPosicao", ultimaPosicao);
        return v;
    }

    public static JsonObject posicaoBinsat(double lat, double lng, String endereco, String numero, String bairro, String cidade,
                                           String estado, String direcao, int velocidade) {
        JsonObject p = new JsonObject();
        p.addProperty("latitude", lat);
        p.addProperty("longitude", lng);
        p.addProperty("endereco", endereco);
        p.addProperty("numero", numero);
        p.addProperty("bairro", bairro);
        p.addProperty("cidade", cidade);
        p.addProperty("estado", estado);
        p.addProperty("direcao", direcao);
        p.addProperty("velocidade", velocidade);
        return p;
    }

    private static JsonObject pontoBinsat(String data, String endereco, String ignicao, String direcao, int velocidade, double lat, double lng) {
        JsonObject p = new JsonObject();
        p.addProperty("data", data);
        p.addProperty("endereco", endereco);
        p.addProperty("ignicao", ignicao);
        p.addProperty("direcao", direcao);
        p.addProperty("velocidade", velocidade);
        p.addProperty("latitude", lat);
        p.addProperty("longitude", lng);
        return p;
    }

    /** A vehicle of the company; its positions are kept newest first, as the API gives them. */
    private static JsonObject veiculoIter(String placa, int usuario, long uin, JsonObject... posicoes) {
        JsonObject v = new JsonObject();
        v.addProperty("plate", placa);
        v.addProperty("user_id", usuario);
        v.addProperty("uin", uin);
        JsonArray lista = new JsonArray();
        for (int i = posicoes.length - 1; i >= 0; i--) lista.add(posicoes[i]);
        v.add("posicoes", lista);
        return v;
    }

    /** A position recorded at hh:mm of today plus the given days. */
    private static JsonObject pontoIter(int dias, int hora, int minuto, String lat, String lng, String ignicao, int velocidade) {
        Calendar quando = Calendar.getInstance();
        quando.add(Calendar.DAY_OF_MONTH, dias);
        quando.set(Calendar.HOUR_OF_DAY, hora);
        quando.set(Calendar.MINUTE, minuto);
        quando.set(Calendar.SECOND, 0);
        JsonObject p = new JsonObject();
        p.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(quando.getTime()));
        p.addProperty("lat", lat);
        p.addProperty("lng", lng);
        p.addProperty("ignition", ignicao);
        p.addProperty("speed", velocidade);
        return p;
    }

    // ---- helpers

    /** The first element whose fields have the given values (as text), or null. */
    private static JsonObject conta(JsonArray lista, String... camposValores) {
        for (JsonElement e : lista) {
            boolean igual = true;
            for (int i = 0; i < camposValores.length; i += 2)
                igual &= camposValores[i + 1] != null && camposValores[i + 1].equals(texto(e.getAsJsonObject(), camposValores[i]));
            if (igual) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray array(JsonObject unico) {
        JsonArray a = new JsonArray();
        a.add(unico);
        return a;
    }

    private static String texto(JsonObject o, String campo) {
        return o.has(campo) && !o.get(campo).isJsonNull() ? o.get(campo).getAsString() : null;
    }

    private static String abrirSessao(JsonObject conta) {
        String token = UUID.randomUUID().toString();
        sessoes.put(token, conta);
        return token;
    }

    private static String bearer(ServidorLocal.Requisicao req) {
        String valor = req.cabecalho("Authorization");
        return valor != null && valor.startsWith("Bearer ") ? valor.substring(7) : "";
    }

    private static ServidorLocal.Resposta dados(JsonObject data) {
        JsonObject resposta = new JsonObject();
        resposta.add("data", data);
        return ServidorLocal.Resposta.json(resposta);
    }

    private static ServidorLocal.Resposta naoAutorizado() {
        return ServidorLocal.Resposta.texto(401, "{\"message\":\"Unauthorized\"}");
    }

    private static ServidorLocal.Resposta naoEncontrado() {
        return ServidorLocal.Resposta.texto(404, "{\"message\":\"Not found\"}");
    }
}
