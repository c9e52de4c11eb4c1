/*
 * Callback contract notified with a ClasseCategoriaClubeCerto when a category is added.
 */
package br.com.norvolin.moduloclubecerto.util;

import br.com.norvolin.moduloclubecerto.dominio.ClasseCategoriaClubeCerto;

public interface ListenerSelectedCategoria {
    void onAddCategoria(ClasseCategoriaClubeCerto categoria);
}
