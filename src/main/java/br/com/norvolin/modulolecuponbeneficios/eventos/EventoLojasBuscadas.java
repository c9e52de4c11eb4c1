/*
 * Carries a JSON array of results and an error message.
 */
package br.com.norvolin.modulolecuponbeneficios.eventos;

import com.google.gson.JsonArray;

public class EventoLojasBuscadas {
    public JsonArray retornoLojasBuscadas;
   public String mensagemErro;
}
