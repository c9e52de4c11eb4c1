/*
 * Lets the member choose one of the stored vehicles and opens either a new request or the history
 * for it. The spinner is filled from listaVeiculos in the same order, so a spinner position is
 * also an index into that list. abrir builds a fresh request object from the settings extra's
 * service link and credentials, plus the chosen vehicle's plate, model and type. It passes that
 * object on as "assistenciaDTO".
 */
package br.com.norvolin.modulowebassist.controller;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.modulowebassist.R;
import br.com.norvolin.modulowebassist.dto.ClasseAssistenciaWebAssistDTO;
import br.com.norvolin.modulowebassist.objetodominio.ClasseConfiguracaoWebAssist;

import java.util.ArrayList;
import java.util.List;

/**
 * WebAssist home: the member picks a vehicle, then asks for assistance for it or sees its
 * requests. The module settings come in the extra "ConfiguracaoWebAssist".
 */
public class PrincipalWebAssistActivity extends BaseActivity {

    /**
     * Settings read from the extra; its link and credentials go into every request object built by
     * abrir.
     */
    private ClasseConfiguracaoWebAssist classeConfiguracaoWebAssist;
    /**
     * Same order as the spinner entries, which lets abrir index it by spinner position.
     */
    private List<ClasseVeiculo> listaVeiculos;
    private AppCompatSpinner spinnerVeiculos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal_webassist);
        getWindow().setStatusBarColor(corPrimaria);
        classeConfiguracaoWebAssist = (ClasseConfiguracaoWebAssist) getIntent().getSerializableExtra("ConfiguracaoWebAssist");
        Globals globals = new Globals(this);

        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        findViewById(R.id.toolbar).setBackgroundColor(corPrimaria);
        ((AppCompatTextView) findViewById(R.id.text_title_activity_modal)).setText(
                globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_ASSISTENCIA().DescricaoApp);

        listaVeiculos = globals.consultarDadosUsuario().getListaVeiculos();
        List<String> descricoes = new ArrayList<>();
        // Each entry reads "plate - model", for example "ABC1D23 - Sedan".
        for (ClasseVeiculo veiculo : listaVeiculos) descricoes.add(veiculo.getPlaca() + " - " + veiculo.getModelo());
        spinnerVeiculos = findViewById(R.id.spinnerVeiculosWebAssist);
        spinnerVeiculos.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, descricoes));

        AppCompatButton botaoNovaSolicitacao = findViewById(R.id.botaoNovaSolicitacaoWebAssist);
        botaoNovaSolicitacao.getBackground().mutate().setTint(corPrimaria);
        botaoNovaSolicitacao.setOnClickListener(v -> abrir(InformacaoContatoServicoWebAssistActivity.class));
        findViewById(R.id.botaoHistoricoWebAssist).setOnClickListener(v -> abrir(HistoricoWebAssistActivity.class));
    }

    /** Opens the screen for the chosen vehicle, with the request that the next screens fill. */
    private void abrir(Class<?> tela) {
        // With no vehicles there is no selection (position -1), so both buttons do nothing.
        if (spinnerVeiculos.getSelectedItemPosition() < 0) return;
        ClasseVeiculo veiculo = listaVeiculos.get(spinnerVeiculos.getSelectedItemPosition());
        // A new object on every press, so a request never carries data left over from an earlier
        // one.
        ClasseAssistenciaWebAssistDTO assistencia = new ClasseAssistenciaWebAssistDTO();
        assistencia.setLinkAssistencia24Horas(classeConfiguracaoWebAssist.getLinkAssistencia24Horas());
        assistencia.setLoginWebAssist(classeConfiguracaoWebAssist.getLoginWebAssist());
        assistencia.setSenhaWebAssist(classeConfiguracaoWebAssist.getSenhaWebAssist());
        assistencia.setPlaca(veiculo.getPlaca());
        assistencia.setModelo(veiculo.getModelo());
        assistencia.setId_Tipo_Veiculo(veiculo.getId_Tipo_Veiculo());
        Intent intent = new Intent(this, tela);
        intent.putExtra("assistenciaDTO", assistencia);
        // Request code 1; the next screens fill in the object they receive.
        startActivityForResult(intent, 1);
    }
}
