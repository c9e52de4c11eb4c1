/*
 * Sends each WebAssist call as a JSON POST body to link plus a resource name and reports the
 * outcome through the bus, not through return values. Each public method creates its event object
 * first and hands RepositorioGenerico.enviar a callback that fills the event's reply and error
 * fields and posts it with BusProvider. The method itself returns at once. A caller listens for
 * the event type that matches the method, and because both fields are copied as received, the
 * listener checks which one is set.
 */
package br.com.norvolin.modulowebassist.repositorio;

import android.content.Context;
import android.util.Base64;

import br.com.norvolin.genericos.repositorio.RepositorioGenerico;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.modulowebassist.objetodominio.ClasseImagemWebAssist;
import br.com.norvolin.modulowebassist.repositorio.eventos.AtendimentoEventoWebAssist;
import br.com.norvolin.modulowebassist.repositorio.eventos.CheckListEventoWebAssist;
import br.com.norvolin.modulowebassist.repositorio.eventos.FotoEventoWebAssist;
import br.com.norvolin.modulowebassist.repositorio.eventos.HistoricoEventoWebAssist;
import br.com.norvolin.modulowebassist.repositorio.eventos.ServicosEventoWebAssist;

import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Requests to the WebAssist API: JSON POSTs to the association's WebAssist link followed by the
 * resource, each with the association's login and password. Each reply, or the message of its
 * failure, goes on the bus.
 */
public class RepositorioWebAssist {
    private final Context context;
    /**
     * Used as a plain string prefix: "servicos" is appended with no separator, so a link ending in
     * "/api/" yields "/api/servicos".
     */
    private final String link;

    public RepositorioWebAssist(Context context, String link) {
        this.context = context;
        this.link = link;
    }

    /**
     * Starts every body that carries credentials; enviarFoto and listarHistorico add their own
     * fields to the object this returns.
     */
    private static JsonObject credenciais(String login, String senha) {
        JsonObject json = new JsonObject();
        json.addProperty("login", login);
        json.addProperty("senha", senha);
        return json;
    }

    /** The services and the events a request can name. */
    public void listarServicos(String login, String senha) {
        final ServicosEventoWebAssist evento = new ServicosEventoWebAssist();
        RepositorioGenerico.enviar(context, link + "servicos", credenciais(login, senha).toString(), (retorno, mensagemErro) -> {
            evento.retornoServicos = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    public void listarChecklist(String login, String senha) {
        final CheckListEventoWebAssist evento = new CheckListEventoWebAssist();
        RepositorioGenerico.enviar(context, link + "checklist", credenciais(login, senha).toString(), (retorno, mensagemErro) -> {
            evento.retornoChecklist = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    /** Sends a photo (base64) before the request; the reply names the file at WebAssist. */
    public void enviarFoto(String login, String senha, ClasseImagemWebAssist imagem) throws IOException {
        // Any read failure throws IOException before a request is sent, so no FotoEventoWebAssist
        // is posted for that photo.
        File arquivo = new File(imagem.getCaminhoArquivo());
        // Sized from the file length at this moment; readFully throws EOFException if the file
        // holds fewer bytes when it is read.
        byte[] conteudo = new byte[(int) arquivo.length()];
        try (DataInputStream entrada = new DataInputStream(new FileInputStream(arquivo))) {
            entrada.readFully(conteudo);
        }
        JsonObject json = credenciais(login, senha);
        json.addProperty("nomeArquivo", arquivo.getName());
        // NO_WRAP keeps the base64 text on one line; the text grows by four characters per three
        // bytes, so a 3 MB photo sends about 4 MB of text.
        json.addProperty("conteudo", Base64.encodeToString(conteudo, Base64.NO_WRAP));
        final FotoEventoWebAssist evento = new FotoEventoWebAssist();
        // Set before the request so the listener can tell which photo the reply or the error
        // belongs to.
        evento.imagem = imagem;
        RepositorioGenerico.enviar(context, link + "foto", json.toString(), (retorno, mensagemErro) -> {
            evento.retornoFoto = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    /**
     * The body goes out unchanged: unlike the other methods, this one adds no credentials, so the
     * caller's JSON must already carry them.
     */
    public void enviarAtendimento(String json) {
        final AtendimentoEventoWebAssist evento = new AtendimentoEventoWebAssist();
        RepositorioGenerico.enviar(context, link + "atendimento", json, (retorno, mensagemErro) -> {
            evento.retornoAtendimento = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }

    /** The vehicle's requests and the situations they can be in. */
    public void listarHistorico(String login, String senha, String placa) {
        JsonObject json = credenciais(login, senha);
        json.addProperty("placa", placa);
        final HistoricoEventoWebAssist evento = new HistoricoEventoWebAssist();
        RepositorioGenerico.enviar(context, link + "historico", json.toString(), (retorno, mensagemErro) -> {
            evento.retornoHistorico = retorno;
            evento.mensagemErro = mensagemErro;
            BusProvider.post(evento);
        });
    }
}
