/*
 * Gson fills these private fields by reflection from JSON keys of the same names, and only getters
 * are exposed, so a parsed coupon is never changed.
 */
package br.com.norvolin.modulolecuponbeneficios.objetodominio;

/**
 * A coupon of a store, read with Gson.
 */
public class ClasseCupons {
    private String id;
    private String title;
    private String description;
    private String template;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTemplate() {
        return template;
    }
}
