/*
 * Mutable record of one push message: title, text, destination screen, date and time, image URL
 * and a read flag. Every field has a getter and a setter, and being Serializable the whole record
 * can be written out with Java serialisation.
 */
package br.com.norvolin.genericos.dto;

import java.io.Serializable;

/**
 * A push message kept in the notification list.
 */
public class MensagemNotificacaoPush implements Serializable {
    private String Id;
    private String Titulo;
    private String Mensagem;
    private String TelaDestino;
    /**
     * Date and time are two separate strings, and no format is enforced here.
     */
    private String Data;
    private String Hora;
    /**
     * Starts as an empty string rather than null, so a message built without an image still has a
     * non-null URL until setUrlImagem(null) is called.
     */
    private String UrlImagem = "";
    /**
     * false until setMensagemVisualizada(true) is called.
     */
    private boolean MensagemVisualizada;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTitulo() {
        return Titulo;
    }

    public void setTitulo(String Titulo) {
        this.Titulo = Titulo;
    }

    public String getMensagem() {
        return Mensagem;
    }

    public void setMensagem(String Mensagem) {
        this.Mensagem = Mensagem;
    }

    public String getTelaDestino() {
        return TelaDestino;
    }

    public void setTelaDestino(String TelaDestino) {
        this.TelaDestino = TelaDestino;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public String getHora() {
        return Hora;
    }

    public void setHora(String Hora) {
        this.Hora = Hora;
    }

    public String getUrlImagem() {
        return UrlImagem;
    }

    public void setUrlImagem(String UrlImagem) {
        this.UrlImagem = UrlImagem;
    }

    public boolean isMensagemVisualizada() {
        return MensagemVisualizada;
    }

    public void setMensagemVisualizada(boolean MensagemVisualizada) {
        this.MensagemVisualizada = MensagemVisualizada;
    }
}
