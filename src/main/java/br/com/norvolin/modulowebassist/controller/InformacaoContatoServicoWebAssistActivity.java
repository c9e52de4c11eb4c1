/*
 * Collects who is asking, the service and the event. onCreate prefills the name and the masked
 * mobile from the stored member data and starts loading both lists, and retornoServicos fills the
 * two spinners from the answer. abrirTelaLocalizacao checks the four fields, colouring each check
 * icon, and writes them into the shared request object. It then opens the next screen for a
 * result, and onActivityResult closes this screen with result 1 when that one returns 1.
 */
package br.com.norvolin.modulowebassist.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseAssociado;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulowebassist.R;
import br.com.norvolin.modulowebassist.databinding.ActivityAssistencia24hWebassistInformacaoContatoServicoBinding;
import br.com.norvolin.modulowebassist.dto.ClasseAssistenciaWebAssistDTO;
import br.com.norvolin.modulowebassist.dto.ClasseItemWebAssistDTO;
import br.com.norvolin.modulowebassist.repositorio.RepositorioWebAssist;
import br.com.norvolin.modulowebassist.repositorio.eventos.ServicosEventoWebAssist;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;

/**
 * First step of a new WebAssist request: who asks (name and mobile, prefilled with the member's),
 * the service and the event, from the lists WebAssist offers. Next opens
 * LocalizacaoWebAssistActivity.
 */
public class InformacaoContatoServicoWebAssistActivity extends BaseActivity {

    private ActivityAssistencia24hWebassistInformacaoContatoServicoBinding binding;
    private ClasseAssistenciaWebAssistDTO classeAssistenciaWebAssistDTO;
    /**
     * Built from the request's service link; used here only to load the service and event lists.
     */
    private RepositorioWebAssist _repositorioWebAssist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAssistencia24hWebassistInformacaoContatoServicoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(corPrimaria);
        // Must be present, because the next line dereferences it.
        classeAssistenciaWebAssistDTO = (ClasseAssistenciaWebAssistDTO) getIntent().getSerializableExtra("assistenciaDTO");
        _repositorioWebAssist = new RepositorioWebAssist(this, classeAssistenciaWebAssistDTO.getLinkAssistencia24Horas());

        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.toolbarWebAssist.setBackgroundColor(corPrimaria);
        ((AppCompatTextView) findViewById(R.id.text_title_activity_modal)).setText(classeAssistenciaWebAssistDTO.getPlaca());
        // Tints the six icons; mutate keeps the tint from reaching other users of the same
        // drawable.
        for (AppCompatImageView icone : new AppCompatImageView[]{binding.iconeOQueAconteceu, binding.iconeNomeWebAssist,
                binding.iconeTelefoneWebAssist, binding.iconeServicoWebAssist, binding.iconeEventoWebAssist, binding.iconePrecisaDeAjuda})
            icone.getDrawable().mutate().setTint(corPrimaria);
        binding.txtOQueAconteceu.setTextColor(corPrimaria);
        binding.botaoProximoInformacaoContatoWebAssist.getBackground().mutate().setTint(corPrimaria);

        // Prefills from the logged member's stored data; the member may still edit both fields.
        ClasseAssociado associado = new Globals(this).consultarDadosUsuario();
        binding.editTextNome.setText(associado.getNome());
        binding.editTextTelefone.addTextChangedListener(UtilsMobile.formatarMascara(binding.editTextTelefone, "(##)#####-####"));
        // Each null half is replaced by an empty string before joining DDD and mobile, so a
        // missing part gives a shorter number instead of the text "null".
        binding.editTextTelefone.setText(UtilsMobile.mascaraTelefoneBR((associado.getDdd_celular() == null ? "" : associado.getDdd_celular())
                + (associado.getTelefone_celular() == null ? "" : associado.getTelefone_celular())));

        binding.constraintPrecisaDeAjudaWebAssist.setOnClickListener(v -> UtilsMobile.apresentarModalTelefonesAssistenciaPadrao(this));
        binding.botaoProximoInformacaoContatoWebAssist.setOnClickListener(v -> abrirTelaLocalizacao());

        // Stays visible until retornoServicos hides it.
        binding.progressPrincipalWebAssist.setVisibility(View.VISIBLE);
        _repositorioWebAssist.listarServicos(classeAssistenciaWebAssistDTO.getLoginWebAssist(), classeAssistenciaWebAssistDTO.getSenhaWebAssist());
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.registrar(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.desRegistrar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LocalizacaoWebAssistActivity returns 1 both when the request is done and on back.
        if (resultCode == 1) {
            // Passes result 1 on to the screen that opened this one, so the whole chain closes.
            setResult(1, new Intent());
            finish();
        }
    }

