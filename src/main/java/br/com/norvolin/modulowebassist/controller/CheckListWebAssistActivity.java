/*
 * Builds one checkbox for each filtered checklist question in the request received as the
 * "assistenciaDTO" extra, in list order. Next turns the boxes into a map keyed by question id,
 * with "S" for checked and "N" otherwise, stores the map in the same request object, and opens
 * ConfirmacaoWebAssistActivity with request code 1. When that screen finishes with result code 1,
 * this one also sets result 1 and closes, so the result passes back to the screen that opened this
 * one.
 */
package br.com.norvolin.modulowebassist.controller;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.modulowebassist.R;
import br.com.norvolin.modulowebassist.dto.ClasseAssistenciaWebAssistDTO;
import br.com.norvolin.modulowebassist.dto.ClassePerguntaWebAssistDTO;

import java.util.HashMap;
import java.util.List;

/**
 * The WebAssist questions of the vehicle type and service: one yes/no box each. Next keeps the
 * answers in the request and opens the confirmation.
 */
public class CheckListWebAssistActivity extends BaseActivity {

    private ClasseAssistenciaWebAssistDTO classeAssistenciaWebAssistDTO;
    private LinearLayoutCompat linearPerguntas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklist_assistencia);
        getWindow().setStatusBarColor(corPrimaria);
        // The extra must be present, because its questions are read straight away below;
        // abrirTelaConfirmacao later changes this same object and passes it on.
        classeAssistenciaWebAssistDTO = (ClasseAssistenciaWebAssistDTO) getIntent().getSerializableExtra("assistenciaDTO");

        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        findViewById(R.id.toolbar).setBackgroundColor(corPrimaria);
        ((AppCompatTextView) findViewById(R.id.text_title_activity_modal)).setText(R.string.titulo_activity_assistencia24h);

        linearPerguntas = findViewById(R.id.linearPerguntasChecklist);
        for (ClassePerguntaWebAssistDTO pergunta : classeAssistenciaWebAssistDTO.getListaCheckListPerguntasFiltradas()) {
            AppCompatCheckBox caixa = new AppCompatCheckBox(this);
            caixa.setText(pergunta.getDescricao());
            // Boxes are added in question order, and this code adds nothing else to the container.
            // abrirTelaConfirmacao relies on child i being the box for question i.
            linearPerguntas.addView(caixa);
        }
        AppCompatButton botaoProximo = findViewById(R.id.botaoProximoChecklist);
        // mutate() gives the button its own copy of the background, so the tint does not change
        // other views that share the same drawable.
        botaoProximo.getBackground().mutate().setTint(corPrimaria);
        botaoProximo.setOnClickListener(v -> abrirTelaConfirmacao());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 closes this screen. Any other result, including back, leaves it open
        // with its boxes as they were.
        if (resultCode == 1) {
            setResult(1, new Intent());
            finish();
        }
    }

    private void abrirTelaConfirmacao() {
        // This must be the same list, in the same order, as the one used to build the boxes. For
        // example, questions a and b with only the first checked give {a: "S", b: "N"}, and if two
        // questions share an id, the later one's answer is kept.
        List<ClassePerguntaWebAssistDTO> perguntas = classeAssistenciaWebAssistDTO.getListaCheckListPerguntasFiltradas();
        HashMap<String, String> respostas = new HashMap<>();
        for (int i = 0; i < perguntas.size(); i++)
            respostas.put(perguntas.get(i).getId(), ((AppCompatCheckBox) linearPerguntas.getChildAt(i)).isChecked() ? "S" : "N");
        classeAssistenciaWebAssistDTO.setRespostasCheckList(respostas);
        Intent intent = new Intent(this, ConfirmacaoWebAssistActivity.class);
        intent.putExtra("assistenciaDTO", classeAssistenciaWebAssistDTO);
        // onActivityResult checks only the result code and ignores this request code.
        startActivityForResult(intent, 1);
    }
}
