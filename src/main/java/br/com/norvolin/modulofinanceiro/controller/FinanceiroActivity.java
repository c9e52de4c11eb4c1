/*
 * Runs the financial screen: a ViewPager whose first tab lists invoices (boletos), followed by a
 * re-inspection tab and a saved-cards tab when the association enables them. Invoices are
 * requested through RepositorioFinanceiro, and retornoSegundaVia splits the reply into overdue,
 * current-month and remaining groups. Each group fills its own card on the summary page. Choosing
 * "see all" swaps the pager adapter for a full-list page of one group; back or a tab tap rebuilds
 * the summary. State shared across methods includes the three isTela* flags, quantidadeFaturas,
 * isCrescente and the view field, which every page builder writes before instantiateItem returns
 * it.
 */
package br.com.norvolin.modulofinanceiro.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseAssociacao;
import br.com.norvolin.genericos.objetodominio.ClasseAssociado;
import br.com.norvolin.genericos.objetodominio.ClasseBoleto;
import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;
import br.com.norvolin.genericos.objetodominio.ClasseTipoVeiculoBaseSGA;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.adapters.AdapterListaCartoes;
import br.com.norvolin.modulofinanceiro.adapters.AdapterListaFaturas;
import br.com.norvolin.modulofinanceiro.adapters.AdapterListaRevistoria;
import br.com.norvolin.modulofinanceiro.adapters.iListenerBoleto;
import br.com.norvolin.modulofinanceiro.adapters.iListenerCartao;
import br.com.norvolin.modulofinanceiro.adapters.iListenerVistoria;
import br.com.norvolin.modulofinanceiro.controller.cartao.CadastrarCartaoActivity;
import br.com.norvolin.modulofinanceiro.controller.fatura.DetalhesFaturaActivity;
import br.com.norvolin.modulofinanceiro.controller.filtro.FiltroFaturaActivity;
import br.com.norvolin.modulofinanceiro.controller.revistoria.RevistoriaActivity;
import br.com.norvolin.modulofinanceiro.dto.ClasseCartao;
import br.com.norvolin.modulofinanceiro.dto.ClasseConsultarPermissaoRevistoriaDTO;
import br.com.norvolin.modulofinanceiro.dto.ClasseEntradaMeusCartoes;
import br.com.norvolin.modulofinanceiro.dto.ClasseEntradaRemoverCartaoDTO;
import br.com.norvolin.modulofinanceiro.dto.ClasseEntradaSegundaVia;
import br.com.norvolin.modulofinanceiro.repositorio.RepositorioFinanceiro;
import br.com.norvolin.modulofinanceiro.repositorio.eventos.MeusCartoesEvento;
import br.com.norvolin.modulofinanceiro.repositorio.eventos.PermissaoRevistoriaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.eventos.RemoverCartaoEvento;
import br.com.norvolin.modulofinanceiro.repositorio.eventos.SegundaViaEvento;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import devlight.io.library.ntb.NavigationTabBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Acts as the click listener for invoice rows, vehicle rows, card rows and the screen's own
 * buttons, so each adapter calls back into this activity.
 */
