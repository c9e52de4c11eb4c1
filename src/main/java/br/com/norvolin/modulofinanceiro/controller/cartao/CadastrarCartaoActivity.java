/*
 * Runs a screen where the user enters a credit card and links vehicles to it. Each typed field is
 * copied onto a card preview, and the brand icon is set when the number passes validation on focus
 * loss. validarBotaoSalvarCartao turns the save button on once every field looks complete.
 * Vehicles come back from SelecionarVeiculosActivity through onActivityResult and are held in two
 * lists that are kept in step: the vehicles and their ids. Saving runs as a chain: validarCampos,
 * then the terms dialog, then an IP request, then retornoObterEnderecoIP, then
 * salvarDadosCartaoSGA, which sends the JSON, then retornoSalvarDadosCartao. The two @Retorno
 * methods can receive results only between BusProvider.registrar in onResume and desRegistrar in
 * onPause.
 */
package br.com.norvolin.modulofinanceiro.controller.cartao;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.controllers.webview.WebViewTermoRegulamento;
import br.com.norvolin.genericos.objetodominio.ClasseAssociacao;
import br.com.norvolin.genericos.objetodominio.ClasseAssociado;
import br.com.norvolin.genericos.objetodominio.ClasseAuditoria;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.genericos.repositorio.RepositorioGenerico;
import br.com.norvolin.genericos.repositorio.evento.EventoRetornoEnderecoIP;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Localizacao;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.adapters.AdapterListaVeiculosVinculados;
import br.com.norvolin.modulofinanceiro.dto.ClasseEntradaCartaoCreditoDTO;
import br.com.norvolin.modulofinanceiro.dto.ClasseRetornoCartaoPagarme;
import br.com.norvolin.modulofinanceiro.repositorio.RepositorioFinanceiro;
import br.com.norvolin.modulofinanceiro.repositorio.eventos.SalvarCartaoSgaEvento;
import br.com.norvolin.modulofinanceiro.util.UtilsLib;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.StringTokenizer;

public class CadastrarCartaoActivity extends BaseActivity implements AdapterListaVeiculosVinculados.iAdapterListenerVeiculos, View.OnClickListener {
    /**
     * Request code used to start SelecionarVeiculosActivity; onActivityResult matches on it before
     * reading the returned vehicle list.
     */
    private final static int SELECIONAR_VEICULO = 1;

    private AppCompatEditText editTextNumeroCartao;

    private AppCompatEditText editTextNomeCartao;

    /**
     * Month and year fields each need exactly two characters; both validarCampos and
     * validarBotaoSalvarCartao check the length.
     */
    private AppCompatEditText editTextValidadeMesCartao, editTextValidadeAnoCartao;

    private AppCompatEditText editTextCvvCartao;

    private LinearLayoutCompat linearAdicionarVeiculo;

    /**
     * Preview labels drawn on the card image; the field watchers copy the typed text into them.
     */
    private AppCompatTextView textoNumero, textoCVV, textoTitularCartao, textoAnoValidade, textoMesValidade, txtTituloActivity;

    private AppCompatImageView imagemTipoDeBandeira;

    /**
     * Session source for the user, the association, the login, the password and the codes that
     * fill the DTO and the audit data.
     */
    private Globals _globals;

    /**
     * Supplies the latitude and longitude for the audit data; stopped in onStop.
     */
    private Localizacao _localizacao;

    private RecyclerView _recyclerListaVeinculosVinculados;

    private AdapterListaVeiculosVinculados _adapterListaVeiculosVinculados;

    private Gson _gson;

    private RepositorioFinanceiro _repositorioFinanceiro;

    private RepositorioGenerico _repositorioGenerico;

    private ClasseAssociado _associado;

    private ClasseAssociacao _associacao;

    private Toolbar toolbar;

    private AppBarLayout toolbarCadastrarCartao;

    private CollapsingToolbarLayout collapsingToolbarLayout;

    private AppCompatTextView txtProgress;

    /**
     * Vehicles returned by the selection screen, shown by the adapter; validarBotaoSalvarCartao
     * keeps the save button off while this list is empty.
     */
    private List<ClasseVeiculo> _listaVeiculosVinculados;

    /**
     * Vehicle ids kept in step with _listaVeiculosVinculados; they are sent through
     * setIdsVeiculos, and validarCampos rejects saving when this list is empty.
     */
    private List<String> listaIdsVeiculosVinculados;

