package br.com.norvolin.modulowebassist.repositorio.eventos;

import br.com.norvolin.modulowebassist.objetodominio.ClasseImagemWebAssist;

import com.google.gson.JsonObject;

/**
 * Reply of a photo upload on the bus, with the photo it belongs to.
 */
public class FotoEventoWebAssist {
    /**
     * Set before sending, so it is present even when the upload fails.
     */
    public ClasseImagemWebAssist imagem;
    public JsonObject retornoFoto;
    public String mensagemErro;
}
