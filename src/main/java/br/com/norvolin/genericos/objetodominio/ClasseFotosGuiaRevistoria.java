package br.com.norvolin.genericos.objetodominio;

import java.io.Serializable;

/**
 * A photo that a re-inspection asks for: its caption, its frame (Base64 image) and whether it is a selfie.
 */
public class ClasseFotosGuiaRevistoria implements Serializable {
    private String Legenda;
    /**
     * Base64 text, which must be decoded before it can be shown as a frame.
     */
    private String FotoMoldura;
    /**
     * False when the key is absent.
     */
    private boolean Selfie;

    public String getLegenda() {
        return Legenda;
    }

    public String getFotoMoldura() {
        return FotoMoldura;
    }

    public boolean isSelfie() {
        return Selfie;
    }
}
