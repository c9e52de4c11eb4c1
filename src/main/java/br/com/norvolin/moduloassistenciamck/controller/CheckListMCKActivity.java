/*
 * Collects the checklist step of an MCK request and passes it on. onCreate reads the
 * DadosAtendimentoMCK extra, fills the cause spinner from getListaCausas in list order, and
 * rebuilds the question checkboxes on each selection. abrirTelaConfirmacao checks the people
 * count, writes cause, answers, count and special-care flag into that same object, and starts
 * ConfirmacaoMCKActivity for a result. A result of 1 coming back is forwarded and also closes this
 * screen.
 */
package br.com.norvolin.moduloassistenciamck.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloassistenciamck.R;
import br.com.norvolin.moduloassistenciamck.dto.DadosAtendimentoMCK;
import br.com.norvolin.moduloassistenciamck.objetodominio.ClasseCausaAtendimentoMCK;

import java.util.ArrayList;
import java.util.List;

/**
 * Checklist of an opened MCK request: the cause (from the causes the check returned), its yes/no
 * questions, how many people are in the vehicle and whether someone needs special care. Next
 * opens ConfirmacaoMCKActivity.
 */
public class CheckListMCKActivity extends BaseActivity {

    /**
     * Read from the intent extra in onCreate and filled in by abrirTelaConfirmacao before it is
     * sent to the next screen.
     */
    private DadosAtendimentoMCK dadosAtendimentoMCK;
    private AppCompatSpinner spinnerCausa;
    private LinearLayoutCompat linearPerguntas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklist_mck);
        getWindow().setStatusBarColor(corPrimaria);
        // The screen requires the "dadosAtendimentoMCK" extra, since the title and the spinner
        // both read from it right away.
        dadosAtendimentoMCK = (DadosAtendimentoMCK) getIntent().getSerializableExtra("dadosAtendimentoMCK");

        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        findViewById(R.id.toolbar).setBackgroundColor(corPrimaria);
        ((AppCompatTextView) findViewById(R.id.text_title_activity_modal)).setText(
                String.format("Protocolo %s", dadosAtendimentoMCK.getProtocolo()));

        linearPerguntas = findViewById(R.id.linearPerguntasMCK);
        spinnerCausa = findViewById(R.id.spinnerCausaMCK);
        List<String> causas = new ArrayList<>();
        // The spinner strings follow the order of getListaCausas, so a spinner position is also an
        // index into that list, which causaSelecionada relies on.
        for (ClasseCausaAtendimentoMCK causa : dadosAtendimentoMCK.getListaCausas()) causas.add(causa.getDescricao());
        spinnerCausa.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, causas));
        spinnerCausa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mostrarPerguntas();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Called once directly so the first cause's questions appear at once. If the listener also
        // fires after layout, it just rebuilds the same boxes.
        mostrarPerguntas();

        AppCompatButton botaoProximo = findViewById(R.id.botaoProximoCheckListMCK);
        botaoProximo.getBackground().mutate().setTint(corPrimaria);
        botaoProximo.setOnClickListener(v -> abrirTelaConfirmacao());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 from the confirmation screen is passed on as this screen's own result 1 before
        // finishing, so the screens of the chain close one after another. Any other result keeps
        // the checklist open.
        if (resultCode == 1) {
            setResult(1, new Intent());
            finish();
        }
    }

    private ClasseCausaAtendimentoMCK causaSelecionada() {
        // Needs at least one cause, because an empty spinner has no valid selected position to
        // index the list with.
        return dadosAtendimentoMCK.getListaCausas().get(spinnerCausa.getSelectedItemPosition());
    }

    /** One yes/no box per question of the chosen cause. */
    private void mostrarPerguntas() {
        // Old boxes are removed first. Switching from a cause with 3 questions to one with 2
        // leaves exactly 2 boxes, in getPerguntas order.
        linearPerguntas.removeAllViews();
        for (String pergunta : causaSelecionada().getPerguntas()) {
            AppCompatCheckBox caixa = new AppCompatCheckBox(this);
            caixa.setText(pergunta);
            linearPerguntas.addView(caixa);
        }
    }

    private void abrirTelaConfirmacao() {
        AppCompatEditText editTextQuantidade = findViewById(R.id.editTextQuantidadePessoasMCK);
        // An empty count stops here with a short toast, and nothing is written into
        // dadosAtendimentoMCK until this check passes.
        if (TextUtils.isEmpty(editTextQuantidade.getText())) {
            UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_SHORT, "Informe quantas pessoas estão no veículo", this);
            return;
        }
        List<String> respostas = new ArrayList<>();
        // Answers follow the checkbox order, which is the question order. For questions A, B and C
        // with only B checked, the list is Não, Sim, Não.
        for (int i = 0; i < linearPerguntas.getChildCount(); i++)
            respostas.add(((AppCompatCheckBox) linearPerguntas.getChildAt(i)).isChecked() ? "Sim" : "Não");
        dadosAtendimentoMCK.setCausaId(causaSelecionada().getId());
        dadosAtendimentoMCK.setCausaInformada(causaSelecionada().getDescricao());
        dadosAtendimentoMCK.setRespostasChecklist(respostas);
        dadosAtendimentoMCK.setQuantidadePessoaNoVeiculo(Integer.parseInt(editTextQuantidade.getText().toString()));
        dadosAtendimentoMCK.setPessoaEspecialNoLocal(((AppCompatCheckBox) findViewById(R.id.checkBoxPessoaEspecialMCK)).isChecked());
        Intent intent = new Intent(this, ConfirmacaoMCKActivity.class);
        intent.putExtra("dadosAtendimentoMCK", dadosAtendimentoMCK);
        // Request code 1 goes with onActivityResult, which checks only the result code.
        startActivityForResult(intent, 1);
    }
}
