/*
 * Has getters only and no constructor that sets fields, so values can arrive only through
 * field-level deserialization such as Gson's, which matches the snake_case names to JSON keys;
 * every field, the date included, is a String.
 */
package br.com.norvolin.modulofinanceiro.dto;

/**
 * A card saved by the member, as the card list returns it.
 */
public class ClasseCartao {
    private String id_cartao;
    private String bandeira_cartao;
    private String numero_final_cartao;
    private String data_cadastro;
    private String veiculos_vinculados;

    public String getId_cartao() {
        return id_cartao;
    }

    public String getBandeira_cartao() {
        return bandeira_cartao;
    }

    public String getNumero_final_cartao() {
        return numero_final_cartao;
    }

    public String getData_cadastro() {
        return data_cadastro;
    }

    public String getVeiculos_vinculados() {
        return veiculos_vinculados;
    }
}
