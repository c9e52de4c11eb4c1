/*
 * Lists the documents the event's reason asks for, under the event's protocol, and lets the member
 * open the photo screen for each. The tapped position is remembered in documentoSelecionado,
 * because the photo screen's result carries no position. A RESULT_OK reply marks that row as sent.
 * The bottom button closes the screen with RESULT_OK however many documents were sent.
 */
package br.com.norvolin.moduloeventos.controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.moduloeventos.R;
import br.com.norvolin.moduloeventos.adapters.AdapterListaItensEvento;
import br.com.norvolin.moduloeventos.databinding.ActivityOpcoesAnexarImagemEventoBinding;
import br.com.norvolin.moduloeventos.objetodominio.ClasseDocumentoEventos;
import br.com.norvolin.moduloeventos.objetodominio.EstruturaAuxiliarEvento;

import java.util.ArrayList;
import java.util.List;

/**
 * After the registration: the event's protocol and the documents its reason asks for; each one
 * opens the photo screen, and is marked once its photos were sent.
 */
public class OpcoesAnexarImagemDocumentoEventoActivity extends BaseActivity {
    /**
     * Request code for the photo screen, distinct from the 1 that the other event screens use to
     * unwind.
     */
    private static final int REQUEST_CODE_ANEXAR = 2;
    private ActivityOpcoesAnexarImagemEventoBinding binding;
    private EstruturaAuxiliarEvento estruturaAuxiliarEvento;
    private List<ClasseDocumentoEventos> listaDocumentos;
    /**
     * Row texts, index for index with listaDocumentos, so one adapter position addresses both.
     */
    private final List<String> listaTextos = new ArrayList<>();
    private AdapterListaItensEvento adapterDocumentos;
    /**
     * Position of the document whose photo screen is open; onActivityResult reads it back.
     */
    private int documentoSelecionado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = ActivityOpcoesAnexarImagemEventoBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            getWindow().setStatusBarColor(corPrimaria);
            estruturaAuxiliarEvento = (EstruturaAuxiliarEvento) getIntent().getSerializableExtra("estruturaAuxiliarEvento");
            configurarLayout();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void configurarLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        AppCompatTextView txtTituloActivity = findViewById(R.id.text_title_activity_modal);
        setSupportActionBar(toolbar);
        txtTituloActivity.setText("Anexos");
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.icone_voltar, null));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbar.setBackgroundColor(corPrimaria);
        binding.toolbarAnexarImagemEvento.setBackgroundColor(corPrimaria);
        binding.imagemIconeCalendarioAnexoImagemEvento.setColorFilter(corPrimaria);
        binding.botaoProximoAnexarImagemEvento.getBackground().mutate().setTint(corPrimaria);
        // With a protocol value P, the header reads "Protocolo: P".
        binding.textViewProtocoloEvento.setText(String.format("Protocolo: %s", estruturaAuxiliarEvento.getProtocoloAtual()));

        // The documents come from the reason's details; an empty list yields no row texts.
        listaDocumentos = estruturaAuxiliarEvento.getDetalhesMotivoEvento().getDocumentos();
        for (ClasseDocumentoEventos documento : listaDocumentos) {
            listaTextos.add(documento.getDescricao());
        }
        adapterDocumentos = new AdapterListaItensEvento(this, listaTextos, this::abrirTelaAnexarImagem);
        binding.recyclerViewDocumentosChecklist.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewDocumentosChecklist.setAdapter(adapterDocumentos);

        binding.botaoProximoAnexarImagemEvento.setOnClickListener(view -> {
            // Returns RESULT_OK (-1), not the 1 that other event screens use to unwind their
            // chain.
            setResult(RESULT_OK, new Intent());
            finish();
        });
    }

    private void abrirTelaAnexarImagem(int posicao) {
        // Saved before launching, since the reply arrives later without the position.
        documentoSelecionado = posicao;
        Intent intent = new Intent(this, AnexarImagemEventoActivity.class);
        intent.putExtra("estruturaAuxiliarEvento", estruturaAuxiliarEvento);
        intent.putExtra("documento", listaDocumentos.get(posicao));
        startActivityForResult(intent, REQUEST_CODE_ANEXAR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dados) {
        super.onActivityResult(requestCode, resultCode, dados);
        // Any other result leaves the row unchanged.
        if (requestCode == REQUEST_CODE_ANEXAR && resultCode == Activity.RESULT_OK) {
            // The text is rebuilt from the description rather than appended, so a second send of
            // the same document still reads "description — enviado" once.
            listaTextos.set(documentoSelecionado, String.format("%s — enviado", listaDocumentos.get(documentoSelecionado).getDescricao()));
            adapterDocumentos.notifyItemChanged(documentoSelecionado);
        }
    }
}
