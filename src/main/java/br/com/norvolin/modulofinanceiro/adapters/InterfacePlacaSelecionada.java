package br.com.norvolin.modulofinanceiro.adapters;

/**
 * A plate chip of the filter was tapped (selected or deselected).
 */
public interface InterfacePlacaSelecionada<T> {

    /**
     * Called on every tap; the implementer decides whether the tap selects or deselects.
     */
    void placaSelecionada(T item);
}
