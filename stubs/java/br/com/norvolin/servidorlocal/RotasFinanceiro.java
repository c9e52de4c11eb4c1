/*
 * Stand-in server (see ServidorLocal): invoices, their PDF, saved cards, card payment and re-inspection.
 * The association's backend paths are under /sga/Financeiro/ (the app's RepositorioFinanceiro);
 * the invoice PDFs come from the HTTPS file host of RotasFinanceiroArquivos.
 */
package br.com.norvolin.servidorlocal;

import br.com.norvolin.servidorlocal.ServidorLocal.Requisicao;
import br.com.norvolin.servidorlocal.ServidorLocal.Resposta;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RotasFinanceiro {
    /** Invoices of each member (by CPF), as ClasseBoleto reads them. */
    public static final Map<String, List<JsonObject>> faturas = new HashMap<>();
    /** Saved cards of each member (by CPF), as ClasseCartao reads them. */
    public static final Map<String, List<JsonObject>> cartoes = new HashMap<>();
    /** Re-inspection settings of each vehicle type (id_Tipo_Veiculo), as ClasseTipoVeiculoBaseSGA reads them. */
    public static final Map<String, JsonObject> tiposVeiculo = new HashMap<>();
    /** Re-inspection photos received: Codigo_Veiculo, Arquivo_Nome and the PNG's size. */
    public static final List<JsonObject> fotosRecebidas = new ArrayList<>();
    /** Re-inspection requests received (the request's Revistoria object). */
    public static final List<JsonObject> solicitacoesRevistoria = new ArrayList<>();

    /** A 1x1 PNG, the guide frame of the example vehicle type. */
    private static final String MOLDURA = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    private static RotasFinanceiroArquivos arquivos;
    private static int proximoCartao;

    static void registrar(ServidorLocal s) {
        try {
            arquivos = new RotasFinanceiroArquivos(RotasFinanceiro::pdfFatura);
        } catch (Exception e) {
            throw new IllegalStateException("servidor de arquivos HTTPS", e);
        }
        s.aoLimpar(RotasFinanceiro::semear);
        s.rota("POST", "/sga/Financeiro/SegundaVia", RotasFinanceiro::segundaVia);
        s.rota("POST", "/sga/Financeiro/MeusCartoes", RotasFinanceiro::meusCartoes);
        s.rota("POST", "/sga/Financeiro/SalvarCartao", RotasFinanceiro::salvarCartao);
        s.rota("POST", "/sga/Financeiro/RemoverCartao", RotasFinanceiro::removerCartao);
        s.rota("POST", "/sga/Financeiro/TransacaoAvulsa", RotasFinanceiro::transacaoAvulsa);
        s.rota("POST", "/sga/Financeiro/PermissaoRevistoria", RotasFinanceiro::permissaoRevistoria);
        s.rota("POST", "/sga/Financeiro/EnviarImagemRevistoria", RotasFinanceiro::enviarImagem);
        s.rota("POST", "/sga/Financeiro/SolicitarRevistoria", RotasFinanceiro::solicitarRevistoria);
    }

    /** The example member's invoices around today: 2 of this month, 3 overdue and 3 others. */
    private static void semear() {
        faturas.clear();
        cartoes.clear();
        fotosRecebidas.clear();
        solicitacoesRevistoria.clear();
        proximoCartao = 1;
        LocalDate hoje = LocalDate.now();
        List<JsonObject> lista = new ArrayList<>();
        lista.add(fatura("1001", hoje.withDayOfMonth(5), "ABERTO", "ABC1234", "R$ 150,00"));
        lista.add(fatura("1002", hoje.withDayOfMonth(20), "ABERTO", "DEF5678", "R$ 98,50"));
        lista.add(fatura("1003", hoje.minusMonths(1).withDayOfMonth(10), "ABERTO", "ABC1234", "R$ 150,00"));
        lista.add(fatura("1004", hoje.minusMonths(1).withDayOfMonth(10), "ABERTO", "DEF5678", "R$ 98,50"));
        lista.add(fatura("1005", hoje.minusMonths(2).withDayOfMonth(10), "ABERTO", "ABC1234", "R$ 150,00"));
        lista.add(fatura("1006", hoje.minusMonths(3).withDayOfMonth(10), "BAIXADO", "ABC1234, DEF5678", "R$ 248,50"));
        lista.add(fatura("1007", hoje.minusMonths(4).withDayOfMonth(10), "CANCELADO", "DEF5678", "R$ 98,50"));
        lista.add(fatura("1008", hoje.plusMonths(1).withDayOfMonth(5), "PENDENTE", "ABC1234", "R$ 150,00"));
        faturas.put(Dados.CPF_EXEMPLO, lista);

        List<JsonObject> cartoesExemplo = new ArrayList<>();
        cartoesExemplo.add(cartao("4111111111111111", "ABC1234", hoje.minusMonths(6)));
        cartoes.put(Dados.CPF_EXEMPLO, cartoesExemplo);

        tiposVeiculo.clear();
        JsonArray guia = new JsonArray();
        for (String legenda : new String[]{"Frente do veículo", "Traseira do veículo"}) {
            JsonObject foto = new JsonObject();
            foto.addProperty("Legenda", legenda);
            foto.addProperty("FotoMoldura", MOLDURA);
            foto.addProperty("Selfie", false);
            guia.add(foto);
        }
        tiposVeiculo.put("1", tipoVeiculo(2, 3, guia));
        tiposVeiculo.put("2", tipoVeiculo(1, 2, null));
    }

    private static JsonObject fatura(String id, LocalDate vencimento, String situacao, String placas, String valor) {
        JsonObject f = new JsonObject();
        f.addProperty("id_objeto", id);
        f.addProperty("data_vencimento", vencimento.toString());
        f.addProperty("descricao_situacao", situacao);
        f.addProperty("placas", placas);
        f.addProperty("valor", valor);
        f.addProperty("url", arquivos.endereco() + "sga/Financeiro/Fatura/" + id + ".pdf");
        return f;
    }

    private static JsonObject cartao(String numero, String placas, LocalDate cadastro) {
        JsonObject c = new JsonObject();
        c.addProperty("id_cartao", String.valueOf(proximoCartao++));
        c.addProperty("bandeira_cartao", bandeira(numero));
        c.addProperty("numero_final_cartao", "**** " + numero.substring(numero.length() - 4));
        c.addProperty("data_cadastro", cadastro.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        c.addProperty("veiculos_vinculados", placas);
        return c;
    }

    private static JsonObject tipoVeiculo(int minimo, int maximo, JsonArray guia) {
        JsonObject t = new JsonObject();
        t.addProperty("QuantidadeMinimaFotoRevistoria", minimo);
        t.addProperty("QuantidadeMaximaFotoRevistoria", maximo);
        t.add("FotoGuiaRevistoria", guia);
        return t;
    }

    private static JsonObject corpo(Requisicao req) {
        return JsonParser.parseString(req.corpo).getAsJsonObject();
    }

    private static String texto(JsonObject json, String chave) {
        JsonElement e = json.get(chave);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Resposta sucesso(JsonObject resposta) {
        resposta.addProperty("Sucesso", true);
        return Resposta.json(resposta);
    }

    private static Resposta erro(String mensagem) {
        JsonObject resposta = new JsonObject();
        resposta.addProperty("Sucesso", false);
        resposta.addProperty("RetornoErro", mensagem);
        return Resposta.json(resposta);
    }

    /** The member whose login and password the body carries, or null. */
    private static JsonObject autenticar(JsonObject corpo) {
        JsonObject associado = Dados.associado(texto(corpo, "Login"));
        return associado != null && texto(associado, "Senha").equals(texto(corpo, "Senha")) ? associado : null;
    }

    private static Resposta segundaVia(Requisicao req) {
        JsonObject corpo = corpo(req);
        JsonObject associado = autenticar(corpo);
        if (associado == null) return erro("Login ou senha inválidos.");
        List<JsonObject> lista = new ArrayList<>(faturas.getOrDefault(texto(associado, "Cpf"), new ArrayList<>()));
        lista.sort((a, b) -> texto(b, "data_vencimento").compareTo(texto(a, "data_vencimento")));
        int total = corpo.get("TotalBoletos").getAsInt();
        JsonArray retorno = new JsonArray();
        for (int i = 0; i < lista.size() && (total <= 0 || i < total); i++) retorno.add(lista.get(i));
        JsonObject resposta = new JsonObject();
        resposta.add("RetornoLista", retorno);
        return sucesso(resposta);
    }

    private static Resposta meusCartoes(Requisicao req) {
        JsonObject associado = autenticar(corpo(req));
        if (associado == null) return erro("Login ou senha inválidos.");
        JsonArray retorno = new JsonArray();
        cartoes.getOrDefault(texto(associado, "Cpf"), new ArrayList<>()).forEach(retorno::add);
        JsonObject resposta = new JsonObject();
        resposta.add("RetornoLista", retorno);
        return sucesso(resposta);
    }

    private static Resposta salvarCartao(Requisicao req) {
        JsonObject corpo = corpo(req);
        JsonObject associado = autenticar(corpo);
        if (associado == null) return erro("Login ou senha inválidos.");
        String numero = texto(corpo, "DigitosDoCartao");
        if (!luhn(numero)) return erro("Cartão inválido.");
        String[] validade = texto(corpo, "DataExpiracao").split("/");
        if (validade.length != 2 || vencido(validade[0], "20" + validade[1])) return erro("Cartão vencido.");
        if (!texto(corpo, "Cvv").matches("\\d{3,4}")) return erro("CVV inválido.");
        List<String> placas = new ArrayList<>();
        for (JsonElement id : corpo.getAsJsonArray("IdsVeiculos")) {
            JsonObject veiculo = veiculoDoAssociado(associado, id.getAsString());
            if (veiculo == null) return erro("Veículo não pertence ao associado.");
            placas.add(texto(veiculo, "placa"));
        }
        if (placas.isEmpty()) return erro("Nenhum veículo vinculado ao cartão.");
        cartoes.computeIfAbsent(texto(associado, "Cpf"), k -> new ArrayList<>())
                .add(cartao(numero, String.join(", ", placas), LocalDate.now()));
        return sucesso(new JsonObject());
    }

    private static Resposta removerCartao(Requisicao req) {
        JsonObject corpo = corpo(req);
        JsonObject associado = autenticar(corpo);
        if (associado == null) return erro("Login ou senha inválidos.");
        List<JsonObject> lista = cartoes.getOrDefault(texto(associado, "Cpf"), new ArrayList<>());
        if (!lista.removeIf(c -> texto(c, "id_cartao").equals(texto(corpo, "IdCartao"))))
            return erro("Cartão não encontrado.");
        return sucesso(new JsonObject());
    }

    /** Approves the payment of an open invoice of the member with a valid, unexpired card. */
    private static Resposta transacaoAvulsa(Requisicao req) {
        JsonObject corpo = corpo(req);
        JsonObject associado = null;
        for (JsonObject a : Dados.associados)
            if (texto(a, "id_associado").equals(texto(corpo, "IdAssociado"))) associado = a;
        if (associado == null) return erro("Associado não encontrado.");
        JsonObject fatura = null;
        for (JsonObject f : faturas.getOrDefault(texto(associado, "Cpf"), new ArrayList<>()))
            if (texto(f, "id_objeto").equals(texto(corpo, "IdBoleto"))) fatura = f;
        if (fatura == null) return erro("Fatura não encontrada.");
        String situacao = texto(fatura, "descricao_situacao");
        if (situacao.equals("BAIXADO")) return erro("Transação negada: a fatura já está paga.");
        if (situacao.equals("CANCELADO")) return erro("Transação negada: a fatura está cancelada.");
        String numero = texto(corpo, "DigitosDoCartao");
        if (!luhn(numero)) return erro("Transação negada: cartão inválido.");
        if (vencido(texto(corpo, "MesValidadeCartao"), texto(corpo, "AnoValidadeCartao")))
            return erro("Transação negada: cartão vencido.");
        int digitosCvv = bandeira(numero).equals("American Express") ? 4 : 3;
        if (!texto(corpo, "Cvv").matches("\\d{" + digitosCvv + "}")) return erro("Transação negada: CVV inválido.");
        fatura.addProperty("descricao_situacao", "BAIXADO");
        return sucesso(new JsonObject());
    }

    /**
     * The vehicle type's re-inspection settings, when a vehicle of that type of the session's
     * member is in a situation that the association lets re-inspect.
     */
    private static Resposta permissaoRevistoria(Requisicao req) {
        JsonObject corpo = corpo(req);
        String tipo = texto(corpo, "IdTipoVeiculo");
        JsonObject configuracao = tiposVeiculo.get(tipo);
        if (configuracao == null) return erro("Este tipo de veículo não possui revistoria pelo aplicativo.");
        JsonObject associado = Dados.associado(texto(corpo.getAsJsonObject("SessaoAplicativo"), "Login"));
        List<String> situacoes = new ArrayList<>();
        for (String s : texto(Dados.associacao, "SituacoesVeiculoRevistoria").split(",")) situacoes.add(s.trim());
        boolean permitido = false;
        if (associado != null)
            for (JsonElement v : associado.getAsJsonArray("ListaVeiculos"))
                permitido |= texto(v.getAsJsonObject(), "id_Tipo_Veiculo").equals(tipo)
                        && situacoes.contains(texto(v.getAsJsonObject(), "situacao"));
        if (!permitido) return erro("A situação do veículo não permite revistoria.");
        JsonObject resposta = new JsonObject();
        resposta.add("TipoVeiculoBaseSga", configuracao);
        return sucesso(resposta);
    }

    private static Resposta enviarImagem(Requisicao req) {
        JsonObject corpo = corpo(req);
        if (veiculo(texto(corpo, "Codigo_Veiculo")) == null) return erro("Veículo não encontrado.");
        byte[] png;
        try {
            png = Base64.getMimeDecoder().decode(texto(corpo, "Arquivo_Conteudo"));
        } catch (IllegalArgumentException e) {
            png = new byte[0];
        }
        byte[] assinatura = {(byte) 0x89, 'P', 'N', 'G'};
        if (png.length < 4 || !Arrays.equals(Arrays.copyOf(png, 4), assinatura)) return erro("Imagem inválida.");
        JsonObject foto = new JsonObject();
        foto.addProperty("Codigo_Veiculo", texto(corpo, "Codigo_Veiculo"));
        foto.addProperty("Arquivo_Nome", texto(corpo, "Arquivo_Nome"));
        foto.addProperty("Tamanho", png.length);
        fotosRecebidas.add(foto);
        return sucesso(new JsonObject());
    }

    /** Stores the request when the vehicle's photos received reach its type's minimum. */
    private static Resposta solicitarRevistoria(Requisicao req) {
        JsonObject revistoria = corpo(req).getAsJsonObject("Revistoria");
        String idVeiculo = texto(revistoria, "IdVeiculo");
        JsonObject veiculo = veiculo(idVeiculo);
        if (veiculo == null) return erro("Veículo não encontrado.");
        JsonObject configuracao = tiposVeiculo.get(texto(veiculo, "id_Tipo_Veiculo"));
        int minimo = configuracao == null ? 1 : Math.max(1, configuracao.get("QuantidadeMinimaFotoRevistoria").getAsInt());
        long recebidas = fotosRecebidas.stream().filter(f -> texto(f, "Codigo_Veiculo").equals(idVeiculo)).count();
        if (recebidas < minimo || Integer.parseInt(texto(revistoria, "QuantidadeFotos")) < minimo)
            return erro("A revistoria precisa de no mínimo " + minimo + " fotos.");
        solicitacoesRevistoria.add(revistoria);
        return sucesso(new JsonObject());
    }

    private static JsonObject veiculo(String id) {
        for (JsonObject a : Dados.associados) {
            JsonObject v = veiculoDoAssociado(a, id);
            if (v != null) return v;
        }
        return null;
    }

    private static JsonObject veiculoDoAssociado(JsonObject associado, String id) {
        for (JsonElement v : associado.getAsJsonArray("ListaVeiculos"))
            if (texto(v.getAsJsonObject(), "id_Veiculo").equals(id)) return v.getAsJsonObject();
        return null;
    }

    private static boolean vencido(String mes, String ano) {
        try {
            return YearMonth.of(Integer.parseInt(ano), Integer.parseInt(mes)).isBefore(YearMonth.now());
        } catch (RuntimeException e) {
            return true;
        }
    }

    private static boolean luhn(String numero) {
        if (!numero.matches("\\d{13,19}")) return false;
        int soma = 0;
        for (int i = 0; i < numero.length(); i++) {
            int d = numero.charAt(numero.length() - 1 - i) - '0';
            soma += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return soma % 10 == 0;
    }

    private static String bandeira(String numero) {
        for (String elo : new String[]{"401178", "401179", "438935", "451416", "457631", "457632", "504175", "5067", "509", "636297", "636368", "6504", "6505", "6516", "6550"})
            if (numero.startsWith(elo)) return "ELO";
        if (numero.startsWith("606282") || numero.startsWith("3841")) return "Hipercard";
        if (numero.startsWith("34") || numero.startsWith("37")) return "American Express";
        if (numero.startsWith("35")) return "JCB";
        if (numero.startsWith("4")) return "VISA";
        int prefixo = Integer.parseInt(numero.substring(0, 4));
        if ((prefixo >= 5100 && prefixo <= 5599) || (prefixo >= 2221 && prefixo <= 2720)) return "MASTERCARD";
        return "OUTRA";
    }

    /** The PDF of the invoice of the path ".../Fatura/<id>.pdf": one page with its data. */
    private static byte[] pdfFatura(String caminho) {
        String id = caminho.replaceAll(".*/Fatura/([^/]+)\\.pdf$", "$1");
        for (List<JsonObject> lista : faturas.values()) {
            for (JsonObject f : lista) {
                if (!texto(f, "id_objeto").equals(id)) continue;
                String linha = "Fatura " + id + " - vencimento " + texto(f, "data_vencimento") + " - " + texto(f, "valor")
                        + " - " + texto(f, "placas") + " - " + texto(f, "descricao_situacao");
                return Arquivos.pdf(linha);
            }
        }
        return null;
    }
}
