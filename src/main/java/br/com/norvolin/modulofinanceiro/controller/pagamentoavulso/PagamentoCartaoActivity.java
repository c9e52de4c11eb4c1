/*
 * Collects credit card details to pay one invoice, echoes each field into on-screen preview labels
 * while typing, and submits the payment once the user accepts the terms. Tapping the pay button
 * runs validarCampos and then mostrarTermos. Accepting there requests the device IP, and the IP
 * event triggers pagarBoletoAvulso, which serializes a ClasseEntradaPagamentoAvulso to JSON for
 * RepositorioFinanceiro. The transaction result arrives as a TransacaoAvulsaEvento and opens
 * either the accepted or the refused dialog. Both results come back through BusProvider, so they
 * reach this activity only while it is registered, between onResume and onStop.
 */
package br.com.norvolin.modulofinanceiro.controller.pagamentoavulso;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.controllers.webview.WebViewTermoRegulamento;
import br.com.norvolin.genericos.objetodominio.ClasseAssociacao;
import br.com.norvolin.genericos.objetodominio.ClasseAssociado;
import br.com.norvolin.genericos.objetodominio.ClasseAuditoria;
import br.com.norvolin.genericos.objetodominio.ClasseBoleto;
import br.com.norvolin.genericos.repositorio.RepositorioGenerico;
import br.com.norvolin.genericos.repositorio.evento.EventoRetornoEnderecoIP;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Localizacao;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.controller.cartao.AppCompatEditTextCostumizado;
import br.com.norvolin.modulofinanceiro.dto.ClasseEntradaPagamentoAvulso;
import br.com.norvolin.modulofinanceiro.repositorio.RepositorioFinanceiro;
import br.com.norvolin.modulofinanceiro.repositorio.eventos.TransacaoAvulsaEvento;
import br.com.norvolin.modulofinanceiro.util.UtilsLib;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;

import java.util.StringTokenizer;

/**
 * Implements OnClickListener so the pay button and the terms notice share one onClick, which tells
 * them apart by view id.
 */
public class PagamentoCartaoActivity extends BaseActivity implements View.OnClickListener {

    private final SharedPreferences prefs = null;

    private AppCompatButton botaoEfetuarPagamento;
    private RepositorioFinanceiro _repositorioFinanceiro;
    private ClasseAssociado _associado;
    private ClasseBoleto _fatura;
    /**
     * Spinner shown while the payment request runs. It is made non-cancelable and is dismissed
     * only in retornoPagamentoBoletoAvulso.
     */
    private ProgressDialog _progress;
    private Gson _gson;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private Toolbar toolbar;
    private AppCompatTextView txtTituloActivity;
    /**
     * One builder reused by mostrarTermos and by both result dialogs. Each caller sets its own
     * inflated view just before create, so every dialog built shows the view set last.
     */
    private AlertDialog.Builder _alert;

    private AppCompatImageView iconeBandeiraCartao;
    private AppCompatEditTextCostumizado editTextNumeroCartao;
    private AppCompatEditText editTextNomeCartaoAvulso;
    private AppCompatEditText editTextValidadeMesCartao;
    private AppCompatEditText editTextValidadeAnoCartao;
    private AppCompatEditText editTextCvvCartao;
    private AppCompatCheckBox checkBoxTermos;
    /**
     * Preview labels that echo what is typed into the matching input field.
     */
    private AppCompatTextView termosDialog,
            textoNumero,
            textoTitularCartao,
            textoAnoValidade,
            textoMesValidade,
            textoCVV;
    /**
     * _globals serves user, association, session and platform data. _localizacao gives the
     * coordinates for the audit record, and _repositorioGenerico performs the IP lookup.
     */
    private Globals _globals;
    private Localizacao _localizacao;
    private RepositorioGenerico _repositorioGenerico;
    /**
     * Filled only by retornoObterEnderecoIP and then sent in the audit data, so it holds the IP
     * obtained for the latest acceptance of the terms.
     */
    private String enderecoIP;
    private boolean FLAG_NOME, FLAG_VALIDADE, FLAG_CVV,FLAG_CARTAO;
    /**
     * Card number with the mask spaces removed. It is set when the number field loses focus
     * holding a number that UtilsLib.validarCartaoCredito accepts, and again from the field text
     * in validarCampos, and it is sent as the card digits.
     */
    private String numero_cartao_refatorado;
    private ClasseAssociacao _associacao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The layout must be set before capturarComponentesTela, because every findViewById
            // there reads from it.
            setContentView(R.layout.activity_pagamento_cartao);

