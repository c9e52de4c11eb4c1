/*
 * Shows a filter screen where the user picks a state, a city, a category and a keyword, and
 * returns those choices to the calling activity as result extras. Categories come from JSON cached
 * in GlobalsClubeCerto when it was saved today, or else from RepositorioClubeCerto, whose answer
 * arrives in retornoCategoria and is then cached with today's date. States are a fixed list, and
 * choosing one asks the repository for its cities, which arrive in retornoConsultaCidades and fill
 * the city spinner. Each spinner starts with a prompt at position 0, so spinner position p maps to
 * index p - 1 of its backing list. Border, button and loader colours follow the logged-in
 * company's header colours.
 */
package br.com.norvolin.moduloclubecerto.estabelecimento;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.moduloclubecerto.R;
import br.com.norvolin.moduloclubecerto.dominio.CidadeClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.ClasseCategoriaClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.ClasseEmpresaClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.ClasseUsuarioClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.EstadoClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.ModelClubeCerto;
import br.com.norvolin.moduloclubecerto.dto.ConfiguracaoClubeCertoDTO;
import br.com.norvolin.moduloclubecerto.dto.EntradaConsultaCidadesClubeCertoDTO;
import br.com.norvolin.moduloclubecerto.repositorio.RepositorioClubeCerto;
import br.com.norvolin.moduloclubecerto.repositorio.eventos.CategoriaEvento;
import br.com.norvolin.moduloclubecerto.repositorio.eventos.ConsultaCidadeEvento;
import br.com.norvolin.moduloclubecerto.util.Constants;
import br.com.norvolin.moduloclubecerto.util.GlobalsClubeCerto;
import br.com.norvolin.moduloclubecerto.util.MeuBusProvider;
import br.com.norvolin.moduloclubecerto.util.ProgressDialog;
import br.com.norvolin.moduloclubecerto.util.ProgressShower;
import br.com.norvolin.moduloclubecerto.util.Retorno;
import br.com.norvolin.moduloclubecerto.util.Utils;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the filter button, and ProgressShower so the blocking dialog
 * is toggled through showProgress.
 */
