/*
 * Asks for the police-report details when the event's reason makes them mandatory, then registers
 * the event. The text, trimmed, is stored in the inherited DTO's event as descricao_bo, and then
 * the inherited cadastrarEvento() is called. The screen stays registered on the bus while it is
 * visible.
 */
package br.com.norvolin.moduloeventos.controllers;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloeventos.R;

/**
 * The police report's data, when the event's reason requires it; then the event is registered.
 */
public class InformacoesBoletimOcorenciaEventoActivity extends CadastroEventoActivity {
    /**
     * Kept as a field so the button handler can read the text at click time.
     */
    private AppCompatEditText editDescricaoBoletim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Views are looked up by id here instead of through a binding class.
            setContentView(R.layout.activity_informacoes_boletim_ocorencia_evento);
            getWindow().setStatusBarColor(corPrimaria);

            Toolbar toolbar = findViewById(R.id.toolbar_modal);
            AppCompatTextView txtTituloActivity = findViewById(R.id.text_title_activity_modal);
            setSupportActionBar(toolbar);
            txtTituloActivity.setText("Boletim de ocorrência");
            toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.icone_voltar, null));
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
            toolbar.setBackgroundColor(corPrimaria);
            findViewById(R.id.toolbarBoletimEvento).setBackgroundColor(corPrimaria);

            editDescricaoBoletim = findViewById(R.id.editDescricaoBoletimEvento);
            AppCompatButton botaoProximo = findViewById(R.id.botaoProximoBoletimEvento);
            botaoProximo.getBackground().mutate().setTint(corPrimaria);
            botaoProximo.setOnClickListener(view -> enviarDadosBoletim());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bus registration pairs with the removal in onStop.
        BusProvider.registrar(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }

    @Override
    protected int idProgress() {
        // Returns the resource id directly, so the answer does not depend on onCreate having found
        // any view.
        return R.id.progressBoletimEvento;
    }

    private void enviarDadosBoletim() {
        String descricaoBoletim = editDescricaoBoletim.getText().toString().trim();
        // Whitespace-only input is refused too; nothing is stored and registration does not start.
        if (descricaoBoletim.isEmpty()) {
            UtilsMobile.mostrarAlertaComBotao("Oops..", "Informe os dados do boletim de ocorrência para continuar.", null, this);
            return;
        }
        fecharTeclado();
        // Stored before cadastrarEvento() so the registration body carries it.
        classeCadastrarEventoDTO.getEvento().setDescricao_bo(descricaoBoletim);
        cadastrarEvento();
    }
}
