/*
 * Tests the ClubGas module against the local server: the total saved on opening, nearby stations
 * from a simulated GPS fix, station details and directions, the paged refuelling history and the
 * virtual card for each plate. posicionar must run before the module opens so the station request
 * carries the simulated coordinates. Helpers read texts by id from screens, list rows and the
 * latest dialog. Some tests change Dados after logging in, so only requests made from then on see
 * the change.
 */
package br.com.norvolin.moduloclubgas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.moduloclubgas.controller.CartaoVirtualClubGasActivity;
import br.com.norvolin.moduloclubgas.controller.DetalhesPostoActivity;
import br.com.norvolin.moduloclubgas.controller.HistoricoAbastecimentoActivity;
import br.com.norvolin.moduloclubgas.controller.PrincipalClubGasActivity;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.RotasClubesClubGas;
import br.com.norvolin.servidorlocal.ServidorLocal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ClubGasTest extends TesteBase {

    /** The member at Praça Sete, Belo Horizonte. */
    private static void posicionar() {
        Location local = new Location(LocationManager.GPS_PROVIDER);
        local.setLatitude(-19.92);
        local.setLongitude(-43.94);
        local.setTime(System.currentTimeMillis());
        LocationManager gerente = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadowed LocationManager hands this fix to the app as its GPS position; requests
        // show it as -19.92 and -43.94.
        Shadows.shadowOf(gerente).simulateLocation(local);
    }

    /**
     * A total other than R$0,00 is taken as the sign that the total-saved reply has been applied.
     */
    private PrincipalClubGasActivity abrirClubGas() {
        Activity home = logar();
        PrincipalClubGasActivity principal = abrir(home, new Controlador(home).moduloClubGas());
        aguardar(() -> !texto(principal, R.id.textoValorTotalEconomizado).equals("R$0,00"));
        return principal;
    }

    private static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    private static RecyclerView lista(Activity tela, int id) {
        return tela.findViewById(id);
    }

    /**
     * The row must already be laid out: findViewHolderForAdapterPosition returns null for a
     * position with no bound view, which would throw here.
     */
    private static String campo(Activity tela, int lista, int posicao, int campo) {
        RecyclerView.ViewHolder linha = lista(tela, lista).findViewHolderForAdapterPosition(posicao);
        return ((TextView) linha.itemView.findViewById(campo)).getText().toString();
    }

    /**
     * Reads the message TextView of the latest dialog, where the tests below find the server's
     * error texts.
     */
    private static String mensagem() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aberturaMostraOTotalEconomizadoDoAssociado() {
        PrincipalClubGasActivity principal = abrirClubGas();
        assertEquals("R$50,08", texto(principal, R.id.textoValorTotalEconomizado));
        // The first total-economizado request must carry the member's CPF as CpfCnpj and the
        // ClubGas token as a Bearer header.
        ServidorLocal.Requisicao pedido = servidor.recebidas("/clubgas/Aplicativo/total-economizado").get(0);
        assertEquals(Dados.CPF_EXEMPLO, pedido.parametro("CpfCnpj"));
        assertEquals("Bearer " + RotasClubesClubGas.TOKEN, pedido.cabecalho("Authorization"));
    }

    @Test
    public void associadoForaDoClubGasVeAMensagemDoServidor() {
        Activity home = logar();
        // Changed after login, so only the ClubGas lookup sees a CPF the server does not know, and
        // its reply text is shown in a dialog.
        Dados.associados.get(0).addProperty("Cpf", "00000000191"); // the member is not ClubGas's
        abrir(home, new Controlador(home).moduloClubGas());
        aguardar(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Associado não encontrado no ClubGas.", mensagem());
    }

    @Test
    public void postosProximosDaPosicaoDoAssociado() {
        // The position is set before opening, so the stations request carries it; three stations
        // come back, with Posto Centro first at 0.2 km.
        posicionar();
        PrincipalClubGasActivity principal = abrirClubGas();
        aguardar(() -> lista(principal, R.id.recyclerPostos).getAdapter().getItemCount() == 3);
        ServidorLocal.Requisicao pedido = servidor.recebidas("/clubgas/Posto/obter-map-app").get(0);
        assertEquals("-19.92", pedido.parametro("Latitude"));
        assertEquals("-43.94", pedido.parametro("Longitude"));
        assertEquals("Posto Centro", campo(principal, R.id.recyclerPostos, 0, R.id.textoNomePosto));
        assertEquals("0.2 km", campo(principal, R.id.recyclerPostos, 0, R.id.textoDistanciaPosto));
    }

    @Test
    public void detalhesDoPostoComPrecosERota() {
        posicionar();
        PrincipalClubGasActivity principal = abrirClubGas();
        aguardar(() -> lista(principal, R.id.recyclerPostos).getAdapter().getItemCount() == 3);
        // Row 1 is Posto Savassi; its directions intent carries the simulated position as origin
        // and the station's coordinates as destination.
        lista(principal, R.id.recyclerPostos).findViewHolderForAdapterPosition(1).itemView.performClick();
        DetalhesPostoActivity detalhes = proxima(principal);

        assertEquals("Posto Savassi", texto(detalhes, R.id.textoNomePostoDetalhes));
        assertEquals("Av. do Contorno, 6000 - Belo Horizonte", texto(detalhes, R.id.textoEnderecoPostoDetalhes));
        assertEquals("Gasolina: R$6,19 | ClubGas: R$5,99\nEtanol: R$4,29 | ClubGas: R$4,15", texto(detalhes, R.id.textoCombustiveisPosto));
        detalhes.findViewById(R.id.botaoComoChegar).performClick();
        String rota = Shadows.shadowOf(detalhes).getNextStartedActivity().getData().toString();
        assertTrue(rota, rota.contains("origin=-19.92,-43.94&destination=-19.9385,-43.9343"));
    }

    @Test
    public void historicoDeAbastecimentosPaginado() {
        PrincipalClubGasActivity principal = abrirClubGas();
        principal.findViewById(R.id.constraintCardAbastecimentos).performClick();
        HistoricoAbastecimentoActivity historico = proxima(principal);
        assertEquals("R$50,08", texto(historico, R.id.textoTotalEconomizadoHistorico));
        RecyclerView abastecimentos = lista(historico, R.id.recyclerAbastecimentos);
        // The first page holds 10 refuels; scrolling to the last of them requests page 2, which
        // brings the count to 12.
        aguardar(() -> abastecimentos.getAdapter().getItemCount() == 10);
        assertEquals("Posto Savassi", campo(historico, R.id.recyclerAbastecimentos, 0, R.id.textoPostoAbastecimento));
        assertEquals("Economia: R$4,00", campo(historico, R.id.recyclerAbastecimentos, 0, R.id.textoEconomiaAbastecimento));

        abastecimentos.scrollToPosition(9);
        aguardar(() -> abastecimentos.getAdapter().getItemCount() == 12);
        assertEquals("2", servidor.recebidas("/clubgas/Associado/historico-abastecimento").get(1).parametro("PageNumber"));
        // Scrolling to the end of the 12 rows and idling the main looper must not send a third
        // history request; a count of 2 shows paging stopped.
        abastecimentos.scrollToPosition(11);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, servidor.recebidas("/clubgas/Associado/historico-abastecimento").size());
    }

    @Test
    public void cartaoVirtualDeUmaPlacaDoAssociado() {
        PrincipalClubGasActivity principal = abrirClubGas();
        principal.findViewById(R.id.constraintCardCartaoVirtual).performClick();
        CartaoVirtualClubGasActivity cartao = proxima(principal);
        RecyclerView veiculos = lista(cartao, R.id.recyclerViewVeiculos);
        assertEquals(2, veiculos.getAdapter().getItemCount());
        veiculos.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The card appears only after the obter-virtual reply for the tapped plate, ABC1234 as the
        // request check confirms.
        aguardar(() -> cartao.findViewById(R.id.cardViewCartaoVirtualClubgas).getVisibility() == View.VISIBLE);

        assertEquals("ABC1234", servidor.recebidas("/clubgas/CartaoClub/obter-virtual").get(0).parametro("Placa"));
        assertEquals("Maria da Silva", texto(cartao, R.id.textoNomeAssociado));
        assertEquals("6274 1010 9001", texto(cartao, R.id.textoCodigoCartao));
        assertEquals("Placa: ABC1234", texto(cartao, R.id.textoDadosPlaca));
        assertEquals("Grupo FIAT UNO", texto(cartao, R.id.textoNomeGrupo));

        // Back on the card returns to vehicle selection within the same screen instead of closing
        // it, restoring the subtitle.
        cartao.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.VISIBLE, cartao.findViewById(R.id.constraintSelecionarVeiculo).getVisibility());
        assertEquals("Selecione o veículo", texto(cartao, R.id.textoSubtitulo));
    }

    @Test
    public void placaQueNaoEDoAssociadoNaoTemCartao() {
        PrincipalClubGasActivity principal = abrirClubGas();
        // DEF5678 is dropped from the server's data after the module opened while the card screen
        // still lists it as row 1. The server refuses it with a message naming the plate, and the
        // card stays hidden.
        Dados.associados.get(0).getAsJsonArray("ListaVeiculos").remove(1); // DEF5678 left the member
        principal.findViewById(R.id.constraintCardCartaoVirtual).performClick();
        CartaoVirtualClubGasActivity cartao = proxima(principal);
        lista(cartao, R.id.recyclerViewVeiculos).findViewHolderForAdapterPosition(1).itemView.performClick();
        aguardar(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Veículo DEF5678 não encontrado para este associado.", mensagem());
        assertEquals(View.GONE, cartao.findViewById(R.id.cardViewCartaoVirtualClubgas).getVisibility());
    }
}
