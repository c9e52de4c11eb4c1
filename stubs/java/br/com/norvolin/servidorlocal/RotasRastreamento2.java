/*
 * Stand-in server (see ServidorLocal): the tracking APIs of Power, Getrak, Suntech and Mundo7.
 * Every member's vehicle gets a seeded track (today and yesterday, the last two hours, one position
 * every 10 minutes); the answers are computed from that track and the credentials seeded here.
 */
package br.com.norvolin.servidorlocal;

import br.com.norvolin.servidorlocal.ServidorLocal.Requisicao;
import br.com.norvolin.servidorlocal.ServidorLocal.Resposta;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RotasRastreamento2 {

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

    static void registrar(ServidorLocal s) {
        s.aoLimpar(RotasRastreamento2::semear);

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

    private static void semear() {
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
