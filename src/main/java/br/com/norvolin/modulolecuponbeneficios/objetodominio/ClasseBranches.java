package br.com.norvolin.modulolecuponbeneficios.objetodominio;

/**
 * A branch (physical address) of a store, read with Gson; the distance comes as text.
 */
public class ClasseBranches {
    private String id;
    private String name;
    /**
     * Kept as the text that arrives; nothing here parses it as a number.
     */
    private String distance_km;
    private String full_address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDistance_km() {
        return distance_km;
    }

    public String getFull_address() {
        return full_address;
    }
}
