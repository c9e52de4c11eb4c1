/*
 * Collects the requester's name and mobile, prefilled from the logged-in member via Globals, and
 * asks the AID service for the motives as soon as the screen opens. The reply arrives as a
 * ConsultaMotivosEvento in the @Retorno method, while the activity is registered with BusProvider
 * between onResume and onPause, and fills the spinner. Next validates the three inputs and copies
 * them, plus the motive's product, service and motive IDs and descriptions, into the request. It
 * then starts LocalizacaoAidActivity for result.
 */
package br.com.norvolin.moduloassistenciaaid.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseAssociado;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloassistenciaaid.controller.databinding.SpinnerItemAidBinding;
import br.com.norvolin.moduloassistenciaaid.dto.ClasseConsultaPadrao;
import br.com.norvolin.moduloassistenciaaid.dto.ClasseMotivoAid;
import br.com.norvolin.moduloassistenciaaid.eventos.ConsultaMotivosEvento;
import br.com.norvolin.moduloassistenciaaid.novoatendimento.ClasseAssistenciaAidDTO;
import br.com.norvolin.moduloassistenciaaid.repositorio.AidRepositorio;

import com.google.gson.Gson;

import java.util.Arrays;

/**
 * First step of a new AID request: who asks (name and mobile, prefilled with the member's) and
 * what happened (the motive, with its product and service). Next opens LocalizacaoAidActivity.
 */
public class DadosAssociadoAidActivity extends BaseActivity {

