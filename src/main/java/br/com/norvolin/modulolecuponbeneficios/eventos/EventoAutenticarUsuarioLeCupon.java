/*
 * Holds the result of authenticating a user: an error message, a JSON validation reply and an
 * authentication object, all public fields.
 */
package br.com.norvolin.modulolecuponbeneficios.eventos;

import br.com.norvolin.modulolecuponbeneficios.objetodominio.ClasseAutenticacaoUsuarioLeCupon;

import com.google.gson.JsonObject;

public class EventoAutenticarUsuarioLeCupon {
	public String mensagemErro;
	public JsonObject retornoValidacao;
	public ClasseAutenticacaoUsuarioLeCupon classeAutenticacaoUsuarioLeCupon;
}
