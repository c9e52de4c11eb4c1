/*
 * Callback that receives the store whose highlighted item was tapped.
 */
package br.com.norvolin.modulolecuponbeneficios.adapter;

import br.com.norvolin.modulolecuponbeneficios.objetodominio.ClasseLojas;

public interface iListenerLojasDestaques<T> {
    void itemLojasDestaquesPressionado(ClasseLojas loja);
}
