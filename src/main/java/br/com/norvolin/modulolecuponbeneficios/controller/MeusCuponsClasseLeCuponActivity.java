/*
 * Coupons of one store chosen in the club lists. onCreate reads the store's extras, loads its
 * images, builds the repository and headers, and asks for the store's branches near the device's
 * location. retornoFiliais decides the store type: with no branches it is online; otherwise it is
 * physical and the addresses are listed. It then requests the first coupon page. Pages are
 * appended by mostrarCupons, and the adapters, which get this activity as their listener, call
 * ultimoCupomAlcancado to fetch the next page. A tap on an address switches to branch mode, which
 * replaces the list with that branch's coupons. All replies arrive through BusProviderModulos,
 * where the activity is registered from onCreate to onDestroy. tipoCupom, paginaCupons and
 * listaCupons hold the state shared by these steps.
 */
package br.com.norvolin.modulolecuponbeneficios.controller;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProviderModulos;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Localizacao;
import br.com.norvolin.modulolecuponbeneficios.EnumsLeCupon;
import br.com.norvolin.modulolecuponbeneficios.R;
import br.com.norvolin.modulolecuponbeneficios.Utils.GlobalsLeCupon;
import br.com.norvolin.modulolecuponbeneficios.adapter.AdapterCuponsFisicos;
import br.com.norvolin.modulolecuponbeneficios.adapter.AdapterCuponsOnline;
import br.com.norvolin.modulolecuponbeneficios.adapter.AdapterEnderecos;
import br.com.norvolin.modulolecuponbeneficios.adapter.iListenerPaginacaoCupons;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoCuponFiliais;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoCuponFisico;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoCuponOnline;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoFiliais;
import br.com.norvolin.modulolecuponbeneficios.objetodominio.ClasseAutenticacaoUsuarioLeCupon;
import br.com.norvolin.modulolecuponbeneficios.objetodominio.ClasseBranches;
import br.com.norvolin.modulolecuponbeneficios.objetodominio.ClasseCupons;
import br.com.norvolin.modulolecuponbeneficios.repositorio.RepositorioClasseLeCupon;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The coupons of a store chosen in the lists. A store with branches (a physical store) shows its
 * addresses and their coupons, a tap on an address shows the coupons of that branch; an online
 * store shows its coupons. A tap on a coupon opens its details, where it is redeemed.
 */
public class MeusCuponsClasseLeCuponActivity extends BaseActivity implements iListenerPaginacaoCupons<String> {

    private RepositorioClasseLeCupon repositorioLecupon;
    /**
     * Built once in onCreate and reused for every request on this screen.
     */
    private HashMap<String, String> header;
    private String idOrganizacao, urlLogo, urlBackground, nome;
    /**
     * Null until an address is tapped; it is then handed to the details screen.
     */
    private String idFilial;
    /**
     * The same list instance goes to each new adapter. Pages are appended to it, and branch mode
     * clears it.
     */
    private final List<ClasseCupons> listaCupons = new ArrayList<>();
    /**
     * Filled by retornoFiliais and also handed to the physical-coupon adapter.
     */
    private final List<ClasseBranches> listaFiliais = new ArrayList<>();
    /**
     * Null until the branches reply arrives. It chooses the request in carregarCupons and the
     * adapter in mostrarCupons, and ultimoCupomAlcancado compares it with the type an adapter
     * reports.
     */
    private EnumsLeCupon.TipoCupom tipoCupom;
    /**
     * Starts at 0 and is incremented before each request, so the first request asks for page 1.
     * Reaching the end of the list then asks for page 2.
     */
    private int paginaCupons;

