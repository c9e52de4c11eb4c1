/*
 * Runs the tracking login screen. onCreate reads the configuration passed in the intent, builds
 * the repository from its link, styles the layout and may sign in straight away from stored
 * credentials. Otherwise the user types login and password and taps the button, which validates
 * the fields and sends the same three parameters. The answer arrives as an EventoAutenticacao in
 * retornoAutenticacao, which works only while the activity is registered on the bus between
 * onResume and onPause. Success stores the token in the shared DTO and opens the vehicle screen
 * for result, and that screen's return closes this one.
 */
package br.com.norvolin.modulorastreamentobinsat.controllers;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulorastreamentobinsat.R;
import br.com.norvolin.modulorastreamentobinsat.databinding.ActivityLoginBinsatBinding;
import br.com.norvolin.modulorastreamentobinsat.dto.ClasseConfiguracaoBinsat;
import br.com.norvolin.modulorastreamentobinsat.dto.ClasseRastreamentoBinSatDTO;
import br.com.norvolin.modulorastreamentobinsat.eventos.EventoAutenticacao;
import br.com.norvolin.modulorastreamentobinsat.repositorio.RepositorioBinSat;
import br.com.norvolin.modulorastreamentobinsat.utils.GlobalsBinsat;

import java.util.HashMap;

/**
 * Also the click listener for the eye icon and the access button; onClick tells them apart by view
 * id.
 */
public class LoginBinSatActivity extends BaseActivity implements View.OnClickListener {

    private Globals globals;
    private GlobalsBinsat globalsBinsat;
    private ActivityLoginBinsatBinding binding;
    private RepositorioBinSat repositorioBinSat;
    /**
     * Starts as a fresh empty configuration so the later getLink and getToken calls have an object
     * even when the intent carries no extra.
     */
    private ClasseConfiguracaoBinsat classeConfiguracaoBinsat;
    /**
     * Carries the configuration and, after login, the token to the next screen; it is the one
     * object passed in the intent.
     */
    private ClasseRastreamentoBinSatDTO classeRastreamentoBinSatDTO;
    /**
     * Tracks whether the password field currently shows plain text; each tap on the eye icon flips
     * it, starting from hidden.
     */
    private boolean senhaVisivel = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = ActivityLoginBinsatBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            getWindow().setStatusBarColor(corPrimaria);

            globalsBinsat = new GlobalsBinsat(this);
            globals = new Globals(this);

            classeRastreamentoBinSatDTO = new ClasseRastreamentoBinSatDTO();
            classeConfiguracaoBinsat = new ClasseConfiguracaoBinsat();
            if (getIntent().hasExtra("classeConfiguracaoBinsat")) {
                classeConfiguracaoBinsat = (ClasseConfiguracaoBinsat) getIntent().getSerializableExtra("classeConfiguracaoBinsat");
            }

            // The DTO must hold the configuration before any screen is opened, because the next
            // activity reads the link from it.
            classeRastreamentoBinSatDTO.setClasseConfiguracaoBinsat(classeConfiguracaoBinsat);

