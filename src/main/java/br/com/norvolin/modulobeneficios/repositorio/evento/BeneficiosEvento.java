package br.com.norvolin.modulobeneficios.repositorio.evento;

import com.google.gson.JsonObject;

/**
 * Reply of the association's benefits.
 */
public class BeneficiosEvento {
    /**
     * Copied as they are from the callback of RepositorioGenerico.enviar.
     */
    public JsonObject retornoBeneficios;
    public String mensagemErro;
}