    private AppCompatButton botaoAdicionarVinculado;

    private AppCompatButton botaoSalvarCartao;

    /**
     * Holds the card digits without mask spaces. It is set when the number passes
     * UtilsLib.validarCartaoCredito on focus loss and again by validarCampos from the current
     * field text, and it is what validarCampos checks and what gets sent.
     */
    private String numero_cartao_refatorado;

    private int _codigoAssociacaoUsuario;

    /**
     * Builder reused by every mostrarTermos call; the CustomAlertDialog style is applied here,
     * once.
     */
    private AlertDialog.Builder _alert;

    /**
     * Set only by retornoObterEnderecoIP, just before it calls salvarDadosCartaoSGA, and sent as
     * the audit IPOrigem.
     */
    private String enderecoIP;

    private ClasseRetornoCartaoPagarme _retornoCartaoPagarme;

    /**
     * Filled by validarCampos from the last linked vehicle and written to the audit data together
     * with placaSelecionada.
     */
    private String idVeiculo;

    private String placaSelecionada;

    private boolean _refazerRequisicao = false;

    /**
     * Session data and helpers are loaded before the views are bound; any exception shows its
     * message as a toast, and the activity stays open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_cadastrar_cartao);
            // corPrimaria comes from BaseActivity and tints the status bar, both toolbars and the
            // buttons.
            getWindow().setStatusBarColor(corPrimaria);
            _gson = new Gson();
            _globals = new Globals(this);
            _repositorioFinanceiro = new RepositorioFinanceiro(this);
            _repositorioGenerico = new RepositorioGenerico(this);
            _associado = _globals.consultarDadosUsuario();
            _associacao = _globals.consultarDadosAssociacao();
            _codigoAssociacaoUsuario = _globals.consultarCodigoAssociacaoLoginUsuario();
            _alert = new AlertDialog.Builder(CadastrarCartaoActivity.this, R.style.CustomAlertDialog);

            _localizacao = new Localizacao(this);

            // Created here so that validarCampos and itemClickedVeiculo have a list before any
            // vehicle has been selected.
            listaIdsVeiculosVinculados = new ArrayList<>();

            // Must run before configurarComponentesTela, which dereferences every view this call
            // binds.
            capturarComponentesTela();
            configurarComponentesTela();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Binds each view field by id; it attaches no listeners, so the order of lookups does not
     * matter.
     */
    private void capturarComponentesTela() {
        try {
            toolbar = findViewById(R.id.collapse_toolbar);

            collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);

            textoNumero = findViewById(R.id.textoNumeroCartao);

            textoCVV = findViewById(R.id.textoCVV);

            textoTitularCartao = findViewById(R.id.textoTitularCartao);

            textoAnoValidade = findViewById(R.id.textoAnoValidadeCartao);

            textoMesValidade = findViewById(R.id.textoMesValidadeCartao);

            txtTituloActivity = findViewById(R.id.text_title_activity_modal);

            editTextNumeroCartao = (AppCompatEditText) findViewById(R.id.txtNumeroCartao);

            imagemTipoDeBandeira = findViewById(R.id.imagemParaExibirTipoDeBandeira);

            editTextNomeCartao = findViewById(R.id.txtNomeCartao);

            editTextValidadeMesCartao = findViewById(R.id.txtValidadeMesCartao);

            editTextValidadeAnoCartao = findViewById(R.id.txtValidadeAnoCartao);

            linearAdicionarVeiculo = findViewById(R.id.linearAdicionarVeiculo);

            editTextCvvCartao = findViewById(R.id.txtCvvCartao);

            _recyclerListaVeinculosVinculados = findViewById(R.id.recyclerViewVeiculosVinculados);

            botaoAdicionarVinculado = findViewById(R.id.botaoAdicionarVinculado);

            botaoSalvarCartao = findViewById(R.id.botaoSalvarCartao);

            toolbarCadastrarCartao = findViewById(R.id.toolbarCadastrarCartao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the toolbar, the tints, the vehicle list and the click handlers, then attaches the
     * focus and text listeners that keep the preview and the save button up to date.
     */
    private void configurarComponentesTela() {
        try {
            setSupportActionBar(toolbar);
            collapsingToolbarLayout.setTitle(getResources().getString(R.string.titulo_activity_adicionar_cartao));
            toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
            toolbar.setBackgroundColor(corPrimaria);
            toolbarCadastrarCartao.setBackgroundColor(corPrimaria);
            // mutate() gives each button its own drawable state, so tinting one background does
            // not change other views that share the same drawable.
            botaoAdicionarVinculado.getBackground().mutate().setTint(corPrimaria);
            botaoSalvarCartao.getBackground().mutate().setTint(corPrimaria);
            _recyclerListaVeinculosVinculados.setHasFixedSize(true);

            // Draws the brand icon above the sibling views that overlap it on the card preview.
            imagemTipoDeBandeira.bringToFront();


            _recyclerListaVeinculosVinculados.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
            // The activity is passed in and implements the adapter's iAdapterListenerVeiculos; its
            // itemClickedVeiculo removes a tapped vehicle.
            _adapterListaVeiculosVinculados = new AdapterListaVeiculosVinculados(this, _listaVeiculosVinculados);
            _recyclerListaVeinculosVinculados.setAdapter(_adapterListaVeiculosVinculados);

            // All three views share onClick, which tells them apart by view id.
            linearAdicionarVeiculo.setOnClickListener(this);
            botaoAdicionarVinculado.setOnClickListener(this);
            botaoSalvarCartao.setOnClickListener(this);

            // Only beforeTextChanged and onTextChanged are overridden;
            // UtilsMobile.MascaraQuatroDigitosWatcher handles the rest of the masking watcher.
            editTextNumeroCartao.addTextChangedListener(new UtilsMobile.MascaraQuatroDigitosWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        // Every edit hides the brand icon so that a brand found for earlier digits
                        // does not stay visible; it is shown again only after validation on focus
                        // loss.
                        imagemTipoDeBandeira.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    try {
                        // The preview gets the field text including its mask spaces, and the
                        // button state is checked again on each change.
                        textoNumero.setText(editTextNumeroCartao.getText());
                        validarBotaoSalvarCartao();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The number is validated and its brand is looked up only when the field loses focus,
            // not while the user types.
            editTextNumeroCartao.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {

                    try {

                        // Remove os espaços da máscara antes de validar o número
                        StringBuilder numeroSemMascara = new StringBuilder();

                        Editable editable = editTextNumeroCartao.getText();

                        String numeroOriginal = Objects.requireNonNull(editable).toString();

                        StringTokenizer tokens = null;

                        tokens = new StringTokenizer(numeroOriginal, " ");

                        // Spaces are removed only when the text is longer than 15 characters. For
                        // example, "4111 1111 1111 1111" has 19 characters and becomes
                        // "4111111111111111"; text of 15 characters or fewer is passed on
                        // unchanged.
                        if (numeroOriginal.length() > 15) {
                            while (tokens.hasMoreTokens()) {
                                numeroSemMascara.append(tokens.nextToken());
                            }
                        } else {
                            numeroSemMascara = new StringBuilder(numeroOriginal);
                        }
                        boolean condicaoNumeroCartao;
                        condicaoNumeroCartao = UtilsLib.validarCartaoCredito(numeroSemMascara.toString());
                        // Only a valid number updates numero_cartao_refatorado. An invalid one
                        // leaves the previous value; validarCampos rereads the field before saving.
                        if (condicaoNumeroCartao) {
                            // UtilsLib maps the digits to a brand id and then to a name; the name
                            // must match a case label exactly, and any other name falls to
                            // default, which hides the icon.
                            String nomeBandeira = UtilsLib.getBandeiraCartao(UtilsLib.getIdCartao(numeroSemMascara.toString()));
                            numero_cartao_refatorado = numeroSemMascara.toString();
                            imagemTipoDeBandeira.setVisibility(View.VISIBLE);
                            switch (nomeBandeira) {
                                case "American Express":
                                    imagemTipoDeBandeira.setImageResource(R.drawable.icone_bandeira_american_express);
                                    break;
                                case "Visa":
                                    imagemTipoDeBandeira.setImageResource(R.drawable.icone_bandeira_visa);
                                    break;
                                case "Mastercard":
                                    imagemTipoDeBandeira.setImageResource(R.drawable.icone_bandeira_master_card);
                                    break;
                                case "Elo":
                                    imagemTipoDeBandeira.setImageResource(R.drawable.icone_bandeira_elo);
                                    break;
                                case "Diner's CLub/Carte Blanche":
                                    imagemTipoDeBandeira.setImageResource(R.drawable.icone_bandeira_diners_club);
                                    break;
                                // En Route has no icon resource here, so it hides the image just
                                // as the default case does.
                                case "En Route":
                                    imagemTipoDeBandeira.setVisibility(View.GONE);
                                    break;
                                case "Hipercard":
                                    imagemTipoDeBandeira.setImageResource(R.drawable.icone_bandeira_hipercard);
                                    break;
                                case "JCB":
                                    imagemTipoDeBandeira.setImageResource(R.drawable.icone_bandeira_jcb);
                                    break;
                                case "Aura":
                                    imagemTipoDeBandeira.setImageResource(R.drawable.icone_bandeira_aura);
                                    break;
                                case "Discover":
                                    imagemTipoDeBandeira.setImageResource(R.drawable.icone_bandeira_discover);
                                    break;
                                default:
                                    imagemTipoDeBandeira.setVisibility(View.GONE);
                                    break;
                            }
                        } else {
                            // Only a toast is shown; the field keeps its text, and the save button
                            // state is not changed by this branch.
                            Toast.makeText(this, "Cartão inválido ou não aceito.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

            // Each time the field gains focus, another TextWatcher is added and none is removed,
            // so after three focus gains every edit runs the body three times.
            editTextNomeCartao.setOnFocusChangeListener((view, hasFocus) -> {
                try {
                    if (hasFocus) {
                        editTextNomeCartao.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                                try {
                                    validarBotaoSalvarCartao();
                                    // The holder name is copied to the preview after the save
                                    // button is checked again.
                                    textoTitularCartao.setText(editable.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        Editable editable = editTextNomeCartao.getText();
                        String teste = Objects.requireNonNull(editable).toString();
                        teste.length();
                        editTextNomeCartao.getText().length();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // Month field: once the text reaches two characters, focus moves to the year and the
            // button is checked again.
            editTextValidadeMesCartao.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    try {
                        editTextValidadeMesCartao.addTextChangedListener(new TextWatcher() {
                            String ultimoTexto;
                            int keyDel;

                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                try {
                                    final CharSequence texto = charSequence;
                                    // Each text change replaces the field's key listener with one
                                    // that records whether the last key was delete and copies the
                                    // text captured at that change to the preview.
                                    editTextValidadeMesCartao.setOnKeyListener((view, keyCode, event) -> {
                                        try {
                                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                                keyDel = 1;
                                            } else {
                                                keyDel = 0;
                                            }

                                            textoMesValidade.setText(texto);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return false;
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                try {
                                    String textoEntrado = editable.toString();
                                    textoMesValidade.setText(textoEntrado);
                                    // For example, typing "0" and then "7" gives "07", which moves
                                    // focus to the year; the button is checked again only at this
                                    // length.
                                    if (textoEntrado.length() == 2) {
                                        editTextValidadeAnoCartao.requestFocus();
                                        validarBotaoSalvarCartao();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Year field: two characters move focus on to the CVV, and deleting down to empty
            // moves focus back to the month.
            editTextValidadeAnoCartao.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    try {
                        editTextValidadeAnoCartao.addTextChangedListener(new TextWatcher() {
                            String ultimoTexto;
                            // Indica se a última tecla pressionada foi a de apagar
                            int keyDel;

                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                                try {
                                    final CharSequence texto = charSequence;
                                    // This key listener sets keyDel, which afterTextChanged reads
                                    // to tell deleting from other edits.
                                    editTextValidadeAnoCartao.setOnKeyListener((view, keyCode, event) -> {
                                        try {

                                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                                keyDel = 1;
                                            } else {
                                                keyDel = 0;
                                            }

                                            textoAnoValidade.setText(texto);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return false;
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                try {

                                    String textoEntrado = editable.toString();

                                    textoAnoValidade.setText(textoEntrado);
                                    if (textoEntrado.length() == 2) {
                                        validarBotaoSalvarCartao();
                                        editTextCvvCartao.requestFocus();

                                    } else if (textoEntrado.length() == 0) {
                                        // For example, with "29" in the field, two delete presses
                                        // leave "" with keyDel at 1, so focus returns to the month
                                        // field; clearing the field by other means leaves focus
                                        // where it is.
                                        if (keyDel == 1) {
                                            editTextValidadeMesCartao.requestFocus();
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (
                            Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // CVV field: on focus gain, a watcher copies the code to the preview and checks the
            // button again.
            editTextCvvCartao.setOnFocusChangeListener((view, hasFocus) -> {
                try {
                    if (hasFocus) {
                        editTextCvvCartao.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                                try {
                                    textoCVV.setText(editTextCvvCartao.getText());
                                    validarBotaoSalvarCartao();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        Editable editable = editTextCvvCartao.getText();
                        String teste = Objects.requireNonNull(editable).toString();
                        teste.length();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // Assigned before the call below, which calls isEmpty on this list; with no vehicles,
            // the button starts disabled and grey.
            _listaVeiculosVinculados = new ArrayList<>();
            validarBotaoSalvarCartao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in the order the fields appear, and only the first failing check shows a toast.
     * The number field being non-empty is not enough: the digits it currently holds must also be
     * valid.
     */
    private boolean validarCampos() {
        try {
            if (TextUtils.isEmpty(editTextNumeroCartao.getText().toString())) {
                Toast.makeText(this, "Informe o Número do Cartão", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                // Every space is removed and the result is stored, overwriting whatever the focus
                // handler saved, so the number that gets sent always comes from the current field
                // text. For example, "5555 5555 5555 4444" becomes "5555555555554444".
                String numero_cartao = editTextNumeroCartao.getText().toString().replace(" ", "");
                numero_cartao_refatorado = numero_cartao;
                if (TextUtils.isEmpty(numero_cartao) || !UtilsLib.validarCartaoCredito(numero_cartao)) {
                    Toast.makeText(this, "Favor informar um cartão de crédito válido.", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (TextUtils.isEmpty(editTextNomeCartao.getText().toString())) {
                    Toast.makeText(this, "Favor informar o Nome do Titular", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (TextUtils.isEmpty(editTextValidadeMesCartao.getText().toString()) || editTextValidadeMesCartao.length() < 2) {
                    Toast.makeText(this, "Favor informar o Mês de Validade.", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (TextUtils.isEmpty(editTextValidadeAnoCartao.getText().toString()) || editTextValidadeAnoCartao.length() < 2) {
                    Toast.makeText(this, "Favor informar o Ano de Validade.", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (TextUtils.isEmpty(editTextCvvCartao.getText().toString())) {
                    Toast.makeText(this, "Favor informar o Codigo Verificador (CVV) ", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (_listaVeiculosVinculados == null || listaIdsVeiculosVinculados.isEmpty()) {
                    Toast.makeText(this, "Nenhum veículo vinculado a este cartão.", Toast.LENGTH_SHORT).show();
                    return false;
                } else {

                    for (ClasseVeiculo veiculo : _listaVeiculosVinculados) {

                        // Any vehicle with an empty id stops the save, even if other vehicles have
                        // ids.
                        if (veiculo.getId_Veiculo().isEmpty()) {
                            Toast.makeText(this, "Veículo selecionado sem ID configurado.", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        // If several vehicles are linked, the last one in list order supplies the
                        // audit id and plate; if none is linked, both keep their earlier values.
                        if (veiculo.isVinculado()) {
                            idVeiculo = veiculo.getId_Veiculo();
                            placaSelecionada = veiculo.getPlaca();
                        }
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Runs only from retornoObterEnderecoIP once an IP has arrived. It shows the progress view,
     * builds the card DTO with its audit data, serializes it with Gson and hands it to the
     * repository; the answer comes back through retornoSalvarDadosCartao.
     */
    private void salvarDadosCartaoSGA() {
        try {
            mostrarProgress(R.id.progress_cadastrar_cartao);

            String mesValidade = editTextValidadeMesCartao.getText().toString();
            String anoValidade = editTextValidadeAnoCartao.getText().toString();
            // For example, month "07" and year "29" give "07/29".
            String dataExpiracao = mesValidade + "/" + anoValidade;

            String email = "";

            // The sender email is the association's second-copy invoice address when it is not
            // empty; otherwise it is the main address.
            if (!TextUtils.isEmpty(_globals.consultarDadosAssociacao().getEmailSegundaViaFatura())) {
                email = _globals.consultarDadosAssociacao().getEmailSegundaViaFatura();
            } else {
                email = _globals.consultarDadosAssociacao().getEmailPrincipal();
            }

            ClasseEntradaCartaoCreditoDTO entradaCartaoCreditoDTO = new ClasseEntradaCartaoCreditoDTO();

            entradaCartaoCreditoDTO.setLogin(_globals.consultarLogin());

            entradaCartaoCreditoDTO.setSenha(_globals.consultarSenha());

            entradaCartaoCreditoDTO.setCodigoAssociacao(_globals.consultarCodigoAssociacaoLoginUsuario());

            entradaCartaoCreditoDTO.setDataExpiracao(dataExpiracao);

            // The digits sent are the stripped, validated value from validarCampos, not the
            // masked field text.
            entradaCartaoCreditoDTO.setDigitosDoCartao(numero_cartao_refatorado);

            entradaCartaoCreditoDTO.setNomeNoCartao(editTextNomeCartao.getText().toString());

            // The whole id list is sent, while the audit data below carries only the single
            // vehicle chosen in validarCampos.
            entradaCartaoCreditoDTO.setIdsVeiculos(listaIdsVeiculosVinculados);

            entradaCartaoCreditoDTO.setCvv(editTextCvvCartao.getText().toString());

            entradaCartaoCreditoDTO.setSessaoAplicativo(_globals.consultarEntradaSessaoAplicativo());

            entradaCartaoCreditoDTO.setRemetente(email);

            // No copy recipients are sent: the array is empty.
            entradaCartaoCreditoDTO.setCopias(new String[]{});

            // The audit data combines the user's identity from Globals, the vehicle from
            // validarCampos, the current location, the platform and the IP fetched just before.
            ClasseAuditoria dadosAuditoria = new ClasseAuditoria();

            dadosAuditoria.setCodigoAssociacao(_globals.consultarCodigoAssociacaoLoginUsuario());

            dadosAuditoria.setIdAssociado(_associado.getId_associado());
            dadosAuditoria.setNome(_globals.consultarDadosUsuario().getNome());

            dadosAuditoria.setRg(_globals.consultarDadosUsuario().getInscricao_estadual());

            dadosAuditoria.setCpf(_globals.consultarDadosUsuario().getCpf());

            dadosAuditoria.setEmail(_globals.consultarDadosUsuario().getEmail());

            dadosAuditoria.setCelular(_globals.consultarDadosUsuario().getTelefone_celular());

            dadosAuditoria.setIdVeiculo(idVeiculo);


            dadosAuditoria.setPlacaVeiculo(placaSelecionada);
            dadosAuditoria.setTipoDoDocumentoSGA("");

            dadosAuditoria.setNomeDocumento("Auditoria ao cadastrar cartão");

            // String.valueOf turns whatever Localizacao returns into text, including a default
            // value if no position is known.
            dadosAuditoria.setLatitude(String.valueOf(_localizacao.getLatitude()));

            dadosAuditoria.setLongitude(String.valueOf(_localizacao.getLongitude()));

            dadosAuditoria.setPlataformaOrigem(_globals.consultarSistemaOperacional());

            dadosAuditoria.setIPOrigem(enderecoIP);

            entradaCartaoCreditoDTO.setDadosAuditoria(dadosAuditoria);

            String json = _gson.toJson(entradaCartaoCreditoDTO);

            _repositorioFinanceiro.salvarDadosCartao(json);
        } catch (Exception e) {
            Toast.makeText(CadastrarCartaoActivity.this, "Não foi possível validar o cartão." +
                    " Se o problema persistir, consulte sua Central.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Receives the save result. The progress view is hidden first, whatever the outcome; a
     * transport error arrives in mensagemErro, otherwise the JSON answer decides between success
     * and RetornoErro.
     */
    @Retorno
    public void retornoSalvarDadosCartao(SalvarCartaoSgaEvento salvarCartaoSgaEvento) {
        esconderProgress(R.id.progress_cadastrar_cartao);
        try {
            if (salvarCartaoSgaEvento.mensagemErro == null) {
                JsonObject jsonResposta = salvarCartaoSgaEvento.retornoSalvarCartaoSga;
                // Gson's JsonObject.get returns null for a missing member, so a reply without
                // "Sucesso" throws here and leads to the generic toast below.
                boolean sucessoRetorno = jsonResposta.get("Sucesso").getAsBoolean();

                if (sucessoRetorno) {
                    UtilsMobile.mostrarAlertaComBotao("Atenção", "Cartão cadastrado com sucesso!", (dialog, which) -> {
                        try {
                            Intent resIntent = new Intent();
                            // Tells the calling screen through RESULT_OK and the sucessoCartao
                            // extra that a card was saved.
                            resIntent.putExtra("sucessoCartao", true);
                            setResult(RESULT_OK, resIntent);
                            fecharTeclado();
                            finish();
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, CadastrarCartaoActivity.this);
                } else {
                    String erro = jsonResposta.get("RetornoErro").getAsString();
                    Toast.makeText(CadastrarCartaoActivity.this, erro, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(CadastrarCartaoActivity.this, salvarCartaoSgaEvento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(CadastrarCartaoActivity.this, "Não foi possível validar o cartão." +
                    " Se o problema persistir, consulte sua Central.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Starts the asynchronous IP lookup; the save continues only when retornoObterEnderecoIP
     * receives a non-empty address.
     */
    private void obterEnderecoIp() {
        _repositorioGenerico.obterEnderecoIP();
    }

    @Retorno
    public void retornoObterEnderecoIP(EventoRetornoEnderecoIP eventoRetornoEnderecoIP) {
        try {
            // With a null or empty IP, nothing is sent and only the connection toast appears; the
            // progress view has not been shown yet at this point.
            if (eventoRetornoEnderecoIP.retornoIP != null && !eventoRetornoEnderecoIP.retornoIP.isEmpty()) {
                enderecoIP = eventoRetornoEnderecoIP.retornoIP;
                salvarDadosCartaoSGA();
            } else {
                Toast.makeText(CadastrarCartaoActivity.this, "Verifique sua conexão com a internet.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only RESULT_OK for SELECIONAR_VEICULO; the returned list replaces the previous
     * selection in full instead of being merged with it.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case SELECIONAR_VEICULO:
                        try {

                            // The id list is rebuilt from scratch so that it matches the new
                            // vehicle list one to one.
                            listaIdsVeiculosVinculados = new ArrayList<>();

                            // If the extra is missing, the loop below throws, and the catch shows
                            // the recovery toast.
                            _listaVeiculosVinculados = (List<ClasseVeiculo>) data.getSerializableExtra("listaVeiculosVinculados");

                            for (ClasseVeiculo classeVeiculo : _listaVeiculosVinculados) {
                                listaIdsVeiculosVinculados.add(classeVeiculo.getId_Veiculo());
                            }

                            _adapterListaVeiculosVinculados.atualizarItens(_listaVeiculosVinculados);

                            validarBotaoSalvarCartao();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(CadastrarCartaoActivity.this, "Não foi possível ao recuperar veículos vinculados", Toast.LENGTH_LONG).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives a quick completeness check for the button state: it counts digits without the spaces,
     * requires two characters each for month and year, and requires at least one vehicle; the
     * Luhn-style check of the number is left to validarCampos. For example, "4111 1111 1111" has
     * 12 digits, so the button stays disabled.
     */
    private void validarBotaoSalvarCartao() {
        try {
            boolean validarNumero, validarNome, validarMes, validarAno, validarCVV, validarVeiculos;

            // Ao menos 13 dígitos sem os espaços da máscara (14 no Diners, 15 no American Express)
            validarNumero = editTextNumeroCartao.getText().toString().replace(" ", "").length() >= 13;

            validarNome = !TextUtils.isEmpty(editTextNomeCartao.getText());

            validarMes = editTextValidadeMesCartao.length() == 2;

            validarAno = editTextValidadeAnoCartao.length() == 2;

            validarCVV = !TextUtils.isEmpty(editTextCvvCartao.getText());

            // Reads the vehicle list, while validarCampos reads the id list.
            validarVeiculos = !_listaVeiculosVinculados.isEmpty();

            if (validarNumero && validarNome && validarMes && validarAno && validarCVV && validarVeiculos) {
                botaoSalvarCartao.setEnabled(true);
                botaoSalvarCartao.getBackground().mutate().setTint(corPrimaria);
            } else {
                botaoSalvarCartao.setEnabled(false);
                botaoSalvarCartao.getBackground().mutate().setTint(getColor(R.color.cor_cinza_baixo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns RESULT_CANCELED, closes the keyboard, finishes, and slides the screen down.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            setResult(RESULT_CANCELED);
            fecharTeclado();
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The add-vehicle button and the add-vehicle row both open the selection screen; the save
     * button runs validarCampos and opens the terms only if it passes.
     */
    @Override
    public void onClick(View view) {
        try {
            int idCliqueBotao = view.getId();
            if (idCliqueBotao == botaoAdicionarVinculado.getId() || idCliqueBotao == linearAdicionarVeiculo.getId()) {
                // The image type of each vehicle already listed is cleared before the selection
                // screen opens; the current list is not put in the intent.
                for (ClasseVeiculo veiculo : _listaVeiculosVinculados) {
                    veiculo.setImagem_Tipo_Veiculo("");
                }
                Intent telaSelecionarVeiculos = new Intent(this, SelecionarVeiculosActivity.class);
                startActivityForResult(telaSelecionarVeiculos, SELECIONAR_VEICULO);
            }

            if (idCliqueBotao == botaoSalvarCartao.getId()) {
                if (validarCampos()) {
                    mostrarTermos();
                }
            }

        } catch (Exception e) {
            Toast.makeText(CadastrarCartaoActivity.this, "Erro ao clicar no botao de salvar cartao" + e, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Inflates a new terms view into the shared builder on every call. The switch only changes the
     * accept button's tint, the link opens WebViewTermoRegulamento, and accepting with the switch
     * on moves the save chain on to the IP request.
     */
    private void mostrarTermos() {
        try {
            AlertDialog alerta;
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.activity_termo_uso, null);
            _alert.setView(view);
            SwitchCompat aceite = (SwitchCompat) view.findViewById(R.id.switchAceite);
            AppCompatButton botaoCancelarTermos = (AppCompatButton) view.findViewById(R.id.botaoCancelarTermos);
            AppCompatButton botaoAceitarTermos = (AppCompatButton) view.findViewById(R.id.botaoAceitarTermos);
            AppCompatTextView txtTermoDeUso = (AppCompatTextView) view.findViewById(R.id.txtTermoDeUso);
            AppCompatTextView txtTituloActivity = (AppCompatTextView) findViewById(R.id.text_title_activity_modal);

            AppCompatTextView textClique = view.findViewById(R.id.txtRegulamentoInterno);
            LinearLayoutCompat linearLayoutCompat = view.findViewById(R.id.linearLayoutTitulo);

            linearLayoutCompat.setBackgroundColor(corPrimaria);
            String nomeApp = getResources().getString(R.string.app_name);

            // The terms text is the termo_aceite_payments string with the app name filled in.
            txtTermoDeUso.setText(String.format(getResources().getString(R.string.termo_aceite_payments), nomeApp));

            textClique.setOnClickListener(view1 -> {
                try {
                    Intent ir = new Intent(this, WebViewTermoRegulamento.class);
                    startActivity(ir);
                    overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Alerta: Link do Termo de Uso / Regulamento com formato incorreto.", Toast.LENGTH_SHORT).show();
                }
            });

            // The accept button stays clickable while the switch is off; only its tint changes,
            // and the switch state is checked at click time.
            aceite.setOnClickListener(v -> {
                try {
                    if (((SwitchCompat) v).isChecked()) {
                        botaoAceitarTermos.getBackground().mutate().setTint(corPrimaria);
                    } else {
                        botaoAceitarTermos.getBackground().mutate().setTint(getResources().getColor(R.color.cor_cinza_baixo));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            alerta = _alert.create();

            botaoCancelarTermos.setOnClickListener(v -> {
                alerta.dismiss();
            });
            botaoAceitarTermos.setOnClickListener(v -> {
                try {
                    if (aceite.isChecked()) {
                        alerta.dismiss();
                        // The dialog is dismissed before the request starts; the chain continues
                        // in retornoObterEnderecoIP.
                        obterEnderecoIp();
                        fecharTeclado();
                    } else {
                        Toast.makeText(this, "Para continuar é necessário concordar com os termos de uso.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            alerta.show();

        } catch (Exception e) {
            Toast.makeText(CadastrarCartaoActivity.this, "Erro ao montar tela de aceite" + e, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            BusProvider.registrar(this);
            _adapterListaVeiculosVinculados.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            // Stops result delivery to this screen until the next onResume.
            BusProvider.desRegistrar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
            // Stops location updates from Localizacao once the screen is no longer visible.
            _localizacao.stopGPS();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the user taps a vehicle in the list. It removes the vehicle from both lists,
     * redraws the list and checks the button again, so removing the only vehicle disables saving.
     * The vehicle list removes by equals, and the id list removes the first equal id string.
     */
    @Override
    public void itemClickedVeiculo(List<ClasseVeiculo> veiculos, ClasseVeiculo veiculo) {
        try {
            _listaVeiculosVinculados.remove(veiculo);
            listaIdsVeiculosVinculados.remove(veiculo.getId_Veiculo());
            _adapterListaVeiculosVinculados.atualizarItens(_listaVeiculosVinculados);
            validarBotaoSalvarCartao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
