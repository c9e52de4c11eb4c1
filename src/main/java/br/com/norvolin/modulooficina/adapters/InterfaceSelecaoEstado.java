package br.com.norvolin.modulooficina.adapters;

/**
 * Hears which state (UF) was chosen in the workshops' filter.
 */
public interface InterfaceSelecaoEstado<T> {
    /**
     * T is the state's type, exactly as the filter supplies it.
     */
    void estadoSelecionado(T estado);
}
