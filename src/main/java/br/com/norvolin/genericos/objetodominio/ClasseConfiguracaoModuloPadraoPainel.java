package br.com.norvolin.genericos.objetodominio;

import java.io.Serializable;

/**
 * Settings of one module in the association's panel: whether it is on, which variant it is
 * (DescricaoModulo), its title in the app, and its connection data.
 */
public class ClasseConfiguracaoModuloPadraoPainel implements Serializable {
    /**
     * Public fields with no accessors. Ativo is false when the key is missing.
     */
    public boolean Ativo;
    public String DescricaoModulo;
    public String DescricaoApp;
    public String Url;
    public String Key;
    public String Value;
    public String Value2;
}
