/*
 * Main screen of this module: it loads establishments page by page, moves those flagged as
 * highlights into a horizontal strip above the main list, and lets the user search, filter and
 * open an establishment's details. Each load sends the current page and filters to
 * RepositorioClubeCerto, takes the reply in retornoEstabelecimentos, parses it through
 * ProcessamentoEmBackground and this screen's three EventosProcessamentoBackground callbacks, and
 * rebuilds both adapters in montarInformacoesTela. Paging state is shared by these methods: pagina
 * is the next page to ask for, paginacaoativada blocks a new request while one is pending, and the
 * first visible row saved before a request is restored on the next layout pass after the adapter
 * swap. Header colours, logos and the greeting come from the user and company stored in
 * GlobalsClubeCerto, which onCreate reads before setting up the views.
 */
package br.com.norvolin.moduloclubecerto.principal;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.moduloclubecerto.R;
import br.com.norvolin.moduloclubecerto.adpter.DestaqueClubeCertoAdapter;
import br.com.norvolin.moduloclubecerto.adpter.EstabelecimentoClubeCertoAdapter;
import br.com.norvolin.moduloclubecerto.dominio.CidadeClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.ClasseEmpresaClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.ClasseEstabelecimentoClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.ClasseUsuarioClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.EstadoClubeCerto;
import br.com.norvolin.moduloclubecerto.dto.ConfiguracaoClubeCertoDTO;
import br.com.norvolin.moduloclubecerto.dto.EntradaEstabelecimentosClubeCertoDTO;
import br.com.norvolin.moduloclubecerto.estabelecimento.DetalhesEstabelecimentoClubeCertoActivity;
import br.com.norvolin.moduloclubecerto.estabelecimento.FiltroEstabelecimentoClubeCertoActivity;
import br.com.norvolin.moduloclubecerto.login.SelecionarEmpresaClubeCertoActivity;
import br.com.norvolin.moduloclubecerto.repositorio.RepositorioClubeCerto;
import br.com.norvolin.moduloclubecerto.repositorio.eventos.EstabelecimentoEvento;
import br.com.norvolin.moduloclubecerto.util.CarregamentoListner;
import br.com.norvolin.moduloclubecerto.util.Constants;
import br.com.norvolin.moduloclubecerto.util.CustomLinearLayoutManager;
import br.com.norvolin.moduloclubecerto.util.CustomLinearLayoutManagerVertical;
import br.com.norvolin.moduloclubecerto.util.EventosProcessamentoBackground;
import br.com.norvolin.moduloclubecerto.util.GlobalsClubeCerto;
import br.com.norvolin.moduloclubecerto.util.ItemClickLister;
import br.com.norvolin.moduloclubecerto.util.MeuBusProvider;
import br.com.norvolin.moduloclubecerto.util.ProcessamentoEmBackground;
import br.com.norvolin.moduloclubecerto.util.ProgressDialog;
import br.com.norvolin.moduloclubecerto.util.ProgressShower;
import br.com.norvolin.moduloclubecerto.util.Retorno;
import br.com.norvolin.moduloclubecerto.util.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the progress shower and background-processing callback for its own loads, as the
 * item-click listener handed to both adapters, and as the click listener for the header controls,
 * each routed to a private handler below.
 */
