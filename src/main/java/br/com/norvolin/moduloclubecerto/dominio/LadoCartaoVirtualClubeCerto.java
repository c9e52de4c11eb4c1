package br.com.norvolin.moduloclubecerto.dominio;

/**
 * One side (page) of the virtual card, named by its label.
 */
public class LadoCartaoVirtualClubeCerto {
    /**
     * Set once in the constructor. No accessor is declared here.
     */
    private final String label;

    public LadoCartaoVirtualClubeCerto(String label) {
        this.label = label;
    }
}
