/*
 * Sends the stored session and the default association code to the backend, and stores the
 * returned association in Globals when the reply succeeds. The request starts in onCreate, and its
 * reply arrives in retornoDadosAssociacao while the activity is registered with BusProvider,
 * between onStart and onStop. A failed reply shows an alert whose button sends the query again.
 * After success, the stored flags choose between onboarding, the login, or showing the login
 * button and sign-up link.
 */
package br.com.norvolin.modulologin.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.controllers.webview.AdesaoOnlineActivity;
import br.com.norvolin.genericos.objetodominio.ClasseAssociacao;
import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloassociacao.repositorio.RepositorioAssociacao;
import br.com.norvolin.moduloassociacao.repositorio.evento.DadosAssociacaoEvento;
import br.com.norvolin.modulologin.databinding.ActivitySplashLoginLayout02Binding;
import br.com.norvolin.modulopushnotification.FCMService;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The app's start: loads the association's record into Globals, then opens the onboarding on the
 * first access, the login at once when a session is stored, or else offers the login and the online
 * sign-up.
 */
public class SplashLoginActivity extends BaseActivity implements View.OnClickListener {
    private ActivitySplashLoginLayout02Binding binding;
    private Globals globals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Globals must exist before consultarDadosAssociacao, which reads the stored session and
        // default association code from it.
        globals = new Globals(this);
        // Firebase and the device's push token, which the login registers.
        new FCMService(this);
        binding = ActivitySplashLoginLayout02Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.botaoEntrarSplashLogin.setOnClickListener(this);
        binding.textoAdesaoOnline.setOnClickListener(this);
        // Hidden until the association is known, so the login button takes no clicks before
        // Globals holds the record.
        binding.constraintLayoutCampoEntrarLogin.setVisibility(View.INVISIBLE);
        consultarDadosAssociacao();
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

    private void consultarDadosAssociacao() {
        mostrarProgress(binding.progressSplashLogin02.getId());
        ClasseEntradaSessaoAplicativo sessao = globals.consultarEntradaSessaoAplicativo();
        JsonObject consulta = new JsonObject();
        consulta.addProperty("CodigoAssociacao", globals.consultarCodigoAssociacaoPadrao());
        // The stored session is serialized as a nested JSON object next to the association code,
        // in a single request body.
        consulta.add("SessaoAplicativo", new Gson().toJsonTree(sessao));
        new RepositorioAssociacao(this).consultarDadosAssociacao(consulta.toString());
    }

    @Retorno
    public void retornoDadosAssociacao(DadosAssociacaoEvento evento) {
        esconderProgress(binding.progressSplashLogin02.getId());
        String erro = evento.mensagemErro;
        // An error comes either from the transport (mensagemErro) or, when the call itself worked,
        // from a reply with Sucesso false, whose RetornoErro becomes the message.
        if (erro == null && !evento.retornoAssociacao.get("Sucesso").getAsBoolean())
            erro = evento.retornoAssociacao.get("RetornoErro").getAsString();
        if (erro != null) {
            UtilsMobile.mostrarAlertaComBotao("Oops..", erro, (dialog, which) -> consultarDadosAssociacao(), this);
            return;
        }
        ClasseAssociacao associacao = new Gson().fromJson(evento.retornoAssociacao.get("Associacao"), ClasseAssociacao.class);
        // Saved before any branch, so every path below leaves the record in Globals.
        globals.gravarDadosAssociacao(associacao);
        // The first access wins over a stored session. The splash is finished only on this path,
        // while the login path leaves it underneath.
        if (globals.consultarPrimeiroAcesso()) {
            startActivity(new Intent(this, BoasVindasActivity.class));
            finish();
        } else if (globals.isUsuarioLogado()) {
            abrirLogin();
        } else {
            binding.constraintLayoutCampoEntrarLogin.setVisibility(View.VISIBLE);
            // The online sign-up link shows only when the association has a non-empty sign-up URL.
            binding.textoAdesaoOnline.setVisibility(TextUtils.isEmpty(associacao.getLinkAdesaoOnline()) ? View.GONE : View.VISIBLE);
        }
    }

    private void abrirLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.botaoEntrarSplashLogin.getId())
            abrirLogin();
        else if (v.getId() == binding.textoAdesaoOnline.getId())
            startActivity(new Intent(this, AdesaoOnlineActivity.class));
    }
}