    private ClasseAssistenciaAidDTO classeAssistenciaAidDTO;
    private AidRepositorio _repositorioAid;
    private AppCompatEditText editTextNome, editTextTelefone;
    private AppCompatSpinner spinnerMotivo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dados_associado_aid);
        getWindow().setStatusBarColor(corPrimaria);
        classeAssistenciaAidDTO = (ClasseAssistenciaAidDTO) getIntent().getSerializableExtra("classeAssistenciaAidDTO");
        // The repository is built with the link carried in the request, and every later step
        // builds its own in the same way.
        _repositorioAid = new AidRepositorio(this, classeAssistenciaAidDTO.getLinkAssistencia24Horas());

        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        findViewById(R.id.toolbar).setBackgroundColor(corPrimaria);
        ((AppCompatTextView) findViewById(R.id.text_title_activity_modal)).setText(R.string.titulo_activity_assistencia24h);

        editTextNome = findViewById(R.id.editTextNomeAid);
        editTextTelefone = findViewById(R.id.editTextTelefoneAid);
        spinnerMotivo = findViewById(R.id.spinnerMotivoAid);
        ((AppCompatTextView) findViewById(R.id.textoVeiculoDadosAid)).setText(String.format("%s - %s",
                classeAssistenciaAidDTO.getVeiculoSelecionado().getPlaca(), classeAssistenciaAidDTO.getVeiculoSelecionado().getModelo()));
        // The current member's stored data gives only the initial values; the user can edit both
        // fields.
        ClasseAssociado associado = new Globals(this).consultarDadosUsuario();
        editTextNome.setText(associado.getNome());
        // The mask watcher is added before the prefill, so it also sees the text set on the next
        // line.
        editTextTelefone.addTextChangedListener(UtilsMobile.formatarMascara(editTextTelefone, "(##)#####-####"));
        // The DDD and number are joined as bare digits before mascaraTelefoneBR formats them; for
        // example "11" and "912345678" give "11912345678". A null part contributes an empty
        // string.
        editTextTelefone.setText(UtilsMobile.mascaraTelefoneBR((associado.getDdd_celular() == null ? "" : associado.getDdd_celular())
                + (associado.getTelefone_celular() == null ? "" : associado.getTelefone_celular())));

        AppCompatButton botaoProximo = findViewById(R.id.botaoProximoDadosAid);
        botaoProximo.getBackground().mutate().setTint(corPrimaria);
        botaoProximo.setOnClickListener(v -> abrirTelaLocalizacao());

        // Motives are requested last. Until the reply arrives the spinner has no adapter, and Next
        // reports a missing motive.
        consultarMotivos();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the next steps closes the whole request flow.
        if (resultCode == 1) {
            setResult(1, new Intent());
            finish();
        }
    }

    /**
     * The query carries the intervening ID, the association's senha and the function name
     * fConsultarMotivos, serialised to JSON by Gson.
     */
    private void consultarMotivos() {
        ClasseConsultaPadrao consulta = new ClasseConsultaPadrao();
        consulta.setId_interveniente(classeAssistenciaAidDTO.getIdInterveniente());
        consulta.setSenha(classeAssistenciaAidDTO.getSenhaAssociacao());
        consulta.setFuncao("fConsultarMotivos");
        mostrarProgress(R.id.progressDadosAid);
        _repositorioAid.consultarMotivos(new Gson().toJson(consulta));
    }

    @Retorno
    public void retornoConsultaMotivos(ConsultaMotivosEvento retorno) {
        esconderProgress(R.id.progressDadosAid);
        try {
            if (retorno.mensagemErro != null) {
                Toast.makeText(this, retorno.mensagemErro, Toast.LENGTH_LONG).show();
            } else if (retorno.retornoConsultaMotivos.get("success").getAsBoolean()) {
                // On success, msg holds a JSON array that Gson reads into ClasseMotivoAid entries
                // in the order the service sent them.
                ClasseMotivoAid[] motivos = new Gson().fromJson(retorno.retornoConsultaMotivos.get("msg"), ClasseMotivoAid[].class);
                // The spinner item is the whole ClasseMotivoAid, so getSelectedItem later returns
                // the motive with all its IDs. Only the displayed text is customised.
                spinnerMotivo.setAdapter(new ArrayAdapter<ClasseMotivoAid>(this, R.layout.spinner_item_aid, Arrays.asList(motivos)) {
                    @NonNull
                    @Override
                    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                        SpinnerItemAidBinding item = SpinnerItemAidBinding.inflate(getLayoutInflater(), parent, false);
                        // Each call inflates a new SpinnerItemAidBinding and ignores convertView.
                        // The label is service then motive, so service "A" and motive "B" show "A
                        // - B".
                        item.textoSpinner.setText(String.format("%s - %s", getItem(position).getDescricao_servico(), getItem(position).getDescricao_motivo()));
                        return item.getRoot();
                    }

                    @Override
                    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                        // The drop-down rows reuse getView, so the open list and the closed
                        // spinner look the same.
                        return getView(position, convertView, parent);
                    }
                });
            } else {
                Toast.makeText(this, retorno.retornoConsultaMotivos.get("msg").getAsString(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Não foi possível obter os motivos de atendimento. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }
    }

    private void abrirTelaLocalizacao() {
        // Everything but digits is stripped, so "(11)91234-5678" becomes "11912345678", eleven
        // digits. A null Editable counts as an empty string.
        String telefone = editTextTelefone.getText() == null ? "" : editTextTelefone.getText().toString().replaceAll("[^0-9]", "");
        // getSelectedItem returns null when the spinner has no adapter or no selection, which is
        // how a failed or pending motive query is caught below.
        ClasseMotivoAid motivo = (ClasseMotivoAid) spinnerMotivo.getSelectedItem();
        // The checks run in order and only the first failure is shown, so the user fixes one field
        // at a time.
        if (TextUtils.isEmpty(editTextNome.getText())) {
            UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Informe o nome de quem solicita", this);
        } else if (telefone.length() < 10) {
            UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Informe o celular com DDD", this);
        } else if (motivo == null) {
            UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Informe o que aconteceu", this);
        } else {
            classeAssistenciaAidDTO.setNomeSolicitante(editTextNome.getText().toString());
            // The first two digits become the DDD and the rest the number, so "11912345678" gives
            // ddd 11 and numero 912345678.
            classeAssistenciaAidDTO.setDdd(Integer.parseInt(telefone.substring(0, 2)));
            classeAssistenciaAidDTO.setNumero(Integer.parseInt(telefone.substring(2)));
            // The product, service and motive are copied as ID and description pairs; the
            // confirmation summary later shows the service and motive descriptions.
            classeAssistenciaAidDTO.setId_produto(motivo.getId_produto());
            classeAssistenciaAidDTO.setDescricaoProduto(motivo.getDescricao_produto());
            classeAssistenciaAidDTO.setId_servico(motivo.getId_servico());
            classeAssistenciaAidDTO.setDescricaoServico(motivo.getDescricao_servico());
            classeAssistenciaAidDTO.setId_motivo(motivo.getId_motivo());
            classeAssistenciaAidDTO.setDescricaoMotivo(motivo.getDescricao_motivo());
            Intent intent = new Intent(this, LocalizacaoAidActivity.class);
            intent.putExtra("classeAssistenciaAidDTO", classeAssistenciaAidDTO);
            // Request code 1 is used here, and onActivityResult reacts to result code 1 alone.
            startActivityForResult(intent, 1);
        }
    }
}