    @Retorno
    public void retornoServicos(ServicosEventoWebAssist evento) {
        // Hidden on every outcome, before the answer is examined.
        binding.progressPrincipalWebAssist.setVisibility(View.GONE);
        try {
            if (evento.mensagemErro != null) {
                Toast.makeText(this, evento.mensagemErro, Toast.LENGTH_LONG).show();
            } else if (evento.retornoServicos.get("codRetorno").getAsInt() == 1) {
                JsonObject resultado = evento.retornoServicos.get("result").getAsJsonObject();
                Gson gson = new Gson();
                // Spinner items are ClasseItemWebAssistDTO objects, shown by the ArrayAdapter
                // through toString. abrirTelaLocalizacao casts the selected item back to that
                // type.
                binding.spinnerServicoWebAssist.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                        Arrays.asList(gson.fromJson(resultado.get("servicos"), ClasseItemWebAssistDTO[].class))));
                binding.spinnerEventoWebAssist.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                        Arrays.asList(gson.fromJson(resultado.get("eventos"), ClasseItemWebAssistDTO[].class))));
            } else {
                UtilsMobile.mostrarAlertaComBotao("Oopss..", evento.retornoServicos.get("mensagemErro").getAsString(), null, this);
            }
        } catch (Exception e) {
            // Any missing or mistyped field in the answer ends in this generic alert.
            UtilsMobile.mostrarAlertaComBotao("Oopss..", "Não foi possível consultar os serviços. Favor contactar a Associação!", null, this);
        }
    }

    /** Marks the field's check green or grey and returns whether it is filled. */
    private boolean validar(AppCompatImageView check, boolean valido) {
        check.setColorFilter(getColor(valido ? R.color.cor_sucesso_baixo : R.color.cor_cinza_baixo));
        return valido;
    }

    private void abrirTelaLocalizacao() {
        // A null Editable becomes an empty string, so the digit count below still works.
        String telefone = binding.editTextTelefone.getText() == null ? "" : binding.editTextTelefone.getText().toString();
        // All four checks run before any test, so every icon is recoloured on each press, not only
        // the first failing one.
        boolean nome = validar(binding.iconeCheckNome, !TextUtils.isEmpty(binding.editTextNome.getText()));
        // Only digits count, and ten is the least accepted. "(11)98765-4321" has 11 digits and
        // passes, while "(11)9876-543" has 9 and fails.
        boolean celular = validar(binding.iconeCheckTelefone, telefone.replaceAll("[^0-9]", "").length() >= 10);
        // Before the lists load, neither spinner has a selection, so this fails.
        boolean servico = validar(binding.iconeCheckServico, binding.spinnerServicoWebAssist.getSelectedItem() != null);
        boolean evento = validar(binding.iconeCheckEvento, binding.spinnerEventoWebAssist.getSelectedItem() != null);
        if (!(nome && celular && servico && evento)) {
            // Names the first missing field in the order name, then mobile; service and event
            // share one message.
            binding.txtMensagemErroWebAssist.setText(!nome ? "Informe o nome de quem solicita" : !celular ? "Informe o celular com DDD"
                    : "Escolha o serviço e o que aconteceu");
            binding.txtMensagemErroWebAssist.setVisibility(View.VISIBLE);
            return;
        }
        binding.txtMensagemErroWebAssist.setVisibility(View.GONE);
        // The request object is filled only after every check has passed.
        classeAssistenciaWebAssistDTO.setNomeSolicitante(binding.editTextNome.getText().toString());
        // Stored as typed, mask included.
        classeAssistenciaWebAssistDTO.setTelefoneSolicitante(telefone);
        classeAssistenciaWebAssistDTO.setServico((ClasseItemWebAssistDTO) binding.spinnerServicoWebAssist.getSelectedItem());
        classeAssistenciaWebAssistDTO.setEvento((ClasseItemWebAssistDTO) binding.spinnerEventoWebAssist.getSelectedItem());
        Intent intent = new Intent(this, LocalizacaoWebAssistActivity.class);
        intent.putExtra("assistenciaDTO", classeAssistenciaWebAssistDTO);
        // Request code 1; onActivityResult looks only at the result code.
        startActivityForResult(intent, 1);
    }
}
