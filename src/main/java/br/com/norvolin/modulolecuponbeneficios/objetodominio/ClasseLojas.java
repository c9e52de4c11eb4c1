/*
 * Gson model of one store in the store lists. Gson fills the private fields by reflection from
 * JSON keys that share their snake_case names. The class exposes only getters, so a parsed store
 * stays as read.
 */
package br.com.norvolin.modulolecuponbeneficios.objetodominio;

/**
 * A store (organization) of the store lists, read with Gson; distance and best discount come as
 * text.
 */
public class ClasseLojas {
    private String id;
    private String name;
    private String category_name;
    private String distance_km;
    private String cover_picture;
    private String background_picture;
    /**
     * Kept as text, like distance_km, so any numeric use must parse it first.
     */
    private String best_discount_percent;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getDistance_km() {
        return distance_km;
    }

    public String getCover_picture() {
        return cover_picture;
    }

    public String getBackground_picture() {
        return background_picture;
    }

    public String getBest_discount_percent() {
        return best_discount_percent;
    }
}
