/*
 * Stand-in server (see ServidorLocal): the association's backend for the association record, the
 * login, audits, the password codes, change and recovery, the push token, plus the public-IP
 * service and the files (audit PDFs, images).
 */
package br.com.norvolin.servidorlocal;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class RotasLogin {
    /** The SMS and e-mails that the backend sent: {Tipo, Destinatario, Mensagem}. */
    public static final List<JsonObject> mensagensEnviadas = new ArrayList<>();
    /** The push tokens registered, as the app sent them. */
    public static final List<JsonObject> tokensPush = new ArrayList<>();
    /** The audits accepted, as the app sent them. */
    public static final List<JsonObject> auditoriasAceitas = new ArrayList<>();
    /** A login from an app older than this version is refused as outdated. */
    public static String versaoMinimaApp;

    static void registrar(ServidorLocal s) {
        s.aoLimpar(() -> {
            mensagensEnviadas.clear();
            tokensPush.clear();
            auditoriasAceitas.clear();
            versaoMinimaApp = "1.0";
        });
        s.rota("GET", "/ip", req -> ServidorLocal.Resposta.texto(200, req.origem));
        s.rota("GET", "/arquivos/", Arquivos.servir("/arquivos/"));
        s.rota("POST", "/push/Assinatura/InscreverTokenSgaAssociado", req -> {
            tokensPush.add(json(req));
            return resposta(true, null);
        });
        s.rota("POST", "/sga/Associacao/ConsultarAssociacao", req -> {
            if (json(req).get("CodigoAssociacao").getAsInt() != Dados.associacao.get("Codigo").getAsInt())
                return resposta(false, "Associação não encontrada.");
            JsonObject r = sucesso();
            r.add("Associacao", Dados.associacao);
            return ServidorLocal.Resposta.json(r);
        });
        s.rota("POST", "/sga/Login/ConsultarAssociado", RotasLogin::login);
        s.rota("POST", "/sga/Auditoria/AceitarAuditoria", RotasLogin::aceitarAuditoria);
        s.rota("POST", "/sga/Associado/EnviarSms", req -> enviarCodigo(req, "SMS"));
        s.rota("POST", "/sga/Associado/EnviarEmail", req -> enviarCodigo(req, "Email"));
        s.rota("POST", "/sga/Associado/AlterarSenha", RotasLogin::alterarSenha);
        s.rota("POST", "/sga/Associado/RecuperarSenha", RotasLogin::recuperarSenha);
    }

    private static ServidorLocal.Resposta login(ServidorLocal.Requisicao req) {
        JsonObject pedido = json(req);
        String versao = pedido.getAsJsonObject("SessaoAplicativo").get("VersaoApp").getAsString();
        if (Double.parseDouble(versao) < Double.parseDouble(versaoMinimaApp))
            return resposta(false, "Versão do aplicativo desatualizada, atualize para continuar.");
        JsonObject associado = Dados.associado(pedido.get("Login").getAsString());
        if (associado == null || associado.get("CodigoAssociacao").getAsInt() != pedido.get("CodigoAssociacao").getAsInt())
            return resposta(false, "Associado não encontrado nesta base.");
        if (!associado.get("Senha").getAsString().equals(pedido.get("Senha").getAsString()))
            return resposta(false, "Senha inválida, verifique e tente novamente.");
        JsonObject dados = associado.deepCopy();
        for (String chave : new String[]{"Senha", "CodigoAssociacao", "ListaVeiculos", "Autenticacao_extra", "ListaAuditoriasPendentes"})
            dados.remove(chave);
        JsonObject r = sucesso();
        r.add("Associado", dados);
        r.add("Autenticacao_extra", associado.get("Autenticacao_extra"));
        r.add("CodigoAssociacao", associado.get("CodigoAssociacao"));
        JsonArray veiculos = associado.getAsJsonArray("ListaVeiculos");
        r.add("ListaVeiculos", veiculos.size() == 0 ? JsonNull.INSTANCE : veiculos);
        r.add("ListaAuditoriasPendentes", associado.get("ListaAuditoriasPendentes"));
        return ServidorLocal.Resposta.json(r);
    }

    private static ServidorLocal.Resposta aceitarAuditoria(ServidorLocal.Requisicao req) {
        JsonObject pedido = json(req);
        JsonObject auditoria = pedido.getAsJsonObject("Auditoria");
        JsonObject associado = Dados.associado(pedido.getAsJsonObject("SessaoAplicativo").get("Login").getAsString());
        if (associado == null) return resposta(false, "Associado não encontrado.");
        if (!auditoria.has("IPOrigem") || auditoria.get("IPOrigem").getAsString().isEmpty())
            return resposta(false, "Informe o IP de origem do aceite.");
        JsonArray pendentes = associado.getAsJsonArray("ListaAuditoriasPendentes");
        for (int i = 0; i < pendentes.size(); i++) {
            if (pendentes.get(i).getAsJsonObject().get("UrlDocumentoSGA").equals(auditoria.get("UrlDocumentoSGA"))) {
                pendentes.remove(i);
                auditoriasAceitas.add(pedido);
                return resposta(true, null);
            }
        }
        return resposta(false, "Auditoria não encontrada ou já aceita.");
    }

    /** Sends the code to a phone ("55" + DDD + number) or an e-mail of a member. */
    private static ServidorLocal.Resposta enviarCodigo(ServidorLocal.Requisicao req, String tipo) {
        JsonObject pedido = json(req);
        String destinatario = pedido.get("Destinatario").getAsString();
        for (JsonObject a : Dados.associados) {
            boolean dono = tipo.equals("SMS")
                    ? destinatario.equals("55" + texto(a, "ddd_celular") + texto(a, "telefone_celular"))
                    || destinatario.equals("55" + texto(a, "ddd_celular_aux") + texto(a, "telefone_celular_aux"))
                    : destinatario.equalsIgnoreCase(texto(a, "Email"));
            if (dono) {
                mensagensEnviadas.add(mensagem(tipo, destinatario, pedido.get("Mensagem").getAsString()));
                return resposta(true, null);
            }
        }
        return resposta(false, tipo.equals("SMS") ? "Telefone não cadastrado." : "E-mail não cadastrado.");
    }

    private static ServidorLocal.Resposta alterarSenha(ServidorLocal.Requisicao req) {
        JsonObject pedido = json(req);
        JsonObject associado = Dados.associado(pedido.get("Login").getAsString());
        if (associado == null) return resposta(false, "Associado não encontrado.");
        if (!associado.get("Senha").getAsString().equals(pedido.get("Senha").getAsString()))
            return resposta(false, "Senha atual incorreta.");
        String extraId = texto(pedido, "ExtraId");
        String esperado = extraId.isEmpty() ? "" : texto(associado, campoExtra(extraId));
        if (!esperado.isEmpty() && !esperado.equalsIgnoreCase(texto(pedido, "ExtraDado")))
            return resposta(false, "Dado de confirmação diferente do cadastro.");
        String nova = pedido.get("NovaSenha").getAsString();
        if (nova.length() < 6) return resposta(false, "A nova senha deve ter pelo menos 6 caracteres.");
        associado.addProperty("Senha", nova);
        return resposta(true, null);
    }

    /** The member's field that an extra datum id confirms (the others are only required). */
    private static String campoExtra(String extraId) {
        switch (extraId) {
            case "2":
                return "data_nascimento";
            case "3":
                return "cep";
            case "4":
                return "Email";
            default:
                return "";
        }
    }

    /** Gives the member a new password and e-mails it to him. */
    private static ServidorLocal.Resposta recuperarSenha(ServidorLocal.Requisicao req) {
        JsonObject associado = Dados.associado(json(req).get("Login").getAsString());
        if (associado == null) return resposta(false, "Associado não encontrado.");
        String email = texto(associado, "Email");
        if (email.isEmpty()) return resposta(false, "Associado sem e-mail cadastrado, entre em contato com a associação.");
        String nova = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        associado.addProperty("Senha", nova);
        mensagensEnviadas.add(mensagem("Email", email, "Sua nova senha: " + nova));
        JsonObject r = sucesso();
        r.addProperty("Mensagem", "Uma nova senha foi enviada para o e-mail " + email.charAt(0) + "***" + email.substring(email.indexOf('@')) + ".");
        return ServidorLocal.Resposta.json(r);
    }

    private static JsonObject mensagem(String tipo, String destinatario, String texto) {
        JsonObject m = new JsonObject();
        m.addProperty("Tipo", tipo);
        m.addProperty("Destinatario", destinatario);
        m.addProperty("Mensagem", texto);
        return m;
    }

    private static String texto(JsonObject objeto, String campo) {
        return objeto.has(campo) && !objeto.get(campo).isJsonNull() ? objeto.get(campo).getAsString() : "";
    }

    static JsonObject json(ServidorLocal.Requisicao req) {
        return JsonParser.parseString(req.corpo).getAsJsonObject();
    }

    private static JsonObject sucesso() {
        JsonObject r = new JsonObject();
        r.addProperty("Sucesso", true);
        return r;
    }

    private static ServidorLocal.Resposta resposta(boolean sucesso, String erro) {
        JsonObject r = new JsonObject();
        r.addProperty("Sucesso", sucesso);
        if (erro != null) r.addProperty("RetornoErro", erro);
        return ServidorLocal.Resposta.json(r);
    }
}
