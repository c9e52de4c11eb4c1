/*
 * Carries a JSON array of results and an error message.
 */
package br.com.norvolin.modulolecuponbeneficios.eventos;

import com.google.gson.JsonArray;

public class EventoCuponOnline {
    public JsonArray retornoCuponOnline;
    public String mensagemErro;
}
