/*
 * Runs a store-listing home screen. It shows a horizontal row of highlighted stores and a vertical
 * list of stores, filtered as online, physical, recent or nearby, or found by a text search. Each
 * request is a body map plus a header map of API credentials and user tokens, passed to the
 * repository. Answers arrive later as bus events at the @Subscribe handlers, which parse them with
 * Gson and either build a new adapter or append another page. The two page counters and
 * ultimaRequisicao are shared by the request builder, the button handler and the pagination
 * callback, so the filter field must be set before a body is built.
 */
package br.com.norvolin.modulolecuponbeneficios.fragmentos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.util.BusProviderModulos;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Localizacao;
import br.com.norvolin.modulolecuponbeneficios.EnumsLeCupon;
import br.com.norvolin.modulolecuponbeneficios.R;
import br.com.norvolin.modulolecuponbeneficios.Utils.GlobalsLeCupon;
import br.com.norvolin.modulolecuponbeneficios.adapter.AdapterFiltros;
import br.com.norvolin.modulolecuponbeneficios.adapter.AdapterLojasDestaques;
import br.com.norvolin.modulolecuponbeneficios.adapter.AdapterLojasFiltros;
import br.com.norvolin.modulolecuponbeneficios.adapter.iListenerBotoes;
import br.com.norvolin.modulolecuponbeneficios.adapter.iListenerLojasDestaques;
import br.com.norvolin.modulolecuponbeneficios.adapter.iListenerLojasFiltros;
import br.com.norvolin.modulolecuponbeneficios.adapter.iListenerPaginacaoLojas;
import br.com.norvolin.modulolecuponbeneficios.controller.MeusCuponsClasseLeCuponActivity;
import br.com.norvolin.modulolecuponbeneficios.controller.PrincipalLeCuponActivity;
import br.com.norvolin.modulolecuponbeneficios.dto.ConfiguracaoLeCuponDTO;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoLojasBuscadas;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoLojasDestaques;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoLojasFisicas;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoLojasOnline;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoLojasProximas;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoLojasRecentes;
import br.com.norvolin.modulolecuponbeneficios.objetodominio.ClasseAutenticacaoUsuarioLeCupon;
import br.com.norvolin.modulolecuponbeneficios.objetodominio.ClasseLojas;
import br.com.norvolin.modulolecuponbeneficios.repositorio.RepositorioClasseLeCupon;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the listener for the adapters it creates: filter-button presses, taps on highlighted or
 * filtered stores, and the end-of-list callback. Most of these lead back into buscarLojas or
 * abrirActivityLecupon.
 */
public class HomeFragment extends Fragment implements iListenerBotoes<String>, iListenerLojasDestaques<ClasseLojas>, iListenerLojasFiltros<ClasseLojas>, iListenerPaginacaoLojas<String> {

    /**
     * Set by casting the host in onCreateView, so the host must be a PrincipalLeCuponActivity. Its
     * ultimaLatitude, ultimaLongitude and corPrimaria fields are read directly.
     */
    private PrincipalLeCuponActivity activity;
    private Globals _globals;
    private GlobalsLeCupon _globalsLeCupon;
    private Gson _gson;

    private AppCompatTextView txtErroLista;
    private AppCompatImageView imagemErroLista;
    private RecyclerView recyclerViewBotoes;
    private RecyclerView recycleViewLojasDestaques;
    private RecyclerView recyclerViewDemaisLojas;

    private SearchView buscaLojasFiltro;

    private Localizacao localizacao;
    /**
     * Kept as text because the values go straight into request maps. They stay null until a
     * position has been read once.
     */
    private String latitude;
    private String longitude;

    private List<ClasseLojas> listaLojasFiltradas;
    private List<ClasseLojas> listaLojasDestaques;
    private List<String> listaBotoes;

    private AdapterFiltros adapterFiltros;
    private AdapterLojasDestaques adapterLojasDestaques;
    private AdapterLojasFiltros adapterLojasFiltradas;

