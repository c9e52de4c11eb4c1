package br.com.norvolin.modulobeneficios.repositorio.evento;

import com.google.gson.JsonObject;

/**
 * Reply of a benefit used with the establishment's QR code.
 */
public class UtilizacaoBeneficioEvento {
    /**
     * Read by LeituraQrcodeActivity: mensagemErro first, then Sucesso in the reply.
     */
    public JsonObject retornoUtilizacao;
    public String mensagemErro;
}
