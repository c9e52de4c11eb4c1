/*
 * Carries a single JSON object result and an error message.
 */
package br.com.norvolin.modulolecuponbeneficios.eventos;

import com.google.gson.JsonObject;

public class EventoGerarCodigo {
    public JsonObject retornoGerarCodigo;
    public String mensagemErro;
}
