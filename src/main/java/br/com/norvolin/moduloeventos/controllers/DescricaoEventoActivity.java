/*
 * Collects the member's free-text account of the event and hands the flow on to the location
 * screen. The reason structure and the registration DTO both arrive as intent extras. The typed
 * text, trimmed, is written into the DTO's event before both objects go to the next screen. A live
 * counter shows how many of the allowed characters remain, and a finishing result from later
 * screens is passed back up the chain.
 */
package br.com.norvolin.moduloeventos.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloeventos.R;
import br.com.norvolin.moduloeventos.databinding.ActivityDescricaoEventoBinding;
import br.com.norvolin.moduloeventos.estruturaDTO.ClasseCadastrarEventoDTO;
import br.com.norvolin.moduloeventos.objetodominio.EstruturaAuxiliarEvento;

/**
 * The member tells how the event happened (up to TOTAL_CARACTERES characters); then its location.
 */
public class DescricaoEventoActivity extends BaseActivity {
    /**
     * Shared by the input's length filter and the counter, so both stay in step if it changes.
     */
    private static final int TOTAL_CARACTERES = 500;
    private ActivityDescricaoEventoBinding binding;
    private EstruturaAuxiliarEvento estruturaAuxiliarEvento;
    private ClasseCadastrarEventoDTO classeCadastrarEventoDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = ActivityDescricaoEventoBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            getWindow().setStatusBarColor(corPrimaria);

            // These extra keys must match the ones PrincipalEventosActivity puts; an absent extra
            // leaves the field null.
            estruturaAuxiliarEvento = (EstruturaAuxiliarEvento) getIntent().getSerializableExtra("estruturaAuxiliarEvento");
            classeCadastrarEventoDTO = (ClasseCadastrarEventoDTO) getIntent().getSerializableExtra("classeCadastrarEventoDTO");

            configurarLayout();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dados) {
        super.onActivityResult(requestCode, resultCode, dados);
        // Result 1: the event's screens finished the event.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1, new Intent());
            finish();
        }
    }

    private void configurarLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        AppCompatTextView txtTituloActivity = findViewById(R.id.text_title_activity_modal);
        setSupportActionBar(toolbar);
        txtTituloActivity.setText("Descrição");
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.icone_voltar, null));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbar.setBackgroundColor(corPrimaria);
        binding.toolbarEventoSelecaoPlaca.setBackgroundColor(corPrimaria);
        binding.imagemCalendarioDescricaoEvento.setColorFilter(corPrimaria);
        binding.textoConteComoTudoAconteceuDescricaoEvento.setTextColor(corPrimaria);
        binding.viewDivisoriaDescricao.setBackgroundColor(corPrimaria);
        binding.botaoProximoDescricaoEvento.getBackground().mutate().setTint(corPrimaria);

        binding.textoEditavelDescricaoEvento.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TOTAL_CARACTERES)});
        // Sets the counter before any typing, since the watcher fires only on changes.
        mostrarCaracteresRemanescentes(0);
        binding.textoEditavelDescricaoEvento.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter caps the length at TOTAL_CARACTERES, so the remainder never drops
                // below zero.
                mostrarCaracteresRemanescentes(s.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        binding.botaoProximoDescricaoEvento.setOnClickListener(view -> abrirTelaLocalizacao());
    }

    private void mostrarCaracteresRemanescentes(int total) {
        // With 120 characters typed, this shows "380 caracteres restantes". Spaces count here,
        // although the saved text is trimmed.
        binding.textoCaracteresRemanescentes.setText(String.format("%d caracteres restantes", TOTAL_CARACTERES - total));
    }

    private void abrirTelaLocalizacao() {
        String descricao = binding.textoEditavelDescricaoEvento.getText().toString().trim();
        // Whitespace-only input trims to empty and is refused like an empty field.
        if (descricao.isEmpty()) {
            UtilsMobile.mostrarAlertaComBotao("Oops..", "Conte como o evento aconteceu para continuar.", null, this);
            return;
        }
        fecharTeclado();
        // The description goes into the DTO before putExtra, so the next screen receives it.
        classeCadastrarEventoDTO.getEvento().setDescricao(descricao);
        Intent intent = new Intent(this, LocalizacaoEventoActivity.class);
        intent.putExtra("estruturaAuxiliarEvento", estruturaAuxiliarEvento);
        intent.putExtra("classeCadastrarEventoDTO", classeCadastrarEventoDTO);
        // Request code 1 ties this launch to the unwinding check in onActivityResult.
        startActivityForResult(intent, 1);
    }
}
