package br.com.norvolin.modulopushnotification.adapters;

/**
 * Receives the notification tapped in the list.
 */
public interface IListenerNotificacao<T> {
    /**
     * Called on each tap, with the message bound to that row.
     */
    void itemSelecionadoNotificacao(T item);
}
