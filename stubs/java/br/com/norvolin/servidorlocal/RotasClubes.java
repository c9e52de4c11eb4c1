/*
 * Stand-in server (see ServidorLocal): the discount and fuel club APIs: ClubeCerto (here),
 * LeCupon (RotasClubesLeCupon) and ClubGas (RotasClubesClubGas).
 *
 * ClubeCerto: the PHP endpoints under /clubecerto/ (R.string.ENDERECOCONEXAOCLUBECERTO; the
 * categories under /clubecerto/ws/api/1/), GET with the app's user and token in the query. Its
 * users are the association's members, in the company whose code is the module's Key.
 */
package br.com.norvolin.servidorlocal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class RotasClubes {
    /** The app's credentials on ClubeCerto (R.string.USER_CLUBE_CERTO / TOKEN_CLUBE_CERTO). */
    static final String USUARIO_APP = "norvolin-app";
    static final String TOKEN_APP = "d41c7a9e3b5f4e21";
    /** The association's company in ClubeCerto, set as the module's Key. */
    public static final String EMPRESA_ASSOCIACAO = "NORV01";

    /** The establishments: list fields, details, and where each is (Estado/Cidade codes). */
    public static final List<JsonObject> estabelecimentos = new ArrayList<>();
    /** The CPFs registered in the club (every member's, at the start). */
    public static final List<String> cpfsDoClube = new ArrayList<>();
    static final JsonArray categorias = new JsonArray();
    /** Cities by state code: {Cidade, Codigo}. */
    static final JsonObject cidades = new JsonObject();
    static JsonObject empresaAssociacao, outraEmpresa;
    /** Whether the members' records in the other company are active too (inactive at the start). */
    public static boolean ativoNaOutraEmpresa;

    static void registrar(ServidorLocal s) {
        s.aoLimpar(() -> semear(s.endereco()));
        s.rota("GET", "/clubecerto/usuarios_login.php", req -> autorizado(req) ? login(req) : recusado());
        s.rota("GET", "/clubecerto/estabelecimentos.php", req -> autorizado(req) ? listar(req) : recusado());
        s.rota("GET", "/clubecerto/estabelecimento_dados.php", req -> autorizado(req) ? detalhes(req) : recusado());
        s.rota("GET", "/clubecerto/cidades.php", req -> {
            if (!autorizado(req)) return recusado();
            JsonArray lista = cidades.getAsJsonArray(valor(req, "estado"));
            if (lista == null) return falha("Nenhuma cidade encontrada.");
            JsonObject r = sucesso();
            r.add("Cidades", lista);
            return ServidorLocal.Resposta.json(r);
        });
        // The company's external link (its LinkExterno): a page with the rules of its club.
        s.rota("GET", "/clubecerto/regulamento", req -> {
            ServidorLocal.Resposta pagina = ServidorLocal.Resposta.texto(200, "<html><body><h1>Regulamento do clube de descontos da "
                    + empresaAssociacao.get("Nome").getAsString() + "</h1></body></html>");
            pagina.tipo = "text/html; charset=utf-8";
            return pagina;
        });
        s.rota("GET", "/clubecerto/ws/api/1/categorias.php", req -> autorizado(req) ? ServidorLocal.Resposta.json(categorias) : recusado());
        RotasClubesLeCupon.registrar(s);
        RotasClubesClubGas.registrar(s);
    }

    private static void semear(String endereco) {
        Dados.modulo("MODULO_CLUBE_DESCONTO").addProperty("Key", EMPRESA_ASSOCIACAO);
        empresaAssociacao = empresa(EMPRESA_ASSOCIACAO, "Associação Norvolin", endereco + "arquivos/clubecerto-norvolin.png",
                "#0D47A1", "#FFFFFF", endereco + "clubecerto/regulamento", "Regulamento");
        cpfsDoClube.clear();
        for (JsonObject associado : Dados.associados) cpfsDoClube.add(associado.get("Cpf").getAsString());
        ativoNaOutraEmpresa = false;
        outraEmpresa = empresa("OUTRA7", "Outra Empresa", endereco + "arquivos/clubecerto-outra.png", "#1B5E20", "#FFFFFF", "", "");

        categorias.asList().clear();
        categorias.add(par("Codigo", "1", "Nome", "Alimentação"));
        categorias.add(par("Codigo", "2", "Nome", "Saúde"));
        categorias.add(par("Codigo", "3", "Nome", "Educação"));

        for (String estado : new ArrayList<>(cidades.keySet())) cidades.remove(estado);
        JsonArray mg = new JsonArray();
        mg.add(par("Cidade", "Belo Horizonte", "Codigo", "3106200"));
        mg.add(par("Cidade", "Contagem", "Codigo", "3118601"));
        cidades.add("13", mg);
        JsonArray sp = new JsonArray();
        sp.add(par("Cidade", "São Paulo", "Codigo", "3550308"));
        cidades.add("25", sp);

        estabelecimentos.clear();
        estabelecimentos.add(estabelecimento(endereco, "501", "Restaurante Sabor de Minas", "1", "20% de desconto", "1", "13", "3106200",
                "(31) 3222-1000 / (31) 3222-2000", "31988887777", "MINAS: SABOR20"));
        estabelecimentos.add(estabelecimento(endereco, "502", "Pizzaria Forno a Lenha", "1", "15% na pizza grande", "0", "13", "3118601",
                "(31) 3333-1000", "", ""));
        estabelecimentos.add(estabelecimento(endereco, "503", "Farmácia Vida", "2", "10% em medicamentos", "1", "13", "3106200",
                "(31) 3444-1000", "", "VIDA: FARMA10"));
        estabelecimentos.add(estabelecimento(endereco, "504", "Clínica Sorriso", "2", "30% em limpeza dental", "0", "25", "3550308",
                "(11) 4000-1000", "11977776666", ""));
        estabelecimentos.add(estabelecimento(endereco, "505", "Escola de Idiomas Fluente", "3", "25% na mensalidade", "0", "25", "3550308",
                "(11) 4000-2000", "", "IDIOMA: FLUENTE25"));
    }

    private static boolean autorizado(ServidorLocal.Requisicao req) {
        return USUARIO_APP.equals(req.parametro("user")) && TOKEN_APP.equals(req.parametro("token"));
    }

    private static ServidorLocal.Resposta recusado() {
        return falha("Acesso não autorizado.");
    }

    /** The member's records in ClubeCerto: active in the association's company, in another as ativoNaOutraEmpresa says. */
    private static ServidorLocal.Resposta login(ServidorLocal.Requisicao req) {
        JsonObject associado = Dados.associado(valor(req, "cpf"));
        if (associado == null || !cpfsDoClube.contains(valor(req, "cpf"))) return falha("CPF não cadastrado no Clube Certo.");
        JsonArray usuarios = new JsonArray();
        usuarios.add(usuario(associado, "CC" + associado.get("id_associado").getAsString(), "1", empresaAssociacao));
        usuarios.add(usuario(associado, "CX" + associado.get("id_associado").getAsString(), ativoNaOutraEmpresa ? "1" : "0", outraEmpresa));
        JsonObject r = sucesso();
        r.add("Usuario", usuarios);
        return ServidorLocal.Resposta.json(r);
    }

    /** The establishments of the state, city, category and keyword sent, a page at a time. */
    private static ServidorLocal.Resposta listar(ServidorLocal.Requisicao req) {
        String estado = valor(req, "estado"), cidade = valor(req, "cidade"), categoria = valor(req, "categoria");
        String palavra = valor(req, "palavra").toLowerCase();
        List<JsonObject> encontrados = new ArrayList<>();
        for (JsonObject e : estabelecimentos) {
            if (!estado.isEmpty() && !estado.equals(texto(e, "Estado"))) continue;
            if (!cidade.isEmpty() && !cidade.equals(texto(e, "Cidade"))) continue;
            if (!categoria.isEmpty() && !categoria.equals(texto(e, "CategoriaCodigo"))) continue;
            if (!palavra.isEmpty() && !(texto(e, "Nome") + " " + texto(e, "CategoriaNome")).toLowerCase().contains(palavra)) continue;
            encontrados.add(e);
        }
        int porPagina = Integer.parseInt(valor(req, "porpagina"));
        int inicio = (Integer.parseInt(valor(req, "pagina")) - 1) * porPagina;
        JsonArray pagina = new JsonArray();
        for (int i = inicio; i < Math.min(inicio + porPagina, encontrados.size()); i++) {
            JsonObject e = encontrados.get(i);
            JsonObject item = new JsonObject();
            for (String campo : new String[]{"Codigo", "Nome", "Marca", "CategoriaNome", "Beneficio", "Destaque", "Beneficios"})
                item.add(campo, e.get(campo));
            pagina.add(item);
        }
        if (pagina.size() == 0) return falha("Nenhum estabelecimento encontrado.");
        JsonObject r = sucesso();
        r.add("Estabelecimentos", pagina);
        return ServidorLocal.Resposta.json(r);
    }

    private static ServidorLocal.Resposta detalhes(ServidorLocal.Requisicao req) {
        for (JsonObject e : estabelecimentos) {
            if (e.get("Codigo").getAsString().equals(valor(req, "estabelecimento"))) {
                JsonArray lista = new JsonArray();
                lista.add(e);
                JsonObject r = sucesso();
                r.add("Estabelecimento", lista);
                return ServidorLocal.Resposta.json(r);
            }
        }
        return falha("Estabelecimento não encontrado.");
    }

    private static JsonObject estabelecimento(String endereco, String codigo, String nome, String categoria, String beneficio,
                                              String destaque, String estado, String cidade, String telefone, String whatsapp,
                                              String voucher) {
        JsonObject e = new JsonObject();
        e.addProperty("Codigo", codigo);
        e.addProperty("Nome", nome);
        e.addProperty("Marca", endereco + "arquivos/estabelecimento-" + codigo + ".png");
        e.addProperty("CategoriaCodigo", categoria);
        for (int i = 0; i < categorias.size(); i++)
            if (texto(categorias.get(i).getAsJsonObject(), "Codigo").equals(categoria))
                e.add("CategoriaNome", categorias.get(i).getAsJsonObject().get("Nome"));
        e.addProperty("Beneficio", beneficio);
        e.addProperty("Destaque", destaque);
        e.addProperty("Estado", estado);
        e.addProperty("Cidade", cidade);
        e.addProperty("Capa", endereco + "arquivos/capa-" + codigo + ".png");
        e.addProperty("Sobre", "Conheça o <b>" + nome + "</b>.<br>Parceiro do clube desde 2020.");
        e.addProperty("Telefone", telefone);
        e.addProperty("WhatsApp", whatsapp);
        e.addProperty("Regras", "Apresente a carteirinha virtual.<br>Não cumulativo com outras promoções.");
        e.addProperty("Linkdescricao", "Visite o site do " + nome);
        e.addProperty("Linksite", "https://www.parceiro" + codigo + ".com.br/ofertas");
        e.addProperty("Voucher", voucher);
        e.addProperty("VoucherDetalhe", voucher.isEmpty() ? "" : "Use o cupom no pagamento.");
        JsonArray beneficios = new JsonArray();
        beneficios.add(par("desconto", beneficio, "regra", "Válido de segunda a sexta."));
        e.add("Beneficios", beneficios);
        JsonArray enderecos = new JsonArray();
        JsonObject local = par("Endereco", "Rua " + nome + ", " + codigo, "CidadeNome", cidade.equals("3550308") ? "São Paulo"
                : cidade.equals("3118601") ? "Contagem" : "Belo Horizonte");
        local.addProperty("Latitude", "-19.92");
        local.addProperty("Longitude", "-43.94");
        enderecos.add(local);
        e.add("Enderecos", enderecos);
        return e;
    }

    private static JsonObject empresa(String codigo, String nome, String imagem, String corFundo, String corItens, String link,
                                      String nomeLink) {
        JsonObject e = par("Codigo", codigo, "Nome", nome);
        e.addProperty("Imagem", imagem);
        e.addProperty("Frente", "");
        e.addProperty("Verso", "");
        e.addProperty("Tipo", "0");
        e.addProperty("CorTextoCartaoVirtual", "#000000");
        e.addProperty("CorBackgroundCabecalho", corFundo);
        e.addProperty("CorItensCabecalho", corItens);
        e.addProperty("LinkExterno", link);
        e.addProperty("NomeLinkExterno", nomeLink);
        return e;
    }

    private static JsonObject usuario(JsonObject associado, String codigo, String ativo, JsonObject empresa) {
        JsonObject u = par("Codigo", codigo, "CPF", associado.get("Cpf").getAsString());
        u.add("Nome", associado.get("Nome"));
        u.addProperty("Ativo", ativo);
        u.add("Empresa", empresa);
        return u;
    }

    static JsonObject par(String chave1, String valor1, String chave2, String valor2) {
        JsonObject o = new JsonObject();
        o.addProperty(chave1, valor1);
        o.addProperty(chave2, valor2);
        return o;
    }

    /** A query value, "" when absent. */
    static String valor(ServidorLocal.Requisicao req, String nome) {
        String v = req.parametro(nome);
        return v == null ? "" : v.trim();
    }

    private static String texto(JsonObject o, String campo) {
        return o.get(campo).getAsString();
    }

    private static JsonObject sucesso() {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        return r;
    }

    private static ServidorLocal.Resposta falha(String mensagem) {
        JsonObject r = new JsonObject();
        r.addProperty("success", false);
        r.addProperty("msg", mensagem);
        return ServidorLocal.Resposta.json(r);
    }
}
