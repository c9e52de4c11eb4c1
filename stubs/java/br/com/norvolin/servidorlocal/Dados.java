/*
 * Stand-in server (see ServidorLocal): the data that every API shares, the association's record
 * and its members, seeded with an example that tests and runs change as they need.
 */
package br.com.norvolin.servidorlocal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Dados {
    /** The association's record, as ClasseAssociacao reads it. */
    public static JsonObject associacao;
    /**
     * The members: the login's "Associado" fields plus Senha, CodigoAssociacao, ListaVeiculos,
     * Autenticacao_extra and ListaAuditoriasPendentes.
     */
    public static final List<JsonObject> associados = new ArrayList<>();

    public static final String CPF_EXEMPLO = "52998224725";
    public static final String SENHA_EXEMPLO = "senha123";

    static void semear(String endereco) {
        associacao = new JsonObject();
        associacao.addProperty("Codigo", 101);
        associacao.addProperty("Nome", "Associação Norvolin");
        associacao.addProperty("IdLayoutLogin", 1);
        associacao.addProperty("IdLayoutHome", 1);
        associacao.addProperty("LinkAdesaoOnline", endereco + "adesao?origem=app");
        associacao.addProperty("TelefoneAssociacao", "(31) 3333-4444");
        associacao.addProperty("TelefoneAssociacao2", "(31) 98888-7777");
        associacao.addProperty("TelefoneAssistencia", "0800 123 4567");
        associacao.addProperty("EmailPrincipal", "contato@associacao.example");
        associacao.addProperty("EmailAuditoria", "auditoria@associacao.example");
        associacao.addProperty("EmailOuvidoria", "ouvidoria@associacao.example");
        associacao.addProperty("EmailRevistoria", "revistoria@associacao.example");
        associacao.addProperty("EmailSegundaViaFatura", "financeiro@associacao.example");
        associacao.addProperty("Facebook", endereco + "social/facebook");
        associacao.addProperty("Instagram", endereco + "social/instagram");
        associacao.addProperty("TextoAssociacao", "A Associação Norvolin protege o veículo dos seus associados. Saiba mais em "
                + endereco + "sobre");
        associacao.addProperty("UrlLogomarca", endereco + "arquivos/logo.png");
        associacao.addProperty("UrlAPPSgaAssociadoAndroid", endereco + "loja/android");
        associacao.addProperty("UrlAppSgaAssociadoDireto", endereco + "loja/direto");
        associacao.addProperty("UrlAppSgaAssociadoAmazon", endereco + "loja/amazon");
        associacao.addProperty("UrlAppSgaAssociadoSamsung", endereco + "loja/samsung");
        associacao.addProperty("SituacoesVeiculoRevistoria", "ATIVO,INADIMPLENTE");
        associacao.addProperty("UtilizaRevistoria", true);
        associacao.addProperty("UtilizaPayments", true);
        associacao.addProperty("ValidarSenhaAppAssociado", true);
        associacao.addProperty("CorPrimaria", "#0D47A1");
        associacao.addProperty("CorSecundaria", "#F9A825");
        associacao.addProperty("CorTerciaria", "#2E7D32");
        JsonArray banners = new JsonArray();
        banners.add(banner(endereco + "arquivos/banner1.png", "Financeiro", ""));
        banners.add(banner(endereco + "arquivos/banner2.png", "", endereco + "novidades"));
        associacao.add("ListaBanners", banners);
        JsonObject termo = new JsonObject();
        termo.addProperty("Descricao", "Termo de uso");
        termo.addProperty("Link", endereco + "arquivos/termodeuso.pdf");
        associacao.add("DocumentoTermoDeUso", termo);

        JsonObject modulos = new JsonObject();
        modulos.add("MODULO_ASSISTENCIA", modulo("MODULO_ASSISTENCIA_PADRAO", "Assistência 24h", endereco + "assistencia/"));
        modulos.add("MODULO_BENEFICIO", modulo("MODULO_BENEFICIO", "Benefícios", endereco + "beneficios/"));
        modulos.add("MODULO_CARTAO_VIRTUAL", modulo("MODULO_CARTAO_VIRTUAL", "Cartão Virtual", ""));
        modulos.add("MODULO_CHATONLINE", modulo("MODULO_CHAT_ONLINE_EZCHAT", "Chat Online", endereco + "chat"));
        modulos.add("MODULO_CLUBE_DESCONTO", modulo("MODULO_CLUBE_DESCONTO_CLUBECERTO", "Clube de Descontos", endereco + "clubecerto/"));
        modulos.add("MODULO_CLUBGAS", modulo("MODULO_CLUBGAS", "ClubGas", endereco + "clubgas"));
        modulos.add("MODULO_DOCUMENTOS", modulo("MODULO_DOCUMENTOS", "Documentos", ""));
        modulos.add("MODULO_EVENTO", modulo("MODULO_EVENTO", "Eventos", ""));
        modulos.add("MODULO_FACEBOOK", modulo("MODULO_FACEBOOK", "Facebook", ""));
        modulos.add("MODULO_FALE_CONOSCO_OUVIDORIA", modulo("MODULO_FALE_CONOSCO_OUVIDORIA", "Ouvidoria", ""));
        modulos.add("MODULO_FALE_CONOSCO_PADRAO", modulo("MODULO_FALE_CONOSCO_PADRAO", "Fale Conosco", ""));
        modulos.add("MODULO_FINANCEIRO_CARTAO", modulo("MODULO_FINANCEIRO_CARTAO", "Cartões", ""));
        modulos.add("MODULO_FINANCEIRO_REVISTORIA", modulo("MODULO_FINANCEIRO_REVISTORIA", "Revistoria", ""));
        modulos.add("MODULO_FINANCEIRO_SEGUNDA_VIA", modulo("MODULO_FINANCEIRO_SEGUNDA_VIA", "Financeiro", ""));
        modulos.add("MODULO_FURTO_ROUBO", modulo("MODULO_FURTO_ROUBO", "Furto e Roubo", ""));
        modulos.add("MODULO_INSTAGRAM", modulo("MODULO_INSTAGRAM", "Instagram", ""));
        modulos.add("MODULO_OFICINA", modulo("MODULO_OFICINA", "Oficinas", ""));
        modulos.add("MODULO_PROMOCAO", modulo("MODULO_PROMOCAO", "Promoções", ""));
        modulos.add("MODULO_RASTREAMENTO", modulo("MODULO_RASTREAMENTO_SOFTTRUCK", "Rastreamento", endereco + "softruck/"));
        modulos.add("MODULO_WHATSAPP", modulo("MODULO_WHATSAPP", "WhatsApp", ""));
        associacao.add("ModulosPadroes", modulos);

        associados.clear();
        JsonObject associado = new JsonObject();
        associado.addProperty("Cpf", CPF_EXEMPLO);
        associado.addProperty("Email", "maria.silva@email.example");
        associado.addProperty("Nome", "Maria da Silva");
        associado.addProperty("ddd", "31");
        associado.addProperty("telefone", "33334444");
        associado.addProperty("ddd_celular", "31");
        associado.addProperty("telefone_celular", "987654321");
        associado.addProperty("ddd_celular_aux", "");
        associado.addProperty("telefone_celular_aux", "");
        associado.addProperty("cep", "30130-000");
        associado.addProperty("data_nascimento", "1985-04-12");
        associado.addProperty("inscricao_estadual", "MG1234567");
        associado.addProperty("id_associado", "501");
        associado.addProperty("Senha", SENHA_EXEMPLO);
        associado.addProperty("CodigoAssociacao", 101);
        JsonArray veiculos = new JsonArray();
        veiculos.add(veiculo("9001", "ABC1234", "FIAT", "UNO", "ATIVO", "9BWZZZ377VT004251", "1", "2015"));
        veiculos.add(veiculo("9002", "DEF5678", "HONDA", "CG 160", "INADIMPLENTE", "9C2KC1670JR512345", "2", "2019"));
        associado.add("ListaVeiculos", veiculos);
        JsonObject extra = new JsonObject();
        extra.addProperty("extra_id", "2");
        extra.addProperty("extra_descricao", "Data de nascimento");
        associado.add("Autenticacao_extra", extra);
        associado.add("ListaAuditoriasPendentes", new JsonArray());
        associados.add(associado);
    }

    public static JsonObject modulo(String descricaoModulo, String descricaoApp, String url) {
        JsonObject m = new JsonObject();
        m.addProperty("Ativo", true);
        m.addProperty("DescricaoModulo", descricaoModulo);
        m.addProperty("DescricaoApp", descricaoApp);
        m.addProperty("Url", url);
        m.addProperty("Key", "");
        m.addProperty("Value", "");
        m.addProperty("Value2", "");
        return m;
    }

    /** The settings of a module in the association's record, to change them. */
    public static JsonObject modulo(String nome) {
        return associacao.getAsJsonObject("ModulosPadroes").getAsJsonObject(nome);
    }

    private static JsonObject banner(String link, String telaDestino, String linkExterno) {
        JsonObject b = new JsonObject();
        b.addProperty("Link", link);
        b.addProperty("TelaDestino", telaDestino);
        b.addProperty("LinkExterno", linkExterno);
        return b;
    }

    public static JsonObject veiculo(String id, String placa, String marca, String modelo, String situacao, String chassi,
                                     String idTipo, String ano) {
        JsonObject v = new JsonObject();
        v.addProperty("id_Veiculo", id);
        v.addProperty("placa", placa);
        v.addProperty("marca", marca);
        v.addProperty("modelo", modelo);
        v.addProperty("situacao", situacao);
        v.addProperty("chassi", chassi);
        v.addProperty("id_Tipo_Veiculo", idTipo);
        v.addProperty("ano_modelo", ano);
        return v;
    }

    /** The member whose CPF (or CNPJ) is the login, or null. */
    public static JsonObject associado(String login) {
        for (JsonObject a : associados)
            if (a.get("Cpf").getAsString().equals(login)) return a;
        return null;
    }
}
