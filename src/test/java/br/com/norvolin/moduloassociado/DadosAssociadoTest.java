package br.com.norvolin.moduloassociado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.moduloassociado.controllers.AlterarSenhaActivity;
import br.com.norvolin.moduloassociado.controllers.DadosAssociadoActivity;
import br.com.norvolin.moduloassociado.controllers.DetalhePlanoActivity;
import br.com.norvolin.servidorlocal.Dados;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DadosAssociadoTest extends TesteBase {

    /** The plan of a vehicle: nothing in the app opens it yet (the home's vehicle card would). */
    private Intent detalhePlano(Activity home, String idVeiculo, String placa) {
        ClasseVeiculo veiculo = new Gson().fromJson(Dados.veiculo(idVeiculo, placa, "FIAT", "UNO", "ATIVO", "", "1", "2015"), ClasseVeiculo.class);
        return new Intent(home, DetalhePlanoActivity.class).putExtra("Veiculo", veiculo);
    }

    @Test
    public void mostraOAssociadoEAbreATrocaDeSenha() {
        Activity home = logar();
        DadosAssociadoActivity dados = abrir(home, new Controlador(home).moduloAssociadoDados());
        assertTrue(Telas.textos(dados).toString(), Telas.textos(dados).containsAll(java.util.List.of("Maria da silva", "529.982.247-25",
                "maria.silva@email.example", "(31) 987654321", "(31) 33334444", "30130000", "Avenida Afonso Pena", "1500", "Centro", "Belo Horizonte")));
        dados.findViewById(R.id.botaoAlterarSenha).performClick();
        assertTrue(proxima(dados) instanceof AlterarSenhaActivity);
    }

    @Test
    public void planoListaOsProdutosDoVeiculoDoAssociado() {
        Activity home = logar();
        DetalhePlanoActivity plano = abrir(home, detalhePlano(home, "9001", "ABC1234"));
        ListView produtos = plano.findViewById(R.id.listaProdutosVeiculo);
        aguardar(() -> produtos.getAdapter() != null);
        assertEquals(3, produtos.getAdapter().getCount());
        assertEquals("Colisão", produtos.getAdapter().getItem(1));
        assertTrue(Telas.textos(plano).containsAll(java.util.List.of("2014", "Produtos do veículo ABC1234")));
    }

    @Test
    public void planoDeVeiculoQueNaoEDoAssociadoNaoEEncontrado() {
        Activity home = logar();
        abrir(home, detalhePlano(home, "7777", "ZZZ0000"));
        aguardar(() -> "Veículo não encontrado.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
