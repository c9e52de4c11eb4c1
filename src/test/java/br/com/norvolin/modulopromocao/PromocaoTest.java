package br.com.norvolin.modulopromocao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import br.com.norvolin.R;
import br.com.norvolin.TesteBase;
import br.com.norvolin.modulopromocao.controller.PromocaoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PromocaoTest extends TesteBase {

    /* = new Controlador(home).moduloPromocao() (module active, MODULO_PROMOCAO) */
    private Intent moduloPromocao(Activity home) {
        return new Intent(home, PromocaoActivity.class);
    }

    @Test
    public void carregaAPaginaDePromocoesDoModulo() {
        Activity home = logar();
        PromocaoActivity promocao = abrir(home, moduloPromocao(home));
        assertEquals(servidor.endereco() + "promocoes",
                Shadows.shadowOf((WebView) promocao.findViewById(R.id.webViewPromocao)).getLastLoadedUrl());
    }
}
