/*
 * Drives the discount-club screens against the club API routes of the local server. It covers
 * login and session, the store lists and their filters, a store's coupons by branch, redeeming a
 * coupon by QR code, and paging. The @Before step points the club module in Dados at those routes
 * and clears the static event bus, and abrirClube logs in from the home and returns the main
 * screen with both lists filled. The screens are read through this file's own itens, texto and
 * tocar, and the API calls through recebidas and ultima, which keep exact paths only.
 */
package br.com.norvolin.modulolecuponbeneficios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.SparseArray;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.genericos.util.BusProviderModulos;
import br.com.norvolin.modulolecuponbeneficios.Utils.GlobalsLeCupon;
import br.com.norvolin.modulolecuponbeneficios.controller.DetalhesCupomLeCuponActivity;
import br.com.norvolin.modulolecuponbeneficios.controller.MeusCuponsClasseLeCuponActivity;
import br.com.norvolin.modulolecuponbeneficios.controller.PrincipalLeCuponActivity;
import br.com.norvolin.modulolecuponbeneficios.controller.SucessoLeCuponActivity;
import br.com.norvolin.modulolecuponbeneficios.fragmentos.EscanearQRCodeFragment;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.RotasClubesLeCupon;
import br.com.norvolin.servidorlocal.ServidorLocal;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LeCuponTest extends TesteBase {

    /**
     * Clears the bus's handler map by reflection on its handlersByType field, so handlers left by
     * earlier tests' screens do not get this test's events.
     */
    @Before
    public void usarLeCupon() throws Exception {
        // The Otto bus is static: the screens of earlier tests leave it.
        Field handlers = BusProviderModulos.getInstance().getClass().getDeclaredField("handlersByType");
        handlers.setAccessible(true);
        ((Map<?, ?>) handlers.get(BusProviderModulos.getInstance())).clear();
        // Turns the discount module into the club variant and points its Url, Key and Value at the
        // local club routes, whose key and secret come from RotasClubesLeCupon. Login therefore
        // succeeds unless a test changes the secret.
        JsonObject modulo = Dados.modulo("MODULO_CLUBE_DESCONTO");
        modulo.addProperty("DescricaoModulo", "MODULO_CLUBE_DESCONTO_LECUPON");
        modulo.addProperty("Url", servidor.endereco() + "lecupon/");
        modulo.addProperty("Key", RotasClubesLeCupon.CHAVE_API);
        modulo.addProperty("Value", RotasClubesLeCupon.SEGREDO_API);
    }

    /** Logs in to the club from the home, which opens it on success; its lists shown. */
    private PrincipalLeCuponActivity abrirClube() {
        // Waits for either the main screen to start or a dialog message. Asserting that the
        // message is empty makes a failed login fail with its text instead of a missing screen.
        Activity home = logar();
        new Controlador(home).moduloClubeDeDesconto();
        aguardar(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null || !mensagem().isEmpty());
        assertEquals("", mensagem());
        PrincipalLeCuponActivity principal = proxima(home);
        // Both the lower list and the highlights must have rows before a test reads them.
        aguardar(() -> itens(principal, R.id.recyclerViewDemaisLojas) > 0 && itens(principal, R.id.recycleViewLojasDestaques) > 0);
        return principal;
    }

    /**
     * Feeds a GPS fix, stamped with the current time, to the shadowed location manager, so screens
     * that ask for a position get this one.
     */
    private static void posicionar(double latitude, double longitude) {
        Location local = new Location(LocationManager.GPS_PROVIDER);
        local.setLatitude(latitude);
        local.setLongitude(longitude);
        local.setTime(System.currentTimeMillis());
        LocationManager gerente = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(gerente).simulateLocation(local);
    }

    /**
     * Unlike FinanceiroTeste.itens, this gives 0 for a list without an adapter and expects the
     * list view to exist.
     */
    private static int itens(Activity tela, int id) {
        RecyclerView lista = tela.findViewById(id);
        return lista.getAdapter() == null ? 0 : lista.getAdapter().getItemCount();
    }

    private static String texto(Activity tela, int lista, int posicao, int campo) {
        // Finds the row by adapter position, so it works after scrolling. The holder is null for a
        // row not laid out, which is why tocar scrolls first.
        RecyclerView.ViewHolder linha = ((RecyclerView) tela.findViewById(lista)).findViewHolderForAdapterPosition(posicao);
        return ((TextView) linha.itemView.findViewById(campo)).getText().toString();
    }

    private static void tocar(Activity tela, int lista, int posicao, int campo) {
        RecyclerView recycler = tela.findViewById(lista);
        // Scrolling and then idling the main looper lays the row out, so
        // findViewHolderForAdapterPosition finds it before the click.
        recycler.scrollToPosition(posicao);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        recycler.findViewHolderForAdapterPosition(posicao).itemView.findViewById(campo).performClick();
    }

    /** The requests to exactly this path of the API, in order. */
    private List<ServidorLocal.Requisicao> recebidas(String caminho) {
        // The server's list for a path may include longer paths under it, so removeIf keeps exact
        // matches only. With "organizations" this drops "organizations/nearest" and
        // "organizations/102/coupons".
        List<ServidorLocal.Requisicao> lista = servidor.recebidas("/lecupon/public_integration/" + caminho);
        lista.removeIf(r -> !r.caminho.equals("/lecupon/public_integration/" + caminho));
        return lista;
    }

    private ServidorLocal.Requisicao ultima(String caminho) {
        // Returns the latest request to the path and throws IndexOutOfBoundsException when there
        // is none.
        List<ServidorLocal.Requisicao> lista = recebidas(caminho);
        return lista.get(lista.size() - 1);
    }

    @Test
    public void loginGuardaASessaoQueAbreAsListasDoClube() {
        PrincipalLeCuponActivity principal = abrirClube();

        // The stored session is JSON whose AccessToken must equal the access-token header on the
        // latest store request, so the lists are fetched with the session from login.
        String sessao = new GlobalsLeCupon(principal).consultarDadosAssociadoLeCupon();
        assertEquals(ultima("organizations").cabecalho("access-token"),
                new com.google.gson.Gson().fromJson(sessao, JsonObject.class).get("AccessToken").getAsString());
        assertEquals(3, itens(principal, R.id.recycleViewLojasDestaques));
        assertEquals(3, itens(principal, R.id.recyclerViewDemaisLojas));
        // The default filter is online: the request asks for that type and its button is selected.
        assertEquals("online", ultima("organizations").parametro("organization_type"));
        assertTrue(principal.findViewById(R.id.botoesFiltrosOnline).isSelected());
        assertEquals("Livraria Página Certa", texto(principal, R.id.recyclerViewDemaisLojas, 0, R.id.txtNome));
    }

    @Test
    public void credenciaisDaAssociacaoRecusadasNaoAbremSessao() {
        // With a wrong secret the club API refuses the login. The dialog shows "Not Authorized"
        // and no session is stored, so consultarDadosAssociadoLeCupon returns null.
        Dados.modulo("MODULO_CLUBE_DESCONTO").addProperty("Value", "segredo-errado");
        Activity home = logar();
        new Controlador(home).moduloClubeDeDesconto();
        aguardar(() -> !mensagem().isEmpty());
        assertEquals("Not Authorized", mensagem());
        assertNull(new GlobalsLeCupon(home).consultarDadosAssociadoLeCupon());
    }

    @Test
    public void filtrosDeLojasFisicasProximasERecentesUsamAPosicao() {
        // The position is set before the club opens, so the physical filter can send it as lat.
        posicionar(-19.92, -43.94);
        PrincipalLeCuponActivity principal = abrirClube();

        principal.findViewById(R.id.botoesFiltrosFisica).performClick();
        // Choosing physical stores sends organization_type=physical with the position and narrows
        // the list to two.
        aguardar(() -> "physical".equals(ultima("organizations").parametro("organization_type")));
        aguardar(() -> itens(principal, R.id.recyclerViewDemaisLojas) == 2);
        assertEquals("-19.92", ultima("organizations").parametro("lat"));
        assertTrue(principal.findViewById(R.id.botoesFiltrosFisica).isSelected());

        // Nearest and recent use their own paths, each called once. Nearest shows the pharmacy
        // first at 0.2 Km, and recent lists five stores with it first.
        principal.findViewById(R.id.botoesFiltrosMaisProx).performClick();
        aguardar(() -> recebidas("organizations/nearest").size() == 1);
        aguardar(() -> texto(principal, R.id.recyclerViewDemaisLojas, 0, R.id.txtNome).equals("Farmácia Bem Estar"));
        assertEquals("0.2 Km", texto(principal, R.id.recyclerViewDemaisLojas, 0, R.id.txtDistancia));

        principal.findViewById(R.id.botoesFiltrosRecentes).performClick();
        aguardar(() -> recebidas("organizations/recent").size() == 1);
        aguardar(() -> itens(principal, R.id.recyclerViewDemaisLojas) == 5);
        assertEquals("Farmácia Bem Estar", texto(principal, R.id.recyclerViewDemaisLojas, 0, R.id.txtNome));
    }

    @Test
    public void buscaPorNomeSubstituiALista() {
        PrincipalLeCuponActivity principal = abrirClube();
        SearchView busca = principal.findViewById(R.id.buscaLojasFiltro);
        // Submitting the query makes a second request to organizations, after the one at opening,
        // with search=sabor. The single match replaces the list, and the online filter is no
        // longer selected.
        busca.setQuery("sabor", true);
        aguardar(() -> recebidas("organizations").size() == 2 && itens(principal, R.id.recyclerViewDemaisLojas) == 1);
        assertEquals("sabor", ultima("organizations").parametro("search"));
        assertEquals("Restaurante Sabor Mineiro", texto(principal, R.id.recyclerViewDemaisLojas, 0, R.id.txtNome));
        assertFalse(principal.findViewById(R.id.botoesFiltrosOnline).isSelected());
    }

    /** Opens the restaurant (a highlight with two branches) and chooses its Savassi branch. */
    private MeusCuponsClasseLeCuponActivity abrirCuponsDaFilialSavassi(PrincipalLeCuponActivity principal) {
        // Row 2 of the highlights opens the restaurant, which first lists two branches and two
        // coupons. Tapping branch 0 narrows the coupons to that branch's one.
        tocar(principal, R.id.recycleViewLojasDestaques, 2, R.id.imagem_loja_online);
        MeusCuponsClasseLeCuponActivity cupons = proxima(principal);
        aguardar(() -> itens(cupons, R.id.recyclerFiliais) == 2 && itens(cupons, R.id.recyclerCupons) == 2);
        tocar(cupons, R.id.recyclerFiliais, 0, R.id.layoutEnderecoBranches);
        aguardar(() -> itens(cupons, R.id.recyclerCupons) == 1);
        return cupons;
    }

    @Test
    public void cuponsDeUmaLojaEDeUmaFilial() {
        // The position is set first so branch distances can be shown: Savassi at 2.1 Km, with a
        // 20% OFF coupon.
        posicionar(-19.92, -43.94);
        PrincipalLeCuponActivity principal = abrirClube();
        MeusCuponsClasseLeCuponActivity cupons = abrirCuponsDaFilialSavassi(principal);

        assertEquals("Savassi", texto(cupons, R.id.recyclerFiliais, 0, R.id.txtNomeBranches));
        assertEquals("2.1 Km", texto(cupons, R.id.recyclerFiliais, 0, R.id.txtDistanciaBranches));
        assertEquals("20% OFF", texto(cupons, R.id.recyclerCupons, 0, R.id.txtDesconto));

    }

    @Test
    public void lojaOnlineMostraSeusCuponsSemEnderecos() {
        PrincipalLeCuponActivity principal = abrirClube();
        // Row 1 of the lower list opens an online store, organization 102, with one coupon, no
        // branches, and coupons fetched from page 1.
        tocar(principal, R.id.recyclerViewDemaisLojas, 1, R.id.layoutAdapterFisica);
        MeusCuponsClasseLeCuponActivity online = proxima(principal);
        aguardar(() -> itens(online, R.id.recyclerCupons) == 1);
        assertEquals("30% OFF", texto(online, R.id.recyclerCupons, 0, R.id.txtDesconto));
        assertEquals(0, itens(online, R.id.recyclerFiliais));
        assertEquals("1", ultima("organizations/102/coupons").parametro("page"));
    }

    /** The coupon's details, its QR reader in place, as the coupon's tap opens them. */
    private DetalhesCupomLeCuponActivity abrirCupom(MeusCuponsClasseLeCuponActivity cupons) {
        // Opens coupon 0 and waits for its rules text as the sign that the details loaded; the
        // title must name the restaurant.
        tocar(cupons, R.id.recyclerCupons, 0, R.id.layoutDesconto);
        DetalhesCupomLeCuponActivity detalhes = proxima(cupons);
        aguardar(() -> ((TextView) detalhes.findViewById(R.id.txtRegrasDetalhes)).getText().length() > 0);
        assertEquals("Restaurante Sabor Mineiro", ((TextView) detalhes.findViewById(R.id.txtTextoNome)).getText().toString());
        return detalhes;
    }

    /** The camera reads a QR code: the reader's detector hands it to the processor that the screen set. */
    @SuppressWarnings("unchecked")
    private static void lerCodigo(DetalhesCupomLeCuponActivity detalhes, String codigo) throws Exception {
        // The processor is found by reflection as the Detector field typed Detector.Processor,
        // read from the fragment's barcodeDetector. If no field matches, processador stays null
        // and receiveDetections throws.
        EscanearQRCodeFragment leitor = (EscanearQRCodeFragment) detalhes.getSupportFragmentManager().findFragmentById(R.id.frameQRCode);
        Detector.Processor<Barcode> processador = null;
        for (Field campo : Detector.class.getDeclaredFields())
            if (campo.getType() == Detector.Processor.class) {
                campo.setAccessible(true);
                processador = (Detector.Processor<Barcode>) campo.get(leitor.barcodeDetector);
            }
        // One Barcode carrying the code as displayValue is passed as a single detection. Idling
        // the main looper then runs any work the processor posted to the screen.
        Barcode lido = new Barcode();
        lido.displayValue = codigo;
        SparseArray<Barcode> itens = new SparseArray<>();
        itens.put(0, lido);
        processador.receiveDetections(new Detector.Detections<>(itens, new Frame.Metadata(), true));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resgateComOQRCodeDaFilialChegaATelaDeSucesso() throws Exception {
        PrincipalLeCuponActivity principal = abrirClube();
        DetalhesCupomLeCuponActivity detalhes = abrirCupom(abrirCuponsDaFilialSavassi(principal));

        // The chosen branch's code completes the redemption. The details screen finishes, the
        // order for organization 104 names coupon 1004 and branch 201, and the success screen
        // shows the discount, the redemption number and the store.
        lerCodigo(detalhes, "LECUPON-104-201");
        aguardar(detalhes::isFinishing);
        ServidorLocal.Requisicao pedido = recebidas("organizations/104/orders").get(0);
        assertEquals("1004", pedido.parametro("coupon_id"));
        assertEquals("201", pedido.parametro("branch_id"));
        SucessoLeCuponActivity sucesso = proxima(detalhes);
        assertEquals("20%", ((TextView) sucesso.findViewById(R.id.txtNumeroDesconto)).getText().toString());
        assertEquals("LC000001", ((TextView) sucesso.findViewById(R.id.txtCupomNumber)).getText().toString());
        assertEquals("Restaurante Sabor Mineiro", ((TextView) sucesso.findViewById(R.id.txtNomeEstabelecimento)).getText().toString());
        // Finishing on the success screen closes it.
        sucesso.findViewById(R.id.botaoFinalizarDefault).performClick();
        assertTrue(sucesso.isFinishing());
    }

    @Test
    public void codigoDeOutraFilialOuCupomJaUsadoSaoRecusados() throws Exception {
        PrincipalLeCuponActivity principal = abrirClube();
        MeusCuponsClasseLeCuponActivity cupons = abrirCuponsDaFilialSavassi(principal);
        DetalhesCupomLeCuponActivity detalhes = abrirCupom(cupons);

        // A code naming branch 202 rather than the chosen one is refused with a dialog. After OK,
        // isQRCodeLido is false again, so another code can be read.
        lerCodigo(detalhes, "LECUPON-104-202");
        aguardar(() -> !mensagem().isEmpty());
        assertEquals("QR Code inválido para este cupom e estabelecimento.", mensagem());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detalhes.isQRCodeLido);

        // The valid code then redeems the coupon. Reopening it from the same list and reading the
        // same code is refused as already used, and that screen stays open.
        lerCodigo(detalhes, "LECUPON-104-201");
        aguardar(detalhes::isFinishing);
        DetalhesCupomLeCuponActivity denovo = abrirCupom(cupons);
        lerCodigo(denovo, "LECUPON-104-201");
        aguardar(() -> ShadowDialog.getLatestDialog() != null && mensagem().contains("já foi utilizado"));
        assertFalse(denovo.isFinishing());
    }

    /** The message of the newest dialog ("" while the newest one, e.g. the loading dialog, has none). */
    private static String mensagem() {
        // Returns "" both when no dialog has been shown and when the newest dialog has no message
        // view.
        Dialog dialogo = ShadowDialog.getLatestDialog();
        TextView texto = dialogo == null ? null : dialogo.findViewById(android.R.id.message);
        return texto == null ? "" : texto.getText().toString();
    }

    @Test
    public void paginarOsDestaquesNaoTrocaOFiltroDaListaDeBaixo() {
        // Fourteen deep copies of store 0, with ids 300 to 313, bring the stores to 15, and both
        // lists show all of them on the first page.
        for (int i = 0; i < 14; i++) {
            JsonObject loja = RotasClubesLeCupon.lojas.get(0).deepCopy();
            loja.addProperty("id", String.valueOf(300 + i));
            loja.addProperty("name", "Loja Online " + i);
            RotasClubesLeCupon.lojas.add(loja);
        }
        PrincipalLeCuponActivity principal = abrirClube();
        assertEquals(15, itens(principal, R.id.recycleViewLojasDestaques));
        assertEquals(15, itens(principal, R.id.recyclerViewDemaisLojas));

        ((RecyclerView) principal.findViewById(R.id.recycleViewLojasDestaques)).scrollToPosition(14);
        // Scrolling the highlights to their last row, 14, requests page 2 of highlights and grows
        // that list from 15 to 17.
        aguardar(() -> "2".equals(ultima("organizations/highlights").parametro("page")));
        aguardar(() -> itens(principal, R.id.recycleViewLojasDestaques) == 17);

        ((RecyclerView) principal.findViewById(R.id.recyclerViewDemaisLojas)).scrollToPosition(14);
        // Scrolling the lower list then asks for page 2 of organizations, still with
        // organization_type=online, and that list also reaches 17. Paging the highlights therefore
        // did not change the lower list's filter.
        aguardar(() -> "2".equals(ultima("organizations").parametro("page")));
        assertEquals("online", ultima("organizations").parametro("organization_type"));
        aguardar(() -> itens(principal, R.id.recyclerViewDemaisLojas) == 17);
    }
}
