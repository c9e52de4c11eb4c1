/*
 * Callback fired when paging reaches the last coupon of a given type.
 */
package br.com.norvolin.modulolecuponbeneficios.adapter;

import br.com.norvolin.modulolecuponbeneficios.EnumsLeCupon;

public interface iListenerPaginacaoCupons<T> {

    void ultimoCupomAlcancado(EnumsLeCupon.TipoCupom tipoCupom);

}
