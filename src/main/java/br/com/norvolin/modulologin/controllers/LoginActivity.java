/*
 * Runs the associate login screen. It restores the saved login and password from Globals, checks
 * the login as a CPF or CNPJ, sends it through LoginRepositorio and handles the replies in the
 * @Retorno methods; the activity is registered with BusProvider only between onStart and onStop. A
 * successful reply either goes to the pending-audit screen or is stored in Globals, followed by a
 * push-token registration and, when the password equals the login, a password-change path. A
 * failed reply can be retried against each configured base code before an error is shown. The
 * password-change path lets the user pick an SMS or email channel, sends a random six-digit code
 * and checks the typed code locally before opening AlterarSenhaActivity. Child screens report back
 * through onActivityResult, where a result code of 1 opens PrincipalActivity.
 */
package br.com.norvolin.modulologin.controllers;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.controllers.webview.AdesaoOnlineActivity;
import br.com.norvolin.genericos.dto.ClasseLoginDTO;
import br.com.norvolin.genericos.objetodominio.ClasseAssociado;
import br.com.norvolin.genericos.objetodominio.ClasseAuditoria;
import br.com.norvolin.genericos.objetodominio.ClasseAutenticacaoExtra;
import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Localizacao;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloassociacao.repositorio.RepositorioAssociacao;
import br.com.norvolin.moduloassociado.controllers.AlterarSenhaActivity;
import br.com.norvolin.moduloassociado.controllers.RecuperarSenhaActivity;
import br.com.norvolin.moduloassociado.dto.ClasseEnviarSenhaEmailDTO;
import br.com.norvolin.moduloassociado.dto.ClasseEnviarSenhaSmsDTO;
import br.com.norvolin.moduloassociado.repositorio.RepositorioAssociado;
import br.com.norvolin.moduloassociado.repositorio.evento.AlterarSenhaEmailEvento;
import br.com.norvolin.moduloassociado.repositorio.evento.AlterarSenhaSMSEvento;
import br.com.norvolin.modulologin.R;
import br.com.norvolin.modulologin.adapter.AdapterListaBases;
import br.com.norvolin.modulologin.adapter.InterfaceSelecaoDeBase;
import br.com.norvolin.modulologin.databinding.DialogAtualizacaoAplicativoBinding;
import br.com.norvolin.modulologin.repositorio.LoginRepositorio;
import br.com.norvolin.modulologin.repositorio.evento.LoginEvento;
import br.com.norvolin.moduloprincipal.controllers.PrincipalActivity;
import br.com.norvolin.modulopushnotification.dto.ClasseEntradaTokenPush;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Acts as the click listener for every view wired in configurarComponentesTela and as the
 * InterfaceSelecaoDeBase callback that AdapterListaBases calls when a base is picked. Many fields
 * carry state from one handler to a later one. For example, telefoneCelularEscolhido is set by an
 * SMS button and read back by the resend button.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, InterfaceSelecaoDeBase {
    private ConstraintLayout constraintLayoutLogin, constraintSelecaoDeBase, constraintPrecisaDeAjuda, constraintLayoutSuperiorLogoSelecaoBase, constraintCamposSelecionarBases01;
    private LinearLayoutCompat linearCamposFormularioLogin01, linearCamposEntrar01;
    private TextInputEditText editTextLogin, editTextSenha;
    private AppCompatTextView textViewDescricaoBaseSelecionada, textoBaseSelecionada, textoTrocarBase, textViewRecuperarSenha, textViewPrecisaDeAjuda, textoAdesaoOnline01, botaoAcessoSemLogin01,txtTrocarRegional;
    private AppCompatButton botaoLogarAplicativo, botaoVoltarLogin, botaoEntrarLinearCampos01, botaoVoltarSelecaoBases01;
    private Globals _globals;
    private LoginRepositorio _loginRepositorio;
    private RepositorioAssociado _repositorioAssociado;
    private JsonObject retornoDadosAssociado;
    private Gson _gson;
    private AppCompatImageView iconePrecisaDeAjudaLogin, iconeAlternarVisibilidadeSenha, imageViewLogoAssociacao;
    private ClasseAssociado _dadosAssociado;
    private RecyclerView recyclerSelecaoDeBases01;
    private String _login = "", _senha = "";
    /**
     * -1 means no base has been chosen. validarCampos rejects any value of 0 or below, and the
     * layout1 Entrar button opens the base list while it is still -1.
     */
    private int _codigoAssociacao = -1;
    private List<ClasseVeiculo> listaVeiculos;
    private boolean _selecaoDeBase, _tentativaLoginAutomatica, senhaVisivel = false, _utilizaAcessoSemLogin;
    private View modalAlertaSelecaoOpcao, modalAlertaValidacaoCodigoRecebido;
    private AppCompatButton botaoEnviarCodigoNovamente;
    private RepositorioAssociacao _repositorioAssociacao;
    /**
     * tentativaLogin counts failed login replies and is also the index into
     * R.array.CODIGO_ASSOCIACAO for the next automatic retry. valorRandomicoSMSEmail holds the
     * code last sent by SMS or email, which validarNumeroSMSEmail compares as a string.
     */
    private int tentativaLogin = 0, valorRandomicoSMSEmail;
    /**
     * Channel tags passed to mostrarAlertaAlteracaoSenhaCodigoRecebido. They choose the message
     * wording and which sender the resend button calls again.
     */
    private static final int TELEFONE = 1, EMAIL = 2;
    private String[] arrayNomeDaBase;
    private int[] arrayCodigoDaBase;
    private AdapterListaBases adapterListaBases;
    /**
     * Set once a login error mentions an outdated version. From then on the login button opens the
     * update dialog instead of logging in.
     */
    private boolean atualizarAplicativo = false;
    /**
     * State for the password-change flow. finalCelular and finalCelularAux hold the last two
     * digits shown on the SMS buttons, and emailRefatorado holds the masked address shown after an
     * email is sent. telefoneCelularEscolhido is the unmasked number the resend button uses again.
     */
    private String finalCelular = "", finalCelularAux = "", emailRefatorado = "", telefoneCelularComMascara, telefoneCelularEscolhido = "";
    /**
     * Request codes checked in onActivityResult, but only after a result code of 1 has been ruled
     * out.
     */
    private static final int REQUEST_CODE_AUDITORIA = 45;
    private static final int REQUEST_CODE_SELECAO_BASE = 50;
    private Localizacao localizacao;
    private int idLayoutLogin;
    /**
     * Gates every view of the layout1 variant. Those views are looked up and wired only when this
     * is true, so any code touching them must stay inside an isLayout1 check.
     */
    private Boolean isLayout1 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Globals is built first because idLayoutLogin and every stored value come from it. The
        // repositories are created before capturarComponentesTela because
        // configurarComponentesTela may start a login at once for a user who is already logged in.
        // The content view is always activity_login_layout_02; idLayoutLogin only changes colours,
        // margins and window flags later.
        try {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            _globals = new Globals(this);
            idLayoutLogin = _globals.consultarDadosAssociacao().getIdLayoutLogin();
            setContentView(R.layout.activity_login_layout_02);
            _gson = new Gson();
            _loginRepositorio = new LoginRepositorio(this);
            _repositorioAssociado = new RepositorioAssociado(this);
            _repositorioAssociacao = new RepositorioAssociacao(this);
            localizacao = new Localizacao(this);
            capturarComponentesTela();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Location is requested only when permission is granted and GPS is on; otherwise
        // isPermissoesValidasEGpsAtivo asks for the permission itself. isModalAberto(false) makes
        // the layout1 buttons clickable again on return from another screen.
        try {
            super.onResume();
            if (isPermissoesValidasEGpsAtivo()) {
                localizacao.solicitarLocalizacao();
            }
            isModalAberto(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        try {
            super.onStart();
            // Registering here and unregistering in onStop pairs with the @Retorno handlers below
            // that take the repository replies.
            BusProvider.registrar(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
            // Stops the location updates started in onResume before leaving the bus.
            localizacao.pararSolicitacaoLocalizacao();
            BusProvider.desRegistrar();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Looks up the layout1-only views first, when that variant is active, then the views every
     * variant shares. Only then does it call configurarComponentesTela, which needs all of them
     * bound.
     */
    public void capturarComponentesTela() {
        try {
            if (isLayout1) {
                botaoEntrarLinearCampos01 = findViewById(R.id.botaoEntrarLinearCampos01);
                linearCamposFormularioLogin01 = findViewById(R.id.linearCamposFormularioLogin01);
                linearCamposEntrar01 = findViewById(R.id.linearCamposEntrar01);
                constraintCamposSelecionarBases01 = findViewById(R.id.constraintCamposSelecionarBases01);
                botaoVoltarSelecaoBases01 = findViewById(R.id.botaoVoltarSelecaoBases01);
                botaoAcessoSemLogin01 = findViewById(R.id.botaoAcessoSemLogin01);
                textoAdesaoOnline01 = findViewById(R.id.textoAdesaoOnline01);
                txtTrocarRegional = findViewById(R.id.txtTrocarRegional);

            }
            constraintLayoutLogin = findViewById(R.id.constraintLayoutLogin);
            recyclerSelecaoDeBases01 = findViewById(R.id.recyclerSelecaoDeBases01);
            botaoVoltarLogin = findViewById(R.id.botaoVoltarLogin);
            textViewDescricaoBaseSelecionada = findViewById(R.id.textViewDescricaoBaseSelecionada);
            constraintSelecaoDeBase = findViewById(R.id.constraintSelecaoDeBase);
            constraintPrecisaDeAjuda = findViewById(R.id.constraintPrecisaDeAjudaLogin);
            textViewPrecisaDeAjuda = findViewById(R.id.textViewPrecisaDeAjuda);
            editTextLogin = findViewById(R.id.editTextLogin);
            editTextSenha = findViewById(R.id.editTextSenha);
            botaoLogarAplicativo = findViewById(R.id.botaoLogarAplicativo);
            textViewRecuperarSenha = findViewById(R.id.textViewRecuperarSenha);
            iconeAlternarVisibilidadeSenha = findViewById(R.id.iconeAlterarVisibilidadeSenhaLogin);
            iconePrecisaDeAjudaLogin = findViewById(R.id.iconePrecisaDeAjudaLogin);
            constraintLayoutSuperiorLogoSelecaoBase = findViewById(R.id.constraintLayoutSuperiorLogoSelecaoBase);
            textoBaseSelecionada = findViewById(R.id.textoBaseSelecionada);
            textoTrocarBase = findViewById(R.id.textoTrocarBase);
            imageViewLogoAssociacao = findViewById(R.id.imageViewLogoAssociacao);
            configurarComponentesTela();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // COMPONENTES DA TELA SÃO CONFIGURADOS AQUI
    private void configurarComponentesTela() {
        try {
            // When idLayoutLogin is 2 or 4 the window draws without limits, so the back button
            // gets a 70 px top margin. Other values keep a white status bar.
            if (idLayoutLogin == 2 || idLayoutLogin == 4) {
                ViewGroup.MarginLayoutParams buttonParams = (ViewGroup.MarginLayoutParams) this.botaoVoltarLogin.getLayoutParams();
                buttonParams.setMargins(0, 70, 0, 0);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.cor_branca));
            }
            // Prefills the fields with the stored credentials. _codigoAssociacao starts at the
            // default base and is replaced below by the base of the last login when a session
            // exists. The three booleans are resource flags for base selection, automatic retry
            // over bases and the no-login access button.
            editTextLogin.setText(_globals.consultarLogin());
            editTextSenha.setText(_globals.consultarSenha());
            _codigoAssociacao = _globals.consultarCodigoAssociacaoPadrao();
            _selecaoDeBase = getResources().getBoolean(R.bool.LOGIN_SELECAO_DE_BASES);
            _tentativaLoginAutomatica = getResources().getBoolean(R.bool.TENTATIVA_LOGIN_AUTOMATICO);
            _utilizaAcessoSemLogin = getResources().getBoolean(R.bool.UTILIZA_ACESSO_SEM_LOGIN);
            // mutate() gives each view its own drawable state, so a tint does not spread to other
            // views that share the same resource.
            botaoLogarAplicativo.getBackground().mutate().setTint(corPrimaria);
            textViewRecuperarSenha.setTextColor(corPrimaria);
            textViewPrecisaDeAjuda.setTextColor(corPrimaria);
            iconePrecisaDeAjudaLogin.setColorFilter(corPrimaria);
            iconeAlternarVisibilidadeSenha.getDrawable().mutate().setTint(corSecundaria);
            constraintSelecaoDeBase.setOnClickListener(this);
            if (isLayout1) {
                botaoEntrarLinearCampos01.getBackground().mutate().setTint(corPrimaria);
                textoAdesaoOnline01.setTextColor(corPrimaria);
                txtTrocarRegional.setTextColor(corSecundaria);
                textoAdesaoOnline01.setOnClickListener(this);
                botaoAcessoSemLogin01.setOnClickListener(this);
                botaoVoltarSelecaoBases01.setOnClickListener(this);
                botaoEntrarLinearCampos01.setOnClickListener(this);
            }
            // With base selection on, the label starts with the first entry of CODIGO_DESCRICAO.
            // Names and codes are read from two parallel resource arrays, CODIGO_DESCRICAO and
            // CODIGO_ASSOCIACAO.
            if (_selecaoDeBase) {
                mostrarLayoutEntrar(true);
                arrayNomeDaBase = getResources().getStringArray(R.array.CODIGO_DESCRICAO);
                arrayCodigoDaBase = getResources().getIntArray(R.array.CODIGO_ASSOCIACAO);
                constraintSelecaoDeBase.setVisibility(View.VISIBLE);
                textViewDescricaoBaseSelecionada.setText(arrayNomeDaBase[0]);
                if (isLayout1) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerSelecaoDeBases01.setLayoutManager(linearLayoutManager);
                    // With fewer than three bases the list shrinks to fit its rows at 68 dp each,
                    // so two bases give a list 136 dp tall. With three or more, the layout's own
                    // height is kept. The first adapter gets -1 as the selected code.
                    if (arrayCodigoDaBase.length < 3) {
                        int itemHeight = (int) UtilsMobile.converterDpParaPixel(68, this);
                        recyclerSelecaoDeBases01.getLayoutParams().height = itemHeight * arrayCodigoDaBase.length;
                        recyclerSelecaoDeBases01.setLayoutParams(recyclerSelecaoDeBases01.getLayoutParams());
                    }
                    adapterListaBases = new AdapterListaBases(this, -1, this);
                    recyclerSelecaoDeBases01.setAdapter(adapterListaBases);
                }
            } else {
                constraintSelecaoDeBase.setVisibility(View.GONE);
            }
            String telefoneAssociacao = _globals.consultarDadosAssociacao().getTelefoneAssociacao();
            if (telefoneAssociacao != null && !telefoneAssociacao.isEmpty()) {
                // The bold span covers characters 0 to 18, which is exactly the prefix "Precisa de
                // ajuda? " with its trailing space, so only the phone number stays in regular
                // weight. Without a phone the help row becomes invisible but keeps its space.
                SpannableStringBuilder spannable = new SpannableStringBuilder("Precisa de ajuda? " + telefoneAssociacao);
                spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                textViewPrecisaDeAjuda.setText(spannable);
                constraintPrecisaDeAjuda.setOnClickListener(this);
            } else {
                constraintPrecisaDeAjuda.setVisibility(View.INVISIBLE);
            }
            botaoVoltarLogin.setOnClickListener(this);
            botaoLogarAplicativo.setOnClickListener(this);
            textViewRecuperarSenha.setOnClickListener(this);
            iconeAlternarVisibilidadeSenha.setOnClickListener(this);
            // Enter on the password field acts like the login button: on key-up it hides the
            // keyboard, validates and starts the login. It returns true for that key-up even when
            // validation fails, so the event is consumed. Every other key returns false and is
            // handled normally.
            editTextSenha.setImeOptions(EditorInfo.IME_ACTION_GO);
            editTextSenha.setOnKeyListener((v, keyCode, event) -> {
                try {
                    if (event != null && event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                        InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        if (validarCampos()) {
                            if (isLayout1) {
                                linearCamposFormularioLogin01.setVisibility(View.INVISIBLE);
                            }
                            consultarDadosAssociado();
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            });
            // With a stored session, logs in again automatically using the saved credentials and
            // the base of the last login. validarCampos reads _login and _senha back from the
            // fields, which were filled from the same stored values above.
            if (_globals.isUsuarioLogado()) {
                _login = _globals.consultarLogin();
                _senha = _globals.consultarSenha();
                _codigoAssociacao = _globals.consultarCodigoAssociacaoLoginUsuario();
                if (validarCampos()) {
                    consultarDadosAssociado();
                }
            }
            // Other layouts show the regular logo under a light status bar. Layouts 2 and 4 tint
            // the screen with the primary colour, turn the texts white and use the negative logo.
            // They darken the logo strip slightly only when base selection is shown.
            if (idLayoutLogin != 2 && idLayoutLogin != 4) {
                imageViewLogoAssociacao.setImageBitmap(_globals.consultarImagemLogo());
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                constraintLayoutLogin.getBackground().mutate().setTint(corPrimaria);
                botaoLogarAplicativo.getBackground().mutate().setTint(corSecundaria);
                textViewRecuperarSenha.setTextColor(getColor(R.color.cor_branca));
                textoBaseSelecionada.setTextColor(getColor(R.color.cor_branca));
                textViewDescricaoBaseSelecionada.setTextColor(getColor(R.color.cor_branca));
                textoTrocarBase.setTextColor(getColor(R.color.cor_branca));
                imageViewLogoAssociacao.setImageBitmap(_globals.consultarImagemLogoNegativo());
                int corBackground = _selecaoDeBase ? getColor(R.color.cor_preta_alpha_10) : getColor(R.color.cor_transparente);
                constraintLayoutSuperiorLogoSelecaoBase.getBackground().mutate().setTint(corBackground);
            }
            // Ends in the entry state; in layout1 this keeps the form hidden until Entrar is
            // tapped.
            mostrarLayoutEntrar(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches between the layout1 screens: true shows the entry buttons and hides the form, false
     * shows the form. The base list is always hidden here. The no-login button appears only in the
     * entry state and only when UTILIZA_ACESSO_SEM_LOGIN is set. The help row and the
     * online-membership link are made visible when they have content, and this method never hides
     * them.
     */
    private void mostrarLayoutEntrar(boolean mostrar) {
        try {
            if (isLayout1) {
                if (mostrar) {
                    botaoAcessoSemLogin01.setVisibility(_utilizaAcessoSemLogin ? View.VISIBLE : View.GONE);
                } else {
                    botaoAcessoSemLogin01.setVisibility(View.GONE);
                }
                if (!textViewPrecisaDeAjuda.getText().toString().isEmpty()) {
                    constraintPrecisaDeAjuda.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(_globals.consultarDadosAssociacao().getLinkAdesaoOnline())) {
                    textoAdesaoOnline01.setVisibility(View.VISIBLE);
                }
                constraintCamposSelecionarBases01.setVisibility(View.GONE);
                linearCamposEntrar01.setVisibility(mostrar ? View.VISIBLE : View.GONE);
                linearCamposFormularioLogin01.setVisibility(mostrar ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only the base list. It rebuilds the adapter with the current _codigoAssociacao and
     * hides the form, the entry buttons and the help row.
     */
    private void mostrarLayoutSelecaoDeBase() {
        try {
            adapterListaBases = new AdapterListaBases(this, _codigoAssociacao, this);
            recyclerSelecaoDeBases01.setAdapter(adapterListaBases);
            linearCamposFormularioLogin01.setVisibility(View.GONE);
            linearCamposEntrar01.setVisibility(View.GONE);
            constraintCamposSelecionarBases01.setVisibility(View.VISIBLE);
            constraintPrecisaDeAjuda.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies both fields into _login and _senha, which consultarDadosAssociado sends. It then
     * checks, in order, a base code above 0, a non-empty login, a non-empty password and finally
     * the document. Only the first failure is shown, as a Snackbar.
     */
    private boolean validarCampos() {
        try {
            Editable login = Objects.requireNonNull(editTextLogin.getText());
            _login = login.toString();
            Editable senha = Objects.requireNonNull(editTextSenha.getText());
            _senha = senha.toString();
            if (_codigoAssociacao <= 0) {
                _snackBar("Favor selecionar o Tipo de Veículo!");
                return false;
            }

            if (TextUtils.isEmpty(_login)) {
                _snackBar("Favor informar seu Login de Associado!");
                return false;
            }

            if (TextUtils.isEmpty(_senha)) {
                _snackBar("Favor informar sua Senha!!");
                return false;
            }

            // The login length picks the check: up to 11 characters is validated as a CPF and
            // exactly 14 as a CNPJ. Lengths of 12, 13 or more than 14 pass with no document check.
            if (_login.length() <= 11) {
                if (!UtilsMobile.cpfValido(_login)) {
                    _snackBar("Favor informar um CPF válido!");
                    return false;
                }
            } else if (_login.length() == 14) {
                if (!UtilsMobile.cnpjValido(_login)) {
                    _snackBar("Favor informar um CNPJ válido!");
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Flips senhaVisivel and applies it: a null transformation shows plain text, and
     * PasswordTransformationMethod masks it. Each new icon is tinted again because
     * setImageDrawable replaces the tinted drawable.
     */
    private void onClickBtnAlternarSenha() {
        try {
            senhaVisivel = !senhaVisivel;
            if (senhaVisivel) {
                editTextSenha.setTransformationMethod(null);
                Drawable d = ContextCompat.getDrawable(getApplicationContext(), R.drawable.icone_senha_visivel);
                iconeAlternarVisibilidadeSenha.setImageDrawable(d);
                iconeAlternarVisibilidadeSenha.getDrawable().mutate().setTint(corSecundaria);
            } else {
                editTextSenha.setTransformationMethod(PasswordTransformationMethod.getInstance());
                Drawable d = ContextCompat.getDrawable(getApplicationContext(), R.drawable.icone_senha_invisivel);
                iconeAlternarVisibilidadeSenha.setImageDrawable(d);
                iconeAlternarVisibilidadeSenha.getDrawable().mutate().setTint(corSecundaria);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao alternar visibilidade do campo senha.", Toast.LENGTH_LONG).show();
        }
    }

    public void acessarAcessoSemLogin() {
        try {
            startActivity(new Intent(this, AcessoSemLoginActivity.class));
            overridePendingTransition(R.anim.slide_rigth, R.anim.no_animation);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the request from the current _login, _senha and _codigoAssociacao, so validarCampos
     * or the retry loop must have set them first. The session object from Globals gets the login
     * and base and is embedded in the DTO. The progress indicator shown here is hidden by
     * retornoConsultarDadosAssociado. If building the request throws, validarErroLogin shows the
     * error instead.
     */
    public void consultarDadosAssociado() {
        try {
            ClasseEntradaSessaoAplicativo sessao = _globals.consultarEntradaSessaoAplicativo();
            sessao.setLogin(_login);
            sessao.setCodigoAssociacao(_codigoAssociacao);
            ClasseLoginDTO login = new ClasseLoginDTO();
            login.setCodigoAssociacao(_codigoAssociacao);
            login.setLogin(_login);
            login.setSenha(_senha);
            login.setDadosCompletos(true);
            login.setSessaoAplicativo(sessao);
            String jsonLogin = _gson.toJson(login);
            mostrarProgress(R.id.progress_login);
            _loginRepositorio.consultarAssociado(jsonLogin);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d("login", "Erro : " + ex.getMessage());
            validarErroLogin(ex.getMessage());
        }
    }

    /**
     * Handles the reply to consultarDadosAssociado. With no transport error, a true Sucesso leads
     * to gravarDadosAssociado, or to the audit flow when ListaAuditoriasPendentes is not empty. A
     * false Sucesso goes to the retry-or-fail branch. Any exception while reading the JSON is
     * reported through validarErroLogin and the user is logged off.
     */
    @Retorno
    public void retornoConsultarDadosAssociado(LoginEvento eventoLogin) {
        esconderProgress(R.id.progress_login);
        try {
            if (eventoLogin.mensagemErro == null) {
                boolean sucesso = eventoLogin.retornoLogin.get("Sucesso").getAsBoolean();
                retornoDadosAssociado = eventoLogin.retornoLogin;
                if (sucesso) {
                    // Only the first pending audit's UrlDocumentoSGA is checked. If it starts with
                    // "http", the whole list goes to AuditoriaActivity together with the email and
                    // CPF. onActivityResult repeats the login once that screen returns an empty
                    // list.
                    if (eventoLogin.retornoLogin.get("ListaAuditoriasPendentes").getAsJsonArray().size() == 0) {
                        gravarDadosAssociado(eventoLogin.retornoLogin);
                    } else {
                        String emailTemporario = retornoDadosAssociado.get("Associado").getAsJsonObject().get("Email").getAsString();
                        String loginTemporario = retornoDadosAssociado.get("Associado").getAsJsonObject().get("Cpf").getAsString();
                        String listaAuditoriaPendente = retornoDadosAssociado.get("ListaAuditoriasPendentes").getAsJsonArray().toString();
                        List<ClasseAuditoria> auditorias = Arrays.asList(_gson.fromJson(listaAuditoriaPendente, ClasseAuditoria[].class));
                        String documentoSGA = auditorias.get(0).getUrlDocumentoSGA();
                        if (documentoSGA.startsWith("http")) {
                            Intent intent = new Intent(this, AuditoriaActivity.class);
                            intent.putExtra("emailAssociado", emailTemporario);
                            intent.putExtra("loginTemporario", loginTemporario);
                            intent.putExtra("listaAuditoria", listaAuditoriaPendente);
                            startActivityForResult(intent, REQUEST_CODE_AUDITORIA);
                        } else {
                            UtilsMobile.mostrarAlertaComBotao(null, "Não foi possível obter o documento de auditoria. Favor entrar em contato com a associação.", null, this);
                            mostrarLayoutEntrar(false);
                        }
                    }
                } else {
                    // Automatic retry walks CODIGO_ASSOCIACAO by index. With three bases, the
                    // first failure retries with index 1 and the second with index 2. The third
                    // failure makes tentativaLogin 3, which is not below 3, so the error is shown,
                    // the counter resets to 0, the default base is restored and the session is
                    // cleared. Without automatic retry, the first failure ends here.
                    int totalBases = getBaseContext().getResources().getIntArray(R.array.CODIGO_ASSOCIACAO).length;
                    tentativaLogin++;
                    if (_tentativaLoginAutomatica && tentativaLogin < totalBases) {
                        _codigoAssociacao = getResources().getIntArray(R.array.CODIGO_ASSOCIACAO)[tentativaLogin];
                        consultarDadosAssociado();
                    } else {
                        validarErroLogin(eventoLogin.retornoLogin.get("RetornoErro").getAsString());
                        tentativaLogin = 0;
                        if (_tentativaLoginAutomatica) {
                            _codigoAssociacao = _globals.consultarCodigoAssociacaoPadrao();
                        }
                        _globals.efetuarLogoff();
                    }
                }
            } else {
                // A transport error brings back the entry buttons and shows the message in a
                // toast, without logging off.
                String erro = String.format("Ocorreu uma falha ao efetuar Login: %s", eventoLogin.mensagemErro);
                mostrarLayoutEntrar(true);
                Toast.makeText(this, erro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            validarErroLogin(e.getMessage());
            _globals.efetuarLogoff();
        }
    }

    /**
     * Builds the channel picker shown when the password equals the login and the association
     * requires validation. It needs _dadosAssociado, which gravarDadosAssociado sets first. A code
     * is generated before any button is tapped, so every channel sends the same value. Each phone
     * is DDD plus number, and one longer than 10 characters gets a button showing only its last
     * two digits. For example, 11 plus 987654321 gives 11987654321 and the label (**)*******21.
     */
    private void mostrarAlertaAlteracaoSenhaSelecionarOpcao() {
        try {
            LayoutInflater layoutInflater = getLayoutInflater();
            modalAlertaSelecaoOpcao = layoutInflater.inflate(R.layout.modal_alerta_alteracao_senha_selecao_opcao, constraintLayoutLogin, false);
            AppCompatButton botaoSMS = modalAlertaSelecaoOpcao.findViewById(R.id.botao_alterarsenha_sms);
            AppCompatButton botaoSMS2 = modalAlertaSelecaoOpcao.findViewById(R.id.botao_alterarsenha_sms_dois);
            AppCompatButton botaoEmail = modalAlertaSelecaoOpcao.findViewById(R.id.botao_alterarsenha_email);
            AppCompatTextView botaoCancelar = modalAlertaSelecaoOpcao.findViewById(R.id.txtCancelarPopUp);
            AppCompatTextView avisoDadosIncompletos = modalAlertaSelecaoOpcao.findViewById(R.id.txtDadosIncompletos);
            LinearLayoutCompat linearModalAlteracaoSenha = modalAlertaSelecaoOpcao.findViewById(R.id.linearModalAlteracaoSenha);
            linearModalAlteracaoSenha.setBackgroundColor(corPrimaria);
            botaoCancelar.setTextColor(corPrimaria);
            gerarCodigoRandomico();
            String telefoneCelular = String.format("%s", _dadosAssociado.getDdd_celular()) + String.format("%s", _dadosAssociado.getTelefone_celular());
            String telefoneCelularAux = String.format("%s", _dadosAssociado.getDdd_celular_aux()) + String.format("%s", _dadosAssociado.getTelefone_celular_aux());
            if (!telefoneCelular.isEmpty() && telefoneCelular.length() > 10) {
                finalCelular = telefoneCelular.substring(telefoneCelular.length() - 2, telefoneCelular.length());
                botaoSMS.setText(String.format("(**)*******%s", finalCelular));
            } else {
                botaoSMS.setVisibility(View.GONE);
            }
            if (!telefoneCelularAux.isEmpty() && telefoneCelularAux.length() > 10) {
                finalCelularAux = telefoneCelularAux.substring(telefoneCelularAux.length() - 2, telefoneCelularAux.length());
                botaoSMS2.setText(String.format("(**)*******%s", finalCelularAux));
            } else {
                botaoSMS2.setVisibility(View.GONE);
            }
            if (_dadosAssociado.getEmail() != null && !_dadosAssociado.getEmail().isEmpty() && _dadosAssociado.getEmail().contains("@")) {
                try {

                    String usuarioEmail = _dadosAssociado.getEmail().split("@")[0];
                    String nomeDomainio = _dadosAssociado.getEmail().split("@")[1];

                    // With a limit of 1 the split returns the whole domain as split[0]. The dot is
                    // split later with a limit of 2, so mail.co.uk gives the label mail and the
                    // rest co.uk.
                    String[] split = nomeDomainio.split("\\.", 1);

                    String primeirosCaracteres = usuarioEmail.substring(0, 3);
                    String primeiraLetraDominio = split[0].substring(0, 1);
                    String dominio = "";
                    String resto = split[0].split("\\.", 2)[1];

                    for (int i = 0; i < usuarioEmail.length() - 3; i++) {
                        primeirosCaracteres += "*";
                    }

                    for (int b = 0; b < split[0].split("\\.", 2)[0].length() - 1; b++) {
                        primeiraLetraDominio += "*";
                    }

                    dominio = primeiraLetraDominio + "." + resto;

                    emailRefatorado = String.format("%s@%s", primeirosCaracteres, dominio);

                    botaoEmail.setText(String.format("%s@%s", primeirosCaracteres, dominio));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                botaoEmail.setVisibility(View.GONE);
            }
            if ((telefoneCelular.isEmpty() || telefoneCelular.length() < 10) &&
                    (telefoneCelularAux.isEmpty() || telefoneCelularAux.length() < 10) &&
                    (TextUtils.isEmpty(_dadosAssociado.getEmail()) || !_dadosAssociado.getEmail().contains("@"))) {
                avisoDadosIncompletos.setText("Dados incompletos, favor entrar em contato com a Associação.");
            }
            // Effectively final copies let the anonymous listeners capture the numbers. Each SMS
            // button sends to its own number and records that number and its masked form. The
            // reply handler and the resend button read those values later.
            String finalTelefoneCelular = telefoneCelular;
            String finalTelefoneCelularAux = telefoneCelularAux;
            botaoSMS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    redefinirSenhaPorSMS(String.valueOf(valorRandomicoSMSEmail), finalTelefoneCelular);
                    telefoneCelularComMascara = String.format("(**)*******%s", finalCelular);
                    telefoneCelularEscolhido = finalTelefoneCelular;
                }
            });

            botaoSMS2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    redefinirSenhaPorSMS(String.valueOf(valorRandomicoSMSEmail), finalTelefoneCelularAux);
                    telefoneCelularComMascara = String.format("(**)*******%s", finalCelularAux);
                    telefoneCelularEscolhido = finalTelefoneCelularAux;

                }
            });

            botaoEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    redefinirSenhaPorEmail(String.valueOf(valorRandomicoSMSEmail));
                }
            });

            botaoCancelar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling removes the picker and calls efetuarLogoff after the login data
                    // was already written by gravarDadosAssociado.
                    removerView(modalAlertaSelecaoOpcao);
                    _globals.efetuarLogoff();
                }
            });
            adicionarView(modalAlertaSelecaoOpcao);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the six-box code entry after a code has been sent. tipo selects the TELEFONE or EMAIL
     * wording, and parametro is the destination text to display. The confirm button starts grey
     * and unclickable, a 60-second timer locks the resend button, and validarNumeroSMSEmail checks
     * the code locally. Each call inflates a new view, which the confirm, resend and cancel
     * handlers remove again.
     */
    private void mostrarAlertaAlteracaoSenhaCodigoRecebido(int tipo, String parametro) {
        try {
            LayoutInflater layoutInflater = getLayoutInflater();
            modalAlertaValidacaoCodigoRecebido = layoutInflater.inflate(R.layout.modal_alerta_alteracao_senha_codigo_recebido, constraintLayoutLogin, false);
            AppCompatButton botaoConfirmarCodigoRecebido = modalAlertaValidacaoCodigoRecebido.findViewById(R.id.botao_confirmar_codigo);
            botaoEnviarCodigoNovamente = modalAlertaValidacaoCodigoRecebido.findViewById(R.id.botao_enviar_novamente);
            AppCompatEditText editTextCodigo1 = modalAlertaValidacaoCodigoRecebido.findViewById(R.id.txtCodigo1);
            AppCompatEditText editTextCodigo2 = modalAlertaValidacaoCodigoRecebido.findViewById(R.id.txtCodigo2);
            AppCompatEditText editTextCodigo3 = modalAlertaValidacaoCodigoRecebido.findViewById(R.id.txtCodigo3);
            AppCompatEditText editTextCodigo4 = modalAlertaValidacaoCodigoRecebido.findViewById(R.id.txtCodigo4);
            AppCompatEditText editTextCodigo5 = modalAlertaValidacaoCodigoRecebido.findViewById(R.id.txtCodigo5);
            AppCompatEditText editTextCodigo6 = modalAlertaValidacaoCodigoRecebido.findViewById(R.id.txtCodigo6);
            AppCompatTextView textViewMensagemSeguranca = modalAlertaValidacaoCodigoRecebido.findViewById(R.id.textoMensagemSeguranca);
            AppCompatTextView botaoCancelarCodigo = modalAlertaValidacaoCodigoRecebido.findViewById(R.id.txtCancelarPopUpCodigoRecebido);
            botaoConfirmarCodigoRecebido.setClickable(false);
            botaoConfirmarCodigoRecebido.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.cor_cinza_baixo), PorterDuff.Mode.SRC);
            botaoCancelarCodigo.setTextColor(corPrimaria);
            modalAlertaValidacaoCodigoRecebido.setEnabled(false);
            isModalAberto(true);
            // Ticks every second for 60 seconds; with 45000 ms left the button reads Reenviar
            // (45). Only onFinish makes it clickable again and swaps in the secondary rounded
            // background. Confirm, resend and cancel all cancel the timer so a removed modal stops
            // being updated.
            CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    botaoEnviarCodigoNovamente.setClickable(false);
                    botaoEnviarCodigoNovamente.setText(String.format("Reenviar (%d)", millisUntilFinished / 1000));
                    botaoEnviarCodigoNovamente.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.simple_border, null));
                    botaoEnviarCodigoNovamente.setTextColor(getResources().getColor(R.color.cor_cinza_baixo, null));
                }

                @Override
                public void onFinish() {
                    botaoEnviarCodigoNovamente.setClickable(true);
                    botaoEnviarCodigoNovamente.setText("Reenviar");
                    botaoEnviarCodigoNovamente.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.botao_arredondado_secundario, null));
                    botaoEnviarCodigoNovamente.setTextColor(getResources().getColor(R.color.cor_branca, getTheme()));
                }
            };
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (tipo == TELEFONE) {
                // For SMS the label goes through mascararTelefoneSMS, which stars its first eight
                // non-blank characters. For email, parametro is shown as received.
                textViewMensagemSeguranca.setText(String.format("%s número %s", "Uma mensagem de segurança foi enviada para o", mascararTelefoneSMS(parametro)));
            } else if (tipo == EMAIL) {
                textViewMensagemSeguranca.setText(String.format("%s email %s", "Uma mensagem de segurança foi enviada para o", parametro));
            }
            // The first box also handles paste. When the clipboard holds plain text of exactly 6
            // characters, the second through sixth characters are written into boxes 2 to 6. The
            // clipboard is then replaced with an empty clip so the same code is not spread again.
            // textoClipboard keeps its last value between calls.
            TextWatcher textWatcher = new TextWatcher() {
                String textoClipboard = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (clipboard.hasPrimaryClip() && (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
                        textoClipboard = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                    }
                    // count is the number of characters just inserted, so one typed digit moves
                    // focus to the next box.
                    if (count == 1) {
                        editTextCodigo2.requestFocus();
                    }
                    if (textoClipboard.length() == 6) {
                        editTextCodigo2.setText(textoClipboard.subSequence(1, 2));
                        editTextCodigo2.setSelection(1);
                        editTextCodigo3.setText(textoClipboard.subSequence(2, 3));
                        editTextCodigo3.setSelection(1);
                        editTextCodigo4.setText(textoClipboard.subSequence(3, 4));
                        editTextCodigo4.setSelection(1);
                        editTextCodigo5.setText(textoClipboard.subSequence(4, 5));
                        editTextCodigo5.setSelection(1);
                        editTextCodigo6.setText(textoClipboard.subSequence(5, 6));
                        editTextCodigo6.setSelection(1);
                        ClipData clip = ClipData.newPlainText("", "");
                        clipboard.setPrimaryClip(clip);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every box repeats this check. The confirm button becomes clickable and
                    // primary-coloured only when the six boxes together hold exactly 6 characters;
                    // otherwise it goes back to grey.
                    String codigoVerificacao = editTextCodigo1.getText().toString() + editTextCodigo2.getText().toString() + editTextCodigo3.getText().toString() +
                            editTextCodigo4.getText().toString() + editTextCodigo5.getText().toString() + editTextCodigo6.getText().toString();
                    if (codigoVerificacao.length() == 6) {
                        botaoConfirmarCodigoRecebido.setClickable(true);
                        botaoConfirmarCodigoRecebido.getBackground().setColorFilter(corPrimaria, PorterDuff.Mode.SRC);
                    } else {
                        botaoConfirmarCodigoRecebido.setClickable(false);
                        botaoConfirmarCodigoRecebido.getBackground().setColorFilter(ContextCompat.getColor(LoginActivity.this, R.color.cor_cinza_baixo), PorterDuff.Mode.SRC);
                    }
                }
            };
            editTextCodigo1.addTextChangedListener(textWatcher);
            TextWatcher textWatcher2 = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Boxes 2 to 5 move focus back when their text is deleted (count 0) and
                    // forward when one character is entered. Box 6 only moves back.
                    if (count == 0) {
                        editTextCodigo1.requestFocus();
                    } else if (count == 1) {
                        editTextCodigo3.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String codigoVerificacao = editTextCodigo1.getText().toString() + editTextCodigo2.getText().toString() + editTextCodigo3.getText().toString() +
                            editTextCodigo4.getText().toString() + editTextCodigo5.getText().toString() + editTextCodigo6.getText().toString();
                    if (codigoVerificacao.length() == 6) {
                        botaoConfirmarCodigoRecebido.setClickable(true);
                        botaoConfirmarCodigoRecebido.getBackground().setColorFilter(corPrimaria, PorterDuff.Mode.SRC);
                    } else {
                        botaoConfirmarCodigoRecebido.setClickable(false);
                        botaoConfirmarCodigoRecebido.getBackground().setColorFilter(ContextCompat.getColor(LoginActivity.this, R.color.cor_cinza_baixo), PorterDuff.Mode.SRC);
                    }
                }
            };
            editTextCodigo2.addTextChangedListener(textWatcher2);
            TextWatcher textWatcher3 = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (count == 0) {
                        editTextCodigo2.requestFocus();
                    } else if (count == 1) {
                        editTextCodigo4.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String codigoVerificacao = editTextCodigo1.getText().toString() + editTextCodigo2.getText().toString() + editTextCodigo3.getText().toString() +
                            editTextCodigo4.getText().toString() + editTextCodigo5.getText().toString() + editTextCodigo6.getText().toString();
                    if (codigoVerificacao.length() == 6) {
                        botaoConfirmarCodigoRecebido.setClickable(true);
                        botaoConfirmarCodigoRecebido.getBackground().setColorFilter(corPrimaria, PorterDuff.Mode.SRC);
                    } else {
                        botaoConfirmarCodigoRecebido.setClickable(false);
                        botaoConfirmarCodigoRecebido.getBackground().setColorFilter(ContextCompat.getColor(LoginActivity.this, R.color.cor_cinza_baixo), PorterDuff.Mode.SRC);
                    }
                }
            };
            editTextCodigo3.addTextChangedListener(textWatcher3);
            TextWatcher textWatcher4 = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (count == 0) {
                        editTextCodigo3.requestFocus();
                    } else if (count == 1) {
                        editTextCodigo5.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String codigoVerificacao = editTextCodigo1.getText().toString() + editTextCodigo2.getText().toString() + editTextCodigo3.getText().toString() +
                            editTextCodigo4.getText().toString() + editTextCodigo5.getText().toString() + editTextCodigo6.getText().toString();
                    if (codigoVerificacao.length() == 6) {
                        botaoConfirmarCodigoRecebido.setClickable(true);
                        botaoConfirmarCodigoRecebido.getBackground().setColorFilter(corPrimaria, PorterDuff.Mode.SRC);
                    } else {
                        botaoConfirmarCodigoRecebido.setClickable(false);
                        botaoConfirmarCodigoRecebido.getBackground().setColorFilter(ContextCompat.getColor(LoginActivity.this, R.color.cor_cinza_baixo), PorterDuff.Mode.SRC);
                    }
                }
            };
            editTextCodigo4.addTextChangedListener(textWatcher4);
            TextWatcher textWatcher5 = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (count == 0) {
                        editTextCodigo4.requestFocus();
                    } else if (count == 1) {
                        editTextCodigo6.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String codigoVerificacao = editTextCodigo1.getText().toString() + editTextCodigo2.getText().toString() + editTextCodigo3.getText().toString() +
                            editTextCodigo4.getText().toString() + editTextCodigo5.getText().toString() + editTextCodigo6.getText().toString();
                    if (codigoVerificacao.length() == 6) {
                        botaoConfirmarCodigoRecebido.setClickable(true);
                        botaoConfirmarCodigoRecebido.getBackground().setColorFilter(corPrimaria, PorterDuff.Mode.SRC);
                    } else {
                        botaoConfirmarCodigoRecebido.setClickable(false);
                        botaoConfirmarCodigoRecebido.getBackground().setColorFilter(ContextCompat.getColor(LoginActivity.this, R.color.cor_cinza_baixo), PorterDuff.Mode.SRC);
                    }
                }
            };
            editTextCodigo5.addTextChangedListener(textWatcher5);
            TextWatcher textWatcher6 = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (count == 0) {
                        editTextCodigo5.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String codigoVerificacao = editTextCodigo1.getText().toString() + editTextCodigo2.getText().toString() + editTextCodigo3.getText().toString() +
                            editTextCodigo4.getText().toString() + editTextCodigo5.getText().toString() + editTextCodigo6.getText().toString();
                    if (codigoVerificacao.length() == 6) {
                        botaoConfirmarCodigoRecebido.setClickable(true);
                        botaoConfirmarCodigoRecebido.getBackground().setColorFilter(corPrimaria, PorterDuff.Mode.SRC);
                    } else {
                        botaoConfirmarCodigoRecebido.setClickable(false);
                        botaoConfirmarCodigoRecebido.getBackground().setColorFilter(ContextCompat.getColor(LoginActivity.this, R.color.cor_cinza_baixo), PorterDuff.Mode.SRC);
                    }
                }
            };
            editTextCodigo6.addTextChangedListener(textWatcher6);
            botaoConfirmarCodigoRecebido.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String codigoVerificacaoDigitado = editTextCodigo1.getText().toString() + editTextCodigo2.getText().toString() + editTextCodigo3.getText().toString() +
                            editTextCodigo4.getText().toString() + editTextCodigo5.getText().toString() + editTextCodigo6.getText().toString();
                    // On a match, opens AlterarSenhaActivity with request code 1, re-enables the
                    // screen, stops the timer and removes the modal. A wrong code only shows a
                    // toast and leaves the boxes as typed. The password screen's result reaches
                    // onActivityResult, where a result code of 1 opens the main module.
                    if (validarNumeroSMSEmail(codigoVerificacaoDigitado)) {
                        Intent i = new Intent(getApplicationContext(), AlterarSenhaActivity.class);
                        i.putExtra("ValidacaoSMS", 0);
                        startActivityForResult(i, 1);
                        isModalAberto(false);
                        countDownTimer.cancel();
                        constraintLayoutLogin.removeView(modalAlertaValidacaoCodigoRecebido);
                    }
                }
            });
            botaoEnviarCodigoNovamente.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resending draws a new code, so the old one stops matching. It then removes
                    // this modal and sends again through the same channel, and the reply handler
                    // opens a new modal. Phones reuse telefoneCelularEscolhido, set when the SMS
                    // button was tapped.
                    gerarCodigoRandomico();
                    countDownTimer.cancel();
                    removerView(modalAlertaValidacaoCodigoRecebido);
                    if (tipo == TELEFONE) {
                        redefinirSenhaPorSMS(String.valueOf(valorRandomicoSMSEmail), telefoneCelularEscolhido);
                    } else if (tipo == EMAIL) {
                        redefinirSenhaPorEmail(String.valueOf(valorRandomicoSMSEmail));
                    } else {
                        Toast.makeText(LoginActivity.this, "Não foi possível reenviar o código, tente mais tarde!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            botaoCancelarCodigo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDownTimer.cancel();
                    removerView(modalAlertaValidacaoCodigoRecebido);
                }
            });
            countDownTimer.start();
            adicionarView(modalAlertaValidacaoCodigoRecebido);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Modals are added to the root ConstraintLayout. isModalAberto keeps the layout1 buttons
     * underneath unclickable while one is shown.
     */
    public void adicionarView(View view) {
        try {
            constraintLayoutLogin.addView(view);
            isModalAberto(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reverses adicionarView and makes the layout1 buttons underneath clickable again.
     */
    public void removerView(View view) {
        try {
            constraintLayoutLogin.removeView(view);
            isModalAberto(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Compares the typed text with the decimal form of valorRandomicoSMSEmail, so code 482913
     * matches only the string "482913". Leading zeros cannot arise because the generator never
     * goes below 100000.
     */
    public boolean validarNumeroSMSEmail(String codigoDigitado) {
        if (!codigoDigitado.equals(String.valueOf(valorRandomicoSMSEmail))) {
            Toast.makeText(this, "Código de verificação incorreto!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Closes the picker, shows progress and asks RepositorioAssociado to send mensagem, the code,
     * to "55" followed by the phone. For example, 11987654321 becomes 5511987654321.
     * retornoRedefinirSenhaPorSMS hides the progress and handles the reply.
     */
    private void redefinirSenhaPorSMS(String mensagem, String celular) {
        try {
            removerView(modalAlertaSelecaoOpcao);
            mostrarProgress(R.id.progress_login);
            ClasseEnviarSenhaSmsDTO classeEnviarSenhaSmsDTO = new ClasseEnviarSenhaSmsDTO();
            classeEnviarSenhaSmsDTO.setCodigoAssociacao(_codigoAssociacao);
            classeEnviarSenhaSmsDTO.setDestinatario("55" + celular);
            classeEnviarSenhaSmsDTO.setMensagem(mensagem);
            classeEnviarSenhaSmsDTO.setSessaoAplicativo(_globals.consultarEntradaSessaoAplicativo());
            _repositorioAssociado.enviarSmsParaTrocaSenha(classeEnviarSenhaSmsDTO);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * On Sucesso, opens the code modal with the masked number that the SMS button stored in
     * telefoneCelularComMascara; otherwise shows RetornoErro. If retornoSms cannot be read, the
     * event's mensagemErro is shown instead.
     */
    @Retorno
    public void retornoRedefinirSenhaPorSMS(AlterarSenhaSMSEvento evento) {
        try {
            esconderProgress(R.id.progress_login);
            if (evento.retornoSms.get("Sucesso").getAsBoolean()) {
                mostrarAlertaAlteracaoSenhaCodigoRecebido(TELEFONE, telefoneCelularComMascara);
            } else {
                Toast.makeText(this, evento.retornoSms.get("RetornoErro").getAsString(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(this, evento.mensagemErro, Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Follows the SMS path, but the destination and name come from the user data that
     * gravarDadosAssociado stored in Globals, not from the masked text on the button.
     */
    private void redefinirSenhaPorEmail(String mensagem) {
        try {
            removerView(modalAlertaSelecaoOpcao);
            mostrarProgress(R.id.progress_login);
            ClasseEnviarSenhaEmailDTO classeEnviarSenhaEmailDTO = new ClasseEnviarSenhaEmailDTO();
            classeEnviarSenhaEmailDTO.setCodigoAssociacao(_codigoAssociacao);
            classeEnviarSenhaEmailDTO.setDestinatario(_globals.consultarDadosUsuario().getEmail());
            classeEnviarSenhaEmailDTO.setMensagem(mensagem);
            classeEnviarSenhaEmailDTO.setNomeDestinatario(_globals.consultarDadosUsuario().getNome());
            classeEnviarSenhaEmailDTO.setSessaoAplicativo(_globals.consultarEntradaSessaoAplicativo());
            _repositorioAssociado.enviarEmailParaTrocaSenha(classeEnviarSenhaEmailDTO);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks mensagemErro first, then Sucesso. Success opens the code modal showing
     * emailRefatorado, the masked address built in the picker.
     */
    @Retorno
    public void retornoRedefinirSenhaPorEmail(AlterarSenhaEmailEvento evento) {
        esconderProgress(R.id.progress_login);
        try {
            if (evento.mensagemErro == null) {
                boolean sucesso = evento.retornoEmail.get("Sucesso").getAsBoolean();
                if (sucesso) {
                    mostrarAlertaAlteracaoSenhaCodigoRecebido(EMAIL, emailRefatorado);
                } else {
                    Toast.makeText(this, evento.retornoEmail.get("RetornoErro").getAsString(), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, evento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(this, evento.mensagemErro, Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Stores a successful login reply in Globals: extra authentication, associate, this login's
     * base code, login, password and vehicles (null when ListaVeiculos is JSON null). The push
     * token is registered after those writes because atualizarTokenPushServer reads the login and
     * base back from Globals. Equal password and login plus the association's validation flag
     * opens the channel picker. Equal without the flag shows an advisory before the main module,
     * and a different password goes straight there.
     */
    private void gravarDadosAssociado(JsonObject retornoLogin) {
        try {
            mostrarProgress(R.id.progress_login);
            ClasseAutenticacaoExtra autenticacaoExtra = _gson.fromJson(retornoLogin.get("Autenticacao_extra"), ClasseAutenticacaoExtra.class);
            _globals.gravarAutenticacaoExtra(autenticacaoExtra);
            _dadosAssociado = _gson.fromJson(retornoLogin.get("Associado"), ClasseAssociado.class);
            _globals.gravarCodigoAssociacaoLoginUsuario(retornoLogin.get("CodigoAssociacao").getAsInt());
            _dadosAssociado.setLogin(_login);
            _dadosAssociado.setSenha(_senha);
            _globals.gravarLogin(_login);
            _globals.gravarSenha(_senha);
            if (retornoLogin.get("ListaVeiculos").isJsonNull()) {
                _dadosAssociado.setListaVeiculos(null);
            } else {
                listaVeiculos = Arrays.asList(_gson.fromJson(retornoLogin.get("ListaVeiculos"), ClasseVeiculo[].class));
                _dadosAssociado.setListaVeiculos(listaVeiculos);
            }
            _globals.gravarDadosUsuario(_dadosAssociado);
            atualizarTokenPushServer();
            if (_globals.consultarDadosAssociacao().isValidarSenhaAppAssociado() && _senha.equals(_login)) {
                esconderProgress(R.id.progress_login);
                mostrarAlertaAlteracaoSenhaSelecionarOpcao();
                mostrarLayoutEntrar(true);
            } else if (_senha.equals(_login)) {
                abrirAlertaInformarTrocaSenhaParaCPFeSenhaIguais();
            } else {
                abrirModuloPrincipal();
            }
        } catch (Exception e) {
            esconderProgress(R.id.progress_login);
            e.printStackTrace();
        }
    }

    /**
     * Sends the device push token with the stored login, login base, app version, device name and
     * operating system through RepositorioAssociacao. Failures are only printed and do not stop
     * the login.
     */
    public void atualizarTokenPushServer() {
        try {
            ClasseEntradaTokenPush classeUsuarioRegistro = new ClasseEntradaTokenPush();
            classeUsuarioRegistro.setUsuario(_globals.consultarLogin());
            classeUsuarioRegistro.setToken(_globals.consultarDeviceToken());
            classeUsuarioRegistro.setCodigoAssociacao(_globals.consultarCodigoAssociacaoLoginUsuario());
            classeUsuarioRegistro.setVersaoApp(_globals.consultarVersaoApp());
            classeUsuarioRegistro.setNomeDispositivo(_globals.consultarNomeDispositivo());
            classeUsuarioRegistro.setSistemaOperacional(_globals.consultarSistemaOperacional());
            String json = _gson.toJson(classeUsuarioRegistro);
            _repositorioAssociacao.cadastrarTokenPushServer(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the credentials held in this activity; the copies saved in Globals stay.
     * PrincipalActivity is started without finishing this screen, and onRestart puts it back in
     * the entry state when the user returns.
     */
    private void abrirModuloPrincipal() {
        try {
            esconderProgress(R.id.progress_login);
            _login = "";
            _senha = "";
            startActivity(new Intent(this, PrincipalActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While a modal is open, the layout1 buttons for no-login access, help and online membership
     * stop taking clicks; false restores them.
     */
    private void isModalAberto(boolean mostrar) {
        try {
            if (isLayout1) {
                botaoAcessoSemLogin01.setClickable(!mostrar);
                constraintPrecisaDeAjuda.setClickable(!mostrar);
                textoAdesaoOnline01.setClickable(!mostrar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the reaction from substrings of the error text, checked in order, and the first match
     * wins. A timeout shows an alert and runs configurarComponentesTela again, which logs in
     * automatically if a session is still stored. "desatualizada" opens the update dialog and
     * turns the login button into an update button. Empty text gets a generic alert, and anything
     * else is toasted in upper case. Every path first switches layout1 to the form.
     */
    public void validarErroLogin(String erro) {
        try {
            mostrarLayoutEntrar(false);
            if (erro.contains("timed out")) {
                UtilsMobile.mostrarAlertaComBotao("Oops..", "Tempo limite esgotado. Tente novamente!", (dialog, which) -> {
                }, this);
                mostrarLayoutEntrar(true);
                configurarComponentesTela();
            } else if (erro.contains("verifique")) {
                UtilsMobile.mostrarAlertaComBotao("Oops..", erro, (dialog, which) -> {
                }, this);
            } else if (erro.contains("encontrado")) {
                UtilsMobile.mostrarAlertaComBotao("Oops..", erro, (dialog, which) -> {
                }, this);
            } else if (erro.contains("desatualizada")) {
                atualizarAplicativo();
                atualizarAplicativo = true;
                botaoLogarAplicativo.setText("Atualizar versão");
            } else if (erro.isEmpty()) {
                UtilsMobile.mostrarAlertaComBotao("Oops..", "Falha ao consultar informações do Associado. Favor notificar nossa equipe!", (dialog, which) -> {
                }, this);
            } else {
                Toast.makeText(this, erro.toUpperCase(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        try {
            super.onRestart();
            // Returning from PrincipalActivity or another child screen resets layout1 to the entry
            // buttons.
            mostrarLayoutEntrar(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the online-membership web view, passing the association's link as the "url" extra. The
     * progress indicator is shown and hidden around startActivity.
     */
    private void abrirModuloAdesaoOnline() {
        try {
            mostrarProgress(R.id.progress_login);
            Intent intent = new Intent(this, AdesaoOnlineActivity.class);
            intent.putExtra("url", _globals.consultarDadosAssociacao().getLinkAdesaoOnline());
            startActivity(intent);
            esconderProgress(R.id.progress_login);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Request code 1 shares the onActivityResult path with the password-change screen, so a result
     * code of 1 from here also opens the main module.
     */
    private void abrirModuloRecuperarSenha() {
        try {
            Intent intent = new Intent(this, RecuperarSenhaActivity.class);
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * resultCode 1 is tested before requestCode, so any child that returns 1 opens the main
     * module. From the audit screen, the login is repeated only when the returned listaAuditoria
     * JSON is an empty array. From the base screen, codigoAssociacao and baseSelecionada replace
     * the current base, with the first configured code as the fallback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == 1) {
                abrirModuloPrincipal();
            } else if (requestCode == REQUEST_CODE_AUDITORIA) {
                if (data.hasExtra("listaAuditoria")) {
                    String listaAuditoriasJson = data.getStringExtra("listaAuditoria");
                    List<ClasseAuditoria> listaAuditoria = Arrays.asList(_gson.fromJson(listaAuditoriasJson, ClasseAuditoria[].class));
                    if (listaAuditoria.isEmpty()) {
                        consultarDadosAssociado();
                    }
                }
            } else if (requestCode == REQUEST_CODE_SELECAO_BASE) {
                if (data.hasExtra("codigoAssociacao")) {
                    _codigoAssociacao = data.getIntExtra("codigoAssociacao", arrayCodigoDaBase[0]);
                    String baseSelecionada = data.getStringExtra("baseSelecionada");
                    textViewDescricaoBaseSelecionada.setText(baseSelecionada);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Non-cancelable advisory shown when the password equals the login but the association does
     * not require a change. Its only button continues to the main module.
     */
    public void abrirAlertaInformarTrocaSenhaParaCPFeSenhaIguais() {
        try {
            AlertDialog.Builder alerta = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
            alerta.setTitle("Atenção");
            alerta.setMessage("Para sua segurança aconselhamos que realize a alteração da sua senha.");
            alerta.setCancelable(false);
            alerta.setPositiveButton("Ok", (dialog, which) -> {
                abrirModuloPrincipal();
            });
            alerta.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void atualizarAplicativo() {
        try {
            final androidx.appcompat.app.AlertDialog.Builder alerta = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomAlertDialog);
            DialogAtualizacaoAplicativoBinding binding = DialogAtualizacaoAplicativoBinding.inflate(getLayoutInflater());
            alerta.setView(binding.getRoot());
            final androidx.appcompat.app.AlertDialog dialog = alerta.create();
            if (!TextUtils.isEmpty(_globals.consultarDadosAssociacao().getUrlAPPSgaAssociadoAndroid())) {
                binding.constraintItemGooglePlay.setVisibility(View.VISIBLE);
                binding.constraintItemGooglePlay.setOnClickListener(v -> {
                    try {
                        final String appPackageName = this.getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                if (!TextUtils.isEmpty(_globals.consultarDadosAssociacao().getUrlAppSgaAssociadoDireto())) {
                    binding.constraintItemLinkDireto.setVisibility(View.VISIBLE);
                    binding.constraintItemLinkDireto.setOnClickListener(v -> {
                        try {
                            Uri link = Uri.parse(_globals.consultarDadosAssociacao().getUrlAppSgaAssociadoDireto());
                            Intent intent = new Intent(Intent.ACTION_VIEW, link);
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
                if (!TextUtils.isEmpty(_globals.consultarDadosAssociacao().getUrlAppSgaAssociadoAmazon())) {
                    binding.constraintItemAmazonAppStore.setVisibility(View.VISIBLE);
                    binding.constraintItemAmazonAppStore.setOnClickListener(v -> {
                        try {
                            Uri link = Uri.parse(String.format("amzn://apps/android?p=%s", getPackageName()));
                            Intent intent = new Intent(Intent.ACTION_VIEW, link);
                            try {
                                startActivity(intent);
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(_globals.consultarDadosAssociacao().getUrlAppSgaAssociadoAmazon())));
                            }
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
                if (!TextUtils.isEmpty(_globals.consultarDadosAssociacao().getUrlAppSgaAssociadoSamsung())) {
                    binding.constraintItemGalaxyStore.setVisibility(View.VISIBLE);
                    binding.constraintItemGalaxyStore.setOnClickListener(v -> {
                        try {

                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
            fecharTeclado();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the first eight non-whitespace characters with '*' and keeps the rest; whitespace
     * is skipped and not counted. The label (**)*******21 becomes eleven stars followed by 21. A
     * string with eight or fewer non-blank characters is fully starred, and on any exception the
     * input is returned as it was.
     */
    public static String mascararTelefoneSMS(String conteudo) {
        try {
            char[] arr = conteudo.toCharArray();
            int cont = 0;
            for (int i = 0; i < arr.length; i++) {
                if (cont == 8) {
                    break;
                }
                if (!Character.isWhitespace(arr[i])) {
                    arr[i] = '*';
                    cont++;
                }
            }
            conteudo = new String(arr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return conteudo;
    }

    /**
     * nextInt(899999) returns 0 to 899998, so adding 100000 gives a six-digit code from 100000 to
     * 999998. This is why the code modal reads exactly six boxes.
     */
    public void gerarCodigoRandomico() {
        try {
            Random random = new SecureRandom();
            valorRandomicoSMSEmail = random.nextInt(899999) + 100000;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the separate base screen with the current code. Its answer comes back under
     * REQUEST_CODE_SELECAO_BASE.
     */
    private void abrirTelaSelecaoDeBase() {
        try {
            Intent i = new Intent(this, SelecaoBaseLoginActivity.class);
            i.putExtra("codigoBaseSelecionada", _codigoAssociacao);
            startActivityForResult(i, REQUEST_CODE_SELECAO_BASE);
            overridePendingTransition(R.anim.slide_rigth, R.anim.no_animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ids that every layout shares are checked first; the base row opens the inline list in
     * layout1 and the separate screen otherwise. In layout1, back returns to the entry buttons,
     * and Entrar needs a chosen base, or location permission with GPS on when there is no base
     * selection. Other layouts treat back as onBackPressed. In both, the login button validates
     * and logs in, or reopens the update dialog after an outdated-version error.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == iconeAlternarVisibilidadeSenha.getId()) {
                onClickBtnAlternarSenha();
            } else if (id == textViewRecuperarSenha.getId()) {
                abrirModuloRecuperarSenha();
            } else if (id == constraintPrecisaDeAjuda.getId()) {
                UtilsMobile.mostrarAlertaFazerLigacao(_globals.consultarDadosAssociacao().getTelefoneAssociacao(), this);
            } else if (id == constraintSelecaoDeBase.getId()) {
                if (isLayout1) {
                    mostrarLayoutSelecaoDeBase();
                } else {
                    abrirTelaSelecaoDeBase();
                }
            }
            if (isLayout1) {
                if (id == textoAdesaoOnline01.getId()) {
                    abrirModuloAdesaoOnline();
                } else if (id == botaoEntrarLinearCampos01.getId()) {
                    if (_selecaoDeBase) {
                        if (_codigoAssociacao == -1) {
                            mostrarLayoutSelecaoDeBase();
                        } else {
                            mostrarLayoutEntrar(false);
                        }
                    } else {
                        if (isPermissoesValidasEGpsAtivo()) {
                            mostrarLayoutEntrar(false);
                        }
                    }
                } else if (id == botaoVoltarSelecaoBases01.getId()) {
                    mostrarLayoutEntrar(true);
                } else if (id == botaoAcessoSemLogin01.getId()) {
                    acessarAcessoSemLogin();
                } else if (id == botaoVoltarLogin.getId()) {
                    mostrarLayoutEntrar(true);
                } else if (id == botaoLogarAplicativo.getId()) {
                    if (!atualizarAplicativo) {
                        if (validarCampos()) {
                            // The form is hidden during the request; validarErroLogin or a later
                            // mostrarLayoutEntrar call brings the layout1 screens back.
                            linearCamposFormularioLogin01.setVisibility(View.INVISIBLE);
                            consultarDadosAssociado();
                        }
                    } else {
                        atualizarAplicativo();
                    }
                }
            } else if (id == botaoVoltarLogin.getId()) {
                onBackPressed();
            } else if (id == botaoLogarAplicativo.getId()) {
                if (!atualizarAplicativo) {
                    if (validarCampos()) {
                        consultarDadosAssociado();
                    }
                } else {
                    atualizarAplicativo();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Returns true only when location permission is granted and GPS is on. Otherwise it calls
     * obterPermissaoDeLocalizacaoFinal as a side effect and returns false, so each failing call
     * requests the permission again.
     */
    private boolean isPermissoesValidasEGpsAtivo() {
        try {
            if (verificarPermissaoParaLocalizacao() && localizacao.verificarGpsAtivo()) {
                return true;
            } else {
                localizacao.obterPermissaoDeLocalizacaoFinal(this);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean verificarPermissaoParaLocalizacao() throws Exception {
        return localizacao.verificarPermissaoDeLocalizacaoFinal(this);
    }

    /**
     * Validation messages appear as a short Snackbar anchored on the root layout.
     */
    public void _snackBar(String erro) {
        try {
            Snackbar.make(constraintLayoutLogin, erro, Snackbar.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Callback from AdapterListaBases. It stores the chosen code, shows the base name and switches
     * layout1 to the login form.
     */
    @Override
    public void selecionarBase(String nomeDaBase, int codigoAssociacao) {
        try {
            _codigoAssociacao = codigoAssociacao;
            textViewDescricaoBaseSelecionada.setText(nomeDaBase);
            mostrarLayoutEntrar(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