    private RecyclerView recyclerCupons, recyclerFiliais;
    private AppCompatTextView txtTituloFiliais, txtSemCupons;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meus_cupons_lecupon);
        getWindow().setStatusBarColor(corPrimaria);
        // Registration happens before buscarFiliais so the branches reply is not missed.
        BusProviderModulos.getInstance().register(this);
        try {
            idOrganizacao = getIntent().getStringExtra("idOrganizacao");
            urlLogo = getIntent().getStringExtra("urlLogo");
            urlBackground = getIntent().getStringExtra("urlBackground");
            nome = getIntent().getStringExtra("nome");

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setBackgroundColor(corPrimaria);
            toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
            ((AppCompatTextView) findViewById(R.id.text_title_activity)).setText(nome);
            ((AppCompatTextView) findViewById(R.id.txtCategoriaLoja)).setText(getIntent().getStringExtra("categoriaName"));
            carregarImagem(urlBackground, findViewById(R.id.imagemBackgroundLoja));
            carregarImagem(urlLogo, findViewById(R.id.imagemLogoLoja));

            recyclerCupons = findViewById(R.id.recyclerCupons);
            recyclerCupons.setLayoutManager(new LinearLayoutManager(this));
            recyclerFiliais = findViewById(R.id.recyclerFiliais);
            recyclerFiliais.setLayoutManager(new LinearLayoutManager(this));
            txtTituloFiliais = findViewById(R.id.txtTituloFiliais);
            txtSemCupons = findViewById(R.id.txtSemCupons);
            progressDialog = new ProgressDialog(this);
            // The same dialog is shown for each request and dismissed by each reply handler.
            progressDialog.setMessage("Aguarde\nCarregando cupons...");

            repositorioLecupon = new RepositorioClasseLeCupon(this, new Globals(this).consultarDadosAssociacao().getModulosPadroes().getMODULO_CLUBE_DESCONTO().Url);
            header = cabecalhoApi(this);

            HashMap<String, String> param = new HashMap<>();
            param.put("organization_id", idOrganizacao);
            Localizacao localizacao = new Localizacao(this);
            // The device position is sent as text, for example "-23.5", so the server can pick
            // branches near the member.
            param.put("lat", String.valueOf(localizacao.getLatitude()));
            param.put("lng", String.valueOf(localizacao.getLongitude()));
            progressDialog.show();
            // The reply arrives as EventoFiliais at retornoFiliais, which also starts the coupon
            // loading.
            repositorioLecupon.buscarFiliais(param, header);
        } catch (Exception ex) {
            // A setup failure is only printed. The branches request is then not sent, and no
            // coupons are loaded.
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProviderModulos.getInstance().unregister(this);
    }

    private void carregarImagem(String url, AppCompatImageView imagem) {
        // A null or empty URL leaves the image view as the layout has it; otherwise Picasso loads
        // it in the background.
        if (url != null && !url.isEmpty()) Picasso.get().load(url).into(imagem);
    }

    /** The headers of the club's requests: the API's key and secret, and the member's session stored at the club's login. */
    static HashMap<String, String> cabecalhoApi(Activity tela) {
        // The club session is stored as JSON from the club's login. If nothing is stored, Gson
        // returns null and getAccessToken() below throws, which the callers' onCreate catches.
        Globals globals = new Globals(tela);
        ClasseAutenticacaoUsuarioLeCupon autenticacao = new Gson().fromJson(new GlobalsLeCupon(tela).consultarDadosAssociadoLeCupon(), ClasseAutenticacaoUsuarioLeCupon.class);
        HashMap<String, String> header = new HashMap<>();
        // The key and secret come from the association's discount-club module settings, while the
        // last three headers come from the member's session.
        header.put("api-key", globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_CLUBE_DESCONTO().Key);
        header.put("api-secret", globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_CLUBE_DESCONTO().Value);
        header.put("access-token", autenticacao.getAccessToken());
        header.put("client", autenticacao.getClient());
        header.put("uid", autenticacao.getUid());
        return header;
    }

    /** Asks for the next page of the store's coupons, online or physical. */
    private void carregarCupons() {
        // The page number moves forward even if this request later fails or comes back empty.
        paginaCupons++;
        HashMap<String, String> param = new HashMap<>();
        param.put("organization_id", idOrganizacao);
        param.put("page", String.valueOf(paginaCupons));
        progressDialog.show();
        // Any type other than Online, including a null type, sends the physical-coupon request.
        if (tipoCupom == EnumsLeCupon.TipoCupom.Online) {
            repositorioLecupon.carregarCuponsOnline(param, header);
        } else {
            repositorioLecupon.carregarCuponsFisicos(param, header);
        }
    }

    @Subscribe
    public void retornoFiliais(EventoFiliais eventoFiliais) {
        progressDialog.dismiss();
        // After a branches error no coupon request is sent, so the list stays empty.
        if (eventoFiliais.mensagemErro != null) {
            Toast.makeText(this, eventoFiliais.mensagemErro, Toast.LENGTH_LONG).show();
            return;
        }
        listaFiliais.addAll(Arrays.asList(new Gson().fromJson(eventoFiliais.retornoBranches, ClasseBranches[].class)));
        // For example, no branches makes an online store, while three branches make it physical
        // and show their three addresses.
        if (listaFiliais.isEmpty()) {
            tipoCupom = EnumsLeCupon.TipoCupom.Online;
        } else {
            tipoCupom = EnumsLeCupon.TipoCupom.Fisico;
            txtTituloFiliais.setVisibility(View.VISIBLE);
            recyclerFiliais.setVisibility(View.VISIBLE);
            recyclerFiliais.setAdapter(new AdapterEnderecos(this, listaFiliais));
        }
        // The first page is requested only after the store type is known, because carregarCupons
        // branches on it.
        carregarCupons();
    }

    @Subscribe
    public void retornoCuponsOnline(EventoCuponOnline eventoCuponOnline) {
        // Online pages are appended to the list, not replacing it.
        mostrarCupons(eventoCuponOnline.mensagemErro, eventoCuponOnline.retornoCuponOnline, false);
    }

    @Subscribe
    public void retornoCuponsFisicos(EventoCuponFisico eventoCuponFisico) {
        mostrarCupons(eventoCuponFisico.mensagemErro, eventoCuponFisico.retornoCuponFisico, false);
    }

    @Subscribe
    public void retornoCuponsFiliais(EventoCuponFiliais eventoCuponFiliais) {
        // A branch's coupons replace the list instead of being appended.
        mostrarCupons(eventoCuponFiliais.mensagemErro, eventoCuponFiliais.retornoCuponsFilais, true);
    }

    /** Appends a page of coupons, or replaces them with a branch's coupons. */
    private void mostrarCupons(String mensagemErro, JsonArray cupons, boolean substituir) {
        progressDialog.dismiss();
        if (mensagemErro != null) {
            Toast.makeText(this, mensagemErro, Toast.LENGTH_LONG).show();
            return;
        }
        // In replace mode the list is cleared even for an empty reply, so a branch with no coupons
        // shows the empty text. In append mode an empty page returns early, leaving the list and
        // adapter as they were; this is how paging ends.
        if (substituir) listaCupons.clear();
        else if (cupons.size() == 0) return;
        listaCupons.addAll(Arrays.asList(new Gson().fromJson(cupons, ClasseCupons[].class)));
        // The empty text depends on the whole list, not on this reply alone.
        txtSemCupons.setVisibility(listaCupons.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is built over the full list on every reply.
        if (tipoCupom == EnumsLeCupon.TipoCupom.Online) {
            recyclerCupons.setAdapter(new AdapterCuponsOnline(this, listaCupons, this));
        } else {
            recyclerCupons.setAdapter(new AdapterCuponsFisicos(this, listaCupons, listaFiliais, this));
        }
    }

    /**
     * A report from an adapter whose type no longer matches the current mode, for example after
     * switching to branch mode, is ignored.
     */
    @Override
    public void ultimoCupomAlcancado(EnumsLeCupon.TipoCupom tipo) {
        // The coupons of one branch come in a single reply.
        if (tipo == tipoCupom) carregarCupons();
    }

    /** A tap on an address: the coupons valid at that branch. */
    public void retornoIdFiliais(String idFilial, String enderecoCompleto) {
        // Kept so that a coupon opened afterwards carries this branch into the redemption.
        this.idFilial = idFilial;
        // Branch mode makes the coming reply replace the list, and it stops the paging of the
        // earlier mode.
        tipoCupom = EnumsLeCupon.TipoCupom.Filial;
        ((AppCompatTextView) findViewById(R.id.txtTituloCupons)).setText("Cupons em " + enderecoCompleto);
        HashMap<String, String> param = new HashMap<>();
        param.put("organization_id", idOrganizacao);
        param.put("branch_id", idFilial);
        progressDialog.show();
        // The reply arrives as EventoCuponFiliais at retornoCuponsFiliais.
        repositorioLecupon.carregarDescontoCuponsFilias(param, header);
    }

    public void abrirTelaDetalhesCupom(String idCupom, String descricao, String titulo, String template) {
        // These extra keys must match the ones DetalhesCupomLeCuponActivity reads. idFilial goes
        // along as null if no address was tapped.
        Intent intent = new Intent(this, DetalhesCupomLeCuponActivity.class);
        intent.putExtra("idOrganizacao", idOrganizacao);
        intent.putExtra("idCupom", idCupom);
        intent.putExtra("idFilial", idFilial);
        intent.putExtra("descricao", descricao);
        intent.putExtra("titulo", titulo);
        intent.putExtra("nome", nome);
        intent.putExtra("urlLogo", urlLogo);
        intent.putExtra("urlBackground", urlBackground);
        startActivity(intent);
        // The details screen slides up while this screen stays still.
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }
}
