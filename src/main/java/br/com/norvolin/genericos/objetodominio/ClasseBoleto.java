/*
 * Read-only invoice record: every field is a String with a getter and no setter, so it is filled
 * only by deserialisation.
 */
package br.com.norvolin.genericos.objetodominio;

import java.io.Serializable;

/**
 * An invoice of the member ("yyyy-MM-dd" due date, "0000-00-00" when it has none).
 */
public class ClasseBoleto implements Serializable {
    private String id_objeto;
    private String data_vencimento;
    private String descricao_situacao;
    private String placas;
    /**
     * The amount is text, not a number, so any arithmetic needs parsing first.
     */
    private String valor;
    private String url;

    public String getId_objeto() {
        return id_objeto;
    }

    public String getData_vencimento() {
        return data_vencimento;
    }

    public String getDescricao_situacao() {
        return descricao_situacao;
    }

    public String getPlacas() {
        return placas;
    }

    public String getValor() {
        return valor;
    }

    public String getUrl() {
        return url;
    }
}
