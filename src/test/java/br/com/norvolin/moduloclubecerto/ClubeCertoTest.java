/*
 * Tests the discount club module end to end against the local server. abrirClube logs in, calls
 * Controlador.moduloClubeDeDesconto, asserts that the club login showed no dialog, and opens the
 * club's main screen once the partner list has an adapter. The tests then drive search, filter,
 * paging, details and the drawer menu. They check both the views and the requests the server
 * recorded, read through servidor.recebidas by path, where get(1) is the second call on that path.
 * Some tests change RotasClubes or Dados before logging in, so the club login already sees the
 * changed data.
 */
package br.com.norvolin.moduloclubecerto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.moduloclubecerto.estabelecimento.CartaoVirtualClubeCertoActivity;
import br.com.norvolin.moduloclubecerto.estabelecimento.DadosUsuarioClubeCertoActivity;
import br.com.norvolin.moduloclubecerto.estabelecimento.DetalhesEstabelecimentoClubeCertoActivity;
import br.com.norvolin.moduloclubecerto.estabelecimento.FiltroEstabelecimentoClubeCertoActivity;
import br.com.norvolin.moduloclubecerto.dominio.ClasseEmpresaClubeCerto;
import br.com.norvolin.moduloclubecerto.login.EmpresaClubeCertoAdapter;
import br.com.norvolin.moduloclubecerto.login.SelecionarEmpresaClubeCertoActivity;
import br.com.norvolin.moduloclubecerto.login.WebViewClubeCertoActivity;
import br.com.norvolin.moduloclubecerto.principal.PrincipalClubeCertoActivity;
import br.com.norvolin.moduloclubecerto.util.GlobalsClubeCerto;
import br.com.norvolin.moduloprincipal.controllers.PrincipalActivity;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.RotasClubes;
import br.com.norvolin.servidorlocal.ServidorLocal;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClubeCertoTest extends TesteBase {

    /** Logs in to the club from the home and returns its main screen with the first page shown. */
    private PrincipalClubeCertoActivity abrirClube() {
        Activity home = logar();
        new Controlador(home).moduloClubeDeDesconto();
        // The wait ends on either a started screen or a dialog. This way a refused club login
        // fails right away on the assertNull instead of running out the 20 s limit of aguardar.
        aguardar(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        assertNull(ShadowDialog.getLatestDialog());
        PrincipalClubeCertoActivity principal = proxima(home);
        // The adapter is set only when the first page of partners arrives.
        aguardar(() -> lista(principal, R.id.recycler_view_parceiros).getAdapter() != null);
        return principal;
    }

    private static RecyclerView lista(Activity tela, int id) {
        return tela.findViewById(id);
    }

    /**
     * itens returns 0 while there is no adapter yet, so aguardar conditions can poll it before the
     * first reply.
     */
    private static int itens(Activity tela, int id) {
        RecyclerView lista = lista(tela, id);
        return lista.getAdapter() == null ? 0 : lista.getAdapter().getItemCount();
    }

    private static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    /**
     * Runs the drawer item's action directly through the menu, without opening the drawer.
     */
    private static void menu(PrincipalClubeCertoActivity principal, int item) {
        ((NavigationView) principal.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
    }

    /**
     * Assumes a dialog has been shown. Callers wait for ShadowDialog.getLatestDialog first.
     */
    private static String mensagemDoDialogo() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void loginAbreOClubeComOsEstabelecimentosEDestaques() {
        PrincipalClubeCertoActivity principal = abrirClube();

        // The greeting uses only the first word of the member's name.
        // meusDadosGravaONomeEVoltaAoClube checks the same rule after a name change.
        assertEquals("Olá, Maria!", texto(principal, R.id.tv_identificacao_usuario));
        assertEquals(2, itens(principal, R.id.recycler_destaque_toolbar));
        assertEquals(3, itens(principal, R.id.recycler_view_parceiros));
        ServidorLocal.Requisicao login = servidor.recebidas("/clubecerto/usuarios_login.php").get(0);
        assertEquals(Dados.CPF_EXEMPLO, login.parametro("cpf"));
        assertEquals("1", servidor.recebidas("/clubecerto/estabelecimentos.php").get(0).parametro("pagina"));
        // The class name of the screen the club was opened from is stored at login.
        // sairVoltaATelaDeOndeOClubeFoiAberto expects the exit to go back to that class.
        assertEquals(PrincipalActivity.class.getName(), new GlobalsClubeCerto(principal).consultarPathLogin());
    }

    @Test
    public void loginRecusadoInformaAMensagemDoClube() {
        // With the CPF gone from the club's list, the club refuses the login, and its message is
        // shown in a dialog.
        RotasClubes.cpfsDoClube.remove(Dados.CPF_EXEMPLO);
        Activity home = logar();
        new Controlador(home).moduloClubeDeDesconto();
        aguardar(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("CPF não cadastrado no Clube Certo.", mensagemDoDialogo());
    }

    @Test
    public void semRegistroAtivoNaEmpresaDaAssociacaoOClubeNaoAbre() {
        // The member's record in this company is inactive.
        Dados.modulo("MODULO_CLUBE_DESCONTO").addProperty("Key", "OUTRA7");
        Activity home = logar();
        new Controlador(home).moduloClubeDeDesconto();
        aguardar(() -> ShadowDialog.getLatestDialog() != null);
        // Besides the dialog, no club screen is started.
        assertEquals("Nenhuma empresa ativa encontrada", mensagemDoDialogo());
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void semKeyEComVariasEmpresasOAssociadoEscolheAEmpresa() throws Exception {
        // With no Key and the member active in a second company, the app shows a company selection
        // screen. No company is stored until a row is tapped.
        Dados.modulo("MODULO_CLUBE_DESCONTO").remove("Key");
        RotasClubes.ativoNaOutraEmpresa = true;
        Activity home = logar();
        new Controlador(home).moduloClubeDeDesconto();
        aguardar(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        SelecionarEmpresaClubeCertoActivity selecao = proxima(home);
        RecyclerView empresas = lista(selecao, R.id.recyclerEmpresa);
        assertEquals(2, empresas.getAdapter().getItemCount());
        assertEquals("Associação Norvolin", ((TextView) empresas.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.nomeEmpresaLoginClubeCerto)).getText().toString());
        assertEquals("Outra Empresa", ((TextView) empresas.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.nomeEmpresaLoginClubeCerto)).getText().toString());
        assertNull(new GlobalsClubeCerto(selecao).consultarLoginEmpresa());

        empresas.findViewHolderForAdapterPosition(0).itemView.performClick();
        PrincipalClubeCertoActivity principal = proxima(selecao);
        // Tapping row 0 stores that company, and its code equals RotasClubes.EMPRESA_ASSOCIACAO.
        assertEquals(RotasClubes.EMPRESA_ASSOCIACAO, new GlobalsClubeCerto(principal).consultarLoginEmpresa().getCodigo());
        aguardar(() -> lista(principal, R.id.recycler_view_parceiros).getAdapter() != null);
        assertEquals(3, itens(principal, R.id.recycler_view_parceiros));
    }

    @Test
    public void buscaPorPalavraECancelamentoDaBusca() {
        PrincipalClubeCertoActivity principal = abrirClube();
        EditText busca = principal.findViewById(R.id.busca_estabelecimentos_et);
        busca.setText("  PIZZA ");
        // The keyboard's send action searches like the button does. "  PIZZA " goes out as palavra
        // "pizza", trimmed and lowercased, as the assertion on the second request shows.
        busca.onEditorAction(EditorInfo.IME_ACTION_SEND);
        aguardar(() -> itens(principal, R.id.recycler_view_parceiros) == 1);
        assertEquals("pizza", servidor.recebidas("/clubecerto/estabelecimentos.php").get(1).parametro("palavra"));
        // While a search is active, the highlight list is emptied.
        assertEquals(0, itens(principal, R.id.recycler_destaque_toolbar));

        busca.setText("sapataria");
        principal.findViewById(R.id.btn_buscar_estabelecimentos).performClick();
        // A keyword with no match is answered with a dialog whose message starts with "Nenhum".
        aguardar(() -> ShadowDialog.getLatestDialog() != null && mensagemDoDialogo().startsWith("Nenhum"));

        principal.findViewById(R.id.btn_cancelar_busca).performClick();
        // The counts are checked right after the click, with no wait. So the initial 3 partners
        // and 2 highlights come back without waiting for a reply, and the field is cleared.
        assertEquals(3, itens(principal, R.id.recycler_view_parceiros));
        assertEquals(2, itens(principal, R.id.recycler_destaque_toolbar));
        assertEquals("", busca.getText().toString());
    }

    @Test
    public void filtroPorEstadoCidadeECategoria() {
        PrincipalClubeCertoActivity principal = abrirClube();
        principal.findViewById(R.id.icn_filtro).performClick();
        FiltroEstabelecimentoClubeCertoActivity filtro = proxima(principal);
        // The category spinner is filled from the server. The wait for 4 entries marks that reply
        // as arrived.
        aguardar(() -> ((Spinner) filtro.findViewById(R.id.categoria_spinner)).getCount() == 4);

        ((Spinner) filtro.findViewById(R.id.estados_spinner)).setSelection(13, false);
        // Selecting position 13 sends a single cities request whose estado parameter is "13". The
        // city spinner then holds 3 entries.
        aguardar(() -> ((Spinner) filtro.findViewById(R.id.cidades_spinner)).getCount() == 3);
        assertEquals(1, servidor.recebidas("/clubecerto/cidades.php").size());
        assertEquals("13", servidor.recebidas("/clubecerto/cidades.php").get(0).parametro("estado"));
        ((Spinner) filtro.findViewById(R.id.cidades_spinner)).setSelection(1);
        ((Spinner) filtro.findViewById(R.id.categoria_spinner)).setSelection(2);
        // Runs the spinners' selection callbacks before the filters are sent.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        filtro.findViewById(R.id.btn_enviar_filtros).performClick();
        // Sending the filters finishes the filter screen.
        assertTrue(filtro.isFinishing());

        // Screens built with separate buildActivity calls do not pass results to each other, so
        // the filter's result Intent is handed to the main screen by hand.
        Shadows.shadowOf(principal).receiveResult(Shadows.shadowOf(principal).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, Shadows.shadowOf(filtro).getResultIntent());
        aguardar(() -> servidor.recebidas("/clubecerto/estabelecimentos.php").size() == 2);
        ServidorLocal.Requisicao consulta = servidor.recebidas("/clubecerto/estabelecimentos.php").get(1);
        assertEquals("13", consulta.parametro("estado"));
        assertEquals("3106200", consulta.parametro("cidade"));
        assertEquals("2", consulta.parametro("categoria"));
        // The filtered reply fills one highlight and no partners.
        aguardar(() -> itens(principal, R.id.recycler_destaque_toolbar) == 1);
        assertEquals(0, itens(principal, R.id.recycler_view_parceiros));

        // An empty search clears the filters, the state and city stored by the filter screen too.
        principal.findViewById(R.id.btn_buscar_estabelecimentos).performClick();
        // The search button with an empty field reloads the unfiltered first page of 3 partners.
        aguardar(() -> itens(principal, R.id.recycler_view_parceiros) == 3);
    }

    @Test
    public void filtroDeixadoSemEscolherRecarregaAListaComOsFiltrosQueFicam() {
        PrincipalClubeCertoActivity principal = abrirClube();
        buscar(principal, "pizza");
        aguardar(() -> itens(principal, R.id.recycler_view_parceiros) == 1);

        principal.findViewById(R.id.icn_filtro).performClick();
        Shadows.shadowOf(principal).receiveResult(Shadows.shadowOf(principal).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        // A canceled filter result also reloads the list. The count going from 1 back to 3 shows
        // that the keyword search is not among the filters kept.
        aguardar(() -> itens(principal, R.id.recycler_view_parceiros) == 3);
    }

    @Test
    public void depoisDeCancelarABuscaAProximaPaginaSegueAListaInicial() {
        PrincipalClubeCertoActivity principal = abrirClube();
        buscar(principal, "pizza");
        aguardar(() -> itens(principal, R.id.recycler_view_parceiros) == 1);
        // Paging opens again two seconds after a page arrives.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        principal.findViewById(R.id.btn_cancelar_busca).performClick();
        // After the search is canceled, paging continues from the initial list. The third request
        // asks for pagina 2 with no palavra.
        aguardar(() -> servidor.recebidas("/clubecerto/estabelecimentos.php").size() == 3);
        ServidorLocal.Requisicao proxima = servidor.recebidas("/clubecerto/estabelecimentos.php").get(2);
        assertEquals("2", proxima.parametro("pagina"));
        assertTrue(TextUtils.isEmpty(proxima.parametro("palavra")));
    }

    @Test
    public void novaBuscaDepoisDeRolarMostraOComecoDaLista() {
        // Adds 60 copies of the second record with codes 600 to 659 and names "Loja 0" to "Loja
        // 59", so the list is long enough to scroll.
        for (int i = 0; i < 60; i++) {
            JsonObject loja = RotasClubes.estabelecimentos.get(1).deepCopy();
            loja.addProperty("Codigo", String.valueOf(600 + i));
            loja.addProperty("Nome", "Loja " + i);
            RotasClubes.estabelecimentos.add(loja);
        }
        PrincipalClubeCertoActivity principal = abrirClube();
        RecyclerView lista = lista(principal, R.id.recycler_view_parceiros);
        lista.scrollToPosition(30);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        LinearLayoutManager posicoes = (LinearLayoutManager) lista.getLayoutManager();
        // The list must have scrolled away from the top before the new search.
        assertTrue(posicoes.findFirstVisibleItemPosition() > 0);

        buscar(principal, "loja");
        // The wait needs both the second request and a list of 45 rows for the "loja" search.
        aguardar(() -> servidor.recebidas("/clubecerto/estabelecimentos.php").size() == 2 && itens(principal, R.id.recycler_view_parceiros) == 45);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After the new results arrive, the first visible row is 0 again.
        assertEquals(0, posicoes.findFirstVisibleItemPosition());
    }

    @Test
    public void falhaNaBuscaRespondidaComNaoLiberaATela() {
        PrincipalClubeCertoActivity principal = abrirClube();
        // A record without a name makes the server fail on a search by keyword.
        RotasClubes.estabelecimentos.add(new JsonObject());
        buscar(principal, "pizza");
        // The failed search ends in a dialog offering a new search. Answering no must leave no
        // dialog showing, including any opened while the search ran.
        aguardar(() -> ShadowDialog.getLatestDialog() != null && mensagemDoDialogo().endsWith("Deseja realizar nova busca de estabelecimentos? "));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialogo : ShadowDialog.getShownDialogs()) assertFalse(dialogo.isShowing());
    }

    @Test
    public void empresaSemImagemNumCartaoReaproveitadoEEscolhidaAoTocar() {
        // Builds the adapter by hand to test view recycling. One view holder is bound first to a
        // company with an image and then to one with an empty image.
        ClasseEmpresaClubeCerto primeira = new ClasseEmpresaClubeCerto(), semImagem = new ClasseEmpresaClubeCerto();
        primeira.setNome("Associação Norvolin");
        primeira.setImagem(servidor.endereco() + "arquivos/clubecerto-norvolin.png");
        semImagem.setNome("Outra Empresa");
        semImagem.setImagem("");
        List<ClasseEmpresaClubeCerto> escolhidas = new ArrayList<>();
        EmpresaClubeCertoAdapter adapter = new EmpresaClubeCertoAdapter(contexto, List.of(primeira, semImagem),
                empresa -> escolhidas.add((ClasseEmpresaClubeCerto) empresa));
        EmpresaClubeCertoAdapter.EmpresaClubeCertoViewHolder cartao = adapter.onCreateViewHolder(new FrameLayout(contexto), 0);
        adapter.onBindViewHolder(cartao, 0);
        adapter.onBindViewHolder(cartao, 1);
        // The tap must report the company bound last, not the first one that used the card.
        cartao.itemView.findViewById(R.id.area_card_item_estabelecimento).performClick();
        assertEquals(List.of(semImagem), escolhidas);
    }

    private static void buscar(PrincipalClubeCertoActivity principal, String texto) {
        ((EditText) principal.findViewById(R.id.busca_estabelecimentos_et)).setText(texto);
        principal.findViewById(R.id.btn_buscar_estabelecimentos).performClick();
    }

    @Test
    public void detalhesDeUmDestaqueComTelefonesCupomEEndereco() {
        PrincipalClubeCertoActivity principal = abrirClube();
        RecyclerView destaques = lista(principal, R.id.recycler_destaque_toolbar);
        destaques.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent aberta = Shadows.shadowOf(principal).peekNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        // Writing the Intent to a Parcel serializes every extra, as a real start would. An extra
        // that cannot be written makes this line throw.
        aberta.writeToParcel(parcel, 0); // the establishment, with its benefits, travels as an extra
        parcel.recycle();

        DetalhesEstabelecimentoClubeCertoActivity detalhes = proxima(principal);
        // The phone is filled only after the details request. That request carries estabelecimento
        // "501" for the first highlight.
        aguardar(() -> !texto(detalhes, R.id.txt_telefone).isEmpty());
        assertEquals("501", servidor.recebidas("/clubecerto/estabelecimento_dados.php").get(0).parametro("estabelecimento"));
        assertEquals("Alimentação", texto(detalhes, R.id.tv_categoria_estabelecimento));
        assertEquals("SABOR20", texto(detalhes, R.id.tv_cupom_estabelecimento));
        assertEquals(1, itens(detalhes, R.id.recycler_enderecos));
        assertEquals(1, itens(detalhes, R.id.recycler_beneficios));

        detalhes.findViewById(R.id.btn_copiar).performClick();
        ClipboardManager area = (ClipboardManager) detalhes.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the coupon on the clipboard with a leading space, giving " SABOR20"
        // for SABOR20.
        assertEquals(" SABOR20", area.getPrimaryClip().getItemAt(0).getText().toString());
        detalhes.findViewById(R.id.area_telefone).performClick();
        // Tapping the phone area opens a dialog asking which number to call.
        assertEquals("Em qual telefone você deseja ligar?", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void linkExternoDoMenuAbreAPaginaDaEmpresa() {
        PrincipalClubeCertoActivity principal = abrirClube();
        menu(principal, R.id.drawer_item_link_externo);
        WebViewClubeCertoActivity pagina = proxima(principal);
        WebView web = pagina.findViewById(R.id.webview);
        // The drawer's external link opens the club's rules page from the local server in a
        // WebView.
        assertEquals(servidor.endereco() + "clubecerto/regulamento", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void cartaoVirtualMostraOAssociadoEVira() {
        PrincipalClubeCertoActivity principal = abrirClube();
        menu(principal, R.id.drawer_item_cartao);
        CartaoVirtualClubeCertoActivity cartao = proxima(principal);
        ViewPager paginas = cartao.findViewById(R.id.meu_view_pager);
        assertEquals("Maria da Silva", texto(cartao, R.id.nome_beneficiario_cartao_layout_padrao));
        assertEquals(Dados.CPF_EXEMPLO, texto(cartao, R.id.cpf_beneficiario_cartao__layout_padrao));

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second the card's pager has moved by itself to page 1. A tap on the card turns
        // it back to page 0.
        assertEquals(1, paginas.getCurrentItem());
        cartao.onClickTelaCartaoVirtual(paginas);
        assertEquals(0, paginas.getCurrentItem());

        cartao.findViewById(R.id.icn_info).performClick();
        // The info dialog names the association as the partners' owner.
        assertTrue(mensagemDoDialogo().contains("parceiros do Associação Norvolin"));
    }

    @Test
    public void meusDadosGravaONomeEVoltaAoClube() {
        PrincipalClubeCertoActivity principal = abrirClube();
        menu(principal, R.id.drawer_item_meus_dados);
        DadosUsuarioClubeCertoActivity dados = proxima(principal);
        assertEquals("Olá, Maria da Silva!", texto(dados, R.id.tv_boasvindas));

        ((EditText) dados.findViewById(R.id.edt_nome_usuario)).setText("Joana Souza");
        dados.findViewById(R.id.btn_enviar_dados_usuario).performClick();
        // Saving the name shows a success dialog. Its positive button starts the club's main
        // screen again, which greets the member by the new first name.
        assertEquals("Dados atualizados com sucesso!", mensagemDoDialogo());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        PrincipalClubeCertoActivity denovo = proxima(dados);
        assertEquals("Olá, Joana!", texto(denovo, R.id.tv_identificacao_usuario));
    }

    @Test
    public void sairVoltaATelaDeOndeOClubeFoiAberto() throws Exception {
        PrincipalClubeCertoActivity principal = abrirClube();
        NavigationView navegacao = principal.findViewById(R.id.navigation_view);
        assertEquals("Voltar", navegacao.getMenu().findItem(R.id.drawer_item_sair).getTitle().toString());
        assertEquals("Regulamento", navegacao.getMenu().findItem(R.id.drawer_item_link_externo).getTitle().toString());
        // In this login the drawer's exit item is titled "Voltar", and there is no company
        // selection item.
        assertNull(navegacao.getMenu().findItem(R.id.drawer_item_selecionar_empresa));

        menu(principal, R.id.drawer_item_sair);
        Intent volta = Shadows.shadowOf(principal).getNextStartedActivity();
        assertEquals(PrincipalActivity.class.getName(), volta.getComponent().getClassName());
        // The exit goes back to PrincipalActivity with FLAG_ACTIVITY_CLEAR_TOP set, finishes the
        // club screen and clears the stored company.
        assertTrue((volta.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(principal.isFinishing());
        assertNull(new GlobalsClubeCerto(principal).consultarLoginEmpresa());
    }
}