            // The repository is built after the intent is read, so it uses the passed link rather
            // than that of the empty default.
            repositorioBinSat = new RepositorioBinSat(this, classeConfiguracaoBinsat.getLink());
            configurarLayout();
            // Runs last, after the layout and repository exist, since it may show the progress
            // view and fire a request.
            consultarUsuarioLogado();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means authentication answers are only
        // handled while the screen is in front.
        BusProvider.registrar(this);
    }

    @Override protected void onPause() {
        super.onPause();
        BusProvider.desRegistrar();
    }

    private void configurarLayout() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar_modal);
            AppCompatTextView titulo = findViewById(R.id.text_title_activity_modal);
            titulo.setText("Acesso Rastreamento");

            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.icone_minimizar, null));
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
            toolbar.setBackgroundColor(corPrimaria);
            binding.toolbarLoginBinsat.setBackgroundColor(corPrimaria);
            binding.iconeOlhoSenhaBinsat.setColorFilter(corSecundaria);
            binding.botaoAcessoBinSat.getBackground().mutate().setTint(corPrimaria);
            binding.textoLembrarLogin.setTextColor(corPrimaria);

            binding.iconeOlhoSenhaBinsat.setOnClickListener(this);
            binding.botaoAcessoBinSat.setOnClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Picks one of two automatic sign-ins or none. With isAutenticacao set, each field prefers the
     * module's own saved value and falls back to the app's general login or password, so one may
     * come from each source. Otherwise it signs in only when both module values are non-empty; if
     * either is empty, nothing is sent and the user must type them.
     */
    private void consultarUsuarioLogado() {
        try {
            if (classeConfiguracaoBinsat.isAutenticacao()) {
                mostrarProgress(R.id.progressLoginBinsat);
                // Checking the switch here shows the stored credentials are in use;
                // retornoAutenticacao only saves typed values when this flag is off.
                binding.switchLembrarSenha.setChecked(true);
                String login = !globalsBinsat.consultarLoginBinSat().isEmpty() ? globalsBinsat.consultarLoginBinSat() : globals.consultarLogin();
                String senha = !globalsBinsat.consultarSenhaBinSat().isEmpty() ? globalsBinsat.consultarSenhaBinSat() : globals.consultarSenha();

                HashMap<String, String> parametros = new HashMap<>();
                parametros.put("usuario", login);
                parametros.put("senha", senha);
                parametros.put("tokenIntegracao", classeConfiguracaoBinsat.getToken());

                repositorioBinSat.autenticarUsuarioBinSat(parametros);
            } else if (!TextUtils.isEmpty(globalsBinsat.consultarLoginBinSat()) && !TextUtils.isEmpty(globalsBinsat.consultarSenhaBinSat())) {
                mostrarProgress(R.id.progressLoginBinsat);

                HashMap<String, String> parametros = new HashMap<>();
                parametros.put("usuario", globalsBinsat.consultarLoginBinSat());
                parametros.put("senha", globalsBinsat.consultarSenhaBinSat());
                parametros.put("tokenIntegracao", classeConfiguracaoBinsat.getToken());

                repositorioBinSat.autenticarUsuarioBinSat(parametros);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends exactly what is in the text fields; onClick calls it only after validarCampos reports
     * both fields filled.
     */
    private void autenticarUsuario() {
        try {
            mostrarProgress(R.id.progressLoginBinsat);
            HashMap<String, String> parametros = new HashMap<>();
            parametros.put("usuario", binding.textoLogin.getText().toString());
            parametros.put("senha", binding.textoSenha.getText().toString());
            parametros.put("tokenIntegracao", classeConfiguracaoBinsat.getToken());
            repositorioBinSat.autenticarUsuarioBinSat(parametros);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Retorno
    public void retornoAutenticacao(EventoAutenticacao eventoAutenticacao) {
        // Hidden before the try so a parsing failure below cannot leave the progress indicator on
        // screen.
        esconderProgress(R.id.progressLoginBinsat);
        try {
            if (eventoAutenticacao.mensagem == null) {
                if (eventoAutenticacao.retornoLogin.get("logado").getAsBoolean()) {
                    classeRastreamentoBinSatDTO.setToken(eventoAutenticacao.retornoLogin.get("token").getAsString());
                    if (classeConfiguracaoBinsat.isAutenticacao()) {
                        if (TextUtils.isEmpty(classeRastreamentoBinSatDTO.getToken())) {
                            UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_SHORT, "Falha na autenticação. Favor tentar novamente!", this);
                        } else {
                            abrirEtapaSelecionarVeiculo();
                        }
                    } else {
                        // In the stored-credential sign-in without isAutenticacao the switch is
                        // never checked, so the saved values are kept rather than overwritten by
                        // the empty fields.
                        if (binding.switchLembrarSenha.isChecked()) {
                            globalsBinsat.gravarLoginBinSat(binding.textoLogin.getText().toString());
                            globalsBinsat.gravarSenhaBinSat(binding.textoSenha.getText().toString());
                        }
                        abrirEtapaSelecionarVeiculo();
                    }
                } else {
                    UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_SHORT, eventoAutenticacao.retornoLogin.get("mensagem").getAsString(), this);
                }
            } else {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_SHORT, eventoAutenticacao.mensagem, this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void alterarVisibilidadeSenha() {
        try {
            senhaVisivel = !senhaVisivel;
            if (senhaVisivel) {
                // A null transformation shows the characters as typed; the else branch restores
                // masking.
                binding.textoSenha.setTransformationMethod(null);
                Drawable olhoVisivel = ContextCompat.getDrawable(getApplicationContext(), R.drawable.icone_senha_visivel);
                binding.iconeOlhoSenhaBinsat.setImageDrawable(olhoVisivel);
                binding.iconeOlhoSenhaBinsat.setColorFilter(corSecundaria);
            } else {
                binding.textoSenha.setTransformationMethod(PasswordTransformationMethod.getInstance());
                Drawable olhoInvisivel = ContextCompat.getDrawable(getApplicationContext(), R.drawable.icone_senha_invisivel);
                binding.iconeOlhoSenhaBinsat.setImageDrawable(olhoInvisivel);
                binding.iconeOlhoSenhaBinsat.setColorFilter(corSecundaria);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_SHORT, "Erro ao alternar visibilidade do campo senha.", this);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 1 is the vehicle screen opened by abrirEtapaSelecionarVeiculo. Any
            // result code leads here, so closing that screen also closes the login and no second
            // login is shown.
            if (requestCode == 1) {
                onBackPressed();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void abrirEtapaSelecionarVeiculo() {
        try {
            Intent it = new Intent(this, PrincipalBinSatActivity.class);
            it.putExtra("classeRastreamentoBinSatDTO", classeRastreamentoBinSatDTO);
            startActivityForResult(it, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override public void onClick(View view) {
        try {
            int view_id = view.getId();
            if (view_id == binding.botaoAcessoBinSat.getId()) {
                if (validarCampos()) {
                    autenticarUsuario();
                }
            } else if (view_id == binding.iconeOlhoSenhaBinsat.getId()) {
                alterarVisibilidadeSenha();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns false and shows a short alert when either field is empty; an exception also counts
     * as invalid, so no request is sent.
     */
    private boolean validarCampos() {
        try {
            if (TextUtils.isEmpty(binding.textoSenha.getText()) || TextUtils.isEmpty(binding.textoLogin.getText())) {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_SHORT, "Favor preencher os campos", this);
                return false;
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