    private RepositorioClasseLeCupon repositorioLecupon;
    private ConfiguracaoLeCuponDTO configuracoesDTO;
    private ClasseAutenticacaoUsuarioLeCupon classeAutenticacaoUsuarioLeCupon;

    /**
     * Shown by every buscarLojas call and closed by whichever event handler answers, or by the
     * catch block when sending fails.
     */
    private ProgressDialog progressDialog;
    /**
     * Both counters start at 0 and are incremented before a body is built, so the first request
     * sends page 1. paginacaoDestaques belongs to the highlights only. paginacaoNormal is shared
     * by the online, physical, recent and nearby filters and is reset to 0 when the filter
     * changes.
     */
    private int paginacaoDestaques;
    private int paginacaoNormal;

    /**
     * Holds the text of the last submitted search; it is read only when a LojaBuscada request is
     * built.
     */
    private String nomeLojaBuscada;

    /**
     * Holds the filter behind the lower list. It selects the body in configurarHashBody, decides
     * what ultimaLojaAlcancada pages next, and lets itemBotaoPressionado ignore a press on the
     * filter already shown. It is null until the first request.
     */
    private EnumsLeCupon.TipoFiltro ultimaRequisicao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Any exception here skips the remaining setup steps, but the inflated view is still
        // returned.
        try {
            activity = (PrincipalLeCuponActivity) getActivity();
            _globals = new Globals(activity);
            _globalsLeCupon = new GlobalsLeCupon(activity);
            _gson = new Gson();

            // Must run first among the helpers: it creates repositorioLecupon and the credentials
            // that every buscarLojas call needs.
            configurarDadosApi();
            capturarComponentesTelaHome(view);

            // Creates the lists and the location helper before validarLocalizacao, which reads
            // listaLojasDestaques and localizacao.
            configurarComponentesTelaHome();
            // Runs before the first requests so that latitude and longitude are filled when a
            // position exists; the result is ignored here.
            validarLocalizacao();
            criarAdapterBotoes();

            configurarBuscaLojas();

            // Highlights are requested first. The online request that follows leaves
            // ultimaRequisicao at LojaOnline, which marks online as the active filter.
            buscarLojas(EnumsLeCupon.TipoFiltro.LojaDestaque);
            buscarLojas(EnumsLeCupon.TipoFiltro.LojaOnline);
            // The online button is selected to match the request just sent, once the row of
            // buttons has been bound.
            recyclerViewBotoes.post(() -> configurarBotoes(EnumsLeCupon.TipoFiltro.LojaOnline, adapterFiltros.getListaBotoes()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Fills the request settings from the stored association and user data. The key, secret and
     * URL come from the same module entry. If a lookup throws, the fields after it stay unset. If
     * repositorioLecupon is never created, each buscarLojas call then fails inside its own try and
     * resets both counters.
     */
    private void configurarDadosApi() {
        try {
            configuracoesDTO = new ConfiguracaoLeCuponDTO();

            configuracoesDTO.setApi_key(_globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_CLUBE_DESCONTO().Key);
            configuracoesDTO.setApi_secret(_globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_CLUBE_DESCONTO().Value);
            configuracoesDTO.setUrlConnection(_globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_CLUBE_DESCONTO().Url);
            configuracoesDTO.setCpf(_globals.consultarDadosUsuario().getCpf());

            // The stored authentication JSON supplies the token, client and uid that
            // configurarHashHeader adds to every request.
            classeAutenticacaoUsuarioLeCupon = _gson.fromJson(_globalsLeCupon.consultarDadosAssociadoLeCupon(), ClasseAutenticacaoUsuarioLeCupon.class);

            repositorioLecupon = new RepositorioClasseLeCupon(activity, configuracoesDTO.getUrlConnection());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * findViewById returns null for an id missing from the layout rather than throwing, so a
     * missing view only shows up later when it is used.
     */
    private void capturarComponentesTelaHome(View view) {
        try {
            txtErroLista = view.findViewById(R.id.txtErroLista);
            imagemErroLista = view.findViewById(R.id.imagemErroLista);
            recyclerViewBotoes = view.findViewById(R.id.recyclerViewBotoes);
            recycleViewLojasDestaques = view.findViewById(R.id.recycleViewLojasDestaques);
            recyclerViewDemaisLojas = view.findViewById(R.id.recyclerViewDemaisLojas);
            buscaLojasFiltro = view.findViewById(R.id.buscaLojasFiltro);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lists start empty. The event handlers use an empty list as the sign that the next result
     * is a first page needing a new adapter.
     */
    private void configurarComponentesTelaHome() {
        try {
            localizacao = new Localizacao(activity);
            progressDialog = new ProgressDialog(getActivity(), 0);

            listaLojasFiltradas = new ArrayList<>();
            listaLojasDestaques = new ArrayList<>();
            listaBotoes = new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when a position is available, either current or remembered by the activity, and
     * false when none has ever been known. Example: with no current fix and latitude still null,
     * the middle branch hides an empty highlights row and returns false. After a later fix, the
     * first branch stores the coordinates and requests the highlights again because the row is
     * hidden.
     */
    public boolean validarLocalizacao() {
        try {
            localizacao.getLocalizacao();
            if (localizacao.getLocalizacao() != null) {
                // Appending an empty string turns the numeric coordinate into text, for example
                // -23.5 becomes "-23.5".
                latitude = (localizacao.getLatitude()) + "";
                longitude = (localizacao.getLongitude()) + "";

                // The row is hidden only by the middle branch, so it is GONE only after an earlier
                // attempt had no position. Now that one exists, the highlights are requested
                // again.
                if (recycleViewLojasDestaques.getVisibility() == View.GONE) {
                    buscarLojas(EnumsLeCupon.TipoFiltro.LojaDestaque);
                }
                return true;
            } else if ((latitude == null || latitude.isEmpty()) && (longitude == null || longitude.isEmpty())) {
                // Highlights already on screen stay visible even when the position is lost.
                if (listaLojasDestaques.isEmpty()) {
                    recycleViewLojasDestaques.setVisibility(View.GONE);
                }
                return false;
            } else {
                // Sem posição atual: usa a última posição conhecida pela activity
                latitude = String.valueOf(activity.ultimaLatitude);
                // String.valueOf turns the activity's remembered coordinates into text.
                longitude = String.valueOf(activity.ultimaLongitude);

                if (recycleViewLojasDestaques.getVisibility() == View.GONE) {
                    buscarLojas(EnumsLeCupon.TipoFiltro.LojaDestaque);
                }

                return true;
            }


        } catch (Exception e) {
            // Returning false on an exception makes itemBotaoPressionado ask for GPS instead of
            // sending a location-based request.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * listaBotoes gets a single empty entry. The buttons later selected and coloured are not taken
     * from this list but from adapterFiltros.getListaBotoes().
     */
    private void criarAdapterBotoes() {
        try {
            listaBotoes.add("");

            // Lays the filter buttons out in one horizontal row.
            recyclerViewBotoes.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            adapterFiltros = new AdapterFiltros(getActivity(), listaBotoes, this);
            recyclerViewBotoes.setAdapter(adapterFiltros);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the search field expanded while keeping focus off it. Only a submitted query starts a
     * request; typing does nothing.
     */
    private void configurarBuscaLojas() {
        try {
            buscaLojasFiltro.setFocusable(false);
            buscaLojasFiltro.setIconified(false);
            buscaLojasFiltro.clearFocus();
            buscaLojasFiltro.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // An empty query sends nothing and leaves the current list and filter as they
                    // are.
                    if (buscaLojasFiltro.getQuery().length() > 0) {
                        // Setting the field before the request stops end-of-list paging for the
                        // search. Any filter button pressed afterwards now differs from it and
                        // reloads.
                        ultimaRequisicao = EnumsLeCupon.TipoFiltro.LojaBuscada;
                        nomeLojaBuscada = s;
                        buscarLojas(EnumsLeCupon.TipoFiltro.LojaBuscada);
                    }

                    // Returning false lets the SearchView carry out its default submit action
                    // after the request is sent.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog, builds the body and header, and hands them to the repository
     * method for the chosen filter; the answer comes back as a bus event. Example: the first
     * online request raises paginacaoNormal from 0 to 1 and sends organization_type=online and
     * page=1. The next end-of-list call sends page=2.
     */
    public void buscarLojas(EnumsLeCupon.TipoFiltro tipoFiltro) {
        try {
            progressDialog.setMessage("Aguarde\nCarregando dados...");
            // The message is set on each call because the same dialog object is reused for every
            // request.
            progressDialog.show();

            HashMap<String, String> param = null;
            HashMap<String, String> header = null;

            switch (tipoFiltro) {
                case LojaDestaque: {
                    // ultimaRequisicao must be LojaDestaque while configurarHashBody builds the
                    // body, because the body is chosen by that field and not by the argument; the
                    // active filter is put back afterwards, so paging the highlights keeps it.
                    EnumsLeCupon.TipoFiltro filtroAtivo = ultimaRequisicao;
                    ultimaRequisicao = EnumsLeCupon.TipoFiltro.LojaDestaque;
                    // Incremented before configurarHashBody because the body reads this field for
                    // its page value.
                    paginacaoDestaques++;
                    param = configurarHashBody();
                    ultimaRequisicao = filtroAtivo;
                    header = configurarHashHeader();
                    repositorioLecupon.buscarLojasDestaques(param, header);
                }
                break;
                case LojaOnline: {
                    // Set before the body is built, since configurarHashBody switches on this
                    // field and not on the argument.
                    ultimaRequisicao = EnumsLeCupon.TipoFiltro.LojaOnline;
                    // The counter is shared, so paging continues from wherever the last filter
                    // left it. itemBotaoPressionado resets it to 0 so a newly chosen filter starts
                    // at page 1.
                    paginacaoNormal++;
                    param = configurarHashBody();
                    header = configurarHashHeader();
                    repositorioLecupon.buscarLojasOnline(param, header);
                }
                break;
                case LojaFisica: {
                    // Uses the same pattern as the online case; only the repository method and the
                    // body contents differ.
                    ultimaRequisicao = EnumsLeCupon.TipoFiltro.LojaFisica;
                    paginacaoNormal++;
                    param = configurarHashBody();
                    header = configurarHashHeader();
                    repositorioLecupon.buscarLojasFisicas(param, header);
                }
                break;
                case LojaRecente: {
                    ultimaRequisicao = EnumsLeCupon.TipoFiltro.LojaRecente;
                    paginacaoNormal++;
                    param = configurarHashBody();
                    header = configurarHashHeader();
                    repositorioLecupon.buscarLojasRecentes(param, header);
                }
                break;
                case LojaProxima: {
                    ultimaRequisicao = EnumsLeCupon.TipoFiltro.LojaProxima;
                    paginacaoNormal++;
                    param = configurarHashBody();
                    header = configurarHashHeader();
                    repositorioLecupon.buscarLojasProximas(param, header);
                }
                break;
                case LojaBuscada: {
                    // A search sends no page, so reaching the end of its list sends nothing.
                    param = new HashMap<>();
                    param.put("search", nomeLojaBuscada);
                    // Coordinates may still be null when no position was ever read. HashMap
                    // accepts null values, so they are passed on as null.
                    param.put("lat", latitude);
                    param.put("lng", longitude);
                    header = configurarHashHeader();
                    repositorioLecupon.buscarLojas(param, header);
                }
                break;
                // Any other filter value sends nothing; it resets the shared counter and closes
                // the dialog.
                default: {
                    paginacaoNormal = 0;
                    progressDialog.dismiss();
                }
                break;
            }
        } catch (Exception e) {
            // After a failure both counters return to 0, so the next request of either kind asks
            // for page 1 again.
            paginacaoNormal = 0;
            paginacaoDestaques = 0;
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Builds the body from ultimaRequisicao and the page counters. Online sends no coordinates.
     * Physical adds organization_type=physical plus the coordinates. Recent and nearby share one
     * body of page and coordinates. Any other value, including null (the switch throws and the
     * catch returns the map), gives an empty map.
     */
    private HashMap<String, String> configurarHashBody() {
        HashMap<String, String> param = new HashMap<>();
        try {
            switch (ultimaRequisicao) {
                case LojaDestaque: {
                    param.put("page", String.valueOf(paginacaoDestaques));
                    param.put("lat", latitude);
                    param.put("lng", longitude);
                }
                break;
                case LojaOnline: {
                    param.put("organization_type", "online");
                    param.put("page", String.valueOf(paginacaoNormal));
                }
                break;
                case LojaFisica: {
                    param.put("organization_type", "physical");
                    param.put("page", String.valueOf(paginacaoNormal));
                    param.put("lat", latitude);
                    param.put("lng", longitude);
                }
                break;
                case LojaRecente:
                case LojaProxima: {
                    param.put("page", String.valueOf(paginacaoNormal));
                    param.put("lat", latitude);
                    param.put("lng", longitude);
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return param;

    }

    /**
     * Adds the two API credentials first and then the three user tokens. If the authentication
     * data was not parsed, the exception stops after the API entries and a header with only those
     * two is returned.
     */
    private HashMap<String, String> configurarHashHeader() {
        HashMap<String, String> header = new HashMap<>();
        try {
            header.put("api-secret", configuracoesDTO.getApi_secret());
            header.put("api-key", configuracoesDTO.getApi_key());
            header.put("access-token", classeAutenticacaoUsuarioLeCupon.getAccessToken());
            header.put("client", classeAutenticacaoUsuarioLeCupon.getClient());
            header.put("uid", classeAutenticacaoUsuarioLeCupon.getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return header;
    }

    /**
     * The dialog is closed before anything else, so it closes even when the answer is empty. A
     * null or empty answer leaves the highlights unchanged. The first non-empty answer builds the
     * adapter, and each later one goes through validarLojasDuplicadas to append.
     */
    @Subscribe
    public void retornoDestaque(EventoLojasDestaques eventoLojasDestaques) {
        progressDialog.dismiss();
        try {
            if (eventoLojasDestaques.retornoLojasDestaques != null && eventoLojasDestaques.retornoLojasDestaques.size() > 0) {
                ClasseLojas[] classeLojas = new Gson().fromJson(eventoLojasDestaques.retornoLojasDestaques, ClasseLojas[].class);
                if (listaLojasDestaques.size() == 0) {
                    listaLojasDestaques.addAll(Arrays.asList(classeLojas));
                    listarLojasDestaques();
                } else {
                    validarLojasDuplicadas(classeLojas, true);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares listaLojasFiltradas with the physical, nearby and recent handlers. An empty list
     * means a first page: it comes from the initial state or from the reset in
     * itemBotaoPressionado, and a new adapter is built. Otherwise the page is appended.
     */
    @Subscribe
    public void retornoLojasOnline(EventoLojasOnline eventoLojasOnline) {
        progressDialog.dismiss();
        try {
            if (eventoLojasOnline.retornoLojasOnLine != null && eventoLojasOnline.retornoLojasOnLine.size() > 0) {
                ClasseLojas[] classeLojas = new Gson().fromJson(eventoLojasOnline.retornoLojasOnLine, ClasseLojas[].class);
                if (listaLojasFiltradas.size() == 0) {
                    listaLojasFiltradas.addAll(Arrays.asList(classeLojas));
                    listarLojasFiltradas();
                } else {
                    validarLojasDuplicadas(classeLojas, false);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as retornoLojasOnline for the physical-store answer.
     */
    @Subscribe
    public void retornoLojasFisicas(EventoLojasFisicas eventoLojasFisicas) {
        progressDialog.dismiss();
        try {
            if (eventoLojasFisicas.retornoLojasFisicas != null && eventoLojasFisicas.retornoLojasFisicas.size() > 0) {
                ClasseLojas[] classeLojas = new Gson().fromJson(eventoLojasFisicas.retornoLojasFisicas, ClasseLojas[].class);
                if (listaLojasFiltradas.size() == 0) {
                    listaLojasFiltradas.addAll(Arrays.asList(classeLojas));
                    listarLojasFiltradas();
                } else {
                    validarLojasDuplicadas(classeLojas, false);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as retornoLojasOnline for the nearby-store answer.
     */
    @Subscribe
    public void retornoProximas(EventoLojasProximas eventoLojasProximas) {
        progressDialog.dismiss();
        try {
            if (eventoLojasProximas.retornoLojasProximas != null && eventoLojasProximas.retornoLojasProximas.size() > 0) {
                ClasseLojas[] classeLojas = new Gson().fromJson(eventoLojasProximas.retornoLojasProximas, ClasseLojas[].class);
                if (listaLojasFiltradas.size() == 0) {
                    listaLojasFiltradas.addAll(Arrays.asList(classeLojas));
                    listarLojasFiltradas();
                } else {
                    validarLojasDuplicadas(classeLojas, false);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as retornoLojasOnline for the recent-store answer.
     */
    @Subscribe
    public void retornoRecentes(EventoLojasRecentes eventoLojasRecentes) {
        progressDialog.dismiss();
        try {
            if (eventoLojasRecentes.retornolojasrecentes != null && eventoLojasRecentes.retornolojasrecentes.size() > 0) {
                ClasseLojas[] classeLojas = new Gson().fromJson(eventoLojasRecentes.retornolojasrecentes, ClasseLojas[].class);
                if (listaLojasFiltradas.size() == 0) {
                    listaLojasFiltradas.addAll(Arrays.asList(classeLojas));
                    listarLojasFiltradas();
                } else {
                    validarLojasDuplicadas(classeLojas, false);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty search result deselects every filter button and replaces the whole lower list,
     * with no appending. An empty result keeps the previous list and button state.
     */
    @Subscribe
    public void retornoBusca(EventoLojasBuscadas eventoLojasBuscadas) {
        progressDialog.dismiss();
        try {
            if (eventoLojasBuscadas.retornoLojasBuscadas != null && eventoLojasBuscadas.retornoLojasBuscadas.size() > 0) {
                configurarBotoes(EnumsLeCupon.TipoFiltro.LojaBuscada, adapterFiltros.getListaBotoes());
                ClasseLojas[] classeLojas = new Gson().fromJson(eventoLojasBuscadas.retornoLojasBuscadas, ClasseLojas[].class);
                // Arrays.asList gives a fixed-size list backed by the array.
                listaLojasFiltradas = Arrays.asList(classeLojas);
                listarLojasFiltradas();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares each incoming store with the stored store at the same index by id and appends it
     * when the ids differ. Example: with 10 stored and a new page of 10 whose ids all differ
     * position by position, all 10 are appended and the adapter is told of 10 items inserted at
     * position 10. A page identical to the first one appends nothing and sends no notification.
     */
    private void validarLojasDuplicadas(ClasseLojas[] classeLojas, boolean isDestaques) {
        List<ClasseLojas> lista = new ArrayList<>();
        try {
            if (isDestaques) {
                // The snapshot is taken before appending, so its size is the old size and the
                // comparison below shows whether anything was added.
                lista.addAll(listaLojasDestaques);
                for (int i = 0; i < classeLojas.length; i++) {
                    if (!listaLojasDestaques.get(i).getId().equals(classeLojas[i].getId())) {
                        listaLojasDestaques.add(classeLojas[i]);
                    }
                }

                // List.equals compares element by element, so it differs from the snapshot only
                // when at least one store was appended.
                if (!listaLojasDestaques.equals(lista)) {
                    // The insertion notification starts at the old size, which is the position of the
                    // first appended store.
                    adapterLojasDestaques.notifyItemRangeInserted(lista.size(), listaLojasDestaques.size() - lista.size());
                }

            } else {
                // Follows the same procedure as the highlights branch, applied to the filtered
                // list and its adapter.
                lista.addAll(listaLojasFiltradas);
                for (int i = 0; i < classeLojas.length; i++) {
                    if (!listaLojasFiltradas.get(i).getId().equals(classeLojas[i].getId())) {
                        listaLojasFiltradas.add(classeLojas[i]);
                    }
                }

                if (!listaLojasFiltradas.equals(lista)) {
                    adapterLojasFiltradas.notifyItemRangeInserted(lista.size(), listaLojasFiltradas.size() - lista.size());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new layout manager and adapter on each call, replacing any earlier ones. An empty
     * list changes nothing, and the previous adapter stays on screen. The fragment is passed twice
     * because it is both the tap listener and the pagination listener.
     */
    private void listarLojasFiltradas() {
        try {
            if (!listaLojasFiltradas.isEmpty()) {
                recyclerViewDemaisLojas.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                adapterLojasFiltradas = new AdapterLojasFiltros(listaLojasFiltradas, this, this);
                recyclerViewDemaisLojas.setAdapter(adapterLojasFiltradas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a non-empty list shows the row and hides the error text and image, which undoes the
     * hiding done in validarLocalizacao.
     */
    private void listarLojasDestaques() {
        try {
            if (!listaLojasDestaques.isEmpty()) {
                recycleViewLojasDestaques.setVisibility(View.VISIBLE);
                txtErroLista.setVisibility(View.GONE);
                imagemErroLista.setVisibility(View.GONE);
                recycleViewLojasDestaques.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                adapterLojasDestaques = new AdapterLojasDestaques(getActivity(), listaLojasDestaques, this, this);
                recycleViewLojasDestaques.setAdapter(adapterLojasDestaques);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the store's id, images, name and category to the coupon screen. The category name is
     * sent under both "categoriaName" and "tipo".
     */
    public void abrirActivityLecupon(ClasseLojas classeLojas) {
        try {
            Intent intent = new Intent(getActivity(), MeusCuponsClasseLeCuponActivity.class);
            intent.putExtra("idOrganizacao", classeLojas.getId());
            intent.putExtra("urlLogo", classeLojas.getCover_picture());
            intent.putExtra("urlBackground", classeLojas.getBackground_picture());
            intent.putExtra("categoriaName", classeLojas.getCategory_name());
            intent.putExtra("nome", classeLojas.getName());
            intent.putExtra("tipo", classeLojas.getCategory_name());
            startActivity(intent);

            if (this.getActivity() != null) {
                // Called right after startActivity so the slide-up animation applies to this
                // transition.
                this.getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registering here means the @Subscribe handlers receive repository events from attach
        // until onDetach.
        BusProviderModulos.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering stops events from reaching a fragment that is no longer attached.
        BusProviderModulos.getInstance().unregister(this);
    }

    /**
     * Selection must come before colouring, because configurarCorBotoes decides each button's look
     * from isSelected.
     */
    private void configurarBotoes(EnumsLeCupon.TipoFiltro tipoFiltro, List<AppCompatButton> botoes) {
        try {
            configurarSelecaoBotoes(tipoFiltro, botoes);
            configurarCorBotoes(botoes);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarCorBotoes(List<AppCompatButton> botoes) {
        try {
            for (int i = 0; i < botoes.size(); i++) {
                if (botoes.get(i).isSelected()) {
                    botoes.get(i).setBackground(AppCompatResources.getDrawable(activity, R.drawable.botao_arredondado_primario));
                    // mutate gives this button its own copy of the drawable state, so the tint
                    // does not spread to other buttons sharing the same resource.
                    botoes.get(i).getBackground().mutate().setTint(activity.corPrimaria);
                    botoes.get(i).setTextColor(activity.getResources().getColor(R.color.cor_branca));
                } else {
                    botoes.get(i).setBackground(AppCompatResources.getDrawable(activity, R.drawable.botao_arredondado_telas));
                    botoes.get(i).setTextColor(activity.getResources().getColor(R.color.cor_preta));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps filters to button positions: 0 online, 1 physical, 2 nearby, 3 recent. A search clears
     * all four. At least four buttons are needed; with fewer, the exception is caught and only the
     * earlier buttons are updated. Values without a case leave the selection as it is.
     */
    private void configurarSelecaoBotoes(EnumsLeCupon.TipoFiltro tipoFiltro, List<AppCompatButton> botoes) {
        try {
            switch (tipoFiltro) {
                case LojaOnline: {
                    botoes.get(0).setSelected(true);
                    botoes.get(1).setSelected(false);
                    botoes.get(2).setSelected(false);
                    botoes.get(3).setSelected(false);
                }
                break;
                case LojaFisica: {
                    botoes.get(0).setSelected(false);
                    botoes.get(1).setSelected(true);
                    botoes.get(2).setSelected(false);
                    botoes.get(3).setSelected(false);
                }
                break;
                case LojaRecente: {
                    botoes.get(0).setSelected(false);
                    botoes.get(1).setSelected(false);
                    botoes.get(2).setSelected(false);
                    botoes.get(3).setSelected(true);
                }
                break;
                case LojaProxima: {
                    botoes.get(0).setSelected(false);
                    botoes.get(1).setSelected(false);
                    botoes.get(2).setSelected(true);
                    botoes.get(3).setSelected(false);
                }
                break;
                case LojaBuscada: {
                    botoes.get(0).setSelected(false);
                    botoes.get(1).setSelected(false);
                    botoes.get(2).setSelected(false);
                    botoes.get(3).setSelected(false);
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores a press on the filter already active. Otherwise it clears the search text and loads
     * page 1 of the new filter. Physical, recent and nearby need a position first. Without one,
     * GPS is requested, and the buttons and ultimaRequisicao stay unchanged, so the same button
     * can be pressed again later.
     */
    @Override
    public void itemBotaoPressionado(EnumsLeCupon.TipoFiltro tipoFiltro, List<AppCompatButton> botoes) {
        try {
            localizacao.getLocalizacao();
            if (ultimaRequisicao != tipoFiltro) {
                buscaLojasFiltro.setQueryHint("Filtrar lojas...");
                // Passing false clears the text without submitting it, so no search request is
                // sent.
                buscaLojasFiltro.setQuery("",false);
                buscaLojasFiltro.clearFocus();
                switch (tipoFiltro) {
                    case LojaFisica:
                    case LojaRecente:
                    case LojaProxima: {
                        if (validarLocalizacao()) {
                            configurarBotoes(tipoFiltro, botoes);
                            // The list is replaced and the counter zeroed before the request, so
                            // the answer finds an empty list and builds a fresh adapter starting
                            // from page 1.
                            listaLojasFiltradas = new ArrayList<>();
                            paginacaoNormal = 0;
                            buscarLojas(tipoFiltro);
                        } else {
                            localizacao.solicitarGPS();
                        }
                    }
                    break;
                    default: {
                        configurarBotoes(tipoFiltro, botoes);
                        listaLojasFiltradas = new ArrayList<>();
                        paginacaoNormal = 0;
                        buscarLojas(tipoFiltro);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ultimaLojaAlcancada(boolean isLojasdestaques) {
        try {
            if (isLojasdestaques) {
                buscarLojas(EnumsLeCupon.TipoFiltro.LojaDestaque);
            } else if (ultimaRequisicao != EnumsLeCupon.TipoFiltro.LojaBuscada) {
                // This continues paging the last filter. The filter's own counter was already
                // incremented on the previous request. A search has no pages.
                buscarLojas(ultimaRequisicao);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void itemLojasDestaquesPressionado(ClasseLojas classeLojas) {
        // Taps on highlighted stores open the same detail screen as taps on filtered stores.
        abrirActivityLecupon(classeLojas);
    }

    @Override
    public void itemLojasFisicaPressionado(ClasseLojas classeLojas) {
        // Taps on filtered stores go through the same abrirActivityLecupon path as highlighted
        // ones.
        abrirActivityLecupon(classeLojas);
    }
}
