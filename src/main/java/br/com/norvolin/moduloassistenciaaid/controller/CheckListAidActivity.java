/*
 * Reads the request object from the intent and draws one checkbox per question of its returned
 * checklist. On Next it turns the boxes into an answer map, stores that in the request and opens
 * ConfirmacaoAidActivity for result. Answers are matched to questions by position, so
 * linearPerguntas must hold only the checkboxes added here, in question order. A result code 1
 * from the confirmation is passed up and closes this screen too.
 */
package br.com.norvolin.moduloassistenciaaid.controller;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.moduloassistenciaaid.dto.ClasseChecklistAid;
import br.com.norvolin.moduloassistenciaaid.novoatendimento.ClasseAssistenciaAidDTO;
import br.com.norvolin.moduloassistenciaaid.novoatendimento.ClasseRespostaCheckListDTO;
import br.com.norvolin.moduloassistenciaaid.objetodominio.ClassePergunta;

/**
 * The AID checklist of the vehicle type and motive: one yes/no box per question. Next keeps the
 * answers in the request and opens the confirmation.
 */
public class CheckListAidActivity extends BaseActivity {

    private ClasseAssistenciaAidDTO classeAssistenciaAidDTO;
    private LinearLayoutCompat linearPerguntas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklist_assistencia);
        getWindow().setStatusBarColor(corPrimaria);
        // The request is read under the same extra key that every step of this flow writes before
        // starting the next one.
        classeAssistenciaAidDTO = (ClasseAssistenciaAidDTO) getIntent().getSerializableExtra("classeAssistenciaAidDTO");

        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        findViewById(R.id.toolbar).setBackgroundColor(corPrimaria);
        ((AppCompatTextView) findViewById(R.id.text_title_activity_modal)).setText(R.string.titulo_activity_assistencia24h);

        linearPerguntas = findViewById(R.id.linearPerguntasChecklist);
        // The i-th checkbox added here stands for the i-th question, and abrirTelaConfirmacao
        // relies on that order.
        for (ClassePergunta pergunta : classeAssistenciaAidDTO.getChecklistRetornado().getPerguntas()) {
            AppCompatCheckBox caixa = new AppCompatCheckBox(this);
            caixa.setText(pergunta.getDescricao());
            linearPerguntas.addView(caixa);
        }
        AppCompatButton botaoProximo = findViewById(R.id.botaoProximoChecklist);
        botaoProximo.getBackground().mutate().setTint(corPrimaria);
        botaoProximo.setOnClickListener(v -> abrirTelaConfirmacao());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code; 1 is what the confirmation sets
        // after a protocol is issued.
        if (resultCode == 1) {
            setResult(1, new Intent());
            finish();
        }
    }

    private void abrirTelaConfirmacao() {
        ClasseChecklistAid checklist = classeAssistenciaAidDTO.getChecklistRetornado();
        ClasseRespostaCheckListDTO respostas = new ClasseRespostaCheckListDTO(checklist.getId_checklist(), checklist.getVersao());
        // Each question ID maps to "S" when its box is ticked and "N" otherwise. For example,
        // three questions with only the second ticked give N, S, N, so unanswered questions are
        // still sent. If two questions share an ID, put keeps the later answer.
        for (int i = 0; i < checklist.getPerguntas().size(); i++)
            respostas.getRespostas().put(checklist.getPerguntas().get(i).getId_pergunta(),
                    ((AppCompatCheckBox) linearPerguntas.getChildAt(i)).isChecked() ? "S" : "N");
        classeAssistenciaAidDTO.setChecklistRespondido(respostas);
        Intent intent = new Intent(this, ConfirmacaoAidActivity.class);
        intent.putExtra("classeAssistenciaAidDTO", classeAssistenciaAidDTO);
        // Request code 1 is started here, and onActivityResult reacts to the result code alone.
        startActivityForResult(intent, 1);
    }
}
