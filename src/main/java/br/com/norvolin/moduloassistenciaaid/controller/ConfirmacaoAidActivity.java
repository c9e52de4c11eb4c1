/*
 * Shows a summary of the filled request and, once the member says yes in a dialog, sends it to the
 * AID service through AidRepositorio. The activity registers with BusProvider in onResume and
 * unregisters in onPause, and the reply arrives in the @Retorno method as an
 * AberturaAtendimentoEvento. On success the protocol is shown. When that dialog's button is
 * pressed, result 1 is set, which makes the earlier screens of the flow finish in turn.
 */
package br.com.norvolin.moduloassistenciaaid.controller;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloassistenciaaid.eventos.AberturaAtendimentoEvento;
import br.com.norvolin.moduloassistenciaaid.novoatendimento.ClasseAssistenciaAidDTO;
import br.com.norvolin.moduloassistenciaaid.repositorio.AidRepositorio;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Last step of a new AID request: the summary, and on confirmation the request is opened at AID
 * (funcao fAbrirAtendimento) with the whole request object. The protocol it gets closes the flow.
 */
public class ConfirmacaoAidActivity extends BaseActivity {

    private ClasseAssistenciaAidDTO classeAssistenciaAidDTO;
    private AidRepositorio _repositorioAid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmacao_aid);
        getWindow().setStatusBarColor(corPrimaria);
        classeAssistenciaAidDTO = (ClasseAssistenciaAidDTO) getIntent().getSerializableExtra("classeAssistenciaAidDTO");
        // The repository is built with the link the request carries, so the call made here uses
        // the same link as the earlier steps.
        _repositorioAid = new AidRepositorio(this, classeAssistenciaAidDTO.getLinkAssistencia24Horas());

        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        findViewById(R.id.toolbar).setBackgroundColor(corPrimaria);
        ((AppCompatTextView) findViewById(R.id.text_title_activity_modal)).setText(R.string.titulo_activity_assistencia24h);

        ((AppCompatTextView) findViewById(R.id.textoResumoConfirmacaoAid)).setText(String.format(
                "Solicitante: %s / (%s) %s\nVeículo: %s / %s\nServiço: %s - %s\nOrigem: %s\nDestino: %s",
                classeAssistenciaAidDTO.getNomeSolicitante(), classeAssistenciaAidDTO.getDdd(), classeAssistenciaAidDTO.getNumero(),
                classeAssistenciaAidDTO.getVeiculoSelecionado().getPlaca(), classeAssistenciaAidDTO.getVeiculoSelecionado().getModelo(),
                classeAssistenciaAidDTO.getDescricaoServico(), classeAssistenciaAidDTO.getDescricaoMotivo(),
                classeAssistenciaAidDTO.getEnderecoOrigemFormatado(), classeAssistenciaAidDTO.getEnderecoDestinoFormatado()));
        AppCompatButton botaoConfirmar = findViewById(R.id.botaoConfirmarAid);
        botaoConfirmar.getBackground().mutate().setTint(corPrimaria);
        // Nothing is sent until the member confirms. The listener passed after null is the one
        // that runs abrirAtendimento.
        botaoConfirmar.setOnClickListener(v -> UtilsMobile.mostrarAlertaComDoisBotoes("Atendimento",
                "Deseja confirmar a solicitação?", "Não", "Sim", null, (dialog, which) -> abrirAtendimento(), this));
    }

    @Override
    public void onResume() {
        super.onResume();
        BusProvider.registrar(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.desRegistrar();
    }

    private void abrirAtendimento() {
        try {
            // Fields are filled just before serialising. The intervening ID is parsed from its
            // String form into the int field; a non-numeric value throws NumberFormatException,
            // which the catch turns into a toast before any request is made.
            classeAssistenciaAidDTO.setId_interveniente(Integer.parseInt(classeAssistenciaAidDTO.getIdInterveniente()));
            // The date and time use the patterns yyyy-MM-dd and HH:mm:ss, each taken separately at
            // the moment of sending.
            classeAssistenciaAidDTO.setData_cadastro(UtilsMobile.obterDataAtualFormatada("yyyy-MM-dd"));
            classeAssistenciaAidDTO.setHora_cadastro(UtilsMobile.obterHoraAtualFormatada("HH:mm:ss"));
            // The selected vehicle's plate is sent as the object ID.
            classeAssistenciaAidDTO.setId_objeto(classeAssistenciaAidDTO.getVeiculoSelecionado().getPlaca());
            // Gson turns the whole request into a JsonObject so that senha and funcao can be added
            // as properties next to its fields before sending.
            JsonObject json = new Gson().toJsonTree(classeAssistenciaAidDTO).getAsJsonObject();
            json.addProperty("senha", classeAssistenciaAidDTO.getSenhaAssociacao());
            json.addProperty("funcao", "fAbrirAtendimento");
            // The progress is shown only after the JSON is built, so a failure while building
            // leaves no spinner to hide.
            mostrarProgress(R.id.progressConfirmacaoAid);
            _repositorioAid.abrirAtendimento(json.toString());
        } catch (Exception e) {
            Toast.makeText(this, "Não foi possível enviar a solicitação. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }
    }

    @Retorno
    public void retornoAberturaAtendimento(AberturaAtendimentoEvento retorno) {
        // The progress is hidden first, whatever the outcome.
        esconderProgress(R.id.progressConfirmacaoAid);
        try {
            // There are three outcomes: a transport error message, a true success flag with the
            // protocol inside the msg object, or a false flag with msg as a plain string. A
            // missing or mistyped field throws and ends in the catch's toast.
            if (retorno.mensagemErro != null) {
                Toast.makeText(this, retorno.mensagemErro, Toast.LENGTH_LONG).show();
            } else if (retorno.retornoAberturaAtendimento.get("success").getAsBoolean()) {
                String protocolo = retorno.retornoAberturaAtendimento.get("msg").getAsJsonObject().get("protocolo").getAsString();
                UtilsMobile.mostrarAlertaComBotao("Solicitação", "Solicitação enviada. Seu protocolo de atendimento: " + protocolo,
                        (dialog, which) -> {
                            // Result 1 is set only after the member dismisses the protocol dialog.
                            // The previous screens read it and close too.
                            setResult(1, new Intent());
                            finish();
                        }, this);
            } else {
                Toast.makeText(this, retorno.retornoAberturaAtendimento.get("msg").getAsString(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Não foi possível enviar a solicitação. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }
    }
}
