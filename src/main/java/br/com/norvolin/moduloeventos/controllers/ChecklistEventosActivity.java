/*
 * Walks the member through the reason's checklist one question at a time. The questions come from
 * the inherited estruturaAuxiliarEvento, and their texts are mirrored in listaTextos for the list.
 * perguntaAtual marks the question that the Sim and Não buttons answer next. After the last
 * answer, the answered list goes into the inherited DTO. The flow then opens the police-report
 * screen or registers the event at once.
 */
package br.com.norvolin.moduloeventos.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.moduloeventos.R;
import br.com.norvolin.moduloeventos.adapters.AdapterListaItensEvento;
import br.com.norvolin.moduloeventos.databinding.ActivityChecklistEventoBinding;
import br.com.norvolin.moduloeventos.objetodominio.ClassePerguntaChecklist;

import java.util.ArrayList;
import java.util.List;

/**
 * The reason's checklist: each question answered Sim ("Y") or Não ("N") in turn; the answers go
 * with the event, to the police report first when the reason requires it.
 */
public class ChecklistEventosActivity extends CadastroEventoActivity {
    private ActivityChecklistEventoBinding binding;
    private List<ClassePerguntaChecklist> listaPerguntas;
    /**
     * Row texts, index for index with listaPerguntas; responder rewrites the entry at the answered
     * index.
     */
    private final List<String> listaTextos = new ArrayList<>();
    private AdapterListaItensEvento adapterPerguntas;
    /**
     * Index of the question awaiting an answer. It equals listaPerguntas.size() once every
     * question is answered, and it only ever increases.
     */
    private int perguntaAtual = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = ActivityChecklistEventoBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            getWindow().setStatusBarColor(corPrimaria);
            configurarLayout();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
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

    @Override
    protected int idProgress() {
        return binding.progressChecklistEvento.getId();
    }

    private void configurarLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        AppCompatTextView txtTituloActivity = findViewById(R.id.text_title_activity_modal);
        setSupportActionBar(toolbar);
        txtTituloActivity.setText("Checklist");
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.icone_voltar, null));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbar.setBackgroundColor(corPrimaria);
        binding.toolbarChecklistEvento.setBackgroundColor(corPrimaria);
        binding.imagemIconeCalendario.setColorFilter(corPrimaria);
        binding.botaoSimChecklist.getBackground().mutate().setTint(corPrimaria);
        binding.botaoNaoChecklist.getBackground().mutate().setTint(corSecundaria);

        listaPerguntas = estruturaAuxiliarEvento.getListaPerguntasChecklist();
        for (ClassePerguntaChecklist pergunta : listaPerguntas) {
            listaTextos.add(pergunta.getPergunta());
        }
        // Null is passed as the row callback, so questions are answered only through the two
        // buttons, in order.
        adapterPerguntas = new AdapterListaItensEvento(this, listaTextos, null);
        binding.recyclerChecklistEvento.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerChecklistEvento.setAdapter(adapterPerguntas);
        // Needs at least one question. On an empty list get(0) throws, the onCreate catch absorbs
        // it, and the button listeners below are never attached.
        mostrarPerguntaAtual();

        binding.botaoSimChecklist.setOnClickListener(view -> responder("Y"));
        binding.botaoNaoChecklist.setOnClickListener(view -> responder("N"));
    }

    private void mostrarPerguntaAtual() {
        // With three questions and perguntaAtual at 0, this reads "Pergunta 1 de 3: " followed by
        // the first question's text.
        binding.textoInformacoesAdicionaisChecklistEvento.setText(String.format("Pergunta %d de %d: %s",
                perguntaAtual + 1, listaPerguntas.size(), listaPerguntas.get(perguntaAtual).getPergunta()));
    }

    private void responder(String resposta) {
        // Once every question is answered, further taps return here instead of indexing past the
        // list or submitting again.
        if (perguntaAtual >= listaPerguntas.size()) {
            return;
        }
        ClassePerguntaChecklist pergunta = listaPerguntas.get(perguntaAtual);
        pergunta.setResposta(resposta);
        listaTextos.set(perguntaAtual, String.format("%s — %s", pergunta.getPergunta(), resposta.equals("Y") ? "Sim" : "Não"));
        adapterPerguntas.notifyItemChanged(perguntaAtual);
        perguntaAtual++;
        // With two questions, Sim stores "Y" at index 0 and Não stores "N" at index 1.
        // perguntaAtual then reaches 2 and submission follows.
        if (perguntaAtual < listaPerguntas.size()) {
            mostrarPerguntaAtual();
            return;
        }

        classeCadastrarEventoDTO.setListaRespostasChecklist(listaPerguntas);
        // Only the exact value "Y" sends the member to the police-report screen, with request code
        // 1; any other value registers the event at once.
        if (estruturaAuxiliarEvento.getDetalhesMotivoEvento().getTornar_obrigatorio_dados_bo().equals("Y")) {
            Intent intent = new Intent(this, InformacoesBoletimOcorenciaEventoActivity.class);
            intent.putExtra("estruturaAuxiliarEvento", estruturaAuxiliarEvento);
            intent.putExtra("classeCadastrarEventoDTO", classeCadastrarEventoDTO);
            startActivityForResult(intent, 1);
        } else {
            cadastrarEvento();
        }
    }
}