public class FinanceiroActivity extends BaseActivity implements iListenerBoleto<ClasseBoleto>,
		iListenerVistoria<ClasseVeiculo>, iListenerCartao<ClasseCartao>, View.OnClickListener {

	/**
	 * Request codes for startActivityForResult. onActivityResult uses them to decide whether to
	 * reload invoices, reload cards or apply a filter.
	 */
	private static final int DETALHES_FATURAS = 1;
	private static final int CADASTRO_CARTAO = 3;
	private static final int FILTRO_BOLETOS = 6;

	private AdapterListaFaturas adapterListaFaturasAtuais;
	private AdapterListaFaturas adapterListaFaturasAtrasadas;
	private AdapterListaFaturas adapterListaTodasFaturas;
	private AdapterListaRevistoria adapterListaRevistoria;
	private AdapterListaCartoes _adapterListaCartoes;

	private String tituloFaturaDigital, tituloRevistoria, tituloCartoes;

	private int indiceTabBarInicial;
	/**
	 * Starts at 1 for the invoice tab and gains one tab per enabled feature in onCreate. With both
	 * re-inspection and payments enabled it reaches 3, and every pager adapter reports this as its
	 * count.
	 */
	private int quantidadeAbas = 1;
	/**
	 * Invoice limit sent to the server as TotalBoletos and passed to each AdapterListaFaturas. The
	 * filter screen can change it, and onBackPressed and tab selection restore it to 100.
	 */
	private int quantidadeFaturas = 100;

	/**
	 * At most one of these three flags is true at a time; a true flag means page 0 shows that
	 * group's full list. The filter functions read them to pick the target RecyclerView:
	 * recyclerViewFaturas in full-list mode, or the summary card's own list otherwise.
	 */
	private boolean isTelaFaturaAtual;
	private boolean isTelaFaturaAtrasada;
	private boolean isTelaTodasFaturas;
	private boolean isCrescente = true;
	/**
	 * Set on the first invoice reply, even a failed one. A summary page built later therefore
	 * shows the empty-invoice state only after a fetch has finished, not while the request is
	 * still pending.
	 */
	private boolean isBoletosForamBuscados = false;

	private Globals globals;
	private Gson gson;
	private ClasseAssociado associado;
	private ClasseAssociacao associacao;
	private List<ClasseCartao> listaMeusCartoes;
	private ArrayList<ClasseBoleto> listaFaturasAtuais;
	private ArrayList<ClasseBoleto> listaFaturasAtrasadas;
	private ArrayList<ClasseBoleto> listaTodasFaturas;
	/**
	 * Keeps the vehicle tapped in itemClickedPlacas until the asynchronous permission reply
	 * arrives. retornoPermitirRevistoriaNaHoraComVeiculo then passes it to RevistoriaActivity.
	 */
	private ClasseVeiculo _veiculoSelecionado;
	/**
	 * Page view being built. Each page builder reassigns it, and instantiateItem adds whatever it
	 * holds to the container and returns it.
	 */
	private View view;
	private ViewPager viewPager;
	/**
	 * Root of the full-list page, assigned only by the mostrarTela* builders. onBackPressed and
	 * tab selection compare the pager's first child against it to detect full-list mode.
	 */
	private FrameLayout frameLayoutItemViewpageListaBoletos;
	private AppCompatButton botaoAdicionarCartao;
	private RepositorioFinanceiro _repositorioFinanceiro;
	private Toolbar toolbar;
	private CollapsingToolbarLayout collapsingToolbarLayout;
	private AppCompatImageView botaoFiltroToolbar;
	private int codigoAssociacaoUsuario;
	private RecyclerView recyclerViewPlacas;
	private RecyclerView recyclerViewMinhasFaturas;
	private RecyclerView recyclerViewFaturasAtuais;
	private RecyclerView recyclerViewFaturas;
	private RecyclerView recyclerViewCartoes;
	private RecyclerView recyclerViewFaturasEmAtraso;
	private AppCompatTextView textoVerTodasFaturaAtual;
	private AppCompatTextView textoFaturaAtual;
	private AppCompatTextView textoVerTodasBoletosAtraso;
	private AppCompatTextView textoBoletosAtraso;
	private AppCompatTextView textoVerTodasFaturas;
	private AppCompatTextView textoTodasFaturas;
	private ImageView iconeChevronFaturaAtual;
	private ImageView iconeChevronFaturaAtrasada;
	private CardView cardFaturasAtrasadas;
	private CardView cardTodasFaturas;
	private ConstraintLayout constraintChevronTodasFatura;
	private ConstraintLayout constraintChevronFaturaAtual;
	private ConstraintLayout constraintChevronFaturaAtrasada;
	private ConstraintLayout constraintLottie;
	private AppCompatImageView iconeCalendarioBoletosAtraso;
	private AppCompatImageView iconeCalendarioFaturaAtual;
	private AppCompatImageView iconeCalendario;


	private SimpleDateFormat formatter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_financeiro);
			getWindow().setStatusBarColor(corPrimaria);
			AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
			gson = new Gson();
			globals = new Globals(this);
			_repositorioFinanceiro = new RepositorioFinanceiro(FinanceiroActivity.this);
			associado = globals.consultarDadosUsuario();
			associacao = globals.consultarDadosAssociacao();
			codigoAssociacaoUsuario = globals.consultarCodigoAssociacaoLoginUsuario();
			// Tab the caller asked to open first, defaulting to the invoice tab.
			indiceTabBarInicial = getIntent().getIntExtra("indiceTabBarInicial", 0);

			// Each enabled feature adds one tab, matching the models added to the tab bar in
			// configurarComponentesTela.
			if (globals.consultarDadosAssociacao().isUtilizaRevistoria()) {
				quantidadeAbas += 1;
			}
			if (globals.consultarDadosAssociacao().isUtilizaPayments()) {
				quantidadeAbas += 1;
			}

			// Clears the invoice lists kept in Globals, so a filter or full list saved on a
			// previous visit does not show up now.
			globals.gravarListaFaturasFiltradas(null);
			globals.gravarListaFaturas(null);

			// Wiring the views also starts the first invoice request, through
			// configurarComponentesTela.
			capturarComponentesTela();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();
			fecharTeclado();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			// Registration lasts from onStart to onStop. The @Retorno handlers below take the
			// result events (SegundaViaEvento, MeusCartoesEvento and others) for requests this
			// activity sends.
			BusProvider.registrar(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		try {
			super.onPause();
			// Hides the spinner that every request shows when it starts, so it does not stay
			// visible when the screen is left.
			esconderProgress(R.id.progress_financeiro);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			BusProvider.desRegistrar();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		try {
			// When page 0 shows a full invoice list, back returns to the summary instead of
			// closing the activity.
			if (viewPager.getCurrentItem() == 0 && viewPager.getChildAt(0) == frameLayoutItemViewpageListaBoletos) {

				isTelaFaturaAtual = false;
				isTelaFaturaAtrasada = false;
				isTelaTodasFaturas = false;
				isCrescente = true;
				// Restores the defaults the filter screen may have changed, and drops the filtered
				// list from Globals so the next full view starts unfiltered.
				quantidadeFaturas = 100;
				globals.gravarListaFaturasFiltradas(null);

				collapsingToolbarLayout.setTitle(getString(R.string.titulo_activity_faturas_principal));
				mostrarTelaFaturaPrincipal();
			} else {
				super.onBackPressed();
				overridePendingTransition(R.anim.no_animation, R.anim.slide_left);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
			// Results other than RESULT_OK are ignored, including a cancelled filter.
			if (resultCode == Activity.RESULT_OK) {
				if (requestCode == DETALHES_FATURAS) {
					// Returning from invoice details reloads invoices; retornoSegundaVia replaces
					// the stored list.
					consultarDadosBoleto();
				} else if (requestCode == CADASTRO_CARTAO) {
					if (data.getExtras().getBoolean("sucessoCartao", false)) {
						consultarMeusCartoes();
					}
				} else if (requestCode == FILTRO_BOLETOS) {
					// The filter screen's count and ordering are applied only when both extras are
					// present. filtrarFaturas still runs without them, using the current values.
					if (data.hasExtra("TotalBoletos") && data.hasExtra("TipoDeFiltro")) {
						quantidadeFaturas = (int) data.getSerializableExtra("TotalBoletos");
						isCrescente = (boolean) data.getSerializableExtra("TipoDeFiltro");
					}

					filtrarFaturas();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void capturarComponentesTela() {
		try {
			toolbar = findViewById(R.id.collapse_toolbar);
			collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
			botaoFiltroToolbar = findViewById(R.id.botaoCustom);
			viewPager = findViewById(R.id.vp_horizontal_ntb);
			// A limit of 2 keeps pages within two positions of the current one alive. With at most
			// three tabs, every page stays instantiated after the first layout.
			viewPager.setOffscreenPageLimit(2);

			configurarComponentesTela();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void configurarComponentesTela() {
		try {
			setSupportActionBar(toolbar);

			collapsingToolbarLayout.setBackgroundColor(corPrimaria);
			toolbar.setNavigationIcon(AppCompatResources.getDrawable(FinanceiroActivity.this, R.drawable.icone_voltar));
			toolbar.setNavigationOnClickListener(view -> onBackPressed());
			botaoFiltroToolbar.setImageDrawable(AppCompatResources.getDrawable(FinanceiroActivity.this, R.drawable.icone_filtro));
			botaoFiltroToolbar.setOnClickListener(this);

			listaFaturasAtuais = new ArrayList<>();
			listaFaturasAtrasadas = new ArrayList<>();
			listaTodasFaturas = new ArrayList<>();
			// listaMeusCartoes is still null here. The adapter is created again when the cards
			// page is built and is filled by retornoMeusCartoes.
			_adapterListaCartoes = new AdapterListaCartoes(this, listaMeusCartoes, this);

			// The pager adapter must be set before setViewPager, which links the tab bar to it.
			mostrarTelaFaturaPrincipal();

			final NavigationTabBar navigationTabBar = findViewById(R.id.navigationTabBar);
			final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();

			Drawable iconeFaturaDigital = AppCompatResources.getDrawable(FinanceiroActivity.this, R.drawable.icone_segundavia);
			iconeFaturaDigital.setTint(corPrimaria);
			Drawable iconeVistoria = AppCompatResources.getDrawable(FinanceiroActivity.this, R.drawable.icone_vistoria);
			iconeVistoria.setTint(corPrimaria);
			Drawable iconeCartoes = AppCompatResources.getDrawable(FinanceiroActivity.this, R.drawable.icone_cartoes);
			iconeCartoes.setTint(corPrimaria);

			// Default tab titles from string resources. The association's module descriptions
			// replace them below when available.
			tituloFaturaDigital = getString(R.string.titulo_activity_faturas_principal);
			tituloRevistoria = getString(R.string.titulo_activity_vistoria);
			tituloCartoes = getString(R.string.titulo_activity_cartoes);

			// A missing module configuration leaves the defaults in place. The finally block still
			// adds the tab models, so the bar is built either way.
			try {
				tituloFaturaDigital = globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_FINANCEIRO_SEGUNDA_VIA().DescricaoApp;
				tituloRevistoria = globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_FINANCEIRO_REVISTORIA().DescricaoApp;
				tituloCartoes = globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_FINANCEIRO_CARTAO().DescricaoApp;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				models.add(new NavigationTabBar.Model.Builder(
						iconeFaturaDigital,
						getResources().getColor(R.color.cor_branca, getTheme())
				)
						.title(tituloFaturaDigital)
						.build()
				);

				// Models are added in the same order the pager builds pages: invoices,
				// re-inspection if enabled, then cards if enabled.
				if (associacao.isUtilizaRevistoria()) {
					models.add(new NavigationTabBar.Model.Builder(
							iconeVistoria,
							getResources().getColor(R.color.cor_branca, getTheme())
					)
							.title(tituloRevistoria)
							.build()
					);
				}

				if (associacao.isUtilizaPayments()) {
					models.add(new NavigationTabBar.Model.Builder(
							iconeCartoes,
							getResources().getColor(R.color.cor_branca, getTheme())
					)
							.title(tituloCartoes)
							.build()
					);
				}
			}

			navigationTabBar.setModels(models);

			// Tab 1 is re-inspection when enabled and otherwise cards, because the cards tab moves
			// up one position without re-inspection. For example, with only payments enabled,
			// index 1 shows the cards title.
			switch (indiceTabBarInicial) {
				case 0: {
					collapsingToolbarLayout.setTitle(tituloFaturaDigital);
					break;
				}
				case 1: {
					String tituloAba = globals.consultarDadosAssociacao().isUtilizaRevistoria() ? tituloRevistoria : tituloCartoes;
					collapsingToolbarLayout.setTitle(tituloAba);
					break;
				}
				case 2: {
					collapsingToolbarLayout.setTitle(tituloCartoes);
					break;
				}
			}

			navigationTabBar.setViewPager(viewPager, indiceTabBarInicial);
			navigationTabBar.setActiveColor(corPrimaria);
			// Posted so it runs after the tab bar has been laid out. It then moves the pager up by
			// the badge margin reported by the bar.
			navigationTabBar.post(() -> {
				try {
					final View viewPager = findViewById(R.id.vp_horizontal_ntb);
					((ViewGroup.MarginLayoutParams) viewPager.getLayoutParams()).topMargin = (int) -navigationTabBar.getBadgeMargin();
					viewPager.requestLayout();
				} catch (Exception e) {
					e.printStackTrace();
				}
			});

			navigationTabBar.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {
				@Override
				public void onStartTabSelected(NavigationTabBar.Model model, int index) {
					try {
						// Tapping any tab while a full invoice list is shown resets the flags and
						// limit and rebuilds the summary page.
						if (viewPager.getCurrentItem() == 0 && viewPager.getChildAt(0) == frameLayoutItemViewpageListaBoletos) {
							isTelaFaturaAtual = false;
							isTelaFaturaAtrasada = false;
							isTelaTodasFaturas = false;
							isCrescente = true;
							quantidadeFaturas = 100;

							mostrarTelaFaturaPrincipal();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onEndTabSelected(NavigationTabBar.Model model, int index) {
					try {
						model.hideBadge();
						// When re-inspection is disabled, case 1 has no break and falls into case
						// 2. Index 1 then gets the cards title when payments is enabled. The
						// filter button appears only on the invoice tab.
						switch (index) {
							case 0:
								collapsingToolbarLayout.setTitle(tituloFaturaDigital);
								botaoFiltroToolbar.setVisibility(View.VISIBLE);
								break;
							case 1:
								if (associacao.isUtilizaRevistoria()) {
									botaoFiltroToolbar.setVisibility(View.GONE);
									collapsingToolbarLayout.setTitle(tituloRevistoria);
									break;
								}
							case 2:
								if (associacao.isUtilizaPayments()) {
									botaoFiltroToolbar.setVisibility(View.GONE);
									collapsingToolbarLayout.setTitle(tituloCartoes);
								}
								break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// Exibe em cada aba um badge com valor aleatório, escalonado no tempo
			findViewById(R.id.mask).setOnClickListener(view -> {
				try {
					// The index i staggers each badge update by i times 100 ms: tab 0 updates at
					// once, tab 1 after 100 ms, tab 2 after 200 ms.
					for (int i = 0; i < navigationTabBar.getModels().size(); i++) {
						final NavigationTabBar.Model model = navigationTabBar.getModels().get(i);
						navigationTabBar.postDelayed(() -> {
							final String s = String.valueOf(new Random().nextInt(15));
							if (!model.isBadgeShowed()) {
								model.setBadgeTitle(s);
								model.showBadge();
							} else {
								model.updateBadgeTitle(s);
							}
						}, i * 100);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			});

			// First invoice request. Card loading follows from retornoSegundaVia when payments is
			// enabled.
			consultarDadosBoleto();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Installs the summary adapter. Page 0 is the overview with the overdue, current and
	 * other-invoice cards; positions 1 and 2 follow the same tab order as the tab bar models.
	 */
	private void mostrarTelaFaturaPrincipal() {
		try {
			viewPager.setAdapter(new PagerAdapter() {
				@Override
				public int getCount() {
					return quantidadeAbas;
				}

				@Override
				public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
					return view.equals(object);
				}

				@Override
				public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
					((ViewPager) container).removeView((View) object);
				}

				@NonNull
				@Override
				public Object instantiateItem(@NonNull ViewGroup container, int position) {
					try {

						if (position == 0) {
							// The page is inflated without a parent. The two calls below read
							// their views from this inflated page, so they must follow the
							// inflate.
							view = LayoutInflater.from(FinanceiroActivity.this).inflate(R.layout.item_viewpage_faturas, null, false);
							capturarComponentesTelaFaturasPrincipal();
							configurarLayoutTelaFaturasPrincipal();

							// If the reply already arrived with no invoices, the empty state is
							// shown on this new page. A pending request is left to
							// retornoSegundaVia.
							if (listaTodasFaturas.isEmpty() && isBoletosForamBuscados) {
								exibirCardNenhumaFatura();
							}

						} else if (position == 1) {
							// Position 1 is re-inspection when enabled and otherwise cards.
							// Position 2 exists only when both features are enabled, because
							// getCount returns quantidadeAbas.
							if (associacao.isUtilizaRevistoria()) {
								configurarLayoutRevistoria();
							} else if (associacao.isUtilizaPayments()) {
								configurarRecyclerMeusCartoes();
							}
						} else if (position == 2) {
							configurarRecyclerMeusCartoes();
						}

						container.addView(view);
					} catch (Exception e) {
						e.printStackTrace();
					}

					return view;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void configurarLayoutRevistoria() {
		try {
			// Builds the re-inspection page listing the member's vehicles. Taps come back to
			// itemClickedPlacas.
			view = LayoutInflater.from(this).inflate(R.layout.item_viewpage_lista_vistoria, null, false);
			recyclerViewPlacas = view.findViewById(R.id.recyclerViewVistoria);
			recyclerViewPlacas.setHasFixedSize(true);
			recyclerViewPlacas.setLayoutManager(new LinearLayoutManager(FinanceiroActivity.this, LinearLayoutManager.VERTICAL, false));
			adapterListaRevistoria = new AdapterListaRevistoria(this, associado.getListaVeiculos(), this);
			recyclerViewPlacas.setAdapter(adapterListaRevistoria);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every lookup is on the current invoice summary page held in view. These fields therefore
	 * point at the last summary page built and are replaced on each rebuild.
	 */
	private void capturarComponentesTelaFaturasPrincipal() {
		try {
			textoVerTodasFaturaAtual = view.findViewById(R.id.textoVerTodasFaturaAtual);
			textoVerTodasBoletosAtraso = view.findViewById(R.id.textoVerTodasBoletosAtraso);
			textoVerTodasFaturas = view.findViewById(R.id.textoVerTodasFaturas);
			iconeChevronFaturaAtual = view.findViewById(R.id.iconeChevronFaturaAtual);
			iconeChevronFaturaAtrasada = view.findViewById(R.id.iconeChevronFaturaAtrasada);
			cardFaturasAtrasadas = view.findViewById(R.id.cardComponenteFaturasAtrasadas);
			cardTodasFaturas = view.findViewById(R.id.cardComponenteTodasFaturas);
			recyclerViewFaturasAtuais = view.findViewById(R.id.recyclerFaturaAtual);
			recyclerViewFaturasEmAtraso = view.findViewById(R.id.recyclerFaturaAtrasada);
			recyclerViewMinhasFaturas = view.findViewById(R.id.recyclerTodasFaturas);
			constraintChevronFaturaAtrasada = view.findViewById(R.id.constraintChevronFaturaAtrasada);
			constraintChevronTodasFatura = view.findViewById(R.id.constraintChevronTodasFatura);
			constraintChevronFaturaAtual = view.findViewById(R.id.constraintChevronFaturaAtual);
			iconeCalendarioBoletosAtraso = view.findViewById(R.id.iconeCalendarioBoletosAtraso);
			iconeCalendarioFaturaAtual = view.findViewById(R.id.iconeCalendarioFaturaAtual);
			iconeCalendario = view.findViewById(R.id.iconeCalendario);
			textoBoletosAtraso = view.findViewById(R.id.textoBoletosAtraso);
			textoFaturaAtual = view.findViewById(R.id.textoFaturaAtual);
			textoTodasFaturas = view.findViewById(R.id.textoTodasFaturas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void configurarLayoutTelaFaturasPrincipal() {
		try {
			// The summary page hides the filter button; only full-list pages show it, set in
			// onClick.
			botaoFiltroToolbar.setVisibility(View.GONE);

			iconeCalendarioBoletosAtraso.setColorFilter(corPrimaria);
			iconeCalendarioFaturaAtual.setColorFilter(corPrimaria);
			iconeCalendario.setColorFilter(corPrimaria);
			textoBoletosAtraso.setTextColor(corPrimaria);
			textoFaturaAtual.setTextColor(corPrimaria);
			textoTodasFaturas.setTextColor(corPrimaria);

			textoVerTodasFaturaAtual.setOnClickListener(this);
			textoVerTodasBoletosAtraso.setOnClickListener(this);
			textoVerTodasFaturas.setOnClickListener(this);
			constraintChevronFaturaAtrasada.setOnClickListener(this);
			constraintChevronTodasFatura.setOnClickListener(this);
			constraintChevronFaturaAtual.setOnClickListener(this);

			// Matches the yyyy-MM-dd due-date strings parsed in filtrarFaturasAtrasadas and
			// filtrarFaturasAtuais. It must be set before those run.
			formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

			// Vertical scrolling is turned off for the embedded lists, so each one shows its rows
			// inside the page instead of scrolling on its own.
			recyclerViewFaturasAtuais.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
				@Override
				public boolean canScrollVertically() {
					return false;
				}
			});

			recyclerViewFaturasEmAtraso.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
				@Override
				public boolean canScrollVertically() {
					return false;
				}
			});

			recyclerViewMinhasFaturas.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
				@Override
				public boolean canScrollVertically() {
					return false;
				}
			});

			// When invoices are already loaded, for example after returning from a full list, the
			// groups are rebuilt from listaTodasFaturas. Overdue must come first, because the
			// current-month split excludes items already found overdue.
			if (!listaTodasFaturas.isEmpty()) {
				filtrarFaturasAtrasadas();
				filtrarFaturasAtuais();
				filtrarMinhasFaturas();

				if (isCrescente) {
					ordenarFaturaCrescente();
				} else {
					ordernarFaturaDecrescente();
				}

				configurarVisibilidadeChevron(listaFaturasAtuais, listaFaturasAtrasadas, listaTodasFaturas);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the third group: all invoices minus the overdue and current ones. removeAll matches
	 * items with ClasseBoleto.equals. The result goes to the full-list recycler when that view is
	 * open, and otherwise to the summary card.
	 */
	private void filtrarMinhasFaturas() {
		try {
			List<ClasseBoleto> minhasFaturas = new ArrayList<>(listaTodasFaturas);

			minhasFaturas.removeAll(listaFaturasAtrasadas);
			minhasFaturas.removeAll(listaFaturasAtuais);

			// Due dates are yyyy-MM-dd strings, so comparing the text orders them by date: the
			// year comes first, then the month, then the day. String.valueOf turns a null date
			// into the text "null" instead of failing.
			if (isCrescente) {
				Collections.sort(minhasFaturas, (o1, o2) ->
						String.valueOf(o1.getData_vencimento())
								.compareTo(String.valueOf(o2.getData_vencimento()))
				);
			} else {
				Collections.sort(minhasFaturas, (o1, o2) ->
						String.valueOf(o2.getData_vencimento())
								.compareTo(String.valueOf(o1.getData_vencimento()))
				);
			}

			// With nothing left after removing the overdue and current invoices, the "other
			// invoices" card is hidden.
			if (minhasFaturas.isEmpty()) {
				cardTodasFaturas.setVisibility(View.GONE);
			} else {
				if (isTelaTodasFaturas) {
					adapterListaTodasFaturas = new AdapterListaFaturas(this, minhasFaturas, this, quantidadeFaturas);
					recyclerViewFaturas.setAdapter(adapterListaTodasFaturas);
				} else {
					adapterListaTodasFaturas = new AdapterListaFaturas(this, minhasFaturas, this, quantidadeFaturas);
					recyclerViewMinhasFaturas.setAdapter(adapterListaTodasFaturas);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds listaFaturasAtrasadas from listaTodasFaturas. An invoice is overdue when its due
	 * month is before the current month of the current year, or its year is earlier, and its
	 * situation contains "ABERTO" but not "BAIXADO".
	 */
	private void filtrarFaturasAtrasadas() {
		try {
			listaFaturasAtrasadas.clear();

			for (ClasseBoleto item : listaTodasFaturas) {
				// This placeholder due date is never parsed and never classed as overdue.
				if (!item.getData_vencimento().equals("0000-00-00")) {
					Date data = formatter.parse(item.getData_vencimento());
					Calendar calendar = new GregorianCalendar();
					calendar.setTime(data);
					int mesBoleto = calendar.get(Calendar.MONTH) + 1;
					int mesAtual = Calendar.getInstance().get(Calendar.MONTH) + 1;
					int anoBoleto = calendar.get(Calendar.YEAR);
					int anoAtual = Calendar.getInstance().get(Calendar.YEAR);

					// Only months are compared, not days. If today is in month 3 of year Y, a date
					// in month 2 of Y or any month of Y-1 counts as overdue, but an earlier day in
					// month 3 does not.
					if ((anoBoleto == anoAtual && mesBoleto < mesAtual) || (anoBoleto < anoAtual)) {
						if (!item.getDescricao_situacao().contains("BAIXADO")) {
							if (item.getDescricao_situacao().contains("ABERTO")) {
								listaFaturasAtrasadas.add(item);
							}
						}
					}
				}
			}

			if (listaFaturasAtrasadas.isEmpty()) {
				cardFaturasAtrasadas.setVisibility(View.GONE);
			} else {
				if (isCrescente) {
					Collections.sort(listaFaturasAtrasadas, (o1, o2) ->
							String.valueOf(o1.getData_vencimento())
									.compareTo(String.valueOf(o2.getData_vencimento()))
					);
				} else {
					Collections.sort(listaFaturasAtrasadas, (o1, o2) ->
							String.valueOf(o2.getData_vencimento())
									.compareTo(String.valueOf(o1.getData_vencimento()))
					);
				}

				// On the overdue full-list page the list goes to recyclerViewFaturas through
				// adapterListaTodasFaturas; otherwise it goes to the summary card's own adapter.
				if (isTelaFaturaAtrasada) {
					adapterListaTodasFaturas = new AdapterListaFaturas(FinanceiroActivity.
							this, listaFaturasAtrasadas, this, quantidadeFaturas);
					recyclerViewFaturas.setAdapter(adapterListaTodasFaturas);
				} else {
					adapterListaFaturasAtrasadas = new AdapterListaFaturas(FinanceiroActivity.
							this, listaFaturasAtrasadas, this, quantidadeFaturas);
					recyclerViewFaturasEmAtraso.setAdapter(adapterListaFaturasAtrasadas);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collects invoices due in the current month and year, whatever their situation. It relies on
	 * listaFaturasAtrasadas already being filled so that overdue items are skipped.
	 */
	private void filtrarFaturasAtuais() {
		try {
			listaFaturasAtuais.clear();

			for (ClasseBoleto item : listaTodasFaturas) {
				if (!item.getData_vencimento().equals("0000-00-00")) {
					Date data = formatter.parse(item.getData_vencimento());
					Calendar calendar = new GregorianCalendar();
					calendar.setTime(data);

					int anoBoleto = calendar.get(Calendar.YEAR);
					int anoAtual = Calendar.getInstance().get(Calendar.YEAR);
					// Months stay zero-based here. Both values share that base, so the equality
					// test matches the overdue method's one-based comparison.
					int mesBoleto = calendar.get(Calendar.MONTH);
					int mesAtual = Calendar.getInstance().get(Calendar.MONTH);

					if (anoBoleto == anoAtual && mesBoleto == mesAtual) {
						if (!listaFaturasAtrasadas.contains(item)) {
							listaFaturasAtuais.add(item);
						}
					}
				}
			}

			// Same text ordering by due date as the other groups, ascending or descending
			// according to isCrescente.
			if (isCrescente) {
				Collections.sort(listaFaturasAtuais, new Comparator<ClasseBoleto>() {
					@Override
					public int compare(ClasseBoleto o1, ClasseBoleto o2) {
						return String.valueOf(o1.getData_vencimento())
								.compareTo(String.valueOf(o2.getData_vencimento()));
					}
				});
			} else {
				Collections.sort(listaFaturasAtuais, new Comparator<ClasseBoleto>() {
					@Override
					public int compare(ClasseBoleto o1, ClasseBoleto o2) {
						return String.valueOf(o2.getData_vencimento())
								.compareTo(String.valueOf(o1.getData_vencimento()));
					}
				});
			}

			// Unlike the other two groups, this one is bound even when empty, so the current-month
			// card stays visible.
			if (isTelaFaturaAtual) {
				adapterListaFaturasAtuais = new AdapterListaFaturas(FinanceiroActivity.
						this, listaFaturasAtuais, this, quantidadeFaturas);
				recyclerViewFaturas.setAdapter(adapterListaFaturasAtuais);
			} else {
				adapterListaFaturasAtuais = new AdapterListaFaturas(FinanceiroActivity.
						this, listaFaturasAtuais, this, quantidadeFaturas);
				recyclerViewFaturasAtuais.setAdapter(adapterListaFaturasAtuais);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides a group's "see all" link and arrow when it has fewer than 3 items. For example, 2
	 * current invoices hide that link. The last check counts every invoice, not only the third
	 * group.
	 */
	private void configurarVisibilidadeChevron(List<ClasseBoleto> faturasAtuais, List<ClasseBoleto> faturasAtrasadas, List<ClasseBoleto> todasFaturas) {
		try {
			if (faturasAtuais.size() < 3) {
				textoVerTodasFaturaAtual.setVisibility(View.GONE);
				iconeChevronFaturaAtual.setVisibility(View.GONE);
			}

			if (faturasAtrasadas.size() < 3) {
				textoVerTodasBoletosAtraso.setVisibility(View.GONE);
				iconeChevronFaturaAtrasada.setVisibility(View.GONE);
			}

			if (todasFaturas.size() < 3) {
				textoVerTodasFaturas.setVisibility(View.GONE);
				constraintChevronTodasFatura.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The result returns to onActivityResult under FILTRO_BOLETOS.
	 */
	public void abrirLayoutFiltro() {
		try {
			Intent faturas = new Intent(FinanceiroActivity.this, FiltroFaturaActivity.class);
			startActivityForResult(faturas, FILTRO_BOLETOS);
			overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the cards page with a fresh adapter over listaMeusCartoes. The add button is bound
	 * here, which is why onClick checks it for null.
	 */
	private void configurarRecyclerMeusCartoes() {
		try {
			view = LayoutInflater.from(this).inflate(R.layout.item_viewpage_lista_cartoes, null, false);
			botaoAdicionarCartao = view.findViewById(R.id.botaoAdicionarCartao);
			constraintLottie = view.findViewById(R.id.constraintLottie);
			recyclerViewCartoes = view.findViewById(R.id.recyclerViewCartoes);

			botaoAdicionarCartao.setOnClickListener(this);
			botaoAdicionarCartao.getBackground().mutate().setTint(corPrimaria);

			recyclerViewCartoes.setHasFixedSize(true);
			recyclerViewCartoes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
			_adapterListaCartoes = new AdapterListaCartoes(this, listaMeusCartoes, this);
			recyclerViewCartoes.setAdapter(_adapterListaCartoes);

			// Shows either the list or the empty placeholder, depending on the cards loaded so
			// far.
			atualizarListaCartoes();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the invoice request as JSON with the stored login, password, association code, session
	 * and the current quantidadeFaturas. The reply comes back to retornoSegundaVia.
	 */
	private void consultarDadosBoleto() {
		try {
			mostrarProgress(R.id.progress_financeiro);

			ClasseEntradaSessaoAplicativo entradaSessaoAplicativo = globals.consultarEntradaSessaoAplicativo();
			ClasseEntradaSegundaVia entradaSegundaVia = new ClasseEntradaSegundaVia();
			entradaSegundaVia.setLogin(globals.consultarLogin());
			entradaSegundaVia.setSenha(globals.consultarSenha());
			entradaSegundaVia.setCodigoAssociacao(globals.consultarCodigoAssociacaoLoginUsuario());
			entradaSegundaVia.setTotalBoletos(quantidadeFaturas);
			entradaSegundaVia.setSessaoAplicativo(entradaSessaoAplicativo);

			_repositorioFinanceiro.consultarSegundaViaBoletos(gson.toJson(entradaSegundaVia));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Retorno
	public void retornoSegundaVia(SegundaViaEvento segundaViaEvento) {
		esconderProgress(R.id.progress_financeiro);

		try {
			if (segundaViaEvento.mensagemErro == null) {
				boolean sucesso = segundaViaEvento.retornoFatura.get("Sucesso").getAsBoolean();

				isBoletosForamBuscados = true;

				if (sucesso) {
					JsonElement jsonFatura = segundaViaEvento.retornoFatura.get("RetornoLista");

					// A missing or JSON-null list hides the overdue and other-invoice cards
					// instead of failing.
					if (jsonFatura != null && !jsonFatura.isJsonNull()) {
						ClasseBoleto[] faturas = gson.fromJson(jsonFatura, ClasseBoleto[].class);
						// Replaces the invoices held, so a repeat fetch, e.g. after returning from
						// DetalhesFaturaActivity, shows what the server returned this time.
						listaTodasFaturas.clear();
						listaTodasFaturas.addAll(Arrays.asList(faturas));

						if (listaTodasFaturas.isEmpty()) {
							cardTodasFaturas.setVisibility(View.GONE);
							cardFaturasAtrasadas.setVisibility(View.GONE);
						} else {
							// Order matters: overdue first, then current month, which excludes
							// overdue items, then the remainder.
							filtrarFaturasAtrasadas();
							filtrarFaturasAtuais();
							filtrarMinhasFaturas();
						}

						configurarVisibilidadeChevron(listaFaturasAtuais, listaFaturasAtrasadas, listaTodasFaturas);
					} else {
						cardTodasFaturas.setVisibility(View.GONE);
						cardFaturasAtrasadas.setVisibility(View.GONE);
					}
				} else {
					exibirCardNenhumaFatura();

					String erro = segundaViaEvento.retornoFatura.get("RetornoErro").getAsString();
					Toast.makeText(FinanceiroActivity.this, erro, Toast.LENGTH_LONG).show();
				}

				// Cards are requested only after the invoice reply arrives, so the two requests
				// never run at the same time.
				if (associacao.isUtilizaPayments()) {
					consultarMeusCartoes();
				}
			} else {
				Toast.makeText(FinanceiroActivity.this, segundaViaEvento.mensagemErro, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(FinanceiroActivity.this, "Não foi possivel buscar a segunda via, favor tentar novamente!", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Binds the full invoice list to the current-month recycler and hides the "see all" link,
	 * arrow and the other two cards, leaving one card on the page.
	 */
	private void exibirCardNenhumaFatura() {
		try {
			adapterListaTodasFaturas = new AdapterListaFaturas(this, listaTodasFaturas, this, quantidadeFaturas);
			recyclerViewFaturasAtuais.setAdapter(adapterListaTodasFaturas);
			recyclerViewFaturasAtuais.requestLayout();
			recyclerViewFaturasAtuais.invalidate();
			adapterListaTodasFaturas.notifyDataSetChanged();
			iconeChevronFaturaAtual.setVisibility(View.GONE);
			textoVerTodasFaturaAtual.setVisibility(View.GONE);
			cardTodasFaturas.setVisibility(View.GONE);
			cardFaturasAtrasadas.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the card-list request with the member's own login and password plus the association
	 * code. The reply comes to retornoMeusCartoes.
	 */
	private void consultarMeusCartoes() {
		try {
			mostrarProgress(R.id.progress_financeiro);
			ClasseEntradaMeusCartoes entradaMeusCartoes = new ClasseEntradaMeusCartoes();
			entradaMeusCartoes.setCodigoAssociacao(codigoAssociacaoUsuario);
			entradaMeusCartoes.setLogin(associado.getLogin());
			entradaMeusCartoes.setSenha(associado.getSenha());
			entradaMeusCartoes.setSessaoAplicativo(globals.consultarEntradaSessaoAplicativo());

			_repositorioFinanceiro.consultarMeusCartoes(gson.toJson(entradaMeusCartoes));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Retorno
	public void retornoMeusCartoes(MeusCartoesEvento meusCartoesEvento) {
		esconderProgress(R.id.progress_financeiro);
		try {
			if (meusCartoesEvento.mensagemErro == null) {
				if (meusCartoesEvento.retornoMeusCartoes.get("Sucesso").getAsBoolean()) {

					JsonArray jsonArray = meusCartoesEvento.retornoMeusCartoes.get("RetornoLista").getAsJsonArray();
					// Replaces the list reference with the reply, then hands it to the adapter and
					// updates list or placeholder visibility.
					listaMeusCartoes = Arrays.asList(gson.fromJson(jsonArray, ClasseCartao[].class));
					_adapterListaCartoes.atualizarItens(listaMeusCartoes);
					atualizarListaCartoes();
				} else {
					String erro = meusCartoesEvento.retornoMeusCartoes.get("RetornoErro").getAsString();
					// A refused request leaves an empty card list in the adapter.
					listaMeusCartoes = new ArrayList<>();
					_adapterListaCartoes.atualizarItens(listaMeusCartoes);
					Toast.makeText(FinanceiroActivity.this, erro, Toast.LENGTH_SHORT).show();
				}
			} else {
				// A request-level failure shows an alert whose button only dismisses it.
				UtilsMobile.mostrarAlertaComBotao("Oops..", meusCartoesEvento.mensagemErro, (dialog, which) -> {

				}, FinanceiroActivity.this);
			}
		} catch (Exception e) {
			Toast.makeText(FinanceiroActivity.this, "Não foi possível buscar a lista de cartões!", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Needs the cards page built by configurarRecyclerMeusCartoes. An empty list hides the
	 * RecyclerView and shows constraintLottie instead.
	 */
	private void atualizarListaCartoes() {
		try {
			if (listaMeusCartoes.isEmpty()) {
				recyclerViewCartoes.setVisibility(View.GONE);
				constraintLottie.setVisibility(View.VISIBLE);
			} else {
				_adapterListaCartoes.notifyDataSetChanged();
				recyclerViewCartoes.setVisibility(View.VISIBLE);
				constraintLottie.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a removal request for the card's id with the member's credentials. The reply comes to
	 * retornoRemoverCartao.
	 */
	private void removerCartao(ClasseCartao cartao) {
		try {
			mostrarProgress(R.id.progress_financeiro);
			RepositorioFinanceiro repositorioFinanceiro = new RepositorioFinanceiro(FinanceiroActivity.this);

			ClasseEntradaRemoverCartaoDTO entradaRemoverCartaoDTO = new ClasseEntradaRemoverCartaoDTO();
			entradaRemoverCartaoDTO.setCodigoAssociacao(globals.consultarCodigoAssociacaoLoginUsuario());
			entradaRemoverCartaoDTO.setLogin(associado.getLogin());
			entradaRemoverCartaoDTO.setIdCartao(cartao.getId_cartao());
			entradaRemoverCartaoDTO.setSenha(associado.getSenha());
			entradaRemoverCartaoDTO.setSessaoAplicativo(globals.consultarEntradaSessaoAplicativo());

			repositorioFinanceiro.removerCartaoSGA(gson.toJson(entradaRemoverCartaoDTO));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Retorno
	public void retornoRemoverCartao(RemoverCartaoEvento removerCartaoEvento) {
		esconderProgress(R.id.progress_financeiro);
		try {
			if (removerCartaoEvento.mensagemErro == null) {
				if (removerCartaoEvento.retornoRemoverCartao.get("Sucesso").getAsBoolean()) {
					Toast.makeText(FinanceiroActivity.this, "Cartão excluido com sucesso!", Toast.LENGTH_SHORT).show();
					// After a successful removal the card list is fetched again, so the page
					// reflects the server's state.
					consultarMeusCartoes();
				} else {
					String erro = removerCartaoEvento.retornoRemoverCartao.get("RetornoErro").getAsString();
					Toast.makeText(FinanceiroActivity.this, erro, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(FinanceiroActivity.this, removerCartaoEvento.mensagemErro, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(FinanceiroActivity.this, "Um erro foi encontrado ao processar a requisição! Favor contactar a Associação!", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Sorts the full invoice list in place by due-date text and notifies whichever adapter
	 * adapterListaTodasFaturas holds at that moment.
	 */
	private void ordenarFaturaCrescente() {
		try {
			Collections.sort(listaTodasFaturas, (o1, o2) ->
					String.valueOf(o1.getData_vencimento())
							.compareTo(String.valueOf(o2.getData_vencimento()))
			);

			adapterListaTodasFaturas.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void ordernarFaturaDecrescente() {
		try {
			Collections.sort(listaTodasFaturas, (o1, o2) ->
					String.valueOf(o2.getData_vencimento())
							.compareTo(String.valueOf(o1.getData_vencimento()))
			);

			adapterListaTodasFaturas.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies the filter screen's result to the open full list. It binds the filtered list from
	 * Globals to recyclerViewFaturas, sorts it by isCrescente and passes it to
	 * adapterListaTodasFaturas.
	 */
	private void filtrarFaturas() {
		try {
			if (isTelaFaturaAtual) {
				adapterListaFaturasAtuais = new AdapterListaFaturas(FinanceiroActivity.
						this, globals.consultarListaFaturasFiltradas(), this, quantidadeFaturas);
				recyclerViewFaturas.setAdapter(adapterListaFaturasAtuais);
			} else if (isTelaFaturaAtrasada) {
				adapterListaTodasFaturas = new AdapterListaFaturas(FinanceiroActivity.
						this, globals.consultarListaFaturasFiltradas(), this, quantidadeFaturas);
				recyclerViewFaturas.setAdapter(adapterListaTodasFaturas);
			} else if (isTelaTodasFaturas) {
				adapterListaTodasFaturas = new AdapterListaFaturas(FinanceiroActivity.
						this, globals.consultarListaFaturasFiltradas(), this, quantidadeFaturas);
				recyclerViewFaturas.setAdapter(adapterListaTodasFaturas);
			}

			// The list read from Globals is sorted in place; the same list was just bound above.
			List<ClasseBoleto> faturasFiltradas = globals.consultarListaFaturasFiltradas();

			if (isCrescente) {
				Collections.sort(faturasFiltradas, (o1, o2) ->
						String.valueOf(o1.getData_vencimento())
								.compareTo(String.valueOf(o2.getData_vencimento()))
				);
			} else {
				Collections.sort(faturasFiltradas, (o1, o2) ->
						String.valueOf(o2.getData_vencimento())
								.compareTo(String.valueOf(o1.getData_vencimento()))
				);
			}

			adapterListaTodasFaturas.atualizarItens(faturasFiltradas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Full-list adapter for all invoices. Page 0 becomes the list layout, whose frame marks
	 * full-list mode for onBackPressed. The other positions match the summary adapter.
	 */
	private void mostrarTelaTodasFaturas() {
		try {
			viewPager.setAdapter(new PagerAdapter() {
				@Override
				public int getCount() {
					return quantidadeAbas;
				}

				@Override
				public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
					return view.equals(object);
				}

				@Override
				public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
					((ViewPager) container).removeView((View) object);
				}

				@NonNull
				@Override
				public Object instantiateItem(@NonNull ViewGroup container, int position) {
					try {

						if (position == 0) {
							view = LayoutInflater.from(FinanceiroActivity.this).inflate(R.layout.item_viewpage_lista_boletos, null, false);
							collapsingToolbarLayout.setTitle("Minhas Faturas");
							frameLayoutItemViewpageListaBoletos = view.findViewById(R.id.frame_layout_item_viewpage_lista_boletos);
							recyclerViewFaturas = view.findViewById(R.id.recyclerViewFaturas);
							recyclerViewFaturas.setHasFixedSize(true);
							recyclerViewFaturas.setLayoutManager(new LinearLayoutManager(FinanceiroActivity.this, LinearLayoutManager.VERTICAL, false));
							adapterListaTodasFaturas = new AdapterListaFaturas(FinanceiroActivity.this, listaTodasFaturas, FinanceiroActivity.this, quantidadeFaturas);
							recyclerViewFaturas.setAdapter(adapterListaTodasFaturas);
						} else if (position == 1) {
							if (associacao.isUtilizaRevistoria()) {
								configurarLayoutRevistoria();
							} else if (associacao.isUtilizaPayments()) {
								configurarRecyclerMeusCartoes();
							}
						} else if (position == 2) {
							configurarRecyclerMeusCartoes();
						}

						container.addView(view);
					} catch (Exception e) {
						e.printStackTrace();
					}

					return view;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as mostrarTelaTodasFaturas, but page 0 lists listaFaturasAtuais under the "Faturas
	 * Atuais" title.
	 */
	private void mostrarTelaFaturaAtual() {
		try {
			viewPager.setAdapter(new PagerAdapter() {
				@Override
				public int getCount() {
					return quantidadeAbas;
				}

				@Override
				public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
					return view.equals(object);
				}

				@Override
				public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
					((ViewPager) container).removeView((View) object);
				}

				@NonNull
				@Override
				public Object instantiateItem(@NonNull ViewGroup container, int position) {
					try {

						if (position == 0) {
							view = LayoutInflater.from(FinanceiroActivity.this).inflate(R.layout.item_viewpage_lista_boletos, null, false);
							collapsingToolbarLayout.setTitle("Faturas Atuais");
							frameLayoutItemViewpageListaBoletos = view.findViewById(R.id.frame_layout_item_viewpage_lista_boletos);
							recyclerViewFaturas = view.findViewById(R.id.recyclerViewFaturas);
							recyclerViewFaturas.setHasFixedSize(true);
							recyclerViewFaturas.setLayoutManager(new LinearLayoutManager(FinanceiroActivity.this, LinearLayoutManager.VERTICAL, false));
							adapterListaTodasFaturas = new AdapterListaFaturas(FinanceiroActivity.this, listaFaturasAtuais, FinanceiroActivity.this, quantidadeFaturas);
							recyclerViewFaturas.setAdapter(adapterListaTodasFaturas);
						} else if (position == 1) {
							if (associacao.isUtilizaRevistoria()) {
								configurarLayoutRevistoria();
							} else if (associacao.isUtilizaPayments()) {
								configurarRecyclerMeusCartoes();
							}
						} else if (position == 2) {
							configurarRecyclerMeusCartoes();
						}

						container.addView(view);
					} catch (Exception e) {
						e.printStackTrace();
					}

					return view;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as mostrarTelaTodasFaturas, but page 0 lists listaFaturasAtrasadas under the "Faturas
	 * em Atraso" title.
	 */
	private void mostrarTelaFaturaAtrasada() {
		try {
			viewPager.setAdapter(new PagerAdapter() {
				@Override
				public int getCount() {
					return quantidadeAbas;
				}

				@Override
				public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
					return view.equals(object);
				}

				@Override
				public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
					((ViewPager) container).removeView((View) object);
				}

				@NonNull
				@Override
				public Object instantiateItem(@NonNull ViewGroup container, int position) {
					try {

						if (position == 0) {
							view = LayoutInflater.from(FinanceiroActivity.this).inflate(R.layout.item_viewpage_lista_boletos, null, false);
							collapsingToolbarLayout.setTitle("Faturas em Atraso");
							frameLayoutItemViewpageListaBoletos = view.findViewById(R.id.frame_layout_item_viewpage_lista_boletos);
							recyclerViewFaturas = view.findViewById(R.id.recyclerViewFaturas);
							recyclerViewFaturas.setHasFixedSize(true);
							recyclerViewFaturas.setLayoutManager(new LinearLayoutManager(FinanceiroActivity.this, LinearLayoutManager.VERTICAL, false));
							adapterListaTodasFaturas = new AdapterListaFaturas(FinanceiroActivity.this, listaFaturasAtrasadas, FinanceiroActivity.this, quantidadeFaturas);
							recyclerViewFaturas.setAdapter(adapterListaTodasFaturas);
						} else if (position == 1) {
							if (associacao.isUtilizaRevistoria()) {
								configurarLayoutRevistoria();
							} else if (associacao.isUtilizaPayments()) {
								configurarRecyclerMeusCartoes();
							}
						} else if (position == 2) {
							configurarRecyclerMeusCartoes();
						}

						container.addView(view);
					} catch (Exception e) {
						e.printStackTrace();
					}

					return view;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void itemClickedBoleto(ClasseBoleto classeBoleto) {
		try {
			Intent detalhesFatura = new Intent(FinanceiroActivity.this, DetalhesFaturaActivity.class);
			detalhesFatura.putExtra("fatura", classeBoleto);
			// DETALHES_FATURAS makes a RESULT_OK return reload the invoices.
			startActivityForResult(detalhesFatura, DETALHES_FATURAS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void itemClickedPlacas(ClasseVeiculo item) {
		try {
			_veiculoSelecionado = item;

			// Comma-separated vehicle situations that allow re-inspection. A null or empty setting
			// leaves the list null, and then any situation is accepted.
			String strSituacoesVeiculosHabilitados = globals.consultarDadosAssociacao().getSituacoesVeiculoRevistoria();
			List<String> situacoesVeiculosHabilitados = null;

			try {
				if (strSituacoesVeiculosHabilitados != null && !strSituacoesVeiculosHabilitados.isEmpty()) {
					// Split on commas only, so spaces around an entry stay part of it and must
					// match the vehicle's situation exactly.
					situacoesVeiculosHabilitados = Arrays.asList(strSituacoesVeiculosHabilitados.split(","));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (situacoesVeiculosHabilitados != null && !situacoesVeiculosHabilitados.contains(item.getSituacao())) {
				new AlertDialog.Builder(FinanceiroActivity.this, R.style.CustomAlertDialog)
						.setTitle("Atenção")
						.setMessage("A situação do veículo não permite realizar a vistoria.")
						.setNegativeButton("Entendi", (dialog1, which) -> {
						}).show();
			} else {
				mostrarProgress(R.id.progress_financeiro);
				ClasseConsultarPermissaoRevistoriaDTO classeConsultarPermissaoRevistoriaDTO = new ClasseConsultarPermissaoRevistoriaDTO();
				classeConsultarPermissaoRevistoriaDTO.setCodigoAssociacao(globals.consultarCodigoAssociacaoLoginUsuario());
				classeConsultarPermissaoRevistoriaDTO.setSessaoAplicativo(globals.consultarEntradaSessaoAplicativo());
				// Only the vehicle type is sent. The chosen vehicle stays in _veiculoSelecionado
				// until the reply arrives.
				classeConsultarPermissaoRevistoriaDTO.setIdTipoVeiculo(_veiculoSelecionado.getId_Tipo_Veiculo());
				_repositorioFinanceiro.consultarPermissaoRevistoria(gson.toJson(classeConsultarPermissaoRevistoriaDTO));
			}
		} catch (Exception e) {
			new AlertDialog.Builder(FinanceiroActivity.this, R.style.CustomAlertDialog)
					.setTitle("Atenção")
					.setMessage("A situação do veículo não permite realizar a vistoria.")
					.setNegativeButton("Entendi", (dialog1, which) -> {
					}).show();
			e.printStackTrace();
		}
	}

	@Retorno
	public void retornoPermitirRevistoriaNaHoraComVeiculo(PermissaoRevistoriaEvento permissaoRevistoriaEvento) {
		esconderProgress(R.id.progress_financeiro);
		try {
			if (permissaoRevistoriaEvento.mensagemErro == null) {
				if (permissaoRevistoriaEvento.retornoPermissaoRevistoria.get("Sucesso").getAsBoolean()) {
					// On success the reply's vehicle-type object is deserialized and sent to
					// RevistoriaActivity along with the stored vehicle.
					ClasseTipoVeiculoBaseSGA classeTipoVeiculoBaseSGA = gson.fromJson(
							permissaoRevistoriaEvento.retornoPermissaoRevistoria.get("TipoVeiculoBaseSga"),
							ClasseTipoVeiculoBaseSGA.class
					);

					Intent intentRevistoria = new Intent(FinanceiroActivity.this, RevistoriaActivity.class);
					intentRevistoria.putExtra("Veiculo", _veiculoSelecionado);
					intentRevistoria.putExtra("classeTipoVeiculoBaseSGA", classeTipoVeiculoBaseSGA);
					startActivity(intentRevistoria);
				} else {
					String mensaenErro = permissaoRevistoriaEvento.retornoPermissaoRevistoria.get("RetornoErro").getAsString();

					new AlertDialog.Builder(FinanceiroActivity.this, R.style.CustomAlertDialog)
							.setTitle("Atenção")
							.setMessage(mensaenErro)
							.setNegativeButton("Entendi", (dialog1, which) -> {
							}).show();
				}
			} else {
				Toast.makeText(FinanceiroActivity.this, permissaoRevistoriaEvento.mensagemErro, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(FinanceiroActivity.this, "Um erro foi encontrado ao processar a requisição! Favor contactar a Associação!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void itemClickedCartao(ClasseCartao item) {
		try {
			// Removal runs only from the listener passed after the null argument; the other button
			// gets no action.
			UtilsMobile.mostrarAlertaComDoisBotoes("Atenção",
					"Esta ação afetará o tipo de cobrança do veículo vinculado. Deseja Continuar?",
					"Cancelar", "Concordar", null
					, (dialog1, which) -> {
						removerCartao(item);
					}, FinanceiroActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		try {
			int idClicado = view.getId();

			// The add-card button exists only after the cards page is built, hence the null check
			// before comparing ids.
			if (botaoAdicionarCartao != null && idClicado == botaoAdicionarCartao.getId()) {
				startActivityForResult(new Intent(FinanceiroActivity.this, CadastrarCartaoActivity.class),
						CADASTRO_CARTAO);
			} else if (idClicado == textoVerTodasFaturaAtual.getId()) {
				// Each "see all" path sets exactly one screen flag, shows the filter button and
				// saves the group to Globals before swapping page 0 to its full list.
				isTelaFaturaAtual = true;
				isTelaFaturaAtrasada = false;
				isTelaTodasFaturas = false;
				botaoFiltroToolbar.setVisibility(View.VISIBLE);

				globals.gravarListaFaturas(listaFaturasAtuais);
				mostrarTelaFaturaAtual();
			} else if (idClicado == textoVerTodasBoletosAtraso.getId()) {
				isTelaFaturaAtual = false;
				isTelaFaturaAtrasada = true;
				isTelaTodasFaturas = false;
				botaoFiltroToolbar.setVisibility(View.VISIBLE);

				globals.gravarListaFaturas(listaFaturasAtrasadas);
				mostrarTelaFaturaAtrasada();
			} else if (idClicado == textoVerTodasFaturas.getId()) {
				isTelaFaturaAtual = false;
				isTelaFaturaAtrasada = false;
				isTelaTodasFaturas = true;
				botaoFiltroToolbar.setVisibility(View.VISIBLE);

				globals.gravarListaFaturas(listaTodasFaturas);
				mostrarTelaTodasFaturas();
			} else if (idClicado == botaoFiltroToolbar.getId()) {
				abrirLayoutFiltro();
			} else if (idClicado == constraintChevronFaturaAtrasada.getId()) {
				// The arrow areas act only while their arrow is visible.
				// configurarVisibilidadeChevron hides the arrows for groups with fewer than 3
				// invoices.
				if (iconeChevronFaturaAtrasada.getVisibility() == View.VISIBLE) {
					isTelaFaturaAtual = false;
					isTelaFaturaAtrasada = true;
					isTelaTodasFaturas = false;
					botaoFiltroToolbar.setVisibility(View.VISIBLE);

					globals.gravarListaFaturas(listaFaturasAtrasadas);
					mostrarTelaFaturaAtrasada();
				}
			} else if (idClicado == constraintChevronFaturaAtual.getId()) {
				if (iconeChevronFaturaAtual.getVisibility() == View.VISIBLE) {
					isTelaFaturaAtual = true;
					isTelaFaturaAtrasada = false;
					isTelaTodasFaturas = false;
					botaoFiltroToolbar.setVisibility(View.VISIBLE);

					globals.gravarListaFaturas(listaFaturasAtuais);
					mostrarTelaFaturaAtual();
				}
			} else if (idClicado == constraintChevronTodasFatura.getId()) {
				// Checks the area's own visibility, which configurarVisibilidadeChevron hides when
				// there are fewer than 3 invoices.
				if (constraintChevronTodasFatura.getVisibility() == View.VISIBLE) {
					isTelaFaturaAtual = false;
					isTelaFaturaAtrasada = false;
					isTelaTodasFaturas = true;
					botaoFiltroToolbar.setVisibility(View.VISIBLE);

					globals.gravarListaFaturas(listaTodasFaturas);
					mostrarTelaTodasFaturas();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
