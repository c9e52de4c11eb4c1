/*
 * Stand-in server (see ServidorLocal): the images and pages that the home, its stories and the web views load.
 * The banners' images (arquivos/banner*, story-sized, made by Arquivos) exist for the banners of the association's
 * record only; "novidades" is a simple page of the association's news.
 */
package br.com.norvolin.servidorlocal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class RotasPrincipal {

    static void registrar(ServidorLocal s) {
        s.rota("GET", "/arquivos/banner", req -> {
            for (JsonElement b : Dados.associacao.getAsJsonArray("ListaBanners")) {
                if (b.getAsJsonObject().get("Link").getAsString().endsWith(req.caminho))
                    return ServidorLocal.Resposta.arquivo("image/png", Arquivos.png(req.caminho, 360, 640));
            }
            return ServidorLocal.Resposta.texto(404, "{\"erro\":\"imagem não encontrada\"}");
        });
        s.rota("GET", "/novidades", req -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Novidades</title></head><body><h1>Novidades</h1><p>")
                    .append(Dados.associacao.get("TextoAssociacao").getAsString()).append("</p>");
            for (JsonElement b : Dados.associacao.getAsJsonArray("ListaBanners")) {
                JsonObject banner = b.getAsJsonObject();
                html.append("<img src=\"").append(banner.get("Link").getAsString()).append("\" width=\"100%\">");
            }
            return ServidorLocal.Resposta.arquivo("text/html; charset=utf-8",
                    html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
    }
}
