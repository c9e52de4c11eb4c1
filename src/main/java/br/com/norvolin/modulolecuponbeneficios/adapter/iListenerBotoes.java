/*
 * Callback for a pressed filter button, with its filter type and the side buttons.
 */
package br.com.norvolin.modulolecuponbeneficios.adapter;

import androidx.appcompat.widget.AppCompatButton;

import br.com.norvolin.modulolecuponbeneficios.EnumsLeCupon;

import java.util.List;

public interface iListenerBotoes<T> {
    void itemBotaoPressionado(EnumsLeCupon.TipoFiltro botoes, List<AppCompatButton> botoes_laterais);
}
