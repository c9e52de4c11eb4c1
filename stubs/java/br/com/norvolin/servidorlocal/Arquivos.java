/*
 * Stand-in server (see ServidorLocal): the files that the servers hand out (PDF documents, images),
 * made from their name so that each file is different and real.
 */
package br.com.norvolin.servidorlocal;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class Arquivos {

    /** A one-page PDF that reads the text. */
    public static byte[] pdf(String texto) {
        String conteudo = "BT /F1 16 Tf 24 70 Td (" + texto.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objetos = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 144] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + conteudo.length() + " >>\nstream\n" + conteudo + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> posicoes = new ArrayList<>();
        for (int i = 0; i < objetos.length; i++) {
            posicoes.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objetos[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objetos.length + 1).append("\n0000000000 65535 f \n");
        for (int p : posicoes) pdf.append(String.format("%010d 00000 n \n", p));
        pdf.append("trailer\n<< /Size ").append(objetos.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A PNG of one solid colour, the colour taken from the name. */
    public static byte[] png(String nome, int largura, int altura) throws IOException {
        BufferedImage imagem = new BufferedImage(largura, altura, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = imagem.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((nome.hashCode() & 0xff) / 255f, 0.6f, 0.8f)));
        g.fillRect(0, 0, largura, altura);
        g.dispose();
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        ImageIO.write(imagem, "png", saida);
        return saida.toByteArray();
    }

    /** Answers GET {prefixo}nome.pdf and nome.png (a banner-sized image). */
    static ServidorLocal.Tratador servir(String prefixo) {
        return req -> {
            String nome = req.caminho.substring(prefixo.length());
            if (nome.endsWith(".pdf")) return ServidorLocal.Resposta.arquivo("application/pdf", pdf(nome));
            if (nome.endsWith(".png")) return ServidorLocal.Resposta.arquivo("image/png", png(nome, 360, 200));
            return ServidorLocal.Resposta.texto(404, "{\"erro\":\"arquivo não encontrado\"}");
        };
    }
}
