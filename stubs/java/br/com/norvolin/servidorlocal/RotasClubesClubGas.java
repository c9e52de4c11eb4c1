/*
 * Stand-in server (see ServidorLocal): the ClubGas API under /clubgas (the module's Url, with no
 * trailing slash), GET with the module's Key as Bearer token. The network's stations, the members'
 * fuel-ups (newest first) and their savings, and the virtual card of each vehicle of a member.
 * Replies: {isValid, errors, result…}.
 */
package br.com.norvolin.servidorlocal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class RotasClubesClubGas {
    public static final String TOKEN = "cg-token-norvolin";
    /** Stations farther than this from the position sent are left out. */
    static final double RAIO_KM = 10;

    /** The stations: nome, bandeira, endereco, cidade, latitude, longitude, combustiveis. */
    public static final List<JsonObject> postos = new ArrayList<>();
    /** The fuel-ups, newest first: cpf, data, nomePosto, combustivel, placa, litros, valorTotal, valorEconomizado. */
    public static final List<JsonObject> abastecimentos = new ArrayList<>();

    static void registrar(ServidorLocal s) {
        s.aoLimpar(RotasClubesClubGas::semear);
        s.rota("GET", "/clubgas/", req -> {
            if (!("Bearer " + TOKEN).equals(req.cabecalho("Authorization")))
                return ServidorLocal.Resposta.texto(401, invalido("Token inválido.").toString());
            switch (req.caminho) {
                case "/clubgas/Posto/obter-map-app":
                    return ServidorLocal.Resposta.json(postosProximos(req));
                case "/clubgas/Aplicativo/total-economizado":
                    return ServidorLocal.Resposta.json(totalEconomizado(RotasClubes.valor(req, "CpfCnpj")));
                case "/clubgas/Associado/historico-abastecimento":
                    return ServidorLocal.Resposta.json(historico(req));
                case "/clubgas/CartaoClub/obter-virtual":
                    return ServidorLocal.Resposta.json(cartao(RotasClubes.valor(req, "Placa"), RotasClubes.valor(req, "Cpf")));
                default:
                    return ServidorLocal.Resposta.texto(404, invalido("Caminho desconhecido.").toString());
            }
        });
    }

    private static void semear() {
        Dados.modulo("MODULO_CLUBGAS").addProperty("Key", TOKEN);
        postos.clear();
        postos.add(posto("Posto Savassi", "Ipiranga", "Av. do Contorno, 6000", "Belo Horizonte", -19.9385, -43.9343, "6,19", "5,99", "4,29", "4,15"));
        postos.add(posto("Posto Centro", "Shell", "Av. Amazonas, 500", "Belo Horizonte", -19.9191, -43.9386, "6,09", "5,95", "4,19", "4,09"));
        postos.add(posto("Posto Pampulha", "Petrobras", "Av. Portugal, 3000", "Belo Horizonte", -19.8512, -43.9700, "5,99", "5,85", "4,09", "3,99"));
        postos.add(posto("Posto Paulista", "Ale", "Av. Paulista, 1000", "São Paulo", -23.5614, -46.6559, "5,89", "5,79", "3,99", "3,89"));
        abastecimentos.clear();
        Calendar dia = Calendar.getInstance();
        dia.set(2026, Calendar.NOVEMBER, 28);
        for (int i = 0; i < 12; i++) {
            JsonObject posto = postos.get(i % 3);
            JsonObject combustivel = posto.getAsJsonArray("combustiveis").get(i % 2).getAsJsonObject();
            BigDecimal litros = new BigDecimal(20 + i * 2);
            BigDecimal preco = valor(combustivel.get("precoClubGas").getAsString());
            BigDecimal economia = valor(combustivel.get("preco").getAsString()).subtract(preco).multiply(litros);
            JsonObject a = RotasClubes.par("cpf", Dados.CPF_EXEMPLO, "data", String.format("%1$td/%1$tm/%1$tY", dia));
            a.add("nomePosto", posto.get("nome"));
            a.add("combustivel", combustivel.get("nome"));
            a.addProperty("placa", i % 4 == 3 ? "DEF5678" : "ABC1234");
            a.addProperty("litros", litros.toString());
            a.addProperty("valorTotal", texto(preco.multiply(litros)));
            a.addProperty("valorEconomizado", texto(economia));
            abastecimentos.add(a);
            dia.add(Calendar.DAY_OF_MONTH, -6);
        }
    }

    /** The stations within RAIO_KM of Latitude/Longitude, nearest first, with their distance. */
    private static JsonObject postosProximos(ServidorLocal.Requisicao req) {
        double lat, lng;
        try {
            lat = Double.parseDouble(RotasClubes.valor(req, "Latitude"));
            lng = Double.parseDouble(RotasClubes.valor(req, "Longitude"));
        } catch (NumberFormatException e) {
            return invalido("Localização inválida.");
        }
        JsonArray proximos = new JsonArray();
        for (JsonObject posto : postos) {
            double distancia = RotasClubesLeCupon.distanciaKm(lat, lng, posto.get("latitude").getAsDouble(), posto.get("longitude").getAsDouble());
            if (distancia > RAIO_KM) continue;
            JsonObject item = posto.deepCopy();
            item.addProperty("distancia", Math.round(distancia * 10) / 10.0);
            proximos.add(item);
        }
        proximos.asList().sort(Comparator.comparingDouble(p -> p.getAsJsonObject().get("distancia").getAsDouble()));
        JsonObject r = valido();
        r.add("result", proximos);
        return r;
    }

    private static JsonObject totalEconomizado(String cpf) {
        if (Dados.associado(cpf) == null) return invalido("Associado não encontrado no ClubGas.");
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject a : abastecimentos)
            if (a.get("cpf").getAsString().equals(cpf)) total = total.add(valor(a.get("valorEconomizado").getAsString()));
        JsonObject r = valido();
        r.addProperty("totalEconomizado", texto(total));
        return r;
    }

    /** Page PageNumber (from 1) of PageSize of the member's fuel-ups. */
    private static JsonObject historico(ServidorLocal.Requisicao req) {
        String cpf = RotasClubes.valor(req, "CpfCnpj");
        if (Dados.associado(cpf) == null) return invalido("Associado não encontrado no ClubGas.");
        int tamanho = Integer.parseInt(RotasClubes.valor(req, "PageSize"));
        int inicio = (Integer.parseInt(RotasClubes.valor(req, "PageNumber")) - 1) * tamanho;
        List<JsonObject> doAssociado = new ArrayList<>();
        for (JsonObject a : abastecimentos) if (a.get("cpf").getAsString().equals(cpf)) doAssociado.add(a);
        JsonArray pagina = new JsonArray();
        for (int i = inicio; i < Math.min(inicio + tamanho, doAssociado.size()); i++) pagina.add(doAssociado.get(i));
        JsonObject r = valido();
        r.add("result", pagina);
        return r;
    }

    /** The card of a vehicle of the member; any other plate is not found. */
    private static JsonObject cartao(String placa, String cpf) {
        JsonObject associado = Dados.associado(cpf);
        if (associado != null) {
            for (JsonElement v : associado.getAsJsonArray("ListaVeiculos")) {
                JsonObject veiculo = v.getAsJsonObject();
                if (!veiculo.get("placa").getAsString().equalsIgnoreCase(placa)) continue;
                JsonObject r = valido();
                r.addProperty("nomeGrupo", "Grupo " + veiculo.get("marca").getAsString() + " " + veiculo.get("modelo").getAsString());
                r.add("nomeAssociado", associado.get("Nome"));
                r.addProperty("codCartao", "6274 1010 " + String.format("%04d", Integer.parseInt(veiculo.get("id_Veiculo").getAsString()) % 10000));
                r.addProperty("dataValidade", "12/" + (Calendar.getInstance().get(Calendar.YEAR) + 1));
                return r;
            }
        }
        return invalido("Veículo " + placa + " não encontrado para este associado.");
    }

    private static JsonObject posto(String nome, String bandeira, String endereco, String cidade, double lat, double lng,
                                    String gasolina, String gasolinaClub, String etanol, String etanolClub) {
        JsonObject p = RotasClubes.par("nome", nome, "bandeira", bandeira);
        p.addProperty("endereco", endereco);
        p.addProperty("cidade", cidade);
        p.addProperty("latitude", lat);
        p.addProperty("longitude", lng);
        JsonArray combustiveis = new JsonArray();
        JsonObject g = RotasClubes.par("nome", "Gasolina", "preco", gasolina);
        g.addProperty("precoClubGas", gasolinaClub);
        combustiveis.add(g);
        JsonObject e = RotasClubes.par("nome", "Etanol", "preco", etanol);
        e.addProperty("precoClubGas", etanolClub);
        combustiveis.add(e);
        p.add("combustiveis", combustiveis);
        return p;
    }

    private static BigDecimal valor(String reais) {
        return new BigDecimal(reais.replace(",", "."));
    }

    private static String texto(BigDecimal reais) {
        return reais.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString().replace(".", ",");
    }

    private static JsonObject valido() {
        JsonObject r = new JsonObject();
        r.addProperty("isValid", true);
        r.add("errors", new JsonArray());
        return r;
    }

    private static JsonObject invalido(String erro) {
        JsonObject r = new JsonObject();
        r.addProperty("isValid", false);
        JsonArray erros = new JsonArray();
        erros.add(erro);
        r.add("errors", erros);
        return r;
    }
}