public class PrincipalClubeCertoActivity extends BaseActivity implements
        ProgressShower,
        CarregamentoListner,
        ItemClickLister<ClasseEstabelecimentoClubeCerto>,
        View.OnClickListener, EventosProcessamentoBackground {
    private static final int FINE_LOCATION = 4;
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 87;
    DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    Toolbar mToolbar;
    /**
     * Store for the user, the selected company, the stored filters and the settings read
     * throughout this screen.
     */
    protected GlobalsClubeCerto _globalsClubeCerto;
    Utils mUtils;

    RecyclerView recyclerViewToolbar;

    CustomLinearLayoutManager mLayoutManagerHorizontal;

    /**
     * Replaced by a new instance on every page in atualizarRecycleEstabelecimentos, always over
     * the whole accumulated list.
     */
    private EstabelecimentoClubeCertoAdapter parceirosAdapter;

    private ProgressDialog _progressDialog;

    private RecyclerView recyclerViewEstabelecimentos;
    private ClasseEmpresaClubeCerto empresaSelecionadaLogin;
    TextView tvUsuario;
    AppBarLayout appBarLayout;
    LinearLayout areaColase;
    LinearLayout areaCarregamento;
    ProgressBar mProgressBarPaginacao;
    /**
     * First visible row of the vertical list, captured when a page after the first is requested,
     * or RecyclerView.NO_POSITION (-1) for a first page; rolarScrolParaOndeParou ignores any value
     * below 0.
     */
    private int primeiraPosicaoVisivel;
    CustomLinearLayoutManagerVertical layoutManagerRecyclerVertical;
    private ImageView icnProfile, imgFiltro, icnCancelarBusca, imagemLogoEmpresaToolbar;
    ImageView btnBuscarEstabelecimentos;
    EditText buscaEstabelecimentosET;
    /**
     * Every non-highlight establishment loaded since the last paging reset; montarInformacoesTela
     * appends each page here and then moves its highlights out.
     */
    private ArrayList<ClasseEstabelecimentoClubeCerto> estabelecimentos;
    /**
     * The page parsed by the latest processarEmBackground call, consumed by montarInformacoesTela.
     */
    private ArrayList<ClasseEstabelecimentoClubeCerto> estabelecimentosSincronizados;
    /**
     * First list ever parsed on this screen; it is set only while null, so later searches and
     * filters never replace it, and onClickBtnCancelarBusca shows it again.
     */
    private ArrayList<ClasseEstabelecimentoClubeCerto> estabelecimentosIniciais;
    /**
     * Items whose getDestaque equals "1", gathered from every page loaded since the last reset and
     * shown in the horizontal strip.
     */
    ArrayList<ClasseEstabelecimentoClubeCerto> listaEstabelecimentosDestaque;
    private RelativeLayout relAreaCabecalho;
    static final int REQUEST_CODE_TELA_FILTRO_CATEGORIA = 25;
    private ClasseUsuarioClubeCerto usuario;
    /**
     * Next page to request, counted from 1; reset to 1 by reiniciarPaginacao and
     * onClickIcnFiltros, and raised only after a page that holds at least one item.
     */
    int pagina = 1;
    /**
     * Page size sent with every request.
     */
    int qtdeEstabelecimentosPorPagina = 45;
    /*
    * Altura (em dp) da area destaque:
    * "qtdeDpAreaToolbarEscondida" quando nao ha estabelecimentos destaque,
    * "qtdeDpAreaToolbarEspandida" quando ha pelo menos um.
    * */
    int qtdeDpAreaToolbarEscondida = 65, qtdeDpAreaToolbarEspandida = 180;
    Picasso mPicasso;
    Boolean isScrolling = false;
    /**
     * Cleared as each request is sent and set again 2 seconds after its reply, so the end-of-list
     * listener cannot send a second request while one is pending.
     */
    Boolean paginacaoativada = true;
    /**
     * Starts false, so exibirAreaToolbar does nothing until esconderAreaToolbar has run once;
     * until then the area keeps its height from the layout file.
     */
    boolean toolbarescondida = false;
    private boolean firstTime = true;
    /**
     * Set by montarInformacoesTela when pagina is above 1, and cleared by rolarScrolParaOndeParou
     * after one restore attempt.
     */
    boolean atualizarPosicao = false;
    protected ConfiguracaoClubeCertoDTO configuracaoClubeCertoDTO;
    /**
     * Turns false when the server answers with success false, and true again only after a
     * non-empty page; while false, reaching the end of the list loads nothing more.
     */
    boolean ultimaPesquisaRetornouResultados = true;
    private EntradaEstabelecimentosClubeCertoDTO estabelecimentosDTO;
    protected RepositorioClubeCerto repositorioClubeCerto;
    /**
     * Filter values sent with each request; the city and state fields are used only when
     * GlobalsClubeCerto holds no stored city or state object.
     */
    String mPalavraChave;
    String mCategoriaSelecionada;
    String mCodigoEstadoFitroSelecionado;
    String mCodigoCidadeFiltroSelecionada;
    /**
     * Error text from the last failed background parse, shown as a toast when processing finishes.
     */
    String msgBackground;
    String codAssociacaoClubeCerto = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup runs inside one try, so a failure at any step, such as
        // consultarRegistrosUsuario returning an empty list (get(0) throws), skips every later
        // step and only shows a toast with the exception message.
        try {
            setContentView(R.layout.activity_principal_clube_certo);
            capturarComponentesTela();
            _globalsClubeCerto = new GlobalsClubeCerto(this);
            repositorioClubeCerto = new RepositorioClubeCerto(this);
            configuracaoClubeCertoDTO = new ConfiguracaoClubeCertoDTO();
            configuracaoClubeCertoDTO = _globalsClubeCerto.consultarDadosConfiguracao();
            mUtils = new Utils(this);
            // Created before configurarComponentesTela and the first request, which both use it;
            // the same instance is set on every new adapter.
            layoutManagerRecyclerVertical = new CustomLinearLayoutManagerVertical(this, CustomLinearLayoutManagerVertical.VERTICAL, false);

            // A Picasso instance owned by this screen, so onDestroy can shut it down; a failed
            // image load only prints its stack trace.
            mPicasso = new Picasso.Builder(this).listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                    e.printStackTrace();
                }
            }).build();
            // One request DTO, reused and overwritten field by field for every page.
            estabelecimentosDTO = new EntradaEstabelecimentosClubeCertoDTO();
            configuracaoClubeCertoDTO = _globalsClubeCerto.consultarDadosConfiguracao();
            // usuario and empresaSelecionadaLogin must be read before configurarComponentesTela,
            // which writes the greeting from the user's name and colours the header from the
            // company.
            usuario = _globalsClubeCerto.consultarRegistrosUsuario().get(0);
            empresaSelecionadaLogin = _globalsClubeCerto.consultarLoginEmpresa();

            // Optional extras from the launching intent are written to GlobalsClubeCerto only when
            // present; an absent extra leaves the stored value unchanged.
            if(getIntent().hasExtra("PathLogin")) {
                String _pathLogin = getIntent().getStringExtra("PathLogin");
                _globalsClubeCerto.gravarPathLogin(_pathLogin);
            }

            if (getIntent().hasExtra("CodigoAssociacaoClubeCerto")) {
                codAssociacaoClubeCerto = getIntent().getStringExtra("CodigoAssociacaoClubeCerto");
                _globalsClubeCerto.gravarCodigoAssociacao(codAssociacaoClubeCerto);
            }

            listaEstabelecimentosDestaque = new ArrayList<>();

            // The dialog must exist before configurarComponentesTela, which makes it
            // non-cancelable and tints its spinner.
            _progressDialog = new ProgressDialog(this);
            configurarComponentesTela();
            estabelecimentos = new ArrayList<>();

            // With no company chosen yet, the selection screen is opened, but this screen is not
            // finished and the first query below still runs.
            if (usuario != null) {
                //Ainda não selecionou nenhuma empresa para acessar
                empresaSelecionadaLogin = _globalsClubeCerto.consultarLoginEmpresa();
                if (empresaSelecionadaLogin == null) {
                    navegarParaTelaDeSelecaoEmpresa();
                }
            }

            // Loads page 1 with whatever filters are currently stored.
            iniciarConsultaDosEstabelecimentos();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PrincipalClubeCertoActivity.this, "Erro ao criar tela principal! " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Binds the view fields; it runs before configurarComponentesTela, which attaches listeners to
     * these views and colours them.
     */
    private void capturarComponentesTela() {
        try {
            mDrawerLayout = findViewById(R.id.drawer_layout);
            icnProfile = findViewById(R.id.icone_profile);
            imgFiltro = findViewById(R.id.icn_filtro);
            imagemLogoEmpresaToolbar = findViewById(R.id.img_logo_empresa_toolbar);
            tvUsuario = findViewById(R.id.tv_identificacao_usuario);
            recyclerViewToolbar = findViewById(R.id.recycler_destaque_toolbar);
            recyclerViewEstabelecimentos = findViewById(R.id.recycler_view_parceiros);
            buscaEstabelecimentosET = findViewById(R.id.busca_estabelecimentos_et);
            btnBuscarEstabelecimentos = findViewById(R.id.btn_buscar_estabelecimentos);
            appBarLayout = findViewById(R.id.app_bar);
            areaColase = findViewById(R.id.area_colapse);
            areaCarregamento = findViewById(R.id.area_carregamento);
            icnCancelarBusca = findViewById(R.id.btn_cancelar_busca);
            relAreaCabecalho = findViewById(R.id.relative_layout_area_cabecalho);
            mProgressBarPaginacao = findViewById(R.id.progress_bar_paginacao);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao capturar referencia dos componentes da tela.", Toast.LENGTH_SHORT).show();
        }
    }

    private void navegarParaTelaDeSelecaoEmpresa() {
        try {
            Intent intent = new Intent(this, SelecionarEmpresaClubeCertoActivity.class);
            // NEW_TASK with CLEAR_TOP starts the selection screen and closes any activities above
            // an existing instance of it in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao navegar para tela de seleção de empresa.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the modal progress, empties the lists, sets pagina to 1 and requests that page; the
     * modal is hidden again in retornoEstabelecimentos or in processamentoFinalizado.
     */
    private void iniciarConsultaDosEstabelecimentos() {
        showProgress(true);
        reiniciarPaginacao();
        requistarConsultaDeEstabelecimentos();
    }

    private void reiniciarPaginacao() {
        try {
            // New lists replace the old ones rather than clearing them, and the screen keeps its
            // previous adapters until montarInformacoesTela builds new ones;
            // estabelecimentosIniciais is left as it is.
            estabelecimentos = new ArrayList<>();
            listaEstabelecimentosDestaque = new ArrayList<>();
            pagina = 1;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PrincipalClubeCertoActivity.this, "Erro ao reiniciar paginação!", Toast.LENGTH_LONG).show();
        }
    }

    private void configurarComponentesTela() {
        try {
            setTitle(null);
            icnProfile.setOnClickListener(this);
            icnCancelarBusca.setOnClickListener(this);
            imgFiltro.setOnClickListener(this);
            btnBuscarEstabelecimentos.setOnClickListener(this);
            imagemLogoEmpresaToolbar.setOnClickListener(this);
            // The keyboard's IME_ACTION_SEND runs the same search as the search button; any other
            // action returns false and keeps its default handling.
            buscaEstabelecimentosET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        onClickBtnBuscarEstabelecimento();
                        handled = true;
                    }
                    return handled;
                }
            });

            // RecyclerView also calls onScrolled with dx and dy of 0 after a layout pass, so a
            // list shorter than the screen counts as being at its end and can load the next page
            // without the user scrolling.
            recyclerViewEstabelecimentos.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        // canScrollVertically(1) is false once the list cannot move further down.
                        // The two flags stop a second request while one is pending, and stop
                        // paging after a search the server rejected.
                        if (!recyclerView.canScrollVertically(1)) {
                            if (!paginacaoativada || !ultimaPesquisaRetornouResultados)
                                return;
                            // Paging uses the small bottom loading area instead of the modal
                            // dialog; taps on items are ignored while it is visible.
                            showProgressGif(true);
                            requistarConsultaDeEstabelecimentos();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            final Window window = this.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            // Runs onScrolFinalizado on every global layout pass; this is how the saved list
            // position is restored after montarInformacoesTela swaps the adapter, and how the
            // highlight strip gets its one-time nudge.
            recyclerViewToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    onScrolFinalizado();
                }
            });

            mUtils.esconderTeclado(this);
            // Needs usuario read in onCreate; a null usuario throws here, and the logo, menu and
            // colour steps below are skipped behind a toast.
            tvUsuario.setText("Olá, " + mUtils.tratarNomeUsuario(usuario.getNome()) + "!");
            setarLogoMarcaDaEmpresaNAToolbar();
            configurarMenu();
            configurarTelaDeAcordoComParametros();
            _progressDialog.setCancelable(false);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao configurar tela.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Colours the header from the company's settings. A null or empty colour leaves the layout
     * defaults untouched; a value Color.parseColor cannot read, for example "azul" instead of
     * "#0055AA", throws after the status bar colour has already been set, and the remaining tints
     * are skipped.
     */
    private void configurarTelaDeAcordoComParametros() {
        try {
            String corFundo = empresaSelecionadaLogin.getCorBackgroundCabecalho();
            String corIconesItensDeCima = empresaSelecionadaLogin.getCorItensCabecalho();
            if (Utils.estaNuloOuVazio(corFundo) || Utils.estaNuloOuVazio(corIconesItensDeCima))
                return;
            Utils.setarCorStatusBardeAcordoComParametros(this, empresaSelecionadaLogin.getCorBackgroundCabecalho(), false);
            int iCorFundo = Color.parseColor(corFundo);
            int iCorIconesItensDeCima = Color.parseColor(corIconesItensDeCima);

            // Icons, greeting text and both progress indicators are all tinted with the header
            // background colour.
            icnProfile.setColorFilter(iCorFundo);
            imgFiltro.setColorFilter(iCorFundo);
            btnBuscarEstabelecimentos.setColorFilter(iCorFundo);
            tvUsuario.setTextColor(iCorFundo);

            Utils.setarCorEmProgressBar(mProgressBarPaginacao, iCorFundo);
            _progressDialog.setarCorSpinner(empresaSelecionadaLogin.getCorBackgroundCabecalho());

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PrincipalClubeCertoActivity.this, "Erro ao setar cores de acordo com parametros.", Toast.LENGTH_LONG).show();
        }
    }

    /*
     * Configura o menu que fica no lado esquerdo da Tela
     */
    private void configurarMenu() {
        try {
            mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {
                @Override
                public void onDrawerClosed(View view) {
                    super.onDrawerClosed(view);
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                }
            };
            mDrawerLayout.setDrawerListener(mDrawerToggle);
            NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
            // DrawerItemClickListener receives this activity and the drawer, and handles taps on
            // the menu entries.
            navigationView.setNavigationItemSelectedListener(new DrawerItemClickListener(PrincipalClubeCertoActivity.this, mDrawerLayout));
            View headerView = navigationView.getHeaderView(0);

            // The version text is looked up on the NavigationView itself, not in the header view.
            TextView txtVersao = navigationView.findViewById(R.id.txt_versaoApp);
            txtVersao.setText("Versão: " + _globalsClubeCerto.consultarVersaoApp(this));
            ImageView logoEmpresa = headerView.findViewById(R.id.logo_empresa);
            // Item 3 is addressed by position before configurarMenuDeAcordoComParametros removes
            // any entry, so it must stay fourth in the menu resource. An empty link name hides it;
            // a null name throws, and the toast below replaces the rest of the menu setup, logo
            // and colours included.
            String _nomeLinkExterno = _globalsClubeCerto.consultarLoginEmpresa().getNomeLinkExterno();
            if(!_nomeLinkExterno.isEmpty()) {
                navigationView.getMenu().getItem(3).setTitle(_nomeLinkExterno);
            } else {
                navigationView.getMenu().getItem(3).setVisible(false);
            }

            setarLogoMarcaDaEmpresaNoMenu(logoEmpresa);
            configurarMenuDeAcordoComParametros(navigationView, txtVersao);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PrincipalClubeCertoActivity.this, "Falha ao carregar menu! Favor entrar em contato com o suporte. ", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * In integration mode the company-selection entry is removed. Here the colours are parsed
     * without an empty check, so an empty value throws into the catch and the menu stays untinted,
     * with a toast.
     */
    private void configurarMenuDeAcordoComParametros(NavigationView navigationView, TextView txtVersao) {
        try {
            if (_globalsClubeCerto.isModuloIntegracao()) {
                navigationView.getMenu().removeItem(R.id.drawer_item_selecionar_empresa);
            }

            int corFundo = Color.parseColor(empresaSelecionadaLogin.getCorBackgroundCabecalho());
            int corItens = Color.parseColor(empresaSelecionadaLogin.getCorItensCabecalho());

            navigationView.setBackgroundColor(corFundo);

            ColorStateList colorStateList = ColorStateList.valueOf(corItens);
            navigationView.setItemTextColor(colorStateList);
            navigationView.setItemIconTintList(colorStateList);

            txtVersao.setTextColor(corItens);

            MenuItem btnSair = navigationView.getMenu().findItem(R.id.drawer_item_sair);
            btnSair.setTitle("Voltar");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao configurar menu, " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called for every page: resizes the header area for an empty or non-empty highlight list,
     * then installs a fresh horizontal layout manager and adapter; mLayoutManagerHorizontal is set
     * here before onScrolFinalizado can use it, since that method waits for the strip to have
     * children.
     */
    private void setarRecyclerViewDestaque() {
        try {
            if (listaEstabelecimentosDestaque.size() == 0) {
                esconderAreaToolbar();
            } else {
                exibirAreaToolbar();
            }
            mLayoutManagerHorizontal = new CustomLinearLayoutManager(this, CustomLinearLayoutManager.HORIZONTAL, false);
            recyclerViewToolbar.setLayoutManager(mLayoutManagerHorizontal);
            DestaqueClubeCertoAdapter estabelecimentoDestacadoAdapter = new DestaqueClubeCertoAdapter(this, listaEstabelecimentosDestaque, this);
            recyclerViewToolbar.setAdapter(estabelecimentoDestacadoAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PrincipalClubeCertoActivity.this, "Erro ao exibir estabelecimentos destaques!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Esconde a area destaque
     */
    private void esconderAreaToolbar() {
        try {
            toolbarescondida = true;
            // Fixes the collapsing area at 65 dp, for example 195 px at 480 dpi; setting the flag
            // lets exibirAreaToolbar restore the taller height later.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    convertDpToPixel(
                            qtdeDpAreaToolbarEscondida
                    ));
            areaColase.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao esconder area toolbar. " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Exibe a area destaque (dos estabelecimentos)
     */
    private void exibirAreaToolbar() {
        try {
            // Acts only after a collapse, so repeated calls while expanded keep the current layout
            // params; 180 dp becomes 540 px at 480 dpi.
            if (!toolbarescondida) return;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    convertDpToPixel(
                            qtdeDpAreaToolbarEspandida
                    ));
            areaColase.setLayoutParams(layoutParams);
            toolbarescondida = false;
        } catch (Exception e) {
            Toast.makeText(this, "Erro ao esconder area toolbar." + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Função usada para converter DP em PX de acordo com o tamanho da densidade do aparelho.
     */
    public int convertDpToPixel(int dp) throws Exception {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Scales by densityDpi over DENSITY_DEFAULT (160) and truncates: 65 dp at 420 dpi gives 65
        // × 2.625 = 170.625, returned as 170.
        int px = (int) (dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    private void setarLogoMarcaDaEmpresaNAToolbar() {
        try {
            // Reads the company from GlobalsClubeCerto again rather than using
            // empresaSelecionadaLogin; an image string that fails urlValida hides the toolbar
            // logo, and any exception is only printed.
            ClasseEmpresaClubeCerto loginEmpresa = _globalsClubeCerto.consultarLoginEmpresa();
            if (urlValida(loginEmpresa.getImagem())) {
                mPicasso
                        .load(loginEmpresa.getImagem())
                        .fit()
                        .centerInside()
                        .into(imagemLogoEmpresaToolbar);
            } else {
                imagemLogoEmpresaToolbar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setarLogoMarcaDaEmpresaNoMenu(ImageView imagem) {
        try {
            // Same check as the toolbar logo, but an image string that fails falls back to the
            // bundled login icon instead of hiding the view.
            if (urlValida(empresaSelecionadaLogin.getImagem())) {
                mPicasso
                        .load(empresaSelecionadaLogin.getImagem())
                        .fit()
                        .centerInside()
                        .into(imagem);
            } else {
                imagem.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icone_login_clube_certo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean urlValida(String urlImagem) {
        try {
            if (urlImagem == null || urlImagem.isEmpty())
                return false;
            else {
                // Only checks that the text contains "png" or "jpg" anywhere, case-sensitively: a
                // name ending in .PNG or .jpeg is rejected, while any string with "png" somewhere
                // in its path passes.
                if (!urlImagem.contains("png") && !urlImagem.contains("jpg")) {
                    return false;
                } else
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A rolagem da lista de destaques so acontece uma vez, controlada pelo objeto "firstTime" que comeca como true e passa a false ao rolar.
     * Rola a recycle view de destaques para que fique um pouco escondida, sugerindo que deslize para os lados.
     * Em seguida restaura a posicao da lista de estabelecimentos.
     * */
    private void onScrolFinalizado() {
        try {
            // A child count above 0 means the strip has laid out at least one item. firstTime is
            // cleared on that first occasion even with five or fewer items, so a strip that grows
            // past five on a later page is never nudged.
            if (recyclerViewToolbar.getChildCount() > 0 && firstTime) {
                firstTime = false;
                if (recyclerViewToolbar.getAdapter().getItemCount() > 5) {
                    mLayoutManagerHorizontal.smoothScrollToPosition(
                            recyclerViewToolbar,
                            new RecyclerView.State(), 5);
                }
            }
            // Runs on every layout pass, but rolarScrolParaOndeParou returns at once unless a page
            // has just been shown with the flag set.
            rolarScrolParaOndeParou();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onClickBtnCancelarBusca() {
        try {
            // Before any list has been parsed, estabelecimentosIniciais is null;
            // montarInformacoesTela then fails with its own toast, and the size check below throws
            // into this catch.
            reiniciarPaginacao();
            buscaEstabelecimentosET.setText("");
            mPalavraChave = null;
            // Shows again the first page ever loaded, kept in estabelecimentosIniciais. The other
            // filter fields are left unchanged.
            estabelecimentosSincronizados = estabelecimentosIniciais;
            // pagina is 1 here, so montarInformacoesTela leaves atualizarPosicao false and the
            // list opens at the top; the page's highlights are copied into estabelecimentos by
            // addAll and removed from there, so estabelecimentosIniciais itself keeps them.
            montarInformacoesTela();
            // That first page is on screen, so paging goes on from the page after it.
            if (estabelecimentosIniciais.size() > 0) pagina++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onClickIcnProfile() {
        try {
            if (mDrawerLayout != null)
                mDrawerLayout.openDrawer(Gravity.START);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PrincipalClubeCertoActivity.this, "Erro ao abrir menu!", Toast.LENGTH_LONG).show();
        }
    }

    private void onClickBtnLogoCertoToolbar() {
        try {
            // Expands the app bar so the header and the highlight strip are fully shown again
            // before asking for a scroll to the first row.
            appBarLayout.setExpanded(true);
            layoutManagerRecyclerVertical.smoothScrollToPosition(
                    recyclerViewToolbar, new RecyclerView.State(),
                    0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rolarScrolParaOndeParou() {
        try {
            if (!atualizarPosicao) return;
            Log.d("logclubecerto", " vai rolar o scrol para posição " + primeiraPosicaoVisivel);
            // Example: page 2 is requested with row 40 at the top; the new adapter opens at row 0
            // and this call jumps back to row 40 with no offset. For a first page the saved value
            // is -1, so only the flag is cleared.
            if (primeiraPosicaoVisivel > -1)
                layoutManagerRecyclerVertical.
                        scrollToPositionWithOffset(primeiraPosicaoVisivel, 0);
            Log.d("logclubecerto", " rolarScrolParaOndeParouatualizar posicao false");
            // Cleared after one attempt, so later layout passes do not move the list again.
            atualizarPosicao = false;
        } catch (Exception e) {
            Log.d("logclubecerto", "Erro ao rolar scrol! " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void requistarConsultaDeEstabelecimentos() {
        try {
            // Registers with MeuBusProvider before every request; onDestroy is the only place that
            // unregisters.
            MeuBusProvider.registrar(this);
            // A city or state object stored in GlobalsClubeCerto (written in onActivityResult,
            // cleared by an empty search) takes precedence over the string fields; each lookup is
            // made twice, once for the null check and once for the code.
            if (_globalsClubeCerto.consultarCodigoCidadeSelecionadaFiltro() != null) {
                estabelecimentosDTO.setCidade(_globalsClubeCerto.consultarCodigoCidadeSelecionadaFiltro().getCodigo());
            } else {
                estabelecimentosDTO.setCidade(mCodigoCidadeFiltroSelecionada);
            }

            if (_globalsClubeCerto.consultarCodigoEstadoSelecionadoFiltro() != null) {
                estabelecimentosDTO.setEstado(_globalsClubeCerto.consultarCodigoEstadoSelecionadoFiltro().getCodigo());
            } else {
                estabelecimentosDTO.setEstado(mCodigoEstadoFitroSelecionado);
            }
            estabelecimentosDTO.setCategoria(mCategoriaSelecionada);
            estabelecimentosDTO.setPalavra(mPalavraChave);
            estabelecimentosDTO.setPagina(pagina);
            estabelecimentosDTO.setPorpagina(qtdeEstabelecimentosPorPagina);
            // Keeps the end-of-list listener from sending another request until
            // reabilitarPaginacao runs after the reply.
            paginacaoativada = false;
            // Saves the scroll position now, since the adapter will be replaced when this page
            // arrives. A first page starts a new list, so there is no position to go back to.
            primeiraPosicaoVisivel = pagina > 1 ? layoutManagerRecyclerVertical.findFirstVisibleItemPosition() : RecyclerView.NO_POSITION;
            _progressDialog.setMessage("Consultando estabelecimentos . . .");

            // The answer arrives as the EstabelecimentoEvento taken by retornoEstabelecimentos.
            repositorioClubeCerto.obterEstabelecimentos(estabelecimentosDTO);
        } catch (Exception e) {
            showProgress(false);
            e.printStackTrace();
            Toast.makeText(this, "Erro ao requisitar consultas estabelecimentos.", Toast.LENGTH_LONG).show();
        }
    }


    @Retorno
    public void retornoEstabelecimentos(EstabelecimentoEvento estabelecimentoEvento) {
        // Three outcomes: an error in mensagemErro offers a retry of the same page, a reply with
        // success false stops paging (and shows the server message on page 1), and a successful
        // reply goes to background parsing. A null body with no error does nothing beyond the
        // finally block.
        try {
            if (estabelecimentoEvento.mensagemErro == null) {
                if (estabelecimentoEvento.retornoEstabelecimentos != null) {
                    // A body that is not valid JSON, or that lacks the boolean "success", throws
                    // into the catch and its message is shown as a toast.
                    JSONObject jObjRetorno = new JSONObject(estabelecimentoEvento.retornoEstabelecimentos);
                    if (estabelecimentoEvento.retornoEstabelecimentos != null) {
                        if (jObjRetorno.getBoolean("success")) {
                            // Processa o retorno de forma assincrona
                            new ProcessamentoEmBackground(this).execute(jObjRetorno);

                        } else {
                            ultimaPesquisaRetornouResultados = false;
                            // Later pages were requested behind the small bottom indicator, so a
                            // rejected later page ends paging with no message.
                            if (pagina == 1) {
                                showProgress(false);
                                mUtils.exibirModalDialog(getMsgRetorno(jObjRetorno), null);
                            }
                        }
                    }
                }
            } else {
                DialogInterface.OnClickListener sim = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "Sim" retries with the unchanged pagina and filters, under the modal
                        // progress.
                        showProgress(true);
                        requistarConsultaDeEstabelecimentos();
                    }
                };
                showProgress(false);
                exibirDialogSimNao(estabelecimentoEvento.mensagemErro + " \nDeseja realizar nova busca de estabelecimentos? ", sim, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PrincipalClubeCertoActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            // Runs for every outcome: the bottom indicator is hidden and paging is re-enabled
            // after the delay, even though a successful page may still be parsing.
            showProgressGif(false);
            reabilitarPaginacao();
        }
    }

    /**
     * Aguarda 2 segundos para poder realizar uma nova paginacao, para caso venha o scroll pro final a paginacao n fique de loopings
     */
    private void reabilitarPaginacao() {
        try {
            // Each reply schedules its own re-enable, and nothing cancels one that is already
            // pending.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    paginacaoativada = true;
                }
            }, 2 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Três filtros podem estar sendo usados aqui
     * Selecionados no botao btnFiltro
     *  - Pelo estado e cidade
     *  - Pela categoria selecionada
     *
     *  Alem do filtro pelo editText de pesquisa:
     *  - Pela palavra pesquisada no EditText.
     * */
    private void onClickBtnBuscarEstabelecimento() {
        try {
            // An empty search box clears all filters, the stored city and state too. The keyword
            // is still set to "" on the next line, not kept null.
            if (buscaEstabelecimentosET.getText().toString().isEmpty()) {
                _globalsClubeCerto.gravarCodigoCidadeSelecionadaFiltro(null);
                _globalsClubeCerto.gravarCodigoEstadoSelecionadoFiltro(null);
                mCodigoCidadeFiltroSelecionada = null;
                mCodigoEstadoFitroSelecionado = null;
                mCategoriaSelecionada = null;
                mPalavraChave = null;
            }
            // Lowercased and trimmed, so "  Pizza " is sent as "pizza". A box holding only spaces
            // is not empty, so the filters above are kept and the keyword becomes "".
            mPalavraChave = buscaEstabelecimentosET.getText().toString().toLowerCase().trim();
            // Resets the lists and the page before requesting page 1 with the new keyword.
            reiniciarPaginacao();
            showProgress(true);
            requistarConsultaDeEstabelecimentos();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao realizar filtro do conteúdo pesquisado!", Toast.LENGTH_SHORT).show();
        }
    }

    private void montarInformacoesTela() {
        try {
            // Appends the new page to the accumulated list; right after a paging reset this is
            // just the first page.
            estabelecimentos.addAll(estabelecimentosSincronizados);
            // Highlights are moved out of estabelecimentos and appended to the strip's list;
            // earlier pages' highlights were already removed, so each is added once unless the
            // server sends it again on another page.
            listaEstabelecimentosDestaque.addAll(montarListaDeEstabelecimentosDestaque(estabelecimentos));
            setarRecyclerViewDestaque();
            // pagina has already been raised by processarEmBackground, so a first non-empty page
            // arrives here as 2 and also sets the flag; its saved position of -1 keeps the list
            // from scrolling.
            if (pagina > 1) atualizarPosicao = true;
            // A new adapter over the whole list replaces the old one on every page.
            atualizarRecycleEstabelecimentos();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao exibir informações na tela!", Toast.LENGTH_LONG).show();
        }
    }

    private ArrayList<ClasseEstabelecimentoClubeCerto> montarListaDeEstabelecimentosDestaque(List<ClasseEstabelecimentoClubeCerto> estabelecimentos) {
        try {
            ArrayList<ClasseEstabelecimentoClubeCerto> listaRetorno = new ArrayList<>();
            for (int i = 0; i < estabelecimentos.size(); i++) {
                if (TextUtils.equals(estabelecimentos.get(i).getDestaque(), "1")) {
                    listaRetorno.add(estabelecimentos.get(i));
                    // Removes matching items from the list passed in while collecting them. The
                    // i-- makes the loop re-read the index the next item shifted into: for [A "1",
                    // B "1", C "0"], A is taken at 0, B moves to 0 and is taken, and C stays. A
                    // null getDestaque never equals "1".
                    estabelecimentos.remove(i);
                    i--;
                }
            }
            return listaRetorno;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao montar lista de estabelecimentos.", Toast.LENGTH_LONG).show();
        }
        return new ArrayList<>();
    }

    private String getMsgRetorno(JSONObject jObjRetorno) {

        try {
            // JSONObject.getString throws when "msg" is missing, so that case returns the generic
            // error string from the catch.
            String msg = jObjRetorno.getString("msg");

            if (msg != null)
                return msg;

            if (msg == null) {

                return getString(R.string.msg_erro_nao_identificado);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return getString(R.string.msg_erro_nao_identificado);
        }

        return "";
    }

    public void exibirDialogSimNao(String msg, DialogInterface.OnClickListener sim, DialogInterface.OnClickListener nao) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alertDialogClubeCerto);
            builder.setMessage(msg)
                    .setPositiveButton("Sim", sim);
            // A null "Não" listener is replaced by one that does nothing, so that button only
            // dismisses the dialog.
            if (nao == null) {
                nao = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                };
            }
            builder.setNegativeButton("Não", nao);

            // The back button also dismisses the dialog without calling either listener.
            builder.setCancelable(true);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters from MeuBusProvider before super.onDestroy, then shuts down the Picasso
        // instance built in onCreate and nulls the field.
        MeuBusProvider.desRegistrar(this);
        if (mPicasso != null) {
            mPicasso.shutdown();
            mPicasso = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves the stored filters as they are, but onClickIcnFiltros
        // has already cleared the fields held in this screen and the paging, so the list is
        // loaded again to match them.
        if (resultCode != RESULT_OK) {
            iniciarConsultaDosEstabelecimentos();
            return;
        }
        // Only the filter screen's result is handled; RESULT_OK with any other request code
        // changes nothing.
        switch (requestCode) {
            case (REQUEST_CODE_TELA_FILTRO_CATEGORIA):
                try {
                    // City and state are read both as string codes and as serialisable objects
                    // under the same keys; the objects go to GlobalsClubeCerto, where
                    // requistarConsultaDeEstabelecimentos prefers them. A null data intent throws
                    // here and only the toast is shown.
                    mCodigoCidadeFiltroSelecionada = data.getExtras().getString(Constants.CIDADE_SELECIONADA);
                    mCodigoEstadoFitroSelecionado = data.getExtras().getString(Constants.ESTADO_SELECIONADO);
                    EstadoClubeCerto estado = (EstadoClubeCerto) data.getExtras().getSerializable(Constants.ESTADO_SELECIONADO);
                    CidadeClubeCerto cidade = (CidadeClubeCerto) data.getExtras().getSerializable(Constants.CIDADE_SELECIONADA);
                    _globalsClubeCerto.gravarCodigoEstadoSelecionadoFiltro(estado);
                    _globalsClubeCerto.gravarCodigoCidadeSelecionadaFiltro(cidade);
                    mCategoriaSelecionada = data.getExtras().getString(Constants.CATEGORIA_SELECIONADA);
                    mPalavraChave = data.getExtras().getString(Constants.PAVRAVRA_CHAVE);
                    showProgress(true);
                    reiniciarPaginacao();
                    requistarConsultaDeEstabelecimentos();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(PrincipalClubeCertoActivity.this, "Erro ao capturar o retorno da filtragem!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Clears this screen's filter fields and the page before opening the filter screen; the lists
     * themselves are reset in onActivityResult, on both the OK and the cancelled path.
     */
    private void onClickIcnFiltros() {
        try {
            pagina = 1;
            mCodigoCidadeFiltroSelecionada = null;
            mCodigoEstadoFitroSelecionado = null;
            mCategoriaSelecionada = null;
            mPalavraChave = null;
            Intent telaFiltroCategoria = new Intent(PrincipalClubeCertoActivity.this, FiltroEstabelecimentoClubeCertoActivity.class);
            startActivityForResult(telaFiltroCategoria, REQUEST_CODE_TELA_FILTRO_CATEGORIA);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao chamar de filtro", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A new adapter makes the list open at its first row, which is why primeiraPosicaoVisivel is
     * saved before each later page is requested.
     */
    private void atualizarRecycleEstabelecimentos() {
        try {
            recyclerViewEstabelecimentos.setLayoutManager(layoutManagerRecyclerVertical);
            parceirosAdapter = new EstabelecimentoClubeCertoAdapter(this, estabelecimentos, PrincipalClubeCertoActivity.this, this, empresaSelecionadaLogin.getCorBackgroundCabecalho(), _globalsClubeCerto.isModuloIntegracao());
            recyclerViewEstabelecimentos.setAdapter(parceirosAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PrincipalClubeCertoActivity.this, "Erro ao atualizar recycle estabelecimentos.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCarregamentoFinalizado() {

    }

    @Override
    public void showProgress(boolean showProgress) {
        if (showProgress) {
            _progressDialog.show();
        } else {
            _progressDialog.dismiss();
        }
    }

    /**
     * The bottom loading area is shown only while a further page is requested; its visibility also
     * gates taps on items in onClick.
     */
    public void showProgressGif(boolean showProgress) {
        if (showProgress) {
            areaCarregamento.setVisibility(View.VISIBLE);
        } else {
            areaCarregamento.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(ClasseEstabelecimentoClubeCerto item) {
        try {
            // Taps on an establishment are ignored while a further page is loading.
            if (isExibidoProgressGif()) {
                return;
            } else {
                Intent telaDetalharEstabelecimento = new Intent(PrincipalClubeCertoActivity.this.getBaseContext(), DetalhesEstabelecimentoClubeCertoActivity.class);
                // The tapped item is passed whole under DETALHES_ESTABELECIMENTO.
                telaDetalharEstabelecimento.putExtra(Constants.DETALHES_ESTABELECIMENTO, item);
                startActivity(telaDetalharEstabelecimento);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao processar click no estabelecimento.", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isExibidoProgressGif() {
        return areaCarregamento.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // Routes the five header controls registered in configurarComponentesTela; any other id is
        // ignored.
        int id = v.getId();
        if (id == R.id.icone_profile) {
            onClickIcnProfile();
        } else if (id == R.id.btn_cancelar_busca) {
            onClickBtnCancelarBusca();
        } else if (id == R.id.icn_filtro) {
            onClickIcnFiltros();
        } else if (id == R.id.btn_buscar_estabelecimentos) {
            onClickBtnBuscarEstabelecimento();
        } else if (id == R.id.img_logo_empresa_toolbar) {
            onClickBtnLogoCertoToolbar();
        }
    }

    @Override
    public void processamentoIniciado() {
        // Reuses the modal dialog and replaces the "Consultando" message with "Processando...".
        showProgress(true);
        _progressDialog.setMessage("Processando...");
    }

    @Override
    public void processarEmBackground(Object params) {
        try {
            JSONObject jObjRetorno = (JSONObject) params;
            // If reading "Estabelecimentos" or parsing it throws, this empty list stays, so
            // montarInformacoesTela adds nothing and only msgBackground reports the error.
            estabelecimentosSincronizados = new ArrayList<>();
            estabelecimentosSincronizados = new Gson().fromJson(
                    jObjRetorno.get("Estabelecimentos").toString(),
                    new TypeToken<ArrayList<ClasseEstabelecimentoClubeCerto>>() {
                    }.getType()
            );
            // Only the first list ever parsed is kept, even when it is empty.
            if (estabelecimentosIniciais == null) {
                estabelecimentosIniciais = estabelecimentosSincronizados;
            }
            // An empty page leaves pagina and the results flag unchanged, so reaching the end of
            // the list again asks for the same page.
            if (estabelecimentosSincronizados.size() > 0) {
                pagina++;
                ultimaPesquisaRetornouResultados = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            msgBackground = e.getMessage();
        }
    }

    @Override
    public void processamentoFinalizado() {
        showProgress(false);
        // Builds the lists and both adapters from estabelecimentosSincronizados once parsing has
        // ended.
        montarInformacoesTela();
        if (msgBackground != null) {
            Toast.makeText(this, msgBackground, Toast.LENGTH_LONG).show();
        }
    }
}
