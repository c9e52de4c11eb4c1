/*
 * Stand-in server (see ServidorLocal): the member's and association's screens: documents, ombudsman, workshops, benefits, theft/robbery reports, chat.
 * Also: the promotions page; the files that these screens download come from the shared file host (Arquivos).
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
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

public class RotasAssociacao {

    /** The association's documents: Descricao, Link. */
    public static final List<JsonObject> documentos = new ArrayList<>();
    /** Every ombudsman request received (ClasseEntradaOuvidoria), in order. */
    public static final List<JsonObject> ouvidorias = new ArrayList<>();
    /** The workshops: Nome, Endereco, Cidade, Estado, Telefone, Latitude, Longitude, Foto. */
    public static final List<JsonObject> oficinas = new ArrayList<>();
    /** Theft/robbery reports, each with the member's Cpf. */
    public static final List<JsonObject> ocorrencias = new ArrayList<>();
    /** The benefits; CodigoQRCode (the establishment's code) never leaves the server. */
    public static final List<JsonObject> beneficios = new ArrayList<>();
    /** Benefits used: IdBeneficio, Cpf, Data. */
    public static final List<JsonObject> utilizacoes = new ArrayList<>();
    public static final List<String> mensagensChat = new ArrayList<>();
    public static final List<String> promocoes = new ArrayList<>();

    static void registrar(ServidorLocal s) {
        s.aoLimpar(() -> {
            try {
                semear(s.endereco());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        s.rota("POST", "/sga/Associacao/ConsultarDocumentos", req -> {
            if (!associacaoValida(json(req))) return erro("Associação não encontrada.");
            JsonArray lista = new JsonArray();
            documentos.forEach(lista::add);
            return sucesso().add("RetornoLista", lista);
        });
        s.rota("POST", "/sga/Associacao/EnviarEmailOuvidoria", req -> {
            JsonObject entrada = json(req);
            JsonObject ouvidoria = entrada.getAsJsonObject("Ouvidoria");
            if (ouvidoria == null || !associacaoValida(ouvidoria)) return erro("Associação não encontrada.");
            if (texto(ouvidoria, "TipoOuvidoria").isEmpty() || texto(ouvidoria, "Mensagem").trim().isEmpty()
                    || texto(entrada, "Remetente").isEmpty())
                return erro("Informe o motivo, a mensagem e o remetente.");
            synchronized (ouvidorias) {
                ouvidorias.add(entrada);
            }
            return sucesso();
        });
        s.rota("POST", "/sga/Oficina/ConsultarOficinas", req -> {
            JsonObject entrada = json(req);
            if (!associacaoValida(entrada)) return erro("Associação não encontrada.");
            String estado = texto(entrada, "Estado");
            JsonArray lista = new JsonArray();
            for (JsonObject oficina : oficinas)
                if (estado.isEmpty() || estado.equalsIgnoreCase(texto(oficina, "Estado"))) lista.add(oficina);
            return sucesso().add("RetornoLista", lista);
        });
        s.rota("POST", "/sga/FurtoRoubo/ConsultarHistorico", req -> {
            JsonObject associado = associado(json(req));
            if (associado == null) return erro("Associado não encontrado.");
            JsonArray lista = new JsonArray();
            synchronized (ocorrencias) {
                for (JsonObject o : ocorrencias) if (texto(o, "Cpf").equals(texto(associado, "Cpf"))) lista.add(o);
            }
            return sucesso().add("RetornoLista", lista);
        });
        s.rota("POST", "/sga/FurtoRoubo/RegistrarFurtoRoubo", req -> {
            JsonObject entrada = json(req);
            JsonObject veiculo = veiculoDoAssociado(entrada, texto(entrada, "IdVeiculo"), texto(entrada, "Placa"));
            if (veiculo == null) return erro("Veículo não encontrado.");
            JsonObject ocorrencia = new JsonObject();
            synchronized (ocorrencias) {
                ocorrencia.addProperty("Protocolo", String.format("FR%05d", ocorrencias.size() + 1));
                ocorrencia.addProperty("Cpf", texto(associado(entrada), "Cpf"));
                ocorrencia.addProperty("Placa", texto(veiculo, "placa"));
                ocorrencia.addProperty("Data", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
                ocorrencia.addProperty("Situacao", "Em análise");
                for (String campo : new String[]{"Endereco", "PontoReferencia", "Observacao", "Latitude", "Longitude"})
                    ocorrencia.add(campo, entrada.get(campo));
                ocorrencias.add(ocorrencia);
            }
            return sucesso().add("Protocolo", ocorrencia.get("Protocolo"));
        });
        s.rota("POST", "/beneficios/ConsultarBeneficios", req -> {
            if (associado(json(req)) == null) return erro("Associado não encontrado.");
            JsonArray lista = new JsonArray();
            for (JsonObject beneficio : beneficios) {
                JsonObject publico = beneficio.deepCopy();
                publico.remove("CodigoQRCode");
                lista.add(publico);
            }
            return sucesso().add("RetornoLista", lista);
        });
        s.rota("POST", "/beneficios/UtilizarBeneficio", req -> {
            JsonObject entrada = json(req);
            JsonObject associado = associado(entrada);
            if (associado == null) return erro("Associado não encontrado.");
            for (JsonObject beneficio : beneficios) {
                if (!texto(beneficio, "Id").equals(texto(entrada, "IdBeneficio"))) continue;
                if (!texto(beneficio, "CodigoQRCode").equals(texto(entrada, "CodigoQRCode")))
                    return erro("QR Code inválido para este estabelecimento.");
                JsonObject uso = new JsonObject();
                uso.add("IdBeneficio", beneficio.get("Id"));
                uso.add("Cpf", associado.get("Cpf"));
                uso.addProperty("Data", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
                synchronized (utilizacoes) {
                    utilizacoes.add(uso);
                }
                return sucesso().add("Estabelecimento", beneficio.get("Empresa")).add("Beneficiario", associado.get("Nome"))
                        .add("Associacao", Dados.associacao.get("Nome"));
            }
            return erro("Benefício não encontrado.");
        });
        s.rota(null, "/chat", req -> {
            if ("POST".equals(req.metodo) && req.parametro("mensagem") != null && !req.parametro("mensagem").trim().isEmpty())
                synchronized (mensagensChat) {
                    mensagensChat.add(req.parametro("mensagem").trim());
                }
            String nome = texto(Dados.associacao, "Nome");
            StringBuilder pagina = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Chat ")
                    .append(nome).append("</title></head><body><h1>Chat ").append(nome).append("</h1><ul>");
            synchronized (mensagensChat) {
                for (String m : mensagensChat) pagina.append("<li>").append(html(m)).append("</li>");
            }
            pagina.append("</ul><form method=\"post\"><input name=\"mensagem\"><button>Enviar</button></form></body></html>");
            return pagina(pagina.toString());
        });
        s.rota("GET", "/promocoes", req -> {
            StringBuilder pagina = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h1>Promoções</h1><ul>");
            for (String p : promocoes) pagina.append("<li>").append(html(p)).append("</li>");
            return pagina(pagina.append("</ul></body></html>").toString());
        });
    }

    private static void semear(String endereco) throws java.io.IOException {
        Dados.modulo("MODULO_PROMOCAO").addProperty("Url", endereco + "promocoes");
        JsonObject exemplo = Dados.associado(Dados.CPF_EXEMPLO);
        exemplo.addProperty("logradouro", "Avenida Afonso Pena");
        exemplo.addProperty("numero", "1500");
        exemplo.addProperty("complemento", "Apto 201");
        exemplo.addProperty("bairro", "Centro");
        exemplo.addProperty("cidade", "Belo Horizonte");

        documentos.clear();
        documentos.add(documento(endereco, "Regulamento", "regulamento.pdf"));
        documentos.add(documento(endereco, "Estatuto social", "estatuto.pdf"));
        ouvidorias.clear();

        oficinas.clear();
        oficinas.add(oficina("Auto Center Savassi", "Rua Pernambuco, 800", "Belo Horizonte", "MG", "(31) 3222-1000", "-19.9380", "-43.9340", true));
        oficinas.add(oficina("Mecânica Contagem", "Avenida João César de Oliveira, 120", "Contagem", "MG", "(31) 3391-2000", "-19.9320", "-44.0530", false));
        oficinas.add(oficina("Oficina Paulista", "Rua Augusta, 1000", "São Paulo", "SP", "(11) 3255-3000", "-23.5560", "-46.6590", false));

        ocorrencias.clear();

        beneficios.clear();
        utilizacoes.clear();
        beneficios.add(beneficio(1, "Farmácia Bem Estar", "Saúde", "10% de desconto em medicamentos.", endereco + "arquivos/parceiro1.png",
                "FARMACIA-BEM-ESTAR-001"));
        beneficios.add(beneficio(2, "Lava Jato Brilho", "Automotivo", "Lavagem completa com 20% de desconto.", endereco + "arquivos/parceiro2.png",
                "LAVAJATO-BRILHO-002"));
        mensagensChat.clear();
        promocoes.clear();
        promocoes.add("Indique um amigo e ganhe um mês de assistência.");
    }

    private static JsonObject documento(String endereco, String descricao, String arquivo) {
        JsonObject d = new JsonObject();
        d.addProperty("Descricao", descricao);
        d.addProperty("Link", endereco + "arquivos/" + arquivo);
        return d;
    }

    private static JsonObject oficina(String nome, String endereco, String cidade, String estado, String telefone,
                                      String latitude, String longitude, boolean foto) throws java.io.IOException {
        JsonObject o = new JsonObject();
        o.addProperty("Nome", nome);
        o.addProperty("Endereco", endereco);
        o.addProperty("Cidade", cidade);
        o.addProperty("Estado", estado);
        o.addProperty("Telefone", telefone);
        o.addProperty("Latitude", latitude);
        o.addProperty("Longitude", longitude);
        if (foto) o.addProperty("Foto", Base64.getEncoder().encodeToString(Arquivos.png(nome, 48, 48)));
        return o;
    }

    private static JsonObject beneficio(int id, String empresa, String categoria, String descricao, String urlImagem, String codigoQRCode) {
        JsonObject b = new JsonObject();
        b.addProperty("Id", id);
        b.addProperty("Empresa", empresa);
        b.addProperty("Categoria", categoria);
        b.addProperty("Descricao", descricao);
        b.addProperty("Logradouro", "Rua da Bahia, " + (100 * id));
        b.addProperty("Telefone", "(31) 3333-00" + id + "0");
        b.addProperty("Email", "contato@parceiro" + id + ".example");
        b.addProperty("WhatsApp", "(31) 98888-00" + id + "0");
        b.addProperty("Regras", "Apresente o cartão virtual e leia o QR Code do caixa.");
        b.addProperty("Avaliacao", 4.5);
        b.addProperty("UrlImagem", urlImagem);
        b.addProperty("Latitude", "-19.92" + id);
        b.addProperty("Longitude", "-43.94" + id);
        b.addProperty("CodigoQRCode", codigoQRCode);
        return b;
    }

    // ---- requests and replies

    private static JsonObject json(Requisicao req) {
        return JsonParser.parseString(req.corpo).getAsJsonObject();
    }

    private static String texto(JsonObject o, String campo) {
        JsonElement e = o == null ? null : o.get(campo);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean associacaoValida(JsonObject entrada) {
        return texto(entrada, "CodigoAssociacao").equals(texto(Dados.associacao, "Codigo"));
    }

    /** The member of the request's session (SessaoAplicativo.Login), when the association is this one. */
    private static JsonObject associado(JsonObject entrada) {
        if (!associacaoValida(entrada)) return null;
        JsonObject sessao = entrada.getAsJsonObject("SessaoAplicativo");
        return sessao == null ? null : Dados.associado(texto(sessao, "Login"));
    }

    /** The session member's vehicle with the id and plate, or null. */
    private static JsonObject veiculoDoAssociado(JsonObject entrada, String idVeiculo, String placa) {
        JsonObject associado = associado(entrada);
        if (associado == null || !associado.has("ListaVeiculos") || !associado.get("ListaVeiculos").isJsonArray()) return null;
        for (JsonElement v : associado.getAsJsonArray("ListaVeiculos")) {
            JsonObject veiculo = v.getAsJsonObject();
            if (texto(veiculo, "id_Veiculo").equals(idVeiculo) && texto(veiculo, "placa").equalsIgnoreCase(placa))
                return veiculo;
        }
        return null;
    }

    private static RespostaJson sucesso() {
        RespostaJson r = new RespostaJson();
        r.json.addProperty("Sucesso", true);
        return r.add("RetornoErro", "");
    }

    private static Resposta erro(String mensagem) {
        JsonObject json = new JsonObject();
        json.addProperty("Sucesso", false);
        json.addProperty("RetornoErro", mensagem);
        return Resposta.json(json);
    }

    /** A JSON reply that grows field by field. */
    private static class RespostaJson extends Resposta {
        final JsonObject json = new JsonObject();

        RespostaJson add(String campo, JsonElement valor) {
            json.add(campo, valor);
            corpo = json.toString().getBytes(StandardCharsets.UTF_8);
            return this;
        }

        RespostaJson add(String campo, String valor) {
            json.addProperty(campo, valor);
            corpo = json.toString().getBytes(StandardCharsets.UTF_8);
            return this;
        }
    }

    private static Resposta pagina(String html) {
        Resposta r = Resposta.texto(200, html);
        r.tipo = "text/html; charset=utf-8";
        return r;
    }

    private static String html(String texto) {
        return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
