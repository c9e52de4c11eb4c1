/*
 * Shows the recovery form with the login stored in Globals already filled in, checks that the
 * typed value is a CPF or a CNPJ, and sends it in a ClasseLoginDTO through
 * RepositorioAssociado.recuperarSenha. The answer comes back as a RecuperarSenhaEvento to
 * retornoRecuperarSenha. That handler hides the progress shown before the request and reports the
 * outcome in an alert. The screen is registered on BusProvider only between onStart and onStop.
 */
package br.com.norvolin.moduloassociado.controllers;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.dto.ClasseLoginDTO;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloassociado.R;
import br.com.norvolin.moduloassociado.repositorio.RepositorioAssociado;
import br.com.norvolin.moduloassociado.repositorio.evento.RecuperarSenhaEvento;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Password recovery: the member's CPF/CNPJ goes to the backend, which sends him a new password.
 */
public class RecuperarSenhaActivity extends BaseActivity {
    private TextInputEditText editCpf;
    /**
     * Created in onCreate and reused by recuperarSenha for the stored login, association code and
     * session.
     */
    private Globals globals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recuperar_senha);
        getWindow().setStatusBarColor(corPrimaria);
        globals = new Globals(this);

        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        setSupportActionBar(toolbar);
        ((AppCompatTextView) findViewById(R.id.text_title_activity_modal)).setText("Recuperar senha");
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_minimizar));
        toolbar.setNavigationOnClickListener(v -> finish());
        findViewById(R.id.toolbarRecuperarSenha).setBackgroundColor(corPrimaria);

        editCpf = findViewById(R.id.editCpfRecuperarSenha);
        editCpf.setText(globals.consultarLogin());
        AppCompatButton botaoRecuperar = findViewById(R.id.botaoRecuperarSenha);
        botaoRecuperar.getBackground().mutate().setTint(corPrimaria);
        botaoRecuperar.setOnClickListener(v -> recuperarSenha());
    }

    @Override
    protected void onStart() {
        super.onStart();
        BusProvider.registrar(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }

    private void recuperarSenha() {
        // A null Editable is read as an empty string, so validation always gets a String.
        String login = editCpf.getText() == null ? "" : editCpf.getText().toString();
        // The request is sent only when the value passes either the CPF or the CNPJ check;
        // otherwise an alert is shown and nothing else happens.
        if (!UtilsMobile.cpfValido(login) && !UtilsMobile.cnpjValido(login)) {
            UtilsMobile.mostrarAlertaComBotao("Oops..", "Favor informar um CPF ou CNPJ válido!", null, this);
            return;
        }
        ClasseLoginDTO recuperacao = new ClasseLoginDTO();
        recuperacao.setCodigoAssociacao(globals.consultarCodigoAssociacaoLoginUsuario());
        recuperacao.setLogin(login);
        recuperacao.setSessaoAplicativo(globals.consultarEntradaSessaoAplicativo());
        // Shown just before the request; retornoRecuperarSenha hides it first thing, on every
        // outcome.
        mostrarProgress(R.id.progressRecuperarSenha);
        new RepositorioAssociado(this).recuperarSenha(new Gson().toJson(recuperacao));
    }

    @Retorno
    public void retornoRecuperarSenha(RecuperarSenhaEvento evento) {
        esconderProgress(R.id.progressRecuperarSenha);
        // mensagemErro is checked first, and when it is set the reply object is not read at all.
        if (evento.mensagemErro != null) {
            UtilsMobile.mostrarAlertaComBotao("Oops..", evento.mensagemErro, null, this);
        } else if (evento.retornoRecuperarSenha.get("Sucesso").getAsBoolean()) {
            // Only in the success case does closing the alert finish the screen; the error alerts
            // leave the form open for another try.
            UtilsMobile.mostrarAlertaComBotao("Recuperar senha", evento.retornoRecuperarSenha.get("Mensagem").getAsString(),
                    (dialog, which) -> finish(), this);
        } else {
            // A missing, JSON null or empty RetornoErro falls back to the fixed message:
            // {"Sucesso": false, "RetornoErro": null} shows "Não foi possível recuperar a senha."
            JsonElement elementoErro = evento.retornoRecuperarSenha.get("RetornoErro");
            String erro = elementoErro == null || elementoErro.isJsonNull() ? null : elementoErro.getAsString();
            UtilsMobile.mostrarAlertaComBotao("Oops..", TextUtils.isEmpty(erro) ? "Não foi possível recuperar a senha." : erro, null, this);
        }
    }
}