public class FiltroEstabelecimentoClubeCertoActivity extends BaseActivity
        implements View.OnClickListener, ProgressShower {

    /**
     * Key under which the city query response holds its array of cities, read in
     * retornoConsultaCidades.
     */
    public static final String CIDADES = "Cidades";
    private RecyclerView recyclerViewCategoria;
    protected ConfiguracaoClubeCertoDTO configuracaoClubeCertoDTO;
    ClasseUsuarioClubeCerto usuario;
    private ClasseEmpresaClubeCerto empresaSelecionadaLogin;
    private RepositorioClubeCerto repositorioClubeCerto;
    List<ModelClubeCerto> items = new ArrayList<>();
    private Button btnBuscar, btnLimparSelecaoCategorias;
    private LinearLayout areaConteudoFiltros;
    private ProgressDialog _progressDialog;
    protected GlobalsClubeCerto globalsClubeCerto;

    /**
     * Fixed list from montarListaEstado, where index i sits at spinner position i + 1.
     */
    private List<EstadoClubeCerto> listaEstados;
    /**
     * Replaced on each successful city query by a fixed-size list from Arrays.asList, and null
     * until the first one arrives.
     */
    private List<CidadeClubeCerto> listaCidade;
    /**
     * Parsed from the category JSON, cached or just fetched, where index i sits at spinner
     * position i + 1.
     */
    private List<ClasseCategoriaClubeCerto> categorias;
    private List<ClasseCategoriaClubeCerto> categoriasSelecionadas;

    Spinner spinnerEstados, spinnerCidades, spinnerCategoria;
    LinearLayout areaLinearSpinnerCidades, areaCarregamentoCidades;
    EditText edtPalavraChave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            setTitle(null);
            repositorioClubeCerto = new RepositorioClubeCerto(this);
            globalsClubeCerto = new GlobalsClubeCerto(this);

            // requestWindowFeature has to come before setContentView, because Android rejects
            // window features once content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.activity_filtro_estabelecimento_clubecerto);

            // View references must be captured before any later step touches spinners, buttons or
            // the filter area.
            capturarReferenciaComponenetesDaTela();
            // Registration comes before the category and city requests, whose answers return to
            // the methods marked @Retorno. onDestroy undoes it.
            MeuBusProvider.registrar(this);

            configuracaoClubeCertoDTO = new ConfiguracaoClubeCertoDTO();
            configuracaoClubeCertoDTO = globalsClubeCerto.consultarDadosConfiguracao();
            _progressDialog = new ProgressDialog(this);
            _progressDialog.setMessage("Consultando categorias, Aguarde . . .");
            _progressDialog.setCancelable(false);

            // Takes the first stored user. With no user record, get(0) throws and the outer catch
            // skips every later step, so categories, states and colours are all left unset.
            usuario = globalsClubeCerto.consultarRegistrosUsuario().get(0);
            empresaSelecionadaLogin = globalsClubeCerto.consultarLoginEmpresa();
            categoriasSelecionadas = new ArrayList<>();

            configurarTela();

            // When categories were not synced today, the filter area is made visible only by
            // retornoCategoria once the answer arrives. Otherwise the cached JSON is shown at
            // once.
            if (isNecessarioSincronizarCategoria()) {
                showProgress(true);
                repositorioClubeCerto.obterCategoria();
            } else {
                carregarCategeriasNaTela(globalsClubeCerto.getStrJsonCategoriasRetornadas());
                areaConteudoFiltros.setVisibility(View.VISIBLE);
            }

            // The state spinner's listener also fires for the initial prompt selection, which
            // onEstadoSelecionado ignores without querying.
            listaEstados = montarListaEstado();
            preencherSpinnerEstados();
            // Colours are applied last because they restyle btnBuscar and the progress dialog
            // created above.
            setarBordaTelaDeAcordoComParametros();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao criar tela de filtros de estabelecimentos", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The stored state code doubles as the spinner position, since codes run "1" to "27"
            // in montarListaEstado order and position 0 is the prompt. Code "25" selects position
            // 25, which is listaEstados.get(24), São Paulo, and that change triggers
            // onEstadoSelecionado and a city query. A non-numeric code throws
            // NumberFormatException, which is only logged.
            if (globalsClubeCerto.consultarCodigoEstadoSelecionadoFiltro() != null) {
                spinnerEstados.setSelection(Integer.parseInt(globalsClubeCerto.
                        consultarCodigoEstadoSelecionadoFiltro().getCodigo()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        MeuBusProvider.desRegistrar(this);
        super.onDestroy();
    }

    private void setarBordaTelaDeAcordoComParametros() {
        try {
            String corBackground = empresaSelecionadaLogin.getCorBackgroundCabecalho();
            String corIcones = empresaSelecionadaLogin.getCorItensCabecalho();

            // Both colours must be present, or the layout's default look is kept. Color.parseColor
            // throws IllegalArgumentException on a malformed string, and the cast throws if the
            // background is not a GradientDrawable. The catch only logs either case.
            if (corBackground != null && !corBackground.isEmpty() &&
                    corIcones != null && !corIcones.isEmpty()) {

                GradientDrawable gradientDrawable = (GradientDrawable) areaConteudoFiltros.getBackground();
                int corBackgroundInteger = Color.parseColor(corBackground);
                int corIconesInteger = Color.parseColor(corIcones);
                // Draws a 2-pixel border around the filter area in the header background colour.
                gradientDrawable.setStroke(2, corBackgroundInteger);

                //setando cor do background botao
                Drawable background = ContextCompat.getDrawable(this, R.drawable.botoes_clubecerto);
                // SRC_IN keeps the drawable's shape and replaces its colour with the header
                // background colour.
                background.setColorFilter(corBackgroundInteger, PorterDuff.Mode.SRC_IN);
                background.mutate();
                btnBuscar.setBackground(background);
                //seta a cor das letras no botao
                btnBuscar.setTextColor(corIconesInteger);

                //setando cor do spinner de carregamento
                _progressDialog.setarCorSpinner(corBackground);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void preencherSpinnerEstados() {
        try {
            List<String> estados = new ArrayList<>();
            // Prompt at position 0, which onEstadoSelecionado and pegarCodigoEstadoSelecionada
            // treat as no choice while subtracting 1 from every other position.
            estados.add("Selecione o estado:");
            estados.addAll(Utils.ListParaListaDeDescricoes(listaEstados));
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.item_list_spinner_clubecerto, R.id.textview, estados);
            spinnerEstados.setAdapter(arrayAdapter);
            spinnerEstados.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long _id) {
                    onEstadoSelecionado(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Falha ao preencher campo estados: " + e, Toast.LENGTH_LONG).show();
        }
    }

    private void onEstadoSelecionado(int position) {
        // Position 0 is the prompt, so no query is made.
        if (position == 0) {
            return;
        }
        try {
            EstadoClubeCerto estado = listaEstados.get(position - 1);
            // Shows the inline loading area, which retornoConsultaCidades hides in its finally
            // block.
            showProgressCidades(true);

            _progressDialog.setMessage("Buscando cidades em: [" + estado.getEstado() + "]");
            EntradaConsultaCidadesClubeCertoDTO entradaCidadesDTO = new EntradaConsultaCidadesClubeCertoDTO();
            // The state name is sent along with the code. The not-found message in
            // retornoConsultaCidades shows nomeEstadoFiltro from the event.
            entradaCidadesDTO.setEstado(estado.getCodigo());
            entradaCidadesDTO.setNomeEstado(estado.getEstado());

            repositorioClubeCerto.obterCidades(entradaCidadesDTO);
        } catch (Exception e) {
            showProgress(false);
            e.printStackTrace();
            Toast.makeText(this, "Erro ao processar seleção dos estados!", Toast.LENGTH_LONG).show();
        }
    }

    private void onCidadeSelecionada(int position) {
        // Position 0 is the prompt, and any other position maps to index position - 1, so position
        // 3 names listaCidade.get(2).
        if (position == 0) {
            return;
        }
        try {
            Toast.makeText(this, "Foi selecionada cidade: " + listaCidade.get(position - 1).getCidade(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao processar seleçao dos estados!", Toast.LENGTH_LONG).show();
        }
    }

    protected void preencherSpinnerCidades() {
        try {
            List<String> cidades = new ArrayList<>();
            // Prompt at position 0, matching the offset used by pegarCodigoDeCidadeSelecionada.
            cidades.add("Selecione a cidade:");
            cidades.addAll(Utils.ListParaListaDeDescricoes(listaCidade));
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                    R.layout.item_list_spinner_clubecerto, R.id.textview, cidades);
            spinnerCidades.setAdapter(arrayAdapter);
            // The city area is made visible only here, once a state has returned a non-empty list.
            areaLinearSpinnerCidades.setVisibility(View.VISIBLE);

            // Restores a city saved earlier by comparing its name with each entry, so a match at
            // index i becomes position i + 1. The loop does not stop at a match, so with repeated
            // names the last one wins. With no match, the prompt stays selected.
            if (globalsClubeCerto.consultarCodigoCidadeSelecionadaFiltro() != null) {
                for (int i = 0; i < listaCidade.size(); i++) {
                    if (globalsClubeCerto.consultarCodigoCidadeSelecionadaFiltro().getCidade().
                            equals(String.valueOf(listaCidade.get(i).getCidade()))) {
                        spinnerCidades.setSelection(i + 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Falha ao preencher campo cidades: " + e, Toast.LENGTH_LONG).show();
        }
    }

    protected void preencherSpinnerCategorias() {
        try {
            List<String> categoria = new ArrayList<>();
            // Prompt at position 0, and pegarCodigoDeCategoriaSelecionada subtracts 1 from every
            // other position.
            categoria.add("Selecione a categoria:");
            categoria.addAll(Utils.ListParaListaDeDescricoes(categorias));
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.item_list_spinner_clubecerto, R.id.textview, categoria);
            spinnerCategoria.setAdapter(arrayAdapter);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Falha ao preencher campo categorias: " + e, Toast.LENGTH_LONG).show();
        }
    }

    private ArrayList<EstadoClubeCerto> montarListaEstado() throws Exception {
        // Codes equal the 1-based list order, which onResume relies on when it turns a stored code
        // straight into a spinner position. Inserting or reordering entries changes that mapping.
        ArrayList<EstadoClubeCerto> estados = new ArrayList<>();
        estados.add(new EstadoClubeCerto("1", "Acre", "AC"));
        estados.add(new EstadoClubeCerto("2", "Alagoas", "AL"));
        estados.add(new EstadoClubeCerto("3", "Amapá", "AP"));
        estados.add(new EstadoClubeCerto("4", "Amazonas", "AM"));
        estados.add(new EstadoClubeCerto("5", "Bahia", "BA"));
        estados.add(new EstadoClubeCerto("6", "Ceará", "CE"));
        estados.add(new EstadoClubeCerto("7", "Distrito Federal", "DF"));
        estados.add(new EstadoClubeCerto("8", "Espiríto Santo", "ES"));
        estados.add(new EstadoClubeCerto("9", "Goiás", "GO"));
        estados.add(new EstadoClubeCerto("10", "Maranhão", "MA"));
        estados.add(new EstadoClubeCerto("11", "Mato Grosso", "MT"));
        estados.add(new EstadoClubeCerto("12", "Mato Grosso do Sul", "MS"));
        estados.add(new EstadoClubeCerto("13", "Minas Gerais", "MG"));
        estados.add(new EstadoClubeCerto("14", "Pará", "PA"));
        estados.add(new EstadoClubeCerto("15", "Paraíba", "PB"));
        estados.add(new EstadoClubeCerto("16", "Paraná", "PR"));
        estados.add(new EstadoClubeCerto("17", "Pernambuco", "PE"));
        estados.add(new EstadoClubeCerto("18", "Piauí", "PI"));
        estados.add(new EstadoClubeCerto("19", "Rio de Janeiro", "RJ"));
        estados.add(new EstadoClubeCerto("20", "Rio Grande do Norte", "RN"));
        estados.add(new EstadoClubeCerto("21", "Rio Grande do Sul", "RS"));
        estados.add(new EstadoClubeCerto("22", "Rondônia", "RO"));
        estados.add(new EstadoClubeCerto("23", "Roraima", "RR"));
        estados.add(new EstadoClubeCerto("24", "Santa Catarina", "SC"));
        estados.add(new EstadoClubeCerto("25", "São Paulo", "SP"));
        estados.add(new EstadoClubeCerto("26", "Sergipe", "SE"));
        estados.add(new EstadoClubeCerto("27", "Tocantins", "TO"));
        return estados;
    }

    private void configurarTela() {

        try {
            globalsClubeCerto.consultarCodigoEstadoSelecionadoFiltro();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao configurar tela de filtro de estabelecimento pelas categorias. ", Toast.LENGTH_LONG);
        }

    }

    /**
     * Cria referencia aos componentes visuais da tela
     */
    private void capturarReferenciaComponenetesDaTela() {
        try {
            //procura o recyclerview na tela
            recyclerViewCategoria = (RecyclerView) findViewById(R.id.recyclerCategoria);
            //procuro o botão de filtrar
            btnBuscar = (Button) findViewById(R.id.btn_enviar_filtros);
            //informo a acao ao clicar
            btnBuscar.setOnClickListener(this);
            //procuro o botão de limpar seleção de categorias
            btnLimparSelecaoCategorias = (Button) findViewById(R.id.btn_limpar_selecao_categorias);
            //procuro a area que ficam os filtros
            areaConteudoFiltros = (LinearLayout) findViewById(R.id.area_conteudo_tela_filtros);
            //procuro os estados
            spinnerEstados = (Spinner) findViewById(R.id.estados_spinner);
            //procuro as cidades
            spinnerCidades = (Spinner) findViewById(R.id.cidades_spinner);
            //procuro a area das cidades
            areaLinearSpinnerCidades = (LinearLayout) findViewById(R.id.area_spinner_cidades);
            //procuro a categoria
            spinnerCategoria = (Spinner) findViewById(R.id.categoria_spinner);
            //procuro o edit text para buscar um estabelecimento pela palavra chave
            edtPalavraChave = (EditText) findViewById(R.id.busca_palavra_chave_et);
            //procura area de carregamento cidades
            areaCarregamentoCidades = (LinearLayout) findViewById(R.id.area_carregamento);

        } catch (Exception e) {
            Toast.makeText(this, "Erro ao criar tela de filtros de estabelecimentos.", Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }

    @Retorno
    public void retornoCategoria(CategoriaEvento categoriaEvento) {
        try {
            // A null mensagemErro means success, and a null payload on success leaves the
            // categories untouched.
            if (categoriaEvento.mensagemErro == null) {
                if (categoriaEvento.retornoCategoria != null) {
                    // Renders first and then caches with today's date, so later openings on the
                    // same day skip the request.
                    carregarCategeriasNaTela(categoriaEvento.retornoCategoria);
                    concluirSincronismoCategorias(categoriaEvento.retornoCategoria);
                }
            } else {
                Toast.makeText(this, categoriaEvento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao obter categorias!", Toast.LENGTH_LONG);
        } finally {
            // Runs on success, error and exception alike, so the dialog opened in onCreate closes
            // and the filters become usable even without categories.
            showProgress(false);
            areaConteudoFiltros.setVisibility(View.VISIBLE);
        }
    }

    @Retorno
    public void retornoConsultaCidades(ConsultaCidadeEvento consultaCidadeEvento) {
        try {
            if (consultaCidadeEvento.mensagemErro == null) {
                if (consultaCidadeEvento.retornoCidades != null) {
                    // Expects JSON with a boolean "success" and the city array under CIDADES. A
                    // missing key or malformed text throws JSONException, and the catch then hides
                    // the city area.
                    JSONObject retorno = new JSONObject(consultaCidadeEvento.retornoCidades);
                    if (consultaCidadeEvento.retornoCidades != null) {
                        if (retorno.getBoolean("success")) {
                            listaCidade = new ArrayList<>();
                            listaCidade = Arrays.asList(new Gson().fromJson(retorno.get(CIDADES).toString(),
                                    CidadeClubeCerto[].class));

                            // With an empty array, the spinner is not refilled and the city area
                            // keeps its current visibility and entries.
                            if (listaCidade.size() > 0) {
                                preencherSpinnerCidades();
                            }
                        } else {
                            Toast.makeText(this, "Não foram encontradas cidades no estado de " + consultaCidadeEvento.nomeEstadoFiltro, Toast.LENGTH_LONG).show();
                            areaLinearSpinnerCidades.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                Toast.makeText(this, consultaCidadeEvento.mensagemErro, Toast.LENGTH_LONG).show();
                areaLinearSpinnerCidades.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            areaLinearSpinnerCidades.setVisibility(View.GONE);
        } finally {
            // Both loaders are cleared whatever the outcome.
            showProgress(false);
            showProgressCidades(false);
        }
    }

    private void carregarCategeriasNaTela(String strJsonCategoriasRetornadas) {
        try {
            categorias = new ArrayList<>();
            // Parses a JSON array of categories. If parsing throws, categorias stays the empty
            // list created above and the spinner is not refilled.
            categorias = Arrays.asList(new Gson().fromJson(strJsonCategoriasRetornadas, ClasseCategoriaClubeCerto[].class));

            if (categorias != null) {
                preencherSpinnerCategorias();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao carregar categorias na tela!", Toast.LENGTH_SHORT).show();
        }
    }

    private void concluirSincronismoCategorias(String striJsonCategoriasRetornadas) {
        try {
            // Stores the date in the same dd-MM-yyyy pattern that isNecessarioSincronizarCategoria
            // uses for today, and the two patterns must match for the daily cache to hit.
            globalsClubeCerto.gravarRetornoCategorias(striJsonCategoriasRetornadas);
            String dataAtualizacao = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
            globalsClubeCerto.gravarDataUltimaAtualizacaoCategoria(dataAtualizacao);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao concluir sincronismo categorias!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the filter button is handled, so a click on any other view does nothing.
            if (v.getId() == R.id.btn_enviar_filtros) {
                onClickBtnFiltrar();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao processar click do botão filtrar.", Toast.LENGTH_LONG);
        }
    }

    private void onClickBtnFiltrar() {
        try {
            //devolve os filtros selecionados como resultado da tela
            Intent intent = new Intent();
            // Each extra is null when its spinner stays on the prompt or the keyword is empty. The
            // category goes back as its code, and the city and state go back as whole objects.
            intent.putExtra(Constants.CATEGORIA_SELECIONADA, pegarCodigoDeCategoriaSelecionada());
            intent.putExtra(Constants.CIDADE_SELECIONADA, pegarCodigoDeCidadeSelecionada());
            intent.putExtra(Constants.ESTADO_SELECIONADO, pegarCodigoEstadoSelecionada());
            intent.putExtra(Constants.PAVRAVRA_CHAVE, pegarPalavraChaveDigitada());
            // The filters go back with RESULT_OK to the activity that started this one for a
            // result, and finish closes the screen right after.
            setResult(RESULT_OK, intent);

            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao processar click no botão filtrar.", Toast.LENGTH_LONG);
        }

    }

    private CidadeClubeCerto pegarCodigoDeCidadeSelecionada() {
        try {
            // Before any state returns cities, this spinner has no adapter and reports position
            // -1, so the else branch runs. The lookup then throws with listaCidade null or index
            // -2, and the catch returns null, as it does for the prompt.
            if (spinnerCidades.getSelectedItemPosition() == 0) {
                //nenhuma cidade foi selecionada
                return null;
            } else {
                return listaCidade.get(spinnerCidades.getSelectedItemPosition() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String pegarCodigoDeCategoriaSelecionada() {
        try {
            if (spinnerCategoria.getSelectedItemPosition() == 0) {
                //nenhum categoria foi selecionada
                return null;
            } else {
                // Position 3, for example, returns the code of categorias.get(2).
                return categorias.get(spinnerCategoria.getSelectedItemPosition() - 1).getCodigo();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private EstadoClubeCerto pegarCodigoEstadoSelecionada() {
        try {
            if (spinnerEstados.getSelectedItemPosition() == 0) {
                //nenhum estado foi selecionado
                return null;
            } else {
                return listaEstados.get(spinnerEstados.getSelectedItemPosition() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String pegarPalavraChaveDigitada() {
        try {
            // An empty field gives null, while text made only of spaces is passed through
            // unchanged.
            if (edtPalavraChave.getText().toString().isEmpty()) {
                return null;
            } else {
                return edtPalavraChave.getText().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void showProgress(boolean statusCarregamento) {
        try {
            // Errors raised by show or dismiss, such as after the window is gone, are only logged.
            if (statusCarregamento == true) {
                _progressDialog.show();
            } else {
                _progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgressCidades(boolean statusCarregamento) {
        try {
            if (statusCarregamento == true) {
                // Toggles only the inline area used while cities load, not the blocking dialog.
                areaCarregamentoCidades.setVisibility(View.VISIBLE);
            } else {
                areaCarregamentoCidades.setVisibility(View.GONE);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seta em cada categoria da lista a sua respectiva posicao
     */
    private void preencherListaDeCategoriasComRespectivasPosicoes() {
        try {
            // Each category's position becomes its index in categorias, which is one less than its
            // spinner position.
            for (int i = 0; i < categorias.size(); i++) {
                categorias.get(i).setPosition(i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checa no globais a data atual, e compara se a data ja foi atualizado os dados de categoria do dia
     */
    private boolean isNecessarioSincronizarCategoria() {
        try {
            Date dataAGravar = new Date();
            // Formats today with the same pattern concluirSincronismoCategorias stores.
            // TextUtils.equals accepts null, so a date never stored compares unequal and leads to
            // a sync.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            String formattedDate = dateFormat.format(dataAGravar);

            if (TextUtils.equals(formattedDate, globalsClubeCerto.getStrDataUltimaAtualizacaoCategoria())) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "2. Falha ao sincronizar dados! Favor entrar em contato com o suporte.", Toast.LENGTH_LONG).show();
            // On any failure a sync is requested, so the screen fetches categories instead of
            // relying on the cache.
            return true;
        }
    }


}
