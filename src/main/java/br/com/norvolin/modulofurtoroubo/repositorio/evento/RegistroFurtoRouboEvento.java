package br.com.norvolin.modulofurtoroubo.repositorio.evento;

import com.google.gson.JsonObject;

/**
 * Reply of a new theft/robbery report.
 */
public class RegistroFurtoRouboEvento {
    /**
     * Read only when mensagemErro is null.
     */
    public JsonObject retornoRegistro;
    public String mensagemErro;
}
