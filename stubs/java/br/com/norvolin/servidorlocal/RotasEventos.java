/*
 * Stand-in server (see ServidorLocal): events (claims) of the association's backend: the reason
 * under which the app registers events (police-report flag, checklist, documents asked for),
 * registration (new id and protocol), a vehicle's events, and the documents sent for an event.
 */
package br.com.norvolin.servidorlocal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class RotasEventos {
    /** The reason's details (id_motivo, descricao, tornar_obrigatorio_dados_bo, documentos); tests change it. */
    public static JsonObject motivo;
    /** The reason's checklist: {id, pergunta}; empty unless a test adds questions. */
    public static JsonArray perguntasChecklist;
    /** The events registered: {id, protocolo, id_veiculo, Evento, ListaRespostasChecklist}. */
    public static final List<JsonObject> eventos = new ArrayList<>();
    /** The documents received: the Documento of each request ({id_evento, id_tipo_documento, nome_arquivo, arquivo}). */
    public static final List<JsonObject> documentos = new ArrayList<>();

    static void registrar(ServidorLocal s) {
        s.aoLimpar(RotasEventos::semear);
        s.rota("POST", "/sga/Evento/ConsultarMotivo", req -> {
            JsonObject corpo = JsonParser.parseString(req.corpo).getAsJsonObject();
            JsonObject associado = Dados.associado(corpo.getAsJsonObject("SessaoAplicativo").get("Login").getAsString());
            if (associado == null || veiculo(associado, "id_Veiculo", corpo.get("Id_Veiculo").getAsString()) == null)
                return erro("Veículo não encontrado para o associado.");
            JsonObject r = sucesso();
            r.add("DetalhesMotivo", motivo);
            r.add("ListaPerguntasChecklist", perguntasChecklist);
            return ServidorLocal.Resposta.json(r);
        });
        s.rota("POST", "/sga/Evento/Cadastrar", req -> {
            JsonObject corpo = JsonParser.parseString(req.corpo).getAsJsonObject();
            JsonObject evento = corpo.getAsJsonObject("Evento");
            JsonObject associado = Dados.associado(texto(evento, "cpf"));
            JsonObject veiculo = associado == null ? null : veiculo(associado, "placa", texto(evento, "placa"));
            if (veiculo == null) return erro("Veículo não encontrado para o associado.");
            if (texto(evento, "descricao").trim().isEmpty()) return erro("Informe a descrição do evento.");
            if (texto(evento, "logradouro").isEmpty() && texto(evento, "cidade").isEmpty())
                return erro("Informe o local do evento.");
            if ("Y".equals(texto(motivo, "tornar_obrigatorio_dados_bo")) && texto(evento, "descricao_bo").trim().isEmpty())
                return erro("Informe os dados do boletim de ocorrência.");
            synchronized (eventos) {
                int id = eventos.get(eventos.size() - 1).get("id").getAsInt() + 1;
                JsonObject registrado = novoEvento(id, veiculo.get("id_Veiculo").getAsInt(), texto(evento, "data_cadastro"));
                registrado.add("Evento", evento);
                registrado.add("ListaRespostasChecklist", corpo.get("ListaRespostasChecklist"));
                eventos.add(registrado);
                JsonObject retorno = new JsonObject();
                retorno.addProperty("id", id);
                JsonObject r = sucesso();
                r.add("RetornoCadastro", retorno);
                return ServidorLocal.Resposta.json(r);
            }
        });
        s.rota("POST", "/sga/Evento/ListarPorVeiculo", req -> {
            JsonObject corpo = JsonParser.parseString(req.corpo).getAsJsonObject();
            JsonObject associado = Dados.associado(corpo.getAsJsonObject("SessaoAplicativo").get("Login").getAsString());
            if (associado == null || veiculo(associado, "id_Veiculo", corpo.get("Id_Veiculo").getAsString()) == null)
                return erro("Veículo não encontrado para o associado.");
            int idVeiculo = corpo.get("Id_Veiculo").getAsInt();
            JsonArray lista = new JsonArray();
            synchronized (eventos) {
                for (JsonObject e : eventos) {
                    if (e.get("id_veiculo").getAsInt() != idVeiculo) continue;
                    JsonObject item = new JsonObject();
                    item.add("id", e.get("id"));
                    item.add("protocolo", e.get("protocolo"));
                    lista.add(item);
                }
            }
            JsonObject r = sucesso();
            r.add("RetornoLista", lista);
            return ServidorLocal.Resposta.json(r);
        });
        s.rota("POST", "/sga/Evento/CadastrarDocumento", req -> {
            JsonObject documento = JsonParser.parseString(req.corpo).getAsJsonObject().getAsJsonObject("Documento");
            boolean existe = false;
            synchronized (eventos) {
                for (JsonObject e : eventos) existe |= e.get("id").getAsString().equals(texto(documento, "id_evento"));
            }
            if (!existe) return erro("Evento não encontrado.");
            if (texto(documento, "arquivo").isEmpty()) return erro("Arquivo vazio.");
            synchronized (documentos) {
                documentos.add(documento);
            }
            return ServidorLocal.Resposta.json(sucesso());
        });
    }

    private static void semear() {
        motivo = new JsonObject();
        motivo.addProperty("id_motivo", 3);
        motivo.addProperty("descricao", "Colisão");
        motivo.addProperty("tornar_obrigatorio_dados_bo", "N");
        JsonArray tipos = new JsonArray();
        tipos.add(tipoDocumento(1, "CNH do condutor"));
        tipos.add(tipoDocumento(2, "Fotos do veículo"));
        motivo.add("documentos", tipos);
        perguntasChecklist = new JsonArray();
        synchronized (eventos) {
            eventos.clear();
            // An earlier event of the example member's first vehicle.
            eventos.add(novoEvento(1, 9001, "2024-03-10"));
        }
        synchronized (documentos) {
            documentos.clear();
        }
    }

    private static JsonObject novoEvento(int id, int idVeiculo, String data) {
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("protocolo", String.format("%s%06d", data.length() >= 4 ? data.substring(0, 4) : "0000", id));
        e.addProperty("id_veiculo", idVeiculo);
        return e;
    }

    private static JsonObject tipoDocumento(int id, String descricao) {
        JsonObject t = new JsonObject();
        t.addProperty("id_tipo_documento", id);
        t.addProperty("descricao", descricao);
        return t;
    }

    private static JsonObject veiculo(JsonObject associado, String campo, String valor) {
        for (JsonElement v : associado.getAsJsonArray("ListaVeiculos"))
            if (v.getAsJsonObject().get(campo).getAsString().equalsIgnoreCase(valor)) return v.getAsJsonObject();
        return null;
    }

    private static String texto(JsonObject objeto, String campo) {
        JsonElement valor = objeto == null ? null : objeto.get(campo);
        return valor == null || valor.isJsonNull() ? "" : valor.getAsString();
    }

    private static JsonObject sucesso() {
        JsonObject r = new JsonObject();
        r.addProperty("Sucesso", true);
        return r;
    }

    private static ServidorLocal.Resposta erro(String mensagem) {
        JsonObject r = new JsonObject();
        r.addProperty("Sucesso", false);
        r.addProperty("RetornoErro", mensagem);
        return ServidorLocal.Resposta.json(r);
    }
}
