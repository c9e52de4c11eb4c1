/*
 * Callback that receives the store whose physical-store item was tapped.
 */
package br.com.norvolin.modulolecuponbeneficios.adapter;

import br.com.norvolin.modulolecuponbeneficios.objetodominio.ClasseLojas;

public interface iListenerLojasFiltros<T> {
    void itemLojasFisicaPressionado(ClasseLojas loja);

}
