/*
 * Stand-in server (see ServidorLocal): the images and pages that the home, its stories and the web views load.
 * The banners' images (arquivos/banner*) exist for the banners of the association's record only, drawn
 * here in the association's primary colour; "novidades" is a simple page of the association's news.
 */
package br.com.norvolin.servidorlocal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class RotasPrincipal {

    static void registrar(ServidorLocal s) {
        s.rota("GET", "/arquivos/banner", req -> {
            for (JsonElement b : Dados.associacao.getAsJsonArray("ListaBanners")) {
                if (b.getAsJsonObject().get("Link").getAsString().endsWith(req.caminho))
                    return ServidorLocal.Resposta.arquivo("image/png", imagem(Color.decode(Dados.associacao.get("CorPrimaria").getAsString())));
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

    /** A 360x640 story image: a solid field of the colour with a white band. */
    private static byte[] imagem(Color cor) throws Exception {
        BufferedImage imagem = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = imagem.createGraphics();
        g.setColor(cor);
        g.fillRect(0, 0, 360, 640);
        g.setColor(Color.WHITE);
        g.fillRect(0, 280, 360, 80);
        g.dispose();
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        ImageIO.write(imagem, "png", saida);
        return saida.toByteArray();
    }
}
