/*
 * Shows the details of one establishment on a collapsing-toolbar screen. onCreate loads the stored
 * configuration, the first user record and the logged-in company, registers with MeuBusProvider,
 * binds the views and applies the company color. If the intent carries an establishment, onCreate
 * asks RepositorioClubeCerto for its full details, with a progress dialog shown. The reply reaches
 * retornoEstabelecimentoDetalhe, which parses the JSON, replaces estabelecimentoDetalhe with the
 * first establishment returned and calls configurarComponentesTela to fill the header, contacts,
 * benefits, addresses, rules, site and coupon. Every click handler then reads that replaced
 * object, and onDestroy unregisters from the bus and shuts down the private Picasso instance.
 */
package br.com.norvolin.moduloclubecerto.estabelecimento;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.moduloclubecerto.R;
import br.com.norvolin.moduloclubecerto.adpter.BeneficioClubeCertoAdapter;
import br.com.norvolin.moduloclubecerto.adpter.EnderecoClubeCertoAdapter;
import br.com.norvolin.moduloclubecerto.dominio.ClasseBeneficioClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.ClasseEmpresaClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.ClasseEnderecoClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.ClasseEstabelecimentoClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.ClasseUsuarioClubeCerto;
import br.com.norvolin.moduloclubecerto.dto.ConfiguracaoClubeCertoDTO;
import br.com.norvolin.moduloclubecerto.dto.EntradaEstabelecimentosClubeCertoDTO;
import br.com.norvolin.moduloclubecerto.repositorio.RepositorioClubeCerto;
import br.com.norvolin.moduloclubecerto.repositorio.eventos.EstabelecimentoEvento;
import br.com.norvolin.moduloclubecerto.util.AnimatedColor;
import br.com.norvolin.moduloclubecerto.util.Constants;
import br.com.norvolin.moduloclubecerto.util.GlobalsClubeCerto;
import br.com.norvolin.moduloclubecerto.util.ItemClickLister;
import br.com.norvolin.moduloclubecerto.util.MeuBusProvider;
import br.com.norvolin.moduloclubecerto.util.ProgressDialog;
import br.com.norvolin.moduloclubecerto.util.ProgressShower;
import br.com.norvolin.moduloclubecerto.util.Retorno;
import br.com.norvolin.moduloclubecerto.util.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ProgressShower behind showProgress and as the address click listener: the activity
 * passes itself to EnderecoClubeCertoAdapter, so tapping an address calls
 * onClick(ClasseEnderecoClubeCerto).
 */
