/*
 * Holds one benefit as Gson reads it from JSON; the field names match the capitalised JSON keys.
 * There are no setters and no constructor, so the screens only read its values through the
 * getters.
 */
package br.com.norvolin.modulobeneficios.objetodominio;

/**
 * A partner establishment's benefit for the association's members.
 */
public class ClasseBeneficio {
    private int Id;
    private String Empresa;
    private String Categoria;
    private String Descricao;
    private String Logradouro;
    private String Telefone;
    private String Email;
    private String WhatsApp;
    private String Regras;
    /**
     * A float passed as it is to the rating bar in DetalhesBeneficioActivity.
     */
    private float Avaliacao;
    private String UrlImagem;
    /**
     * Latitude and longitude are kept as strings and joined unchanged into the route link.
     */
    private String Latitude;
    private String Longitude;

    public int getId() {
        return Id;
    }

    public String getEmpresa() {
        return Empresa;
    }

    public String getCategoria() {
        return Categoria;
    }

    public String getDescricao() {
        return Descricao;
    }

    public String getLogradouro() {
        return Logradouro;
    }

    public String getTelefone() {
        return Telefone;
    }

    public String getEmail() {
        return Email;
    }

    public String getWhatsApp() {
        return WhatsApp;
    }

    public String getRegras() {
        return Regras;
    }

    public float getAvaliacao() {
        return Avaliacao;
    }

    public String getUrlImagem() {
        return UrlImagem;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }
}
