/*
 * Mutable holder for one onboarding page, filled through its setters and read by AdapterBoasVindas
 * when a page is bound.
 */
package br.com.norvolin.modulologin.dominio;

/**
 * A page of the onboarding: its image, title and message.
 */
public class ClasseDominioBoasVindas {
    /**
     * A drawable resource id, handed to setImageResource as is; it holds the int default 0 until
     * set.
     */
    private int imagemBoasVindasID;
    /**
     * Both texts stay null until set; TextView.setText shows null as empty text.
     */
    private String textoTituloBoasVindas;
    private String textoMensagemBoasVindas;

    public int getImagemBoasVindasID() {
        return imagemBoasVindasID;
    }

    public void setImagemBoasVindasID(int imagemBoasVindasID) {
        this.imagemBoasVindasID = imagemBoasVindasID;
    }

    public String getTextoTituloBoasVindas() {
        return textoTituloBoasVindas;
    }

    public void setTextoTituloBoasVindas(String textoTituloBoasVindas) {
        this.textoTituloBoasVindas = textoTituloBoasVindas;
    }

    public String getTextoMensagemBoasVindas() {
        return textoMensagemBoasVindas;
    }

    public void setTextoMensagemBoasVindas(String textoMensagemBoasVindas) {
        this.textoMensagemBoasVindas = textoMensagemBoasVindas;
    }
}