public class DetalhesEstabelecimentoClubeCertoActivity extends BaseActivity implements View.OnClickListener,
        ProgressShower, ItemClickLister<ClasseEnderecoClubeCerto>{
    private boolean appBarExpanded = true;
    /**
     * Holds the establishment from the intent at first, and its code is all the request uses.
     * After a successful reply it holds the server's first establishment, and every screen section
     * and click handler reads this object.
     */
    private ClasseEstabelecimentoClubeCerto estabelecimentoDetalhe;
    /**
     * Built with Arrays.asList, so it is a fixed-size view over the parsed array.
     */
    private List<ClasseEstabelecimentoClubeCerto> estabelecimentoList;
    private TextView textoRegrasDetalhes;
    private CollapsingToolbarLayout collapsingToolbar;
    AppBarLayout appBarLayout;
    private Toolbar toolbar, toolbar2;
    ImageView icnVoltar;

    TextView tvSiteEstabelecimento, tvCategoriaEstabelecimento, tvDescricaoEstabelecimento;

    private TextView txtNomeEstabelecimento;
    private TextView txtCategoriaEstabelecimento;
    private Utils mUtils;
    private ClasseUsuarioClubeCerto usuario;

    private Menu collapseMenu;
    private ImageView iconeRegras, iconeEndereco, iconeDescontos, iconeDescricao, iconePorcentagem,
            iconeTelefone;
    private TextView txtTelefone, txtWhatsapp;
    private ImageView imagemLogoRodapePersonalizado;

    ImageView imgLogo,  icnEmpresaToolbar, imgCabecalhoDetalhe, imgLogoRodape;
    CardView areaDescricao, areaRodape;
    LinearLayout  area_whatsapp, area_telefone, areaBanner, areaCabecalhoTela, areaSiteEstabelecimento,
            areaIcnVoltar;
    private LinearLayout bodyDetalhesEstabelecimento;
    private ImageView logoEstabelecimento;
    /**
     * Created in capturarComponentesTela, so showProgress and configurarCoresDeAcordoComParametros
     * both need that method to have run first.
     */
    private ProgressDialog _progressDialog;
    /**
     * A private Picasso instance built in onCreate rather than the shared singleton. onDestroy
     * shuts it down, which Picasso allows only for instances that are not the singleton.
     */
    private Picasso mPicasso;

    CardView  areaTelefoneWhatsApp, cardLogoClubeCerto, cardCupomEstabelecimento, cardEnderecoEstabelecimento;

    ImageView imageViewBanner;

    private RecyclerView recyclerEnderecos, recyclerBeneficios;
    TextView tvCupomEstabelecimento, tvDetalheCupom;
    ImageView btnCopiar;

    private CoordinatorLayout linearAreaConteudoTelaDetalhes;

    /**
     * Supplies the header color used for the banner, status bar, footer and icons, and the image
     * used as the footer logo.
     */
    private ClasseEmpresaClubeCerto empresaSelecionadaLogin;
    protected RepositorioClubeCerto repositorioClubeCerto;
    protected GlobalsClubeCerto _globalsClubeCerto;
    protected ConfiguracaoClubeCertoDTO configuracaoClubeCertoDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup is caught here and shown as a toast with its message, and
        // every remaining setup step is skipped.
        try {
            setContentView(R.layout.activity_detalhes_estabelecimento_clubecerto);
            _globalsClubeCerto = new GlobalsClubeCerto(this);
            repositorioClubeCerto = new RepositorioClubeCerto(this);
            configuracaoClubeCertoDTO = new ConfiguracaoClubeCertoDTO();
            // Replaces the DTO created on the line above with the stored configuration.
            configuracaoClubeCertoDTO = _globalsClubeCerto.consultarDadosConfiguracao();
            mUtils = new Utils(this);
            MeuBusProvider.registrar(this);
            // Uses the first stored user record. With no records, get(0) throws and the outer
            // catch shows the error toast.
            usuario = _globalsClubeCerto.consultarRegistrosUsuario().get(0);
            empresaSelecionadaLogin = _globalsClubeCerto.consultarLoginEmpresa();

            // Must run before configurarCoresDeAcordoComParametros and before the request, since
            // both use _progressDialog and the bound views.
            capturarComponentesTela();

            configurarCoresDeAcordoComParametros();

            // A null title keeps the activity title off the toolbar, so the establishment name
            // comes only from the collapsing toolbar.
            setTitle(null);

            //Replace the original ActionBar with our brand new toolbar.
            setSupportActionBar(toolbar2);
            // The default up arrow stays off because the custom areaIcnVoltar area handles going
            // back.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

            areaIcnVoltar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onBackPressed();
                }
            });

            // verticalOffset runs from 0 when fully expanded to minus the total scroll range when
            // collapsed. With an offset of -120 and a range of 200, porcentagem is 0.6, which is
            // above 0.45, so the logo card and category hide. When the range is 0, 0/0f gives NaN,
            // the comparison is false and both views stay visible.
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    try {

                        float total = appBarLayout.getTotalScrollRange();
                        float porcentagem = Math.abs(verticalOffset) / total;

                        // Both ends of the color range are Color.BLACK, and the resulting color
                        // tints the back icon.
                        AnimatedColor animatedColor = new AnimatedColor(Color.BLACK,Color.BLACK);
                        int color = animatedColor.with(porcentagem);
                        icnVoltar.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

                        if (porcentagem > 0.45) {
                            cardLogoClubeCerto.setVisibility(View.GONE);
                            tvCategoriaEstabelecimento.setVisibility(View.GONE);


                        } else {
                            cardLogoClubeCerto.setVisibility(View.VISIBLE);
                            tvCategoriaEstabelecimento.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // The listener only prints the stack trace of failed image loads, so a bad image URL
            // leaves the target view without that image and shows no message.
            mPicasso = new Picasso.Builder(this).listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                    e.printStackTrace();
                }
            }).build();

            // Without this extra no request is made, and configurarComponentesTela never runs, so
            // the content area is never made visible by this code.
            if(getIntent().hasExtra(Constants.DETALHES_ESTABELECIMENTO)){

                estabelecimentoDetalhe = (ClasseEstabelecimentoClubeCerto) getIntent().getSerializableExtra(Constants.DETALHES_ESTABELECIMENTO);

                if(estabelecimentoDetalhe != null){
                    requisitarBuscarDetalhesEstabelecimento();
                }else{
                    Toast.makeText(this, "Erro ao obter estabelecimento!", Toast.LENGTH_LONG).show();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao criar tela de detalhes dos estabelecimentos, " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the non-cancelable progress dialog, which only showProgress(false) can close, and
     * binds every view field. findViewById returns null for an id missing from the layout, so such
     * a view only fails later when it is used.
     */
    private void capturarComponentesTela() {
        try {
            _progressDialog = new ProgressDialog(this);
            _progressDialog.setMessage("Consultando detalhes, Aguarde . . .");
            _progressDialog.setCancelable(false);
            toolbar2 = findViewById(R.id.anim_toolbar);
            icnVoltar = findViewById(R.id.icn_voltar);
            collapsingToolbar = findViewById(R.id.collapsing_toolbar);
            appBarLayout = findViewById(R.id.appbar);
            imgLogo = findViewById(R.id.logo_estabelecimento_detalhe);
            cardLogoClubeCerto = findViewById(R.id.card_logo_estabelecimento);

            tvCategoriaEstabelecimento = findViewById(R.id.tv_categoria_estabelecimento);
            imgLogoRodape = findViewById(R.id.img_logo_rodape);
            areaRodape = findViewById(R.id.area_rodape);

            imageViewBanner = findViewById(R.id.imagem_banner);
            imagemLogoRodapePersonalizado = findViewById(R.id.img_logo_rodape_personalizado);

            areaBanner = findViewById(R.id.area_bannner);
            areaIcnVoltar = findViewById(R.id.area_icn_voltar);
            textoRegrasDetalhes = findViewById(R.id.textoRegrasDetalhes);


            iconeTelefone = findViewById(R.id.icone_telefone);
            iconeDescricao = findViewById(R.id.icone_descricao);
            iconeDescontos = findViewById(R.id.icone_desconto);
            iconeEndereco = findViewById(R.id.icone_endereco);
            iconeRegras = findViewById(R.id.icone_regras);
            iconePorcentagem = findViewById(R.id.icone_porcentagem);
            txtTelefone = findViewById(R.id.txt_telefone);
            txtWhatsapp = findViewById(R.id.txt_whatsapp);

            area_whatsapp = findViewById(R.id.area_whatsapp);
            area_telefone = findViewById(R.id.area_telefone);
            areaTelefoneWhatsApp = findViewById(R.id.areaTelefoneWhatsApp);
            areaDescricao = findViewById(R.id.area_descricao);
            recyclerEnderecos = findViewById(R.id.recycler_enderecos);
            recyclerEnderecos = findViewById(R.id.recycler_enderecos);
            recyclerBeneficios = findViewById(R.id.recycler_beneficios);
            linearAreaConteudoTelaDetalhes = findViewById(R.id.area_conteudo_tela_detalhes);
            // Uses the same id as imageViewBanner, so both fields refer to the same ImageView. The
            // cover is loaded through this field while its size is set through imageViewBanner.
            imgCabecalhoDetalhe = findViewById(R.id.imagem_banner);

            tvDescricaoEstabelecimento = findViewById(R.id.tv_descricao_estabelecimento);
            tvSiteEstabelecimento = findViewById(R.id.tv_site_estabelecimento);
            tvCupomEstabelecimento = findViewById(R.id.tv_cupom_estabelecimento);
            tvDetalheCupom = findViewById(R.id.tv_detalhe_cupom);
            btnCopiar = findViewById(R.id.btn_copiar);

            cardCupomEstabelecimento = findViewById(R.id.card_cupom_estabelecimento);
            cardEnderecoEstabelecimento = findViewById(R.id.card_enderecos_estabelecimento);

            areaSiteEstabelecimento = findViewById(R.id.area_site_estabelecimento);


        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, "Erro ao coletar referência dos componentes da tela.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs only after a successful reply and fills every section from estabelecimentoDetalhe,
     * hiding sections that have no data. Everything sits in one try block, so an exception at any
     * step, for example from a null list or null rules text, stops the steps after it and shows a
     * toast.
     */
    private void configurarComponentesTela() {
        try {

            area_telefone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickTelefoneEstabelecimento();
                }
            });

            area_whatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickWhatsapp();
                }
            });

            btnCopiar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickBtnCopiarCupom();
                }
            });

            areaSiteEstabelecimento.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Only null is checked here. An address that fails
                        // isUrlSiteEstabelecimentoValido already has this area hidden, so it
                        // cannot be tapped.
                        if(estabelecimentoDetalhe.getLinksite() != null){
                            Intent navegadorSite = new Intent(Intent.ACTION_VIEW);
                            navegadorSite.setData(Uri.parse(estabelecimentoDetalhe.getLinksite()));
                            // createChooser makes the system ask which browser to use every time.
                            Intent intencaoNavegador = Intent.createChooser(navegadorSite, "Selecione o navegador para a abir o site:");
                            startActivity(intencaoNavegador);
                        }

                    }catch(Exception e){
                        e.printStackTrace();
                        Toast.makeText(DetalhesEstabelecimentoClubeCertoActivity.this, "Erro ao requisitar abertura do site.", Toast.LENGTH_LONG).show();
                    }
                }
            });






            linearAreaConteudoTelaDetalhes.setVisibility(View.VISIBLE);
            //Carregar a logo - do estabelecimento
            mPicasso.load(estabelecimentoDetalhe.getMarca()).centerCrop().resize(500, 500).into(imgLogo);

            //Definir a cor do container da parte inferior(rodapé) da tela de acordo com os parametros
            //do servidor

            if(!Utils.estaNuloOuVazio(empresaSelecionadaLogin.getCorBackgroundCabecalho())){

                Utils.setarCorStatusBardeAcordoComParametros(this, empresaSelecionadaLogin.getCorBackgroundCabecalho(), true);

                // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException otherwise. That lands in the outer catch and skips the
                // rest of the screen setup.
                int corNumero = Color.parseColor(empresaSelecionadaLogin.getCorBackgroundCabecalho());

                areaRodape.setBackgroundColor(corNumero);

                //Definir cor dos icones
                //Cor - regras
                iconeRegras.setColorFilter(corNumero);
                //Cor - Endereços
                iconeEndereco.setColorFilter(corNumero);
                //Cor - Descontos
                iconeDescontos.setColorFilter(corNumero);
                //Cor - Descricao
                iconeDescricao.setColorFilter(corNumero);
                //Cor - Telefone
                iconeTelefone.setColorFilter(corNumero);
                //Cor - Porcentagem
                iconePorcentagem.setColorFilter(corNumero);

            }

            // The footer shows the logged-in company's image, not the establishment's.
            mPicasso.load(empresaSelecionadaLogin.getImagem()).fit().centerInside().into(imgLogoRodape);

            // With a cover image, the app bar gets 275dp and the banner image 200dp. Without one,
            // the app bar gets 195dp and the plain banner area 120dp, so the header is shorter.
            if(isFundoBackgroudValido(estabelecimentoDetalhe.getCapa())){

                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                // At 480 dpi, 275dp becomes 275 × 3 = 825 pixels.
                params.height = convertDpToPixel(275);

                ViewGroup.LayoutParams layoutParams = imageViewBanner.getLayoutParams();
                layoutParams.height = convertDpToPixel(200);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageViewBanner.setLayoutParams(layoutParams);


                // fit() makes Picasso wait until the view has been laid out and then scale the
                // image to the view's measured size.
                mPicasso.load(estabelecimentoDetalhe.getCapa()).fit().into(imgCabecalhoDetalhe);






            }else{
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)  appBarLayout.getLayoutParams();
                params.height = convertDpToPixel(195);

                ViewGroup.LayoutParams layoutParams = areaBanner.getLayoutParams();
                layoutParams.height = convertDpToPixel(120);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                areaBanner.setLayoutParams(layoutParams);

            }

            //Setar o nome na parte superior da tela(collapse layout title)
            collapsingToolbar.setTitle(estabelecimentoDetalhe.getNome());

            // Names longer than 30 characters switch the expanded title to the smaller text style
            // so they fit better.
            if(estabelecimentoDetalhe.getNome().length() > 30){
                collapsingToolbar.setExpandedTitleTextAppearance(R.style.tituloletrapequena);
            }

            //Setar a categoria
            tvCategoriaEstabelecimento.setText(estabelecimentoDetalhe.getCategoriaNome());

            if(estabelecimentoDetalhe.getSobre() != null && !estabelecimentoDetalhe.getSobre().isEmpty()){
                //Remover o <br> da string_sobre_estabelecimento
                String stringSobreEstabelecimentoSemBr = estabelecimentoDetalhe.getSobre().replace("<br>", "").replace("<b>", "").replace("</b>", "").replace("<>/br", "").replace("<br/>", "");
                // Unlike the rules, the description is set as plain text after the listed tags are
                // removed, so any other markup appears literally.
                tvDescricaoEstabelecimento.setText(stringSobreEstabelecimentoSemBr);
            }else{
                areaDescricao.setVisibility(View.GONE);
            }

            // The combined contact card is made visible when at least one of phone and WhatsApp
            // has text. Each empty one hides its own row.
            boolean possuiTelefoneOuWhatsApp = false;

            //Telefone
            if(estabelecimentoDetalhe.getTelefone() != null && !estabelecimentoDetalhe.getTelefone().trim().isEmpty()){
                txtTelefone.setText(estabelecimentoDetalhe.getTelefone());
                possuiTelefoneOuWhatsApp = true;
            }else{
                area_telefone.setVisibility(View.GONE);
            }

            //WhatsApp
            if(estabelecimentoDetalhe.getWhatsApp() != null && !estabelecimentoDetalhe.getWhatsApp().trim().isEmpty()){
                txtWhatsapp.setText(estabelecimentoDetalhe.getWhatsApp());
                possuiTelefoneOuWhatsApp = true;
            }else{
                area_whatsapp.setVisibility(View.GONE);
            }

            if(possuiTelefoneOuWhatsApp){
                areaTelefoneWhatsApp.setVisibility(View.VISIBLE);
            }

            //Benefícios
            List<ClasseBeneficioClubeCerto> listaBeneficios = estabelecimentoDetalhe.getBeneficios();
            // An empty benefit list leaves the recycler without an adapter, but its card stays
            // visible. A null list would throw into the outer catch.
            if(listaBeneficios.size() != 0){
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerBeneficios.setLayoutManager(layoutManager);
                BeneficioClubeCertoAdapter beneficioClubeCertoAdapter = new BeneficioClubeCertoAdapter(DetalhesEstabelecimentoClubeCertoActivity.this, listaBeneficios);
                recyclerBeneficios.setAdapter(beneficioClubeCertoAdapter);
            }

            //Endereços
            List<ClasseEnderecoClubeCerto> listaEnderecos = estabelecimentoDetalhe.getEnderecos();
            if(listaEnderecos.size() != 0){
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerEnderecos.setLayoutManager(layoutManager);
                // Passing this as the listener routes address taps to
                // onClick(ClasseEnderecoClubeCerto).
                EnderecoClubeCertoAdapter enderecoClubeCertoAdapter = new EnderecoClubeCertoAdapter(DetalhesEstabelecimentoClubeCertoActivity.this, listaEnderecos, this);
                recyclerEnderecos.setAdapter(enderecoClubeCertoAdapter);
            }else{
                // Unlike the benefits, an empty address list hides the whole address card.
                cardEnderecoEstabelecimento.setVisibility(View.GONE);
            }

            //Remove as tags de quebra de linha e negrito das regras
            String stringSemBr = estabelecimentoDetalhe.getRegras().replace("<br>", "").replace("<b>", "").replace("</b>", "").replace("<>/br", "").replace("<br/>", "");

            // After the listed tags are removed, any remaining markup and entities are interpreted
            // by Html.fromHtml.
            textoRegrasDetalhes.setText(Html.fromHtml(stringSemBr));

            //Título do link do site
            if(estabelecimentoDetalhe.getLinkdescricao() != null){
                tvSiteEstabelecimento.setText(estabelecimentoDetalhe.getLinkdescricao());
            }else{
                // This default label is used only when the link description is null; an empty
                // description is shown as is.
                tvSiteEstabelecimento.setText("Clique aqui para comprar no site");

            }

            //Verificar se o link do site é valido
            if(!isUrlSiteEstabelecimentoValido(estabelecimentoDetalhe.getLinksite())){
                // Hiding the area here is what keeps the click handler from ever opening a URL
                // that fails the regex.
                areaSiteEstabelecimento.setVisibility(View.GONE);
            }

            //Setar o cupom do estabelecimento
            if(estabelecimentoDetalhe.getVoucher() != null && !estabelecimentoDetalhe.getVoucher().trim().isEmpty()){

                 // From API 24 the overload taking a mode flag is used; older versions only offer
                 // the one-argument form.
                 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    // tratarStrCupom removes a label before a colon, so the copy button copies
                    // exactly the text shown here.
                    tvCupomEstabelecimento.setText(Html.fromHtml(tratarStrCupom(estabelecimentoDetalhe.getVoucher()), Html.FROM_HTML_MODE_LEGACY));
                }else{
                    tvCupomEstabelecimento.setText(Html.fromHtml(tratarStrCupom(estabelecimentoDetalhe.getVoucher())));
                }

                 //Detalhe do cupom
                if(estabelecimentoDetalhe.getVoucherDetalhe() != null && !estabelecimentoDetalhe.getVoucherDetalhe().trim().isEmpty()){

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        tvDetalheCupom.setText(Html.fromHtml(estabelecimentoDetalhe.getVoucherDetalhe(), Html.FROM_HTML_MODE_LEGACY));
                    }else{
                        tvDetalheCupom.setText(Html.fromHtml(estabelecimentoDetalhe.getVoucherDetalhe()));
                    }

                }else{
                    // A coupon without detail text keeps its card and hides only the detail line.
                    tvDetalheCupom.setVisibility(View.GONE);

                }

            }else{
                // With no coupon text, the whole coupon card hides, including the copy button.
                cardCupomEstabelecimento.setVisibility(View.GONE);
            }

        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(this, "Erro ao exibir informações na tela. " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Paints the banner area and the progress spinner with the company header color. An empty or
     * null color returns early and keeps the layout's defaults, and an unparsable color is caught
     * and only printed.
     */
    private void configurarCoresDeAcordoComParametros() {
        try{
            String stringCor = empresaSelecionadaLogin.getCorBackgroundCabecalho();

            if(Utils.estaNuloOuVazio(stringCor)){
                return;
            }

            int cor = Color.parseColor(stringCor);
            areaBanner.setBackgroundColor(cor);

            _progressDialog.setarCorSpinner(stringCor);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Copies the coupon text as a plain-text clip, run through tratarStrCupom so it matches what
     * the screen shows, then confirms with a toast that quotes it.
     */
    private void onClickBtnCopiarCupom() {
        try{

            String copyString = tratarStrCupom(estabelecimentoDetalhe.getVoucher());
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", copyString);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "O texto " + copyString + " foi copiado com sucesso.", Toast.LENGTH_LONG).show();

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Several numbers can be given in one phone string, separated by "/". For "1111 / 2222" the
     * split gives "1111 " and " 2222"; only the whole string is trimmed, so each option keeps its
     * spaces.
     */
    private void onClickTelefoneEstabelecimento() {
        try{

            final String[] arrayTelefonesEstabelecimentos = estabelecimentoDetalhe.getTelefone().trim().split("/");
            // A single number asks yes/no and then dials the full getTelefone value. More numbers
            // open a list, and the number picked is dialed.
            if(arrayTelefonesEstabelecimentos.length == 1) {


                DialogInterface.OnClickListener questionarSim = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mUtils.charmarAppTelefoneDispositivo(estabelecimentoDetalhe.getTelefone());
                    }
                };

                DialogInterface.OnClickListener questionarNao = null;
                mUtils.exibirDialogSimNao("Deseja ligar para o estabelecimento: " + estabelecimentoDetalhe.getNome() + "?", questionarSim, questionarNao);

            }else{
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
                builder.setTitle("Em qual telefone você deseja ligar?");

                builder.setItems(arrayTelefonesEstabelecimentos, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mUtils.charmarAppTelefoneDispositivo(String.valueOf(arrayTelefonesEstabelecimentos[which]));
                    }
                }).show();
            }

        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(this, "Erro ao processar click no tetefone do estabelecimento.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks for confirmation and, on yes, hands the WhatsApp text from the detailed establishment
     * to mUtils.chamarWhatsApp.
     */
    private void onClickWhatsapp() {
        try{

            DialogInterface.OnClickListener questionarSim = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    mUtils.chamarWhatsApp(estabelecimentoDetalhe.getWhatsApp());
                }
            };

            DialogInterface.OnClickListener questionarNao = null;
            mUtils.exibirDialogSimNao("Deseja chamar para o estabelecimento: " + estabelecimentoDetalhe.getNome() + " no whatsapp?", questionarSim, questionarNao);

        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(this, "Erro ao processar click no whatsapp do estabelecimento.", Toast.LENGTH_LONG).show();
        }
    }

    private boolean isUrlSiteEstabelecimentoValido(String urlSiteEstabelecimento) {

        if(urlSiteEstabelecimento == null){
            return false;
        }

        String regex = "https?:\\/\\/(www\\.)?[-a-zA-Z0-9@:%._\\+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}\\b([-a-zA-Z0-9()@:%_\\+.~#?&//=]*)";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(urlSiteEstabelecimento);

        return m.matches();
    }

    /**
     * Returns the part after the first colon, without trimming it. "CUPOM: ABC10" gives " ABC10",
     * and "a:b:c" gives "b". "ABC:" splits to a single element, index 1 throws, and the catch
     * returns the voucher unchanged. Null or empty returns "".
     */
    private String tratarStrCupom(String voucher) {
        try{
            if(voucher == null || voucher.isEmpty()){
                return "";
            }

            if(voucher.contains(":")){
                String[] arrayVoucher = voucher.split(":");
                return arrayVoucher[1];
            }else{
                return voucher.trim();
            }

        }catch(Exception e){
            e.printStackTrace();
        }
        return voucher;
    }

    /**
     * Counts as a valid cover only if the string contains "png" or "jpg" anywhere, case-sensitive.
     * "capa.PNG" therefore returns false, and null or empty returns false.
     */
    private boolean isFundoBackgroudValido(String fundoBackground) {
        try{
            if(fundoBackground == null || fundoBackground.isEmpty()){
                return false;
            }else{

                if(fundoBackground.contains("png") || fundoBackground.contains("jpg")){
                    return true;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    //Realiza a requisição para obter os detalhes do estabelecimento
    private void requisitarBuscarDetalhesEstabelecimento() {
        // The progress dialog is closed here only if building the request fails. Otherwise it
        // stays open until retornoEstabelecimentoDetalhe dismisses it in its finally block.
        try{
            showProgress(true);

            EntradaEstabelecimentosClubeCertoDTO entrada = new EntradaEstabelecimentosClubeCertoDTO();
            entrada.setCodigoUsuario(usuario.getCodigo());
            entrada.setCodigoEstabelecimento(estabelecimentoDetalhe.getCodigo());
            entrada.setDispositivo(GlobalsClubeCerto.consultarNomeDispositivo());
            entrada.setVersaoSo(GlobalsClubeCerto.consultarVesaoSO());
            entrada.setVersaoApp(_globalsClubeCerto.consultarVersaoApp(this));
            entrada.setSistemaOperacional(getString(R.string.sistema_operacional));

            // The input carries the user and establishment codes plus device, OS, app version and
            // OS name, and the reply is handled by retornoEstabelecimentoDetalhe.
            repositorioClubeCerto.obterDetalhesEstabelecimento(entrada);

        }catch (Exception e){
            showProgress(false);
            e.printStackTrace();
            Toast.makeText(this, "Erro ao requisitar detalhes do estabelecimento!", Toast.LENGTH_LONG).show();
        }
    }

    //Trata o retorno da requisição de detalhes do estabelecimento
    @Retorno
    public void retornoEstabelecimentoDetalhe(EstabelecimentoEvento retornoEvento) {
        // Checks in this order: an error message shows a toast, a null body does nothing, success
        // false shows a toast, and success with an empty array draws nothing. Invalid JSON, or a
        // missing "success" or "Estabelecimento" key, throws into the catch. The catch opens a
        // modal whose OK closes the screen.
        try {
            if (retornoEvento.mensagemErro == null) { //Verificar erro na execução da requisição de detalhes
                if (retornoEvento.retornoEstabelecimentos != null) {//Verificar se o retorno não é vazio
                    JSONObject jsonResposta = converterRetornoParaObj(retornoEvento.retornoEstabelecimentos);
                    if (retornoEvento.retornoEstabelecimentos != null) {
                        //Validar se o retorno de success é true ou false
                        if (jsonResposta.getBoolean("success")) {
                            //Recebe os estabelecimentos via Gson
                            ClasseEstabelecimentoClubeCerto[] estabelecimentosArray = new Gson().fromJson(jsonResposta.get("Estabelecimento").toString(), ClasseEstabelecimentoClubeCerto[].class);
                            estabelecimentoList = Arrays.asList(estabelecimentosArray);

                            if(estabelecimentoList.size() > 0){
                                // The server's object replaces the one from the intent, so every
                                // section is drawn from the full details.
                                estabelecimentoDetalhe = estabelecimentoList.get(0);
                                configurarComponentesTela();  //Configurar dados na tela
                            }

                        } else {//Ação que define o comportamento caso o retorno seja com sucess false

                            Toast.makeText(this, "Ocorreu um erro ao obter descontos!", Toast.LENGTH_LONG).show();
                            // Returning here still runs the finally block, so the progress dialog
                            // is always dismissed.
                            return;
                        }
                    }
                }
            } else {
                Toast.makeText(this, retornoEvento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            chamarMensagemDeErro(e.getMessage());

        } finally {
            // Runs on every path, including returns and exceptions, so the non-cancelable progress
            // dialog never stays stuck.
            showProgress(false);
        }
    }

    /**
     * Shows s in a modal whose OK calls finish(), so a failed reply closes the detail screen
     * instead of leaving it half built.
     */
    private void chamarMensagemDeErro(String s) {
        try{

            DialogInterface.OnClickListener acaoClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            };

            exibirModalDialog(s, acaoClick);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    //Converte a String de retorno em JSONObject
    private JSONObject converterRetornoParaObj(String retornoEvento) throws Exception {
        // Rewraps a JSONException as a generic Exception, whose message becomes the text of the
        // closing modal.
        try {
            return new JSONObject(retornoEvento);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new Exception("O json retornado é inválido.");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops bus deliveries to a destroyed activity. The Picasso
        // instance is shut down and nulled so its threads and cache are released.
        MeuBusProvider.desRegistrar(this);
        if (mPicasso != null) {
            mPicasso.shutdown();
            mPicasso = null;
        }
        super.onDestroy();
    }

    /**
     * Required by View.OnClickListener but left empty; every click on this screen goes through
     * anonymous listeners instead.
     */
    @Override
    public void onClick(View id) {

    }

    @Override
    public void showProgress(final boolean exibir) {
        // Relies on _progressDialog created in capturarComponentesTela; a null dialog would throw
        // here.
        if (exibir) {
            _progressDialog.show();
        } else {
            _progressDialog.dismiss();
        }
    }

    /**
     * Shows a message with only an OK button. setCancelable(false) means back or an outside tap
     * cannot close it, so acaoClick always decides what happens next.
     */
    public void exibirModalDialog(String mensagem, DialogInterface.OnClickListener acaoClick){
        try{

            DialogInterface.OnClickListener acaoClickNao = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            };

            new AlertDialog.Builder(this, R.style.alertDialogClubeCerto)
                    .setMessage(mensagem)
                    .setPositiveButton("OK", acaoClick)
                    .setCancelable(false)
                    .show();

        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, "Erro ao filtrar esbelecimentos", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the device's location app with the tapped address's latitude, longitude and text, but
     * only when validarEndereco accepts the address.
     */
    @Override
    public void onClick(ClasseEnderecoClubeCerto enderecoSelecionado) {
        try{
            //Validar se o endereço possui todas as informações corretas
            if(!validarEndereco(enderecoSelecionado)){
                return;
            }

            mUtils.chamarAppLocalizacaoDispositivo(enderecoSelecionado.getLatitude(), enderecoSelecionado.getLongitude(), enderecoSelecionado.getEndereco());

        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, "Erro ao processar click do item endereço!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Accepts an address only if its text is not null and both latitude and longitude are
     * non-empty strings, and also checks that the establishment's address list is not empty. A
     * null address or any exception returns false.
     */
    private boolean validarEndereco(ClasseEnderecoClubeCerto enderecoSelecionado) {
        if(enderecoSelecionado == null){
            return false;
        }
        try{
            return enderecoSelecionado.getEndereco() != null && !estabelecimentoDetalhe.getEnderecos().isEmpty() && enderecoSelecionado.getLatitude() != null && !enderecoSelecionado.getLatitude().isEmpty() && enderecoSelecionado.getLongitude() != null && !enderecoSelecionado.getLongitude().isEmpty();
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }



    }

    /**
     * Multiplies dp by densityDpi / 160 and truncates the result; 120dp at 420 dpi gives 120 ×
     * 2.625 = 315 pixels.
     */
    public int convertDpToPixel(int dp) throws Exception {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int pixel = (int) (dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));

        return pixel;
    }



}
