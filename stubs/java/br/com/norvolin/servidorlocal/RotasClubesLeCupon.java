/*
 * Stand-in server (see ServidorLocal): the LeCupon public_integration API under /lecupon/ (the
 * module's Url when its DescricaoModulo is MODULO_CLUBE_DESCONTO_LECUPON). Every call carries the
 * API key and secret (the module's Key and Value) as headers; users/token opens a session for a
 * member's CPF and hands its credentials back in the reply's headers, which the later calls send
 * back (access-token, client, uid). Stores (online, or physical with branches), their coupons and
 * the redemption of a coupon with the QR code shown at a branch's counter.
 */
package br.com.norvolin.servidorlocal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class RotasClubesLeCupon {
    public static final String CHAVE_API = "lc-chave-norvolin";
    public static final String SEGREDO_API = "lc-segredo-norvolin";
    static final int POR_PAGINA = 15;
    static final String RAIZ = "/lecupon/public_integration/organizations";

    /** The stores, newest last: id, name, category_name, organization_type, highlight, pictures, discount, branches. */
    public static final List<JsonObject> lojas = new ArrayList<>();
    /** The coupons by store id: id, title, description, template, discount, rules, branch_ids (empty: every branch). */
    public static final Map<String, List<JsonObject>> cupons = new HashMap<>();
    /** Open sessions: uid (the CPF) to "access-token|client". */
    static final Map<String, String> sessoes = new HashMap<>();
    /** The orders placed: one per member and coupon ("uid|couponId"). */
    public static final Set<String> resgates = new HashSet<>();

    static void registrar(ServidorLocal s) {
        s.aoLimpar(() -> semear(s.endereco()));
        s.rota("POST", "/lecupon/public_integration/users/token", RotasClubesLeCupon::autenticar);
        s.rota("GET", RAIZ, req -> {
            if (!autorizado(req)) return naoAutorizado();
            String[] partes = req.caminho.substring(RAIZ.length()).split("/");
            // "", "/highlights", "/nearest", "/recent", "/{id}/branches", "/{id}/coupons", "/{id}/coupons/{cid}",
            // "/{id}/branches/{bid}/coupons"
            if (partes.length <= 1) return lista(req, lojas(req.parametro("organization_type"), req.parametro("search")));
            if (partes.length == 2 && partes[1].equals("highlights")) return lista(req, destaques());
            if (partes.length == 2 && partes[1].equals("recent")) return lista(req, recentes());
            if (partes.length == 2 && partes[1].equals("nearest")) return lista(req, lojas("physical", null));
            JsonObject loja = loja(partes[1]);
            if (loja == null) return ServidorLocal.Resposta.texto(404, "Organização não encontrada.");
            if (partes.length == 3 && partes[2].equals("branches")) return ServidorLocal.Resposta.json(filiais(req, loja));
            if (partes.length == 3 && partes[2].equals("coupons")) return ServidorLocal.Resposta.json(pagina(req, cuponsDe(req, loja, null)));
            if (partes.length == 5 && partes[4].equals("coupons")) return ServidorLocal.Resposta.json(cuponsDe(req, loja, partes[3]));
            if (partes.length == 4 && partes[2].equals("coupons")) {
                JsonObject cupom = cupom(loja, partes[3]);
                return cupom == null ? ServidorLocal.Resposta.texto(404, "Cupom não encontrado.") : ServidorLocal.Resposta.json(comResgate(req, cupom));
            }
            return ServidorLocal.Resposta.texto(404, "Caminho desconhecido.");
        });
        s.rota("POST", RAIZ + "/", RotasClubesLeCupon::resgatar);
    }

    private static void semear(String endereco) {
        sessoes.clear();
        resgates.clear();
        lojas.clear();
        cupons.clear();
        loja(endereco, "101", "Livraria Página Certa", "Livros", "online", true, "15", null);
        loja(endereco, "102", "Moda Verão", "Vestuário", "online", false, "30", null);
        loja(endereco, "103", "Eletrônicos Já", "Eletrônicos", "online", true, "10", null);
        JsonArray filiais = new JsonArray();
        filiais.add(filial("201", "Savassi", "Rua Pernambuco, 1000 - Savassi, Belo Horizonte - MG", -19.9385, -43.9343));
        filiais.add(filial("202", "Pampulha", "Av. Otacílio Negrão de Lima, 500 - Pampulha, Belo Horizonte - MG", -19.8512, -43.9700));
        loja(endereco, "104", "Restaurante Sabor Mineiro", "Alimentação", "physical", true, "20", filiais);
        filiais = new JsonArray();
        filiais.add(filial("203", "Centro", "Rua da Bahia, 300 - Centro, Belo Horizonte - MG", -19.9191, -43.9386));
        loja(endereco, "105", "Farmácia Bem Estar", "Saúde", "physical", false, "0", filiais);

        cupom("101", "1001", "15% OFF", "15% de desconto em livros nacionais.", "online_code", "15%", new String[0]);
        cupom("102", "1002", "30% OFF", "30% em toda a coleção de verão.", "online_code", "30%", new String[0]);
        cupom("103", "1003", "10% OFF", "10% em fones e acessórios.", "online_code", "10%", new String[0]);
        cupom("104", "1004", "20% OFF", "20% no almoço executivo.", "qrcode", "20%", new String[0]);
        cupom("104", "1005", "Sobremesa grátis", "Sobremesa grátis no jantar, só na Pampulha.", "qrcode", "100%", new String[]{"202"});
        cupom("105", "1006", "5% OFF", "5% em medicamentos genéricos.", "qrcode", "5%", new String[0]);
    }

    /** A member's CPF opens a session; the credentials go in the reply's headers. */
    private static ServidorLocal.Resposta autenticar(ServidorLocal.Requisicao req) {
        if (!CHAVE_API.equals(req.cabecalho("api-key")) || !SEGREDO_API.equals(req.cabecalho("api-secret")))
            return ServidorLocal.Resposta.texto(401, "Not Authorized");
        String cpf = JsonParser.parseString(req.corpo).getAsJsonObject().get("cpf").getAsString();
        JsonObject associado = Dados.associado(cpf);
        if (associado == null) return ServidorLocal.Resposta.texto(404, "{\"error\":\"Usuário não encontrado\"}");
        String token = UUID.randomUUID().toString(), cliente = UUID.randomUUID().toString().substring(0, 8);
        synchronized (sessoes) {
            sessoes.put(cpf, token + "|" + cliente);
        }
        JsonObject usuario = new JsonObject();
        usuario.addProperty("cpf", cpf);
        usuario.add("name", associado.get("Nome"));
        ServidorLocal.Resposta r = ServidorLocal.Resposta.json(usuario);
        r.cabecalhos.put("access-token", token);
        r.cabecalhos.put("client", cliente);
        r.cabecalhos.put("expiry", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
        r.cabecalhos.put("token-type", "Bearer");
        r.cabecalhos.put("uid", cpf);
        return r;
    }

    private static boolean autorizado(ServidorLocal.Requisicao req) {
        String sessao;
        synchronized (sessoes) {
            sessao = sessoes.get(req.cabecalho("uid"));
        }
        return CHAVE_API.equals(req.cabecalho("api-key")) && SEGREDO_API.equals(req.cabecalho("api-secret"))
                && sessao != null && sessao.equals(req.cabecalho("access-token") + "|" + req.cabecalho("client"));
    }

    private static ServidorLocal.Resposta naoAutorizado() {
        return ServidorLocal.Resposta.texto(401, "{\"errors\":[\"Not Authorized\"]}");
    }

    /** The coupon redeemed with the QR code of a branch of its store (of the branch chosen, if any), once per member. */
    private static ServidorLocal.Resposta resgatar(ServidorLocal.Requisicao req) {
        if (!autorizado(req)) return naoAutorizado();
        String[] partes = req.caminho.substring(RAIZ.length()).split("/");
        JsonObject loja = partes.length == 3 && partes[2].equals("orders") ? loja(partes[1]) : null;
        if (loja == null) return ServidorLocal.Resposta.texto(404, "Organização não encontrada.");
        JsonObject cupom = cupom(loja, RotasClubes.valor(req, "coupon_id"));
        if (cupom == null) return ServidorLocal.Resposta.texto(404, "Cupom não encontrado.");
        String filial = RotasClubes.valor(req, "branch_id"), codigo = RotasClubes.valor(req, "qr_code");
        boolean codigoValido = false;
        for (JsonElement f : loja.getAsJsonArray("branches")) {
            String id = f.getAsJsonObject().get("id").getAsString();
            if ((filial.isEmpty() || filial.equals(id)) && codigo.equals("LECUPON-" + loja.get("id").getAsString() + "-" + id)
                    && valeNaFilial(cupom, id))
                codigoValido = true;
        }
        if (!codigoValido) return ServidorLocal.Resposta.texto(422, "QR Code inválido para este cupom e estabelecimento.");
        String resgate = req.cabecalho("uid") + "|" + cupom.get("id").getAsString();
        synchronized (resgates) {
            if (!resgates.add(resgate)) return ServidorLocal.Resposta.texto(422, "Este cupom já foi utilizado.");
        }
        JsonObject pedido = new JsonObject();
        pedido.addProperty("id", resgates.size());
        pedido.addProperty("number", String.format("LC%06d", resgates.size()));
        pedido.add("coupon_id", cupom.get("id"));
        pedido.add("discount", cupom.get("discount"));
        return ServidorLocal.Resposta.json(pedido);
    }

    /** A page of stores (15 each; no page: all), with the distance to the position sent. */
    private static ServidorLocal.Resposta lista(ServidorLocal.Requisicao req, List<JsonObject> encontradas) {
        JsonArray saida = new JsonArray();
        for (JsonObject loja : encontradas) {
            JsonObject item = loja.deepCopy();
            item.remove("branches");
            item.remove("highlight");
            double distancia = distanciaLoja(req, loja);
            if (distancia >= 0) item.addProperty("distance_km", String.format(Locale.US, "%.1f", distancia));
            saida.add(item);
        }
        if (req.caminho.endsWith("/nearest")) saida.asList().sort(Comparator.comparingDouble(l -> l.getAsJsonObject().has("distance_km")
                ? l.getAsJsonObject().get("distance_km").getAsDouble() : Double.MAX_VALUE));
        return ServidorLocal.Resposta.json(pagina(req, saida));
    }

    private static JsonArray pagina(ServidorLocal.Requisicao req, JsonArray todos) {
        String pagina = RotasClubes.valor(req, "page");
        if (pagina.isEmpty()) return todos;
        int inicio = (Integer.parseInt(pagina) - 1) * POR_PAGINA;
        JsonArray saida = new JsonArray();
        for (int i = inicio; i < Math.min(inicio + POR_PAGINA, todos.size()); i++) saida.add(todos.get(i));
        return saida;
    }

    private static List<JsonObject> lojas(String tipo, String busca) {
        List<JsonObject> saida = new ArrayList<>();
        for (JsonObject loja : lojas)
            if ((tipo == null || tipo.equals(loja.get("organization_type").getAsString()))
                    && (busca == null || loja.get("name").getAsString().toLowerCase().contains(busca.trim().toLowerCase())))
                saida.add(loja);
        return saida;
    }

    private static List<JsonObject> destaques() {
        List<JsonObject> saida = new ArrayList<>();
        for (JsonObject loja : lojas) if (loja.get("highlight").getAsBoolean()) saida.add(loja);
        return saida;
    }

    private static List<JsonObject> recentes() {
        List<JsonObject> saida = new ArrayList<>(lojas);
        java.util.Collections.reverse(saida);
        return saida;
    }

    /** The nearest branch's distance in km to lat/lng, or -1 (an online store, or no position: 0.0 or none). */
    private static double distanciaLoja(ServidorLocal.Requisicao req, JsonObject loja) {
        double menor = -1;
        for (JsonElement f : loja.getAsJsonArray("branches")) {
            double d = distanciaFilial(req, f.getAsJsonObject());
            if (d >= 0 && (menor < 0 || d < menor)) menor = d;
        }
        return loja.get("organization_type").getAsString().equals("physical") ? menor : -1;
    }

    static double distanciaKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double distanciaFilial(ServidorLocal.Requisicao req, JsonObject filial) {
        if (!filial.has("lat")) return -1;
        try {
            double lat = Double.parseDouble(RotasClubes.valor(req, "lat")), lng = Double.parseDouble(RotasClubes.valor(req, "lng"));
            if (lat == 0 && lng == 0) return -1;
            return distanciaKm(lat, lng, filial.get("lat").getAsDouble(), filial.get("lng").getAsDouble());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The store's branches nearest first, with the distance to lat/lng ("0.00" without a position). */
    private static JsonArray filiais(ServidorLocal.Requisicao req, JsonObject loja) {
        JsonArray saida = new JsonArray();
        for (JsonElement f : loja.getAsJsonArray("branches")) {
            JsonObject filial = f.getAsJsonObject();
            JsonObject item = RotasClubes.par("id", filial.get("id").getAsString(), "name", filial.get("name").getAsString());
            item.add("full_address", filial.get("full_address"));
            item.addProperty("distance_km", String.format(Locale.US, "%.2f", Math.max(0, distanciaFilial(req, filial))));
            saida.add(item);
        }
        saida.asList().sort(Comparator.comparingDouble(f -> f.getAsJsonObject().get("distance_km").getAsDouble()));
        return saida;
    }

    /** The store's coupons (of one branch when given), each telling whether the member has used it. */
    private static JsonArray cuponsDe(ServidorLocal.Requisicao req, JsonObject loja, String filial) {
        JsonArray saida = new JsonArray();
        for (JsonObject cupom : cupons.getOrDefault(loja.get("id").getAsString(), new ArrayList<>()))
            if (filial == null || valeNaFilial(cupom, filial)) {
                JsonObject item = comResgate(req, cupom);
                item.remove("rules");
                item.remove("discount");
                saida.add(item);
            }
        return saida;
    }

    private static JsonObject comResgate(ServidorLocal.Requisicao req, JsonObject cupom) {
        JsonObject item = cupom.deepCopy();
        item.remove("branch_ids");
        synchronized (resgates) {
            item.addProperty("redeemed", resgates.contains(req.cabecalho("uid") + "|" + cupom.get("id").getAsString()));
        }
        return item;
    }

    private static boolean valeNaFilial(JsonObject cupom, String filial) {
        JsonArray filiais = cupom.getAsJsonArray("branch_ids");
        return filiais.isEmpty() || filiais.toString().contains("\"" + filial + "\"");
    }

    private static JsonObject loja(String id) {
        for (JsonObject loja : lojas) if (loja.get("id").getAsString().equals(id)) return loja;
        return null;
    }

    private static JsonObject cupom(JsonObject loja, String id) {
        for (JsonObject cupom : cupons.getOrDefault(loja.get("id").getAsString(), new ArrayList<>()))
            if (cupom.get("id").getAsString().equals(id)) return cupom;
        return null;
    }

    private static void loja(String endereco, String id, String nome, String categoria, String tipo, boolean destaque,
                             String desconto, JsonArray filiais) {
        JsonObject loja = RotasClubes.par("id", id, "name", nome);
        loja.addProperty("category_name", categoria);
        loja.addProperty("organization_type", tipo);
        loja.addProperty("highlight", destaque);
        loja.addProperty("cover_picture", endereco + "arquivos/lecupon-capa-" + id + ".png");
        loja.addProperty("background_picture", endereco + "arquivos/lecupon-fundo-" + id + ".png");
        loja.addProperty("best_discount_percent", desconto);
        loja.add("branches", filiais == null ? new JsonArray() : filiais);
        lojas.add(loja);
    }

    private static JsonObject filial(String id, String nome, String endereco, double lat, double lng) {
        JsonObject f = RotasClubes.par("id", id, "name", nome);
        f.addProperty("full_address", endereco);
        f.addProperty("lat", lat);
        f.addProperty("lng", lng);
        return f;
    }

    private static void cupom(String loja, String id, String titulo, String descricao, String modelo, String desconto, String[] filiais) {
        JsonObject c = RotasClubes.par("id", id, "title", titulo);
        c.addProperty("description", descricao);
        c.addProperty("template", modelo);
        c.addProperty("discount", desconto);
        c.addProperty("rules", "Válido uma vez por associado. Apresente o cupom no caixa.");
        JsonArray ids = new JsonArray();
        for (String f : filiais) ids.add(f);
        c.add("branch_ids", ids);
        cupons.computeIfAbsent(loja, k -> new ArrayList<>()).add(c);
    }
}