            // The same primary color also tints the toolbar, the collapsing header and the pay
            // button in configurarComponentesTela.
            getWindow().setStatusBarColor(corPrimaria);

            _alert = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
            // The repositories created here deliver their results as bus events rather than return
            // values, so the handlers annotated with @Retorno receive them.
            _globals = new Globals(this);
            _repositorioFinanceiro = new RepositorioFinanceiro(getApplicationContext());
            _gson = new Gson();
            _repositorioGenerico = new RepositorioGenerico(this);
            _localizacao = new Localizacao(this);

            // The invoice the caller passes under the extra key "fatura". Its id is what
            // pagarBoletoAvulso sends as the bill being paid.
            _fatura = (ClasseBoleto) getIntent().getSerializableExtra("fatura");
            // User and association data are read once here. pagarBoletoAvulso uses _associado for
            // the associado id.
            _associado = _globals.consultarDadosUsuario();
            _associacao = _globals.consultarDadosAssociacao();

            // EVENTOS MAIS MANIPULACAO DE DADOS
            capturarComponentesTela();
            // Runs after capturarComponentesTela, because it dereferences every view field it
            // styles or attaches listeners to.
            configurarComponentesTela();


        } catch (Exception ex) {
            // Any setup failure is shown as a Toast with the exception message, and the activity
            // stays open.
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void capturarComponentesTela() {
        try {

            botaoEfetuarPagamento = findViewById(R.id.botaoEfetuarPagamento);
            // The toolbar, collapsing layout and title belong to the header. The texto* views are
            // the card preview labels.
            toolbar = findViewById(R.id.collapse_toolbar);
            collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
            txtTituloActivity = findViewById(R.id.text_title_activity_modal);
            iconeBandeiraCartao = findViewById(R.id.imagemParaExibirTipoDeBandeira);
            editTextNumeroCartao = findViewById(R.id.txtNumeroCartao);
            editTextNomeCartaoAvulso = findViewById(R.id.txtNomeCartao);

            editTextValidadeMesCartao = findViewById(R.id.txtValidadeMesCartao);
            editTextValidadeAnoCartao = findViewById(R.id.txtValidadeAnoCartao);
            editTextCvvCartao = findViewById(R.id.txtCvvCartao);
            textoNumero = findViewById(R.id.textoNumeroCartao);
            textoTitularCartao = findViewById(R.id.textoTitularCartao);
            textoAnoValidade = findViewById(R.id.textoAnoValidadeCartao);
            textoMesValidade = findViewById(R.id.textoMesValidadeCartao);
            textoCVV = findViewById(R.id.textoCVV);
            checkBoxTermos = findViewById(R.id.termos_checkbox);
            termosDialog = findViewById(R.id.termos_aviso);
            // Created here but shown only by pagarBoletoAvulso.
            _progress = new ProgressDialog(this);

        } catch (Exception ex) {
            Toast.makeText(getBaseContext(), "Não foi possivel montar a tela de pagamento, favor tentar novamente!", Toast.LENGTH_SHORT).show();
        }
    }

    private void configurarComponentesTela() {
        try {

            // The toolbar becomes the action bar. Its navigation icon routes through onBackPressed
            // so the closing animation runs.
            setSupportActionBar(toolbar);
            collapsingToolbarLayout.setTitle(getResources().getString(R.string.titulo_activity_pagamento_avulso));
            toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
            toolbar.setNavigationOnClickListener(view -> onBackPressed()); //Botao Voltar

            // SETAR COR PRIMARIA
            toolbar.setBackgroundColor(corPrimaria);
            collapsingToolbarLayout.setBackgroundColor(corPrimaria);
            // mutate gives this button its own drawable state, so tinting it does not recolor
            // other views that share the same background drawable.
            botaoEfetuarPagamento.getBackground().mutate().setTint(corPrimaria);
            // Raises the brand icon above its siblings in the layout so they do not cover it.
            iconeBandeiraCartao.bringToFront();

            //EVENTOS
            termosDialog.setOnClickListener(this);
            botaoEfetuarPagamento.setOnClickListener(this);

            // The number watcher extends UtilsMobile.MascaraQuatroDigitosWatcher and overrides
            // only beforeTextChanged and onTextChanged, leaving afterTextChanged to that class.
            editTextNumeroCartao.addTextChangedListener(new UtilsMobile.MascaraQuatroDigitosWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        // Any edit hides the brand icon. It reappears only when the field loses
                        // focus holding a number that passes validation.
                        iconeBandeiraCartao.setVisibility(View.INVISIBLE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {

                        // Copies the text, exactly as shown in the field, into the number preview
                        // label.
                        textoNumero.setText(editTextNumeroCartao.getText());

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            // Brand detection runs only when the number field loses focus, not while typing.
            editTextNumeroCartao.setOnFocusChangeListener((view, focus) -> {
                if (!focus) {
                    try {

                        StringBuilder numeroCartaoNoStringBuilder = new StringBuilder();
                        Editable editableNumeroCartao = editTextNumeroCartao.getText();
                        String numeroCartao = editableNumeroCartao.toString();
                        StringTokenizer stringTokenizer = new StringTokenizer(numeroCartao, " ");
                        // Spaces are stripped only when the text is longer than 15 characters. For
                        // example "1234 5678 9012 3456" (19 characters) becomes the 16 digits
                        // "1234567890123456", while "1234 5678" (9 characters) is passed on with
                        // its space.
                        if (numeroCartao.length() > 15) {
                            while (stringTokenizer.hasMoreTokens()) {
                                numeroCartaoNoStringBuilder.append(stringTokenizer.nextToken());

                            }

                        } else {
                            numeroCartaoNoStringBuilder = new StringBuilder(numeroCartao);
                        }

                        // The validator takes an array holding the single candidate number. On
                        // success the number is stored in numero_cartao_refatorado and its brand
                        // picks the icon.
                        if (UtilsLib.validarCartaoCredito(new String[]{numeroCartaoNoStringBuilder.toString()})) {

                            // getIdCartao maps the digits to a numeric id, which getBandeiraCartao
                            // turns into the brand name the switch below compares.
                            int idCartao = UtilsLib.getIdCartao(numeroCartaoNoStringBuilder.toString());
                            String bandeiraCartao = UtilsLib.getBandeiraCartao(idCartao);

                            numero_cartao_refatorado = numeroCartaoNoStringBuilder.toString();
                            iconeBandeiraCartao.setVisibility(View.VISIBLE);

                            // Compares the exact strings returned by UtilsLib.getBandeiraCartao.
                            // "En Route" and any unlisted string hide the icon with GONE; every
                            // other case keeps it visible with the matching drawable.
                            switch (bandeiraCartao) {
                                case "Visa":
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_visa);
                                    break;
                                case "En Route":
                                    iconeBandeiraCartao.setVisibility(View.GONE);
                                    break;
                                case "American Express":
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_american_express);
                                    break;
                                case "Mastercard":
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_master_card);
                                    break;
                                case "Diner's CLub/Carte Blanche":
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_diners_club);
                                    break;
                                case "Hipercard":
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_hipercard);
                                    break;
                                case "Elo":
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_elo);
                                    break;
                                case "JCB":
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_jcb);
                                    break;
                                case "Aura":
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_aura);
                                    break;
                                case "Discover":
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_discover);
                                    break;
                                default:
                                    iconeBandeiraCartao.setVisibility(View.GONE);
                                    break;
                            }


                        } else {
                            // A rejected number only gets a Toast. The field text and any earlier
                            // numero_cartao_refatorado stay as they are, and validarCampos checks
                            // the number again before paying.
                            Toast.makeText(this, "Cartão inválido ou não aceito.", Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                }
            });
            // Each time the name field gains focus, a watcher is attached that copies the text
            // into the holder preview label after each change.
            editTextNomeCartaoAvulso.setOnFocusChangeListener((view, focus) -> {
                try {

                    if (focus) {

                        editTextNomeCartaoAvulso.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                try {
                                    String nome = editable.toString();
                                    textoTitularCartao.setText(nome);

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                        });
                    } else {
                        Editable editable = editTextNomeCartaoAvulso.getText();
                        editable.length();

                        boolean controleTeclado = editTextNomeCartaoAvulso.getText().length() == 0;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
            // Month field: on gaining focus, a watcher is attached that copies the month into its
            // preview and moves to the year field once two characters are typed.
            editTextValidadeMesCartao.setOnFocusChangeListener((view, focus) -> {
                if (focus) {
                    try {

                        editTextValidadeMesCartao.addTextChangedListener(new TextWatcher() {
                            String textoAnterior;
                            int keyDel;

                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                                try {
                                    // The key listener is installed from onTextChanged, so it
                                    // exists only after the first edit. It records whether the
                                    // last key was delete, and returning false lets the field
                                    // still handle the key.
                                    editTextValidadeMesCartao.setOnKeyListener((view, keyCode, event) -> {
                                        try {

                                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                                keyDel = 1;
                                            } else {
                                                keyDel = 0;
                                            }

                                            // onTextChanged replaces this key listener on every
                                            // edit, so the sequence written here is the text from
                                            // the latest change.
                                            textoMesValidade.setText(sequence);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                        return false;
                                    });
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                try {

                                    String sequence = editable.toString();
                                    textoMesValidade.setText(sequence);

                                    // Exactly two characters move focus on; for example, typing
                                    // "0" and then "7" jumps to the year after the second digit.
                                    if (sequence.length() == 2) {
                                        editTextValidadeAnoCartao.requestFocus();
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            // Year field: the same pattern as the month, plus a step back to the month field when
            // deleting empties it.
            editTextValidadeAnoCartao.setOnFocusChangeListener((view, focus) -> {
                if (focus) {
                    try {

                        editTextValidadeAnoCartao.addTextChangedListener(new TextWatcher() {
                            String textoAnterior;
                            int keyDel;

                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                                try {
                                    editTextValidadeAnoCartao.setOnKeyListener((view, keyCode, event) -> {
                                        try {

                                            // keyDel is 1 after a delete key and 0 after any other
                                            // key. afterTextChanged reads it to tell deleting
                                            // apart from other ways the text can become empty.
                                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                                keyDel = 1;
                                            } else {
                                                keyDel = 0;
                                            }

                                            textoAnoValidade.setText(sequence);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                        return false;
                                    });
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                try {

                                    String sequence = editable.toString();

                                    textoAnoValidade.setText(sequence);

                                    // Two characters move on to the CVV. An empty field reached
                                    // with the delete key returns focus to the month, so the user
                                    // can keep deleting backwards through the expiry date.
                                    if (sequence.length() == 2) {
                                        editTextCvvCartao.requestFocus();

                                    } else if (sequence.length() == 0 && keyDel == 1) {
                                        editTextValidadeMesCartao.requestFocus();
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            // FLAG_CVV tracks whether at least three characters are present. It is updated on
            // every change, on the keyboard Done action, and when the field loses focus.
            editTextCvvCartao.setOnFocusChangeListener((view, focus) -> {
                try {

                    if (focus) {

                        editTextCvvCartao.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                                try {
                                    // For example "12" gives false and "123" gives true. The other
                                    // two places write the same rule as length > 2.
                                    FLAG_CVV = sequence.length() >= 3;

                                    // Returning false lets the default Done handling still run
                                    // after the flag is updated.
                                    editTextCvvCartao.setOnEditorActionListener((view1, actionId, event) -> {
                                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                                            try {

                                                Editable editable = editTextCvvCartao.getText();
                                                FLAG_CVV = editable.length() > 2;
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                        return false;
                                    });
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                try {
                                    // Copies the CVV text into its preview label after each edit.
                                    textoCVV.setText(editTextCvvCartao.getText());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }

                        });
                    } else {
                        Editable editable = editTextCvvCartao.getText();
                        FLAG_CVV = editable.length() > 2;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks InputMethodManager to toggle the soft keyboard with SHOW_FORCED.
     */
    public void mostrarTeclado() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Overrides the BaseActivity method. Toggles the soft keyboard with HIDE_IMPLICIT_ONLY, the
     * flag paired with hiding.
     */
    @Override
    public void fecharTeclado() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    /**
     * The checks run in order and stop at the first failure, which gets its own Toast. The card
     * number is checked against numero_cartao_refatorado, refreshed here from the text currently
     * in the field. Month and year need at least 2 characters, and the CVV only needs to be
     * non-empty.
     */
    private boolean validarCampos() {
        try {
            if (TextUtils.isEmpty(editTextNumeroCartao.getText().toString())) {
                Toast.makeText(getBaseContext(), "Favor informar o número do cartão.", Toast.LENGTH_SHORT).show();
                return false;
            }
            // Unlike the focus-loss path, every space is removed whatever the length, so "1234
            // 5678" is checked as "12345678".
            numero_cartao_refatorado = editTextNumeroCartao.getText().toString().replace(" ", "");
            if (TextUtils.isEmpty(numero_cartao_refatorado) || !UtilsLib.validarCartaoCredito(new String[]{numero_cartao_refatorado})) {
                Toast.makeText(getBaseContext(), "Favor informar um Cartão de Crédito válido.", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(editTextNomeCartaoAvulso.getText().toString())) {
                Toast.makeText(getBaseContext(), "Favor informar o nome do proprietário do cartão.", Toast.LENGTH_SHORT).show();
                return false;
            }

            // length() here is the field's text length: "7" is rejected and "07" passes. Only the
            // length is checked; the month is sent exactly as typed.
            if (TextUtils.isEmpty(editTextValidadeMesCartao.getText().toString()) || editTextValidadeMesCartao.length() < 2) {
                Toast.makeText(this, "Favor informar o Mês de Validade.", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(editTextValidadeAnoCartao.getText().toString()) || editTextValidadeAnoCartao.length() < 2) {
                Toast.makeText(this, "Favor informar o Ano de Validade.", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (TextUtils.isEmpty(editTextCvvCartao.getText().toString())) {
                Toast.makeText(getBaseContext(), "Favor informar o CVV do cartão.", Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;

        } catch (Exception ex) {
            // Any exception during the checks counts as a failed validation, with its own Toast.
            Toast.makeText(getBaseContext(), "Ocorreu uma falha ao validar suas informações!", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Read-only terms dialog opened from the terms notice. It fills in the acceptance text, and
     * its single positive button just closes it.
     */
    private void mostrarTermosPagamento() {
        try {
            View master = getLayoutInflater().inflate(R.layout.termo_de_aceite, null);
            AppCompatTextView txtAceite = master.findViewById(R.id.termos_aceite);

            String nomeApp = getResources().getString(R.string.app_name);
            // termo_aceite_payments is a format string whose placeholder receives the app name.
            // mostrarTermos shows the same text.
            String textogeral = String.format(getResources().getString(R.string.termo_aceite_payments), nomeApp);

            txtAceite.setText(textogeral);

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
            builder.setView(master);
            builder.setPositiveButton(android.R.string.yes, (dialog, which) -> {

            }).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Acceptance dialog shown after validation passes. Accept moves on to obterEnderecoIp only
     * while the switch is on, Cancel dismisses, and the regulations link opens a web view.
     */
    private void mostrarTermos() {

        try {
            View master = getLayoutInflater().inflate(R.layout.activity_termo_uso, null);
            // The shared builder gets this view before create, so the dialog built below shows
            // these terms.
            _alert.setView(master);

            SwitchCompat switchAceiteTermo = master.findViewById(R.id.switchAceite);
            AppCompatButton botaoCancelarTermo = master.findViewById(R.id.botaoCancelarTermos);
            AppCompatButton botaoAceitarTermo = master.findViewById(R.id.botaoAceitarTermos);
            AppCompatTextView textViewTermosDeUso = master.findViewById(R.id.txtTermoDeUso);
            AppCompatTextView txtTituloModal = findViewById(R.id.text_title_activity_modal);
            AppCompatTextView linkUso = master.findViewById(R.id.txtRegulamentoInterno);

            String nomeApp = getResources().getString(R.string.app_name);
            String textogeral = String.format(getResources().getString(R.string.termo_aceite_payments), nomeApp);

            textViewTermosDeUso.setText(textogeral);

            // Opens the regulations web view with a slide-up animation. If starting it fails, a
            // Toast is shown instead.
            linkUso.setOnClickListener(v -> {

                try {
                    Intent intent = new Intent(this, WebViewTermoRegulamento.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_up, R.anim.no_animation);

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getBaseContext(), "Alerta: Link do Termo de Uso / Regulamento com formato incorreto.", Toast.LENGTH_SHORT).show();
                }

            });

            // Eventos Manipulacao da Janela
            switchAceiteTermo.setOnClickListener(view -> {
                // The switch both enables the Accept button and recolors it: the primary color
                // when on, a gray from the color resources when off.
                if (((SwitchCompat) view).isChecked()) {
                    //PERMITIR CONTINUAR PAGAMENTO
                    botaoAceitarTermo.setEnabled(true);
                    //mudar a cor do botao de ação pra dar "continuar"
                    botaoAceitarTermo.getBackground().setColorFilter(corPrimaria, PorterDuff.Mode.SRC);

                } else {
                    //NEGAR CONTINUAR O PAGAMENTO
                    botaoAceitarTermo.setEnabled(false);
                    //altera a cor do botao para cinza
                    botaoAceitarTermo.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.cor_cinza_baixo), PorterDuff.Mode.SRC);
                }
            });

            // Created after the switch listener but before the button listeners, because those
            // lambdas capture alertDialog in order to dismiss it.
            AlertDialog alertDialog = _alert.create();

            botaoCancelarTermo.setOnClickListener(view -> alertDialog.dismiss());
            botaoAceitarTermo.setOnClickListener(view -> {
                // The switch is checked again at tap time, so an Accept tap with the switch off
                // only shows a Toast.
                if (switchAceiteTermo.isChecked()) {
                    alertDialog.dismiss();
                    // Dismissing and then requesting the IP starts the asynchronous chain:
                    // retornoObterEnderecoIP receives the result and only then calls
                    // pagarBoletoAvulso.
                    obterEnderecoIp();

                } else {
                    Toast.makeText(getBaseContext(), "Para continuar é necessário concordar com os termos de uso.", Toast.LENGTH_SHORT).show();
                }
            });

            alertDialog.show();

        } catch (Exception ex) {
            Toast.makeText(this, "Erro ao montar tela de aceite" + ex, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the payment request from the form fields, the session globals and the audit data, and
     * sends it as JSON. It runs only after enderecoIP is set, because the IP goes into the audit
     * record.
     */
    private void pagarBoletoAvulso() {
        try {
            _progress.setMessage(getResources().getString(R.string.progress_processando_pagamento));
            _progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Shown and made non-cancelable before the request goes out; it stays up until
            // retornoPagamentoBoletoAvulso dismisses it.
            _progress.show();
            _progress.setCancelable(false);

            ClasseEntradaPagamentoAvulso classeEntradaPagamentoAvulso = new ClasseEntradaPagamentoAvulso();

            Editable editableNomeCartao = editTextNomeCartaoAvulso.getText();
            String nomeEscrito = editableNomeCartao.toString();
            // The holder name is sent in upper case, so "abc" becomes "ABC".
            String nomeCartao = nomeEscrito.toUpperCase();

            String mesValidade = editTextValidadeMesCartao.getText().toString();
            String anoValidade = editTextValidadeAnoCartao.getText().toString();

            classeEntradaPagamentoAvulso.setCodigoAssociacao(_globals.consultarCodigoAssociacaoLoginUsuario());
            classeEntradaPagamentoAvulso.setIdAssociado(_associado.getId_associado());
            classeEntradaPagamentoAvulso.setIdBoleto(_fatura.getId_objeto());
            classeEntradaPagamentoAvulso.setMesValidadeCartao(mesValidade);
            // The two typed year digits get the prefix "20", so a two-digit field is sent as a
            // four-character year.
            classeEntradaPagamentoAvulso.setAnoValidadeCartao("20" + anoValidade);
            classeEntradaPagamentoAvulso.setNomeNoCartao(nomeCartao);

            // numero_cartao_refatorado was last set by validarCampos, which runs before the terms
            // dialog, so it matches the number field as it was when the pay button was tapped.
            classeEntradaPagamentoAvulso.setDigitosDoCartao(numero_cartao_refatorado);
            Editable editableEditTextCvv = editTextCvvCartao.getText();
            String cvvEscrito = editableEditTextCvv.toString();
            classeEntradaPagamentoAvulso.setCvv(cvvEscrito);

            String emailRemetente = "";
            // The sender email is the association's second-copy invoice email when that is not
            // empty, otherwise its main email.
            if (!TextUtils.isEmpty(_globals.consultarDadosAssociacao().getEmailSegundaViaFatura())) {
                emailRemetente = _globals.consultarDadosAssociacao().getEmailSegundaViaFatura();
            } else {
                emailRemetente = _globals.consultarDadosAssociacao().getEmailPrincipal();
            }

            // No copy recipients are sent; the array is empty rather than null.
            String[] copias = new String[0];

            // Audit record: the location from Localizacao, the IP fetched just before, the
            // platform, and the logged-in user's identity and contact fields.
            ClasseAuditoria classeAuditoria = new ClasseAuditoria();
            classeAuditoria.setCodigoAssociacao(_globals.consultarCodigoAssociacaoLoginUsuario());
            classeAuditoria.setLatitude(String.valueOf(_localizacao.getLatitude()));
            classeAuditoria.setLongitude(String.valueOf(_localizacao.getLongitude()));
            classeAuditoria.setIPOrigem(enderecoIP);
            classeAuditoria.setPlataformaOrigem(_globals.consultarSistemaOperacional());
            classeAuditoria.setNome(_globals.consultarDadosUsuario().getNome());
            classeAuditoria.setRg(_globals.consultarDadosUsuario().getInscricao_estadual());
            classeAuditoria.setCpf(_globals.consultarDadosUsuario().getCpf());
            classeAuditoria.setEmail(_globals.consultarDadosUsuario().getEmail());
            classeAuditoria.setCelular(_globals.consultarDadosUsuario().getTelefone_celular());
            classeAuditoria.setIdAssociado(_associado.getId_associado());

            classeEntradaPagamentoAvulso.setRemetente(emailRemetente);
            classeEntradaPagamentoAvulso.setCopias(copias);
            classeEntradaPagamentoAvulso.setDadosAuditoria(classeAuditoria);
            classeEntradaPagamentoAvulso.setSessaoAplicativo(_globals.consultarEntradaSessaoAplicativo());

            // Nothing is returned here. The outcome arrives later as a TransacaoAvulsaEvento
            // handled by retornoPagamentoBoletoAvulso.
            _repositorioFinanceiro.criarTransacaoAvulsaPayments(_gson.toJson(classeEntradaPagamentoAvulso));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the transaction result. The progress dialog is dismissed before the try block, so it
     * closes even if reading the result fails. With no error message, the "Sucesso" field chooses
     * between the accepted dialog, which also updates the financial status, and the refused
     * dialog, which shows the "RetornoErro" text. An error message is shown as a long Toast, and
     * any exception while reading the fields becomes a generic Toast.
     */
    @Retorno
    public void retornoPagamentoBoletoAvulso(TransacaoAvulsaEvento eventoRetorno) {
        _progress.dismiss();
        try {
            if (eventoRetorno.mensagemErro == null) {
                if (eventoRetorno.retornoTransacao.get("Sucesso").getAsBoolean()) {
                    abrirDialogTransacaoAceita();
                    _globals.atualizarSituacaoFinanceira(true);
                } else {
                    abrirDialogTransacaoNegada(eventoRetorno.retornoTransacao.get("RetornoErro").getAsString());
                }
            } else {
                Toast.makeText(this, eventoRetorno.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Não foi possivel realizar a transação, favor tentar novamente!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts the IP lookup. The answer comes back through the bus to retornoObterEnderecoIP.
     */
    private void obterEnderecoIp() {
        _repositorioGenerico.obterEnderecoIP();
    }

    /**
     * Payment goes ahead only when a non-empty IP is returned. A null or empty value stops the
     * flow with a connection Toast, and the user has to accept the terms again to retry.
     */
    @Retorno
    public void retornoObterEnderecoIP(EventoRetornoEnderecoIP eventoRetornoEnderecoIP) {
        try {
            if (eventoRetornoEnderecoIP.retornoIP != null && !eventoRetornoEnderecoIP.retornoIP.isEmpty()) {
                enderecoIP = eventoRetornoEnderecoIP.retornoIP;
                pagarBoletoAvulso();

            } else {
                Toast.makeText(this, "Verifique sua conexão com a internet.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Success dialog. Its button sets RESULT_OK and finishes the activity, so the caller receives
     * an OK result after a successful payment.
     */
    private void abrirDialogTransacaoAceita() {
        try {
            View master = getLayoutInflater().inflate(R.layout.transacao_aceita, null);
            _alert.setView(master);

            // capturar componentes do layout
            LinearLayoutCompat botaoDimisssDialogAceito = master.findViewById(R.id.botao_dismiss_alert);

            AlertDialog alertDialog = _alert.create();

            botaoDimisssDialogAceito.setOnClickListener(view -> {
                setResult(RESULT_OK);
                finish();
            });

            alertDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Refusal dialog. It shows the reason from the result in the title view and only dismisses,
     * leaving the form filled so the user can change it and pay again.
     */
    private void abrirDialogTransacaoNegada(String motivoErro) {
        try {
            View master = getLayoutInflater().inflate(R.layout.transacao_negada, null);
            AppCompatTextView textViewErrorTitle = master.findViewById(R.id.error_title);
            textViewErrorTitle.setText(motivoErro);

            _alert.setView(master);

            // capturar componentes do layout
            LinearLayoutCompat botaoDimisssDialogRecusado = master.findViewById(R.id.botao_dismiss_alert);

            AlertDialog alertDialog = _alert.create();

            botaoDimisssDialogRecusado.setOnClickListener(view -> alertDialog.dismiss());

            alertDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registering here and unregistering in onStop limits delivery of the IP and transaction
        // events to the time between onResume and onStop.
        BusProvider.registrar(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        BusProvider.desRegistrar();
    }

    /**
     * Pay button: a failed validation shows its own Toast and then the Toast below, while a
     * passing one opens the acceptance dialog. The terms notice opens the read-only terms.
     */
    @Override
    public void onClick(View view) {
        int idView = view.getId();
        if (idView == botaoEfetuarPagamento.getId()) {
            if (validarCampos()) {
                mostrarTermos();
            } else {
                Toast.makeText(getBaseContext(), "Por favor leia os termos de aceite para pagamento.", Toast.LENGTH_SHORT).show();
            }
        } else if (idView == termosDialog.getId()) {
            mostrarTermosPagamento();
        }
    }

    //Animação Activity dismiss
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called right after finish, so the exit plays the slide-down animation instead of the
        // default transition.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }
}
