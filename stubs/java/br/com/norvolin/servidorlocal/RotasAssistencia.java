/*
 * Stand-in server (see ServidorLocal): the roadside assistance APIs: AID, MCK and WebAssist.
 * Each provider knows the association by its credentials (the module settings Value/Key of
 * MODULO_ASSISTENCIA), offers its catalogue (motives, causes, services, checklists) and keeps the
 * requests opened through it, each with a new protocol, for the history.
 */
package br.com.norvolin.servidorlocal;

import br.com.norvolin.servidorlocal.ServidorLocal.Requisicao;
import br.com.norvolin.servidorlocal.ServidorLocal.Resposta;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RotasAssistencia {

    /** The association at each provider: AID interveniente and password, MCK token and CNPJ, WebAssist login. */
    public static final String AID_INTERVENIENTE = "7001", AID_SENHA = "aid-senha-101";
    public static final String MCK_TOKEN = "mck-token-101", MCK_CNPJ = "12345678000195";
    public static final String WA_LOGIN = "norvolin", WA_SENHA = "wa-senha-101";

    /** The requests opened at each provider, and the photos sent to WebAssist (name → bytes). */
    public static final List<JsonObject> atendimentosAid = new ArrayList<>(), atendimentosMck = new ArrayList<>(),
            atendimentosWebAssist = new ArrayList<>();
    public static final Map<String, byte[]> fotosWebAssist = new HashMap<>();
    private static int ultimoProtocolo;

    // Catalogues. AID: product, service and motive; checklists per vehicle type and motive.
    private static final JsonArray MOTIVOS_AID = json("[{id_produto:1,descricao_produto:'Assistência 24h',id_servico:10,"
            + "descricao_servico:'Reboque',id_motivo:101,descricao_motivo:'Pane mecânica'},{id_produto:1,descricao_produto:"
            + "'Assistência 24h',id_servico:10,descricao_servico:'Reboque',id_motivo:102,descricao_motivo:'Colisão'},"
            + "{id_produto:1,descricao_produto:'Assistência 24h',id_servico:11,descricao_servico:'Chaveiro',id_motivo:111,"
            + "descricao_motivo:'Chave perdida'}]").getAsJsonArray();
    private static final JsonArray CHECKLISTS_AID = json("[{id_checklist:'501',versao:'3',id_tipo_veiculo:'1',id_motivo:101,"
            + "perguntas:[{id_pergunta:'1',descricao:'O veículo está em local de fácil acesso?'},{id_pergunta:'2',"
            + "descricao:'Há carga no veículo?'}]},{id_checklist:'502',versao:'1',id_tipo_veiculo:'1',id_motivo:102,"
            + "perguntas:[{id_pergunta:'3',descricao:'Há feridos?'}]},{id_checklist:'503',versao:'1',id_tipo_veiculo:'2',"
            + "id_motivo:101,perguntas:[{id_pergunta:'4',descricao:'A moto está em pé?'}]}]").getAsJsonArray();
    // MCK: causes per vehicle type, each with its questions.
    private static final JsonArray CAUSAS_MCK = json("[{id:1,descricao:'Pane elétrica',tiposVeiculo:['1'],perguntas:"
            + "['O veículo liga?','As luzes acendem?']},{id:2,descricao:'Pneu furado',tiposVeiculo:['1','2'],perguntas:"
            + "['Há estepe no veículo?']},{id:3,descricao:'Pane seca',tiposVeiculo:['1','2'],perguntas:[]}]").getAsJsonArray();
    // WebAssist: services, events, situations, and questions per vehicle type and service.
    private static final JsonArray SERVICOS_WA = json("[{id:'1',descricao:'Reboque'},{id:'2',descricao:'Chaveiro'}]").getAsJsonArray();
    private static final JsonArray EVENTOS_WA = json("[{id:'10',descricao:'Pane mecânica'},{id:'11',descricao:'Colisão'}]").getAsJsonArray();
    private static final JsonArray SITUACOES_WA = json("[{id:'1',descricao:'Aberto'},{id:'2',descricao:'Em atendimento'},"
            + "{id:'3',descricao:'Finalizado'}]").getAsJsonArray();
    private static final JsonArray PERGUNTAS_WA = json("[{id:'p1',descricao:'O veículo está em via pública?',tiposVeiculo:"
            + "['1','2'],servicos:['1']},{id:'p2',descricao:'Há carga no veículo?',tiposVeiculo:['1'],servicos:['1']},"
            + "{id:'p3',descricao:'A chave está com você?',tiposVeiculo:['1','2'],servicos:['2']}]").getAsJsonArray();

    static void registrar(ServidorLocal s) {
        s.aoLimpar(() -> {
            synchronized (RotasAssistencia.class) {
                atendimentosAid.clear();
                atendimentosMck.clear();
                atendimentosWebAssist.clear();
                fotosWebAssist.clear();
                ultimoProtocolo = 0;
                // The example member had a tow through AID last year.
                atendimentosAid.add(json("{protocolo:'AID2024001',data_cadastro:'2024-05-10 14:30:00',descricao_servico:"
                        + "'Reboque',descricao_motivo:'Pane mecânica',situacao:'FINALIZADO',placa:'ABC1234',cpf:'"
                        + Dados.CPF_EXEMPLO + "'}").getAsJsonObject());
            }
        });
        s.rota("POST", "/aid/", RotasAssistencia::aid);
        s.rota("POST", "/mck/", RotasAssistencia::mck);
        s.rota("POST", "/webassist/", RotasAssistencia::webAssist);
    }

    // ---- AID: one URL, the operation in "funcao"; reply {success, msg}.

    private static synchronized Resposta aid(Requisicao req) {
        JsonObject c = json(req.corpo).getAsJsonObject();
        if (!AID_INTERVENIENTE.equals(texto(c, "id_interveniente")) || !AID_SENHA.equals(texto(c, "senha")))
            return aidResposta(false, "Interveniente ou senha inválidos");
        String funcao = texto(c, "funcao");
        switch (funcao == null ? "" : funcao) {
            case "fTipoValidacao":
                return aidResposta(true, json("{tipo_restricao:'CPF'}"));
            case "fConsultarPlaca": {
                JsonObject associado = Dados.associado(String.valueOf(texto(c, "cpf")));
                if (associado == null) return aidResposta(false, "CPF não encontrado");
                JsonArray veiculos = new JsonArray();
                for (JsonElement v : associado.getAsJsonArray("ListaVeiculos")) {
                    JsonObject veiculo = new JsonObject();
                    veiculo.add("placa", v.getAsJsonObject().get("placa"));
                    veiculo.add("modelo", v.getAsJsonObject().get("modelo"));
                    veiculo.add("id_tipo_veiculo", v.getAsJsonObject().get("id_Tipo_Veiculo"));
                    veiculos.add(veiculo);
                }
                JsonObject msg = new JsonObject();
                msg.add("veiculos", veiculos);
                return aidResposta(true, msg);
            }
            case "fConsultarMotivos":
                return aidResposta(true, MOTIVOS_AID);
            case "fRetornarChecklist": {
                JsonArray msg = new JsonArray();
                for (JsonElement checklist : CHECKLISTS_AID) {
                    JsonObject ch = checklist.getAsJsonObject();
                    if (ch.get("id_tipo_veiculo").getAsString().equals(texto(c, "id_tipo_veiculo"))
                            && ch.get("id_motivo").getAsInt() == c.get("id_motivo_atendimento").getAsInt())
                        msg.add(ch);
                }
                if (msg.isEmpty()) msg.add(json("{perguntas:[]}"));
                return aidResposta(true, msg);
            }
            case "fAbrirAtendimento":
                return aidAbrirAtendimento(c);
            case "fConsultarAtendimento": {
                JsonObject porPlaca = new JsonObject();
                for (JsonObject a : atendimentosAid) {
                    if (!a.get("cpf").getAsString().equals(texto(c, "cpf"))) continue;
                    if (!porPlaca.has(a.get("placa").getAsString())) porPlaca.add(a.get("placa").getAsString(), new JsonArray());
                    porPlaca.getAsJsonArray(a.get("placa").getAsString()).add(a);
                }
                JsonArray msg = new JsonArray();
                msg.add(porPlaca);
                return aidResposta(true, msg);
            }
            default:
                return aidResposta(false, "Função desconhecida: " + funcao);
        }
    }

    private static Resposta aidAbrirAtendimento(JsonObject c) {
        String cpf = texto(c, "documentoAssociado"), placa = texto(c, "id_objeto");
        if (cpf == null || !veiculoDoAssociado(Dados.associado(cpf), placa))
            return aidResposta(false, "Veículo não encontrado para o associado");
        JsonObject motivo = null;
        for (JsonElement m : MOTIVOS_AID)
            if (m.getAsJsonObject().get("id_motivo").getAsInt() == c.get("id_motivo").getAsInt()) motivo = m.getAsJsonObject();
        if (motivo == null) return aidResposta(false, "Motivo inválido");
        if (c.get("ddd").getAsInt() <= 0 || c.get("numero").getAsInt() <= 0 || vazio(texto(c, "nomeSolicitante")))
            return aidResposta(false, "Informe o solicitante e o telefone");
        JsonObject origem = c.getAsJsonObject("endereco_origem"), destino = c.getAsJsonObject("endereco_destino");
        if (origem == null || vazio(texto(origem, "logradouro_origem")) || vazio(texto(origem, "cidade_origem"))
                || destino == null || vazio(texto(destino, "logradouro_destino")))
            return aidResposta(false, "Informe os endereços de origem e destino");
        JsonObject atendimento = new JsonObject();
        atendimento.addProperty("protocolo", novoProtocolo("AID"));
        atendimento.addProperty("data_cadastro", texto(c, "data_cadastro") + " " + texto(c, "hora_cadastro"));
        atendimento.add("descricao_servico", motivo.get("descricao_servico"));
        atendimento.add("descricao_motivo", motivo.get("descricao_motivo"));
        atendimento.addProperty("situacao", "ABERTO");
        atendimento.addProperty("placa", placa);
        atendimento.addProperty("cpf", cpf);
        atendimento.add("endereco_origem", origem);
        atendimento.add("endereco_destino", destino);
        atendimento.add("checklistRespondido", c.get("checklistRespondido"));
        atendimentosAid.add(atendimento);
        JsonObject msg = new JsonObject();
        msg.add("protocolo", atendimento.get("protocolo"));
        return aidResposta(true, msg);
    }

    private static Resposta aidResposta(boolean sucesso, Object msg) {
        JsonObject r = new JsonObject();
        r.addProperty("success", sucesso);
        if (msg instanceof JsonElement) r.add("msg", (JsonElement) msg);
        else r.addProperty("msg", String.valueOf(msg));
        return Resposta.json(r);
    }

    // ---- MCK: /mck/<operação>; reply {erro, erroMensagem, ...}.

    private static synchronized Resposta mck(Requisicao req) {
        JsonObject c = json(req.corpo).getAsJsonObject();
        if (!MCK_TOKEN.equals(texto(c, "token")) || !MCK_CNPJ.equals(texto(c, "responsavel")))
            return Resposta.json(mckResposta("Token ou responsável inválidos"));
        JsonObject veiculo = veiculo("chassi", texto(c, "item"));
        if (veiculo == null) return Resposta.json(mckResposta("Veículo não encontrado"));
        String operacao = req.caminho.substring("/mck/".length());
        JsonObject r = mckResposta("");
        if (operacao.equals("verificarAtendimento")) {
            JsonObject local = c.getAsJsonObject("local");
            if (vazio(texto(c, "pessoaNoLocalNome")) || vazio(texto(c, "telefoneSolicitante")) || local == null || vazio(texto(local, "endereco")))
                return Resposta.json(mckResposta("Informe o solicitante, o telefone e o local"));
            JsonObject atendimento = new JsonObject();
            atendimento.addProperty("protocolo", novoProtocolo("MCK"));
            atendimento.addProperty("dataAbertura", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
            atendimento.addProperty("causa", "");
            atendimento.addProperty("situacao", "Aberto");
            atendimento.add("item", c.get("item"));
            atendimento.add("local", local);
            atendimentosMck.add(atendimento);
            JsonArray causas = new JsonArray();
            for (JsonElement causa : CAUSAS_MCK)
                if (causa.getAsJsonObject().getAsJsonArray("tiposVeiculo").contains(veiculo.get("id_Tipo_Veiculo"))) causas.add(causa);
            r.add("protocolo", atendimento.get("protocolo"));
            r.add("listaCausa", causas);
        } else if (operacao.equals("atualizarAtendimento")) {
            JsonObject atendimento = null;
            for (JsonObject a : atendimentosMck)
                if (a.get("protocolo").getAsString().equals(texto(c, "protocolo")) && a.get("item").equals(c.get("item"))) atendimento = a;
            if (atendimento == null) return Resposta.json(mckResposta("Atendimento não encontrado"));
            JsonObject causa = null;
            for (JsonElement k : CAUSAS_MCK)
                if (k.getAsJsonObject().get("id").getAsInt() == c.get("causaId").getAsInt()) causa = k.getAsJsonObject();
            if (causa == null) return Resposta.json(mckResposta("Causa inválida"));
            atendimento.add("causa", causa.get("descricao"));
            atendimento.addProperty("situacao", "Em atendimento");
            for (String campo : new String[]{"quantidadePessoaNoVeiculo", "respostas", "destino", "pessoaEspecialLocal"})
                atendimento.add(campo, c.get(campo));
            r.add("protocolo", atendimento.get("protocolo"));
            r.addProperty("retornoMensagem", "Solicitação " + atendimento.get("protocolo").getAsString()
                    + " recebida. Aguarde o contato da assistência.");
        } else if (operacao.equals("historicoAtendimento")) {
            JsonArray lista = new JsonArray();
            for (JsonObject a : atendimentosMck)
                if (a.get("item").equals(c.get("item"))) lista.add(a);
            r.add("listaHistorico", lista);
        } else {
            return Resposta.texto(404, "{\"erro\":true,\"erroMensagem\":\"operação desconhecida\"}");
        }
        return Resposta.json(r);
    }

    private static JsonObject mckResposta(String erroMensagem) {
        JsonObject r = new JsonObject();
        r.addProperty("erro", !erroMensagem.isEmpty());
        r.addProperty("erroMensagem", erroMensagem);
        return r;
    }

    // ---- WebAssist: /webassist/<recurso>; reply {codRetorno, mensagemErro, result}.

    private static synchronized Resposta webAssist(Requisicao req) {
        JsonObject c = json(req.corpo).getAsJsonObject();
        if (!WA_LOGIN.equals(texto(c, "login")) || !WA_SENHA.equals(texto(c, "senha")))
            return waResposta("Login ou senha inválidos", null);
        JsonObject result = new JsonObject();
        switch (req.caminho.substring("/webassist/".length())) {
            case "servicos":
                result.add("servicos", SERVICOS_WA);
                result.add("eventos", EVENTOS_WA);
                break;
            case "checklist":
                result.add("perguntas", PERGUNTAS_WA);
                break;
            case "foto": {
                byte[] foto = Base64.getDecoder().decode(String.valueOf(texto(c, "conteudo")));
                if (foto.length == 0) return waResposta("Foto vazia", null);
                String nome = "foto" + (fotosWebAssist.size() + 1) + "-" + texto(c, "nomeArquivo");
                fotosWebAssist.put(nome, foto);
                result.addProperty("nomeArquivo", nome);
                break;
            }
            case "atendimento": {
                String erro = waValidarAtendimento(c);
                if (erro != null) return waResposta(erro, null);
                JsonObject atendimento = new JsonObject();
                atendimento.addProperty("protocolo", novoProtocolo("WA"));
                atendimento.addProperty("dataHoraCadastro", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                atendimento.add("motivo", descricao(EVENTOS_WA, texto(c, "evento")));
                atendimento.add("servico", descricao(SERVICOS_WA, texto(c, "servico")));
                atendimento.addProperty("situacao", "1");
                for (String campo : new String[]{"placa", "nome", "telefone", "enderecos", "respostas", "fotos"})
                    atendimento.add(campo, c.get(campo));
                atendimentosWebAssist.add(atendimento);
                result.add("protocolo", atendimento.get("protocolo"));
                break;
            }
            case "historico": {
                JsonArray lista = new JsonArray();
                for (JsonObject a : atendimentosWebAssist)
                    if (a.get("placa").getAsString().equals(texto(c, "placa"))) lista.add(a);
                result.add("atendimentos", lista);
                result.add("situacoes", SITUACOES_WA);
                break;
            }
            default:
                return Resposta.texto(404, "{\"codRetorno\":0,\"mensagemErro\":\"recurso desconhecido\"}");
        }
        return waResposta("", result);
    }

    private static String waValidarAtendimento(JsonObject c) {
        if (veiculo("placa", texto(c, "placa")) == null) return "Veículo não encontrado";
        if (vazio(texto(c, "nome")) || vazio(texto(c, "telefone"))) return "Informe o nome e o telefone do solicitante";
        if (descricao(SERVICOS_WA, texto(c, "servico")) == null || descricao(EVENTOS_WA, texto(c, "evento")) == null)
            return "Serviço ou evento inválido";
        JsonObject enderecos = c.has("enderecos") && c.get("enderecos").isJsonObject() ? c.getAsJsonObject("enderecos") : null;
        if (enderecos == null || !enderecos.has("origem") || vazio(texto(enderecos.getAsJsonObject("origem"), "logradouro"))
                || !enderecos.has("destino"))
            return "Informe os endereços de origem e destino";
        for (JsonElement foto : c.getAsJsonArray("fotos"))
            if (!fotosWebAssist.containsKey(foto.getAsString())) return "Foto não recebida: " + foto.getAsString();
        return null;
    }

    private static Resposta waResposta(String mensagemErro, JsonObject result) {
        JsonObject r = new JsonObject();
        r.addProperty("codRetorno", mensagemErro.isEmpty() ? 1 : 0);
        r.addProperty("mensagemErro", mensagemErro);
        r.add("result", result);
        return Resposta.json(r);
    }

    // ---- Shared.

    private static String novoProtocolo(String prefixo) {
        return String.format("%s%s%04d", prefixo, new SimpleDateFormat("yyyy").format(new Date()), ++ultimoProtocolo);
    }

    private static JsonElement descricao(JsonArray itens, String id) {
        for (JsonElement item : itens)
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) return item.getAsJsonObject().get("descricao");
        return null;
    }

    private static boolean veiculoDoAssociado(JsonObject associado, String placa) {
        if (associado == null) return false;
        for (JsonElement v : associado.getAsJsonArray("ListaVeiculos"))
            if (v.getAsJsonObject().get("placa").getAsString().equals(placa)) return true;
        return false;
    }

    /** The vehicle, of any member, whose field (placa, chassi) has the value; null when none. */
    private static JsonObject veiculo(String campo, String valor) {
        for (JsonObject a : Dados.associados)
            for (JsonElement v : a.getAsJsonArray("ListaVeiculos"))
                if (v.getAsJsonObject().get(campo).getAsString().equals(valor)) return v.getAsJsonObject();
        return null;
    }

    private static String texto(JsonObject o, String campo) {
        return o.has(campo) && !o.get(campo).isJsonNull() ? o.get(campo).getAsString() : null;
    }

    private static boolean vazio(String texto) {
        return texto == null || texto.trim().isEmpty();
    }

    private static JsonElement json(String texto) {
        return JsonParser.parseString(texto);
    }
}
