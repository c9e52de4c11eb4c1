/*
 * Read-only holder of one Base64 string, filled only by deserialisation because it has no setter.
 */
package br.com.norvolin.genericos.objetodominio;

import java.io.Serializable;

/**
 * Image shown by PopUpActivity.
 */
public class ClasseImagemPopUp implements Serializable {
    private String ImagemBase64;

    public String getImagemBase64() {
        return ImagemBase64;
    }
}
