package br.com.norvolin.modulofinanceiro.adapters;

/**
 * Taps on a photo of the grid: its delete button, or the photo itself (preview).
 */
public interface iAdapterListenerFoto<T> {

    /**
     * Receives the tapped item itself, not its position in the grid.
     */
    void itemClickedFotoDelete(T item);

    void itemClickedFotoPopUp(T item);
}
