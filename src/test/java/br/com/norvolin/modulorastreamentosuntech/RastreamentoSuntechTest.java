/*
 * Robolectric tests cover the tracking module configured as MODULO_RASTREAMENTO_SUNTECH. It opens
 * on a vehicle list requested with the member's login, and a tap on a vehicle loads that vehicle's
 * positions. logarComSuntech changes only DescricaoModulo on the seeded entry before logging in
 * and keeps home for the Controlador.
 */
package br.com.norvolin.modulorastreamentosuntech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteRastreamento;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.modulorastreamentosuntech.controller.PrincipalSuntechActivity;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.ServidorLocal.Requisicao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RastreamentoSuntechTest extends TesteRastreamento {

    private Activity home;

    private void logarComSuntech() {
        Dados.modulo("MODULO_RASTREAMENTO").addProperty("DescricaoModulo", "MODULO_RASTREAMENTO_SUNTECH");
        home = logar();
    }

    @Test
    public void veiculosEPosicoes() {
        logarComSuntech();
        // abrir starts the intent from Controlador and expects the first screen to be
        // PrincipalSuntechActivity.
        PrincipalSuntechActivity suntech = abrir(home, new Controlador(home).moduloRastreamento());
        RecyclerView veiculos = suntech.findViewById(R.id.recyclerVeiculosSuntech);
        aguardar(() -> veiculos.getAdapter() != null);
        assertEquals(2, veiculos.getAdapter().getItemCount());
        Requisicao login = servidor.recebidas("/suntech/getClientVehicles").get(0);
        // The vehicles request carries the app's KEY_SUNTECH string resource as key and the
        // member's CPF as user.
        assertEquals(contexto.getString(R.string.KEY_SUNTECH), login.parametro("key"));
        assertEquals(Dados.CPF_EXEMPLO, login.parametro("user"));

        // Tapping index 1 selects DEF5678, and its plate is sent to getVehiclePositions.
        tocar(veiculos, 1);
        RecyclerView posicoes = suntech.findViewById(R.id.recyclerPosicoesSuntech);
        aguardar(() -> posicoes.getAdapter() != null);
        assertEquals("DEF5678", servidor.recebidas("/suntech/getVehiclePositions").get(0).parametro("plate"));
        // The seeded track of the last 24 hours: 12 positions.
        assertEquals(12, posicoes.getAdapter().getItemCount());
    }

    @Test
    public void senhaRecusada() {
        logarComSuntech();
        // The member's password changed elsewhere after this session began.
        Dados.associado(Dados.CPF_EXEMPLO).addProperty("Senha", "trocada");
        // The password is changed after logar, so the vehicles request with the old one is
        // refused. The app shows a toast and never sets the list adapter.
        PrincipalSuntechActivity suntech = abrir(home, new Controlador(home).moduloRastreamento());
        aguardar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Usuário ou senha inválidos.", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) suntech.findViewById(R.id.recyclerVeiculosSuntech)).getAdapter());
    }
}
