/*
 * Stand-in server (see ServidorLocal): the tracking APIs, each under its own prefix (the module's Url
 * in the association's record points there). Softruck, BinSat and Iter: accounts with a password,
 * their vehicles with a position, and the positions recorded over time. Power, Getrak, Suntech and
 * Mundo7: every member's vehicle gets a seeded track (today and yesterday, the last two hours, one
 * position every 10 minutes); the answers are computed from that track and the credentials seeded
 * here.
 */
package br.com.norvolin.servidorlocal;

import br.com.norvolin.servidorlocal.ServidorLocal.Requisicao;
import br.com.norvolin.servidorlocal.ServidorLocal.Resposta;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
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
        registrarPowerGetrakSuntechMundo7(s);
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

    /** One position of a vehicle's track. */
    public static class Posicao {
        public String placa, endereco;
        public LocalDateTime data;
        public double latitude, longitude;
        public int velocidade;
        public boolean ignicao;
    }

    /** The tracks of every vehicle, in time order per plate. */
    public static final List<Posicao> posicoes = new ArrayList<>();
    /** Power accounts of the association (user → password); module Value/Key. */
    public static final Map<String, String> contasPower = new HashMap<>();
    private static final Map<String, String> tokensPower = new HashMap<>();
    public static final String USUARIO_POWER = "norvolin", SENHA_POWER = "power123";
    /** Getrak access of the association (module Key/Value) and the Suntech integration key. */
    public static final String CHAVE_GETRAK = "chave-getrak-101", SISTEMA_GETRAK = "norvolin";
    public static final String KEY_SUNTECH = "chave-suntech-101";

    static final DateTimeFormatter DATA_HORA = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    private static final DateTimeFormatter DATA = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final String[] RUAS = {"Av. Afonso Pena", "Rua da Bahia", "Av. Amazonas", "Rua Espírito Santo"};
    private static final int[] VELOCIDADES = {0, 0, 42, 55, 61, 38, 0, 0, 47, 52, 33, 0};

    private static void registrarPowerGetrakSuntechMundo7(ServidorLocal s) {
        s.aoLimpar(RotasRastreamento::semearTrilhas);

        // Power: form POSTs; a reply with success false carries the reason in message.
        s.rota("POST", "/power/loginRegister", r -> {
            String usuario = r.parametro("txtUserName"), senha = r.parametro("txtPasswd");
            if (senha == null || !senha.equals(contasPower.get(usuario))) return falhaPower("Usuário ou senha inválidos.");
            String token = UUID.randomUUID().toString();
            synchronized (tokensPower) {
                tokensPower.put(token, usuario);
            }
            JsonObject o = sucessoPower();
            o.addProperty("token", token);
            return Resposta.json(o);
        });
        s.rota("POST", "/power/getVehicles", r -> {
            if (!tokenValido(r)) return falhaPower("Token inválido.");
            for (JsonObject v : frota()) {
                String placa = v.get("placa").getAsString();
                if ((placa.substring(0, 3) + "-" + placa.substring(3)).equalsIgnoreCase(r.parametro("txtPlate"))) {
                    JsonObject veiculo = new JsonObject();
                    veiculo.addProperty("idVehicle", v.get("id_Veiculo").getAsString());
                    veiculo.addProperty("plate", r.parametro("txtPlate"));
                    veiculo.addProperty("model", v.get("marca").getAsString() + " " + v.get("modelo").getAsString());
                    JsonArray data = new JsonArray();
                    data.add(veiculo);
                    return dadosPower(data);
                }
            }
            return falhaPower("Veículo não encontrado.");
        });
        s.rota("POST", "/power/lastPositions", r -> {
            if (!tokenValido(r)) return falhaPower("Token inválido.");
            List<Posicao> lista = trilha(placaPorId(r.parametro("txtIdVehicle")), LocalDateTime.MIN, LocalDateTime.MAX);
            JsonArray data = new JsonArray();
            for (int i = lista.size() - 1; i >= 0 && data.size() < 5; i--) data.add(json(lista.get(i), true));
            return dadosPower(data);
        });
        s.rota("POST", "/power/getVehiclePositions", r -> {
            if (!tokenValido(r)) return falhaPower("Token inválido.");
            JsonArray data = new JsonArray();
            for (Posicao p : trilhaPower(r)) data.add(json(p, true));
            return dadosPower(data);
        });
        s.rota("POST", "/power/displacementAndStop", r -> {
            if (!tokenValido(r)) return falhaPower("Token inválido.");
            return dadosPower(deslocamentosEParadas(trilhaPower(r)));
        });

        // Getrak: GET with the association's key and system; plate of any vehicle of the association.
        s.rota("GET", "/getrak/posicao", r -> {
            Resposta erro = validarGetrak(r);
            if (erro != null) return erro;
            List<Posicao> lista = trilha(r.parametro("placa"), LocalDateTime.MIN, LocalDateTime.MAX);
            return Resposta.json(json(lista.get(lista.size() - 1), false));
        });
        s.rota("GET", "/getrak/historico", r -> {
            Resposta erro = validarGetrak(r);
            if (erro != null) return erro;
            LocalDate dia = LocalDate.parse(r.parametro("data"), DATA);
            JsonObject o = new JsonObject();
            o.add("posicoes", jsonLista(trilha(r.parametro("placa"), dia.atStartOfDay(), dia.atTime(LocalTime.MAX)), false));
            return Resposta.json(o);
        });

        // Suntech: the integration key and the member's login; positions of the last 24 hours.
        s.rota("POST", "/suntech/getClientVehicles", r -> {
            JsonObject associado = associadoSuntech(r);
            if (associado == null) return falhaPower("Usuário ou senha inválidos.");
            JsonArray veiculos = new JsonArray();
            for (JsonElement e : associado.getAsJsonArray("ListaVeiculos")) {
                JsonObject v = e.getAsJsonObject(), veiculo = new JsonObject();
                veiculo.addProperty("plate", v.get("placa").getAsString());
                veiculo.addProperty("model", v.get("marca").getAsString() + " " + v.get("modelo").getAsString());
                veiculos.add(veiculo);
            }
            JsonObject o = sucessoPower();
            o.add("vehicles", veiculos);
            return Resposta.json(o);
        });
        s.rota("POST", "/suntech/getVehiclePositions", r -> {
            JsonObject associado = associadoSuntech(r);
            if (associado == null) return falhaPower("Usuário ou senha inválidos.");
            if (!possuiPlaca(associado, r.parametro("plate"))) return falhaPower("Veículo não encontrado.");
            List<Posicao> lista = trilha(r.parametro("plate"), LocalDateTime.now().minusDays(1), LocalDateTime.MAX);
            JsonArray positions = new JsonArray();
            for (int i = lista.size() - 1; i >= 0; i--) positions.add(json(lista.get(i), true));
            JsonObject o = sucessoPower();
            o.add("positions", positions);
            return Resposta.json(o);
        });

        // Mundo7: the member's CPF and password; no identifier = the last position of each vehicle.
        s.rota(null, "/mundo7/", r -> {
            JsonObject associado = Dados.associado(String.valueOf(r.parametro("usuario")));
            if (!"posicoes".equals(r.parametro("action"))) return Resposta.texto(400, "{\"msg\":\"Ação desconhecida.\"}");
            if (associado == null || !associado.get("Senha").getAsString().equals(r.parametro("senha")))
                return Resposta.texto(401, "{\"msg\":\"Usuário ou senha inválidos.\"}");
            String identificador = r.parametro("identificador");
            JsonArray lista = new JsonArray();
            for (JsonElement e : associado.getAsJsonArray("ListaVeiculos")) {
                String placa = e.getAsJsonObject().get("placa").getAsString();
                List<Posicao> trilha = trilha(placa, LocalDateTime.MIN, LocalDateTime.MAX);
                if ((identificador == null || identificador.isEmpty() || identificador.equalsIgnoreCase(placa)) && !trilha.isEmpty())
                    lista.add(json(trilha.get(trilha.size() - 1), false));
            }
            if (lista.size() == 0) return Resposta.texto(404, "{\"msg\":\"Veículo não encontrado.\"}");
            JsonObject o = new JsonObject();
            o.add("posicoes", lista);
            return Resposta.json(o);
        });
        s.rota("GET", "/mundo7/webix/recuperar_senha.php", r -> pagina("<form method=\"post\"><p>Informe seu usuário para "
                + "recuperar a senha:</p><input name=\"usuario\"/><button type=\"submit\">Enviar</button></form>"));
        s.rota("POST", "/mundo7/webix/recuperar_senha.php", r -> {
            JsonObject associado = Dados.associado(String.valueOf(r.parametro("usuario")));
            if (associado == null) return pagina("<p>Usuário não encontrado.</p>");
            return pagina("<p>Enviamos as instruções para " + associado.get("Email").getAsString() + ".</p>");
        });
    }

    private static void semearTrilhas() {
        posicoes.clear();
        contasPower.clear();
        contasPower.put(USUARIO_POWER, SENHA_POWER);
        synchronized (tokensPower) {
            tokensPower.clear();
        }
        LocalDateTime agora = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
        List<JsonObject> frota = frota();
        for (int i = 0; i < frota.size(); i++) {
            for (int dia = 1; dia >= 0; dia--) {
                int movimentos = 0;
                for (int k = 0; k < VELOCIDADES.length; k++) {
                    Posicao p = new Posicao();
                    p.placa = frota.get(i).get("placa").getAsString();
                    p.data = agora.minusDays(dia).minusMinutes(10L * (VELOCIDADES.length - 1 - k));
                    p.velocidade = VELOCIDADES[k];
                    p.ignicao = k >= 2 && (k < 6 || k >= 8);
                    if (p.velocidade > 0) movimentos++;
                    p.latitude = -19.9191 - 0.01 * i + 0.003 * movimentos;
                    p.longitude = -43.9386 + 0.002 * movimentos;
                    p.endereco = RUAS[movimentos % RUAS.length] + ", " + (100 + 50 * movimentos) + " - Belo Horizonte - MG";
                    posicoes.add(p);
                }
            }
        }
    }

    /** The vehicles of every member: the association's fleet. */
    private static List<JsonObject> frota() {
        List<JsonObject> lista = new ArrayList<>();
        for (JsonObject a : Dados.associados)
            for (JsonElement v : a.getAsJsonArray("ListaVeiculos")) lista.add(v.getAsJsonObject());
        return lista;
    }

    private static String placaPorId(String id) {
        for (JsonObject v : frota()) if (v.get("id_Veiculo").getAsString().equals(id)) return v.get("placa").getAsString();
        return null;
    }

    private static boolean possuiPlaca(JsonObject associado, String placa) {
        for (JsonElement v : associado.getAsJsonArray("ListaVeiculos"))
            if (v.getAsJsonObject().get("placa").getAsString().equalsIgnoreCase(placa)) return true;
        return false;
    }

    /** The positions of the plate from inicio to fim, in time order. */
    private static List<Posicao> trilha(String placa, LocalDateTime inicio, LocalDateTime fim) {
        List<Posicao> lista = new ArrayList<>();
        for (Posicao p : posicoes)
            if (p.placa.equalsIgnoreCase(placa) && !p.data.isBefore(inicio) && !p.data.isAfter(fim)) lista.add(p);
        lista.sort((a, b) -> a.data.compareTo(b.data));
        return lista;
    }

    /** Power's period: txtDateStart/txtDateEnd (dd/MM/yyyy) with txtTimeStart/txtTimeEnd (HH:mm). */
    private static List<Posicao> trilhaPower(Requisicao r) {
        LocalDateTime inicio = LocalDate.parse(r.parametro("txtDateStart"), DATA).atTime(LocalTime.parse(r.parametro("txtTimeStart")));
        LocalDateTime fim = LocalDate.parse(r.parametro("txtDateEnd"), DATA).atTime(LocalTime.parse(r.parametro("txtTimeEnd")).withSecond(59));
        return trilha(placaPorId(r.parametro("txtIdVehicle")), inicio, fim);
    }

    /** Runs of positions in motion (speed above 0) and stopped, with duration and distance. */
    private static JsonArray deslocamentosEParadas(List<Posicao> lista) {
        JsonArray trechos = new JsonArray();
        int i = 0;
        while (i < lista.size()) {
            boolean movendo = lista.get(i).velocidade > 0;
            int j = i;
            double km = 0;
            while (j + 1 < lista.size() && (lista.get(j + 1).velocidade > 0) == movendo) {
                km += distancia(lista.get(j), lista.get(j + 1));
                j++;
            }
            Posicao inicio = lista.get(i), fim = lista.get(j);
            JsonObject t = new JsonObject();
            t.addProperty("type", movendo ? "Deslocamento" : "Parada");
            t.addProperty("start", inicio.data.format(DATA_HORA));
            t.addProperty("end", fim.data.format(DATA_HORA));
            t.addProperty("minutes", ChronoUnit.MINUTES.between(inicio.data, fim.data));
            t.addProperty("distance", Math.round(km * 10) / 10.0);
            t.addProperty("address", inicio.endereco);
            trechos.add(t);
            i = j + 1;
        }
        return trechos;
    }

    private static double distancia(Posicao a, Posicao b) {
        double dLat = Math.toRadians(b.latitude - a.latitude), dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static JsonObject json(Posicao p, boolean ingles) {
        JsonObject o = new JsonObject();
        o.addProperty(ingles ? "plate" : "placa", p.placa);
        o.addProperty(ingles ? "date" : "data", p.data.format(DATA_HORA));
        o.addProperty("latitude", p.latitude);
        o.addProperty("longitude", p.longitude);
        o.addProperty(ingles ? "speed" : "velocidade", p.velocidade);
        o.addProperty(ingles ? "ignition" : "ignicao", p.ignicao);
        o.addProperty(ingles ? "address" : "endereco", p.endereco);
        return o;
    }

    private static JsonArray jsonLista(List<Posicao> lista, boolean ingles) {
        JsonArray a = new JsonArray();
        for (Posicao p : lista) a.add(json(p, ingles));
        return a;
    }

    private static boolean tokenValido(Requisicao r) {
        synchronized (tokensPower) {
            return tokensPower.containsKey(r.parametro("txtToken"));
        }
    }

    private static JsonObject sucessoPower() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private static Resposta dadosPower(JsonArray data) {
        JsonObject o = sucessoPower();
        o.add("data", data);
        return Resposta.json(o);
    }

    /** success false with the reason (Power and Suntech answer failures this way). */
    private static Resposta falhaPower(String mensagem) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", mensagem);
        return Resposta.json(o);
    }

    private static Resposta validarGetrak(Requisicao r) {
        if (!CHAVE_GETRAK.equals(r.parametro("chave")) || !SISTEMA_GETRAK.equals(r.parametro("sistema")))
            return Resposta.texto(401, "{\"erro\":\"Chave ou sistema inválido.\"}");
        if (trilha(r.parametro("placa"), LocalDateTime.MIN, LocalDateTime.MAX).isEmpty())
            return Resposta.texto(404, "{\"erro\":\"Veículo não encontrado.\"}");
        return null;
    }

    private static JsonObject associadoSuntech(Requisicao r) {
        JsonObject associado = Dados.associado(String.valueOf(r.parametro("user")));
        if (!KEY_SUNTECH.equals(r.parametro("key")) || associado == null
                || !associado.get("Senha").getAsString().equals(r.parametro("pass"))) return null;
        return associado;
    }

    private static Resposta pagina(String corpo) {
        Resposta r = Resposta.texto(200, "<html><body><h3>Recuperar senha</h3>" + corpo + "</body></html>");
        r.tipo = "text/html; charset=utf-8";
        return r;
    }
}
