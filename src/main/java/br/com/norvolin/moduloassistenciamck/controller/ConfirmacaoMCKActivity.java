/*
 * Shows a read-only summary of an assistance request carried in the "dadosAtendimentoMCK" intent
 * extra and, after a yes/no confirmation, sends it to the server. onCreate reads the extra and
 * builds the repository from the request's own assistance link, and configurarLayout tints the
 * views and fills in the summary. The confirm button opens a dialog whose "Sim" action runs
 * confirmarEnviaAtendimento, which serializes a DTO and hands it to the repository. The reply
 * comes back as an EventoEnviaAtendimento through the bus and is handled by enviarAssistencia24h.
 * A result code of 1 from the history screen is handed back up the chain of screens.
 */
package br.com.norvolin.moduloassistenciamck.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloassistenciamck.R;
import br.com.norvolin.moduloassistenciamck.databinding.ActivityConfirmacaoMckBinding;
import br.com.norvolin.moduloassistenciamck.dto.ClasseAtualizaAtendimentoMCKDTO;
import br.com.norvolin.moduloassistenciamck.dto.ClasseRetornoNovoAtendimentoMCKDTO;
import br.com.norvolin.moduloassistenciamck.dto.DadosAtendimentoMCK;
import br.com.norvolin.moduloassistenciamck.eventos.EventoEnviaAtendimento;
import br.com.norvolin.moduloassistenciamck.repositorio.RepositorioMCK;

import com.google.gson.Gson;

public class ConfirmacaoMCKActivity extends BaseActivity {

    private ActivityConfirmacaoMckBinding binding;
    private Gson _gson;

    /**
     * Request data shared across the flow's screens; it is only ever set from the intent extra and
     * stays null when the extra is absent.
     */
    private DadosAtendimentoMCK dadosAtendimentoMCK;
    private RepositorioMCK repositorioMCK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = ActivityConfirmacaoMckBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            getWindow().setStatusBarColor(corPrimaria);

            _gson = new Gson();
            if (getIntent().hasExtra("dadosAtendimentoMCK"))
                dadosAtendimentoMCK = (DadosAtendimentoMCK) getIntent().getSerializableExtra("dadosAtendimentoMCK");

            // Needs dadosAtendimentoMCK, because the repository is bound to the request's own
            // assistance link. Without the extra this throws, the catch logs it, and
            // configurarLayout never runs.
            repositorioMCK = new RepositorioMCK(ConfirmacaoMCKActivity.this, dadosAtendimentoMCK.getLinkAssistencia24Horas());

            configurarLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Registers this activity with the bus that delivers the EventoEnviaAtendimento reply
            // to enviarAssistencia24h; onStop undoes the registration.
            BusProvider.registrar(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
            BusProvider.desRegistrar();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // HistoricoMCKActivity is started with request code 1 after a successful send. When it
            // returns result 1, this screen also returns 1 and finishes, so a caller that checks
            // for 1, as DadosUsuarioMCKActivity does, closes too.
            if (resultCode == 1) {
                Intent it = new Intent();
                setResult(1, it);
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void configurarLayout() {
        try {
            AppCompatTextView title = findViewById(R.id.text_title_activity_modal);
            Toolbar _toolbar = findViewById(R.id.toolbar_modal);

            // The resource string is the fallback. The finally block sets whichever value
            // survived, so a failed lookup of the module description still leaves a title.
            String titulo = getString(R.string.titulo_activity_assistencia24h);
            try {
                titulo = new Globals(ConfirmacaoMCKActivity.this).consultarDadosAssociacao()
                        .getModulosPadroes().getMODULO_ASSISTENCIA().DescricaoApp;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                title.setText(titulo);
            }

            _toolbar.setNavigationIcon(AppCompatResources.getDrawable(ConfirmacaoMCKActivity.this, R.drawable.icone_voltar));
            _toolbar.setNavigationOnClickListener(view -> onBackPressed());

            _toolbar.setBackgroundColor(corPrimaria);
            binding.toolbar.setBackgroundColor(corPrimaria);

            binding.textoReviseSolicitacao.setTextColor(corPrimaria);
            // mutate() gives each view its own drawable state, so the tint does not spread to
            // other users of the same drawable resource.
            binding.imageViewReviseSolicitacaoMCK.getDrawable().mutate().setTint(corPrimaria);
            binding.imageViewSolicitanteMCK.getDrawable().mutate().setTint(corPrimaria);
            binding.imageViewVeiculoEnvolvidoMCK.getDrawable().mutate().setTint(corPrimaria);
            binding.imageViewEventoOcorridoMCK.getDrawable().mutate().setTint(corPrimaria);
            binding.imageViewOrigemDestinoMCK.getDrawable().mutate().setTint(corPrimaria);

            binding.botaoConfirmarSolicitacaoMCK.getBackground().mutate().setTint(corPrimaria);
            binding.botaoVoltarMCK.getBackground().mutate().setTint(corSecundaria);

            // Joined as "name / phone"; the phone is the masked text that DadosUsuarioMCKActivity
            // stored.
            binding.textViewDadosSolicitanteMCK.setText(String.format("%s / %s",
                    dadosAtendimentoMCK.getNomeResponsavel(), dadosAtendimentoMCK.getTelefoneAssistencia()));

            binding.textViewDadosVeiculoEnvolvidoMCK.setText(String.format("%s / %s",
                    dadosAtendimentoMCK.getPlaca(), dadosAtendimentoMCK.getModelo()));

            binding.textViewDadosCausaMCK.setText(dadosAtendimentoMCK.getCausaInformada());


            // Parts are joined with single spaces, and Java string concatenation turns any null
            // part into the text "null".
            String enderecoOrigem = dadosAtendimentoMCK.getEnderecoLocal().getEndereco() + " "
                    + dadosAtendimentoMCK.getEnderecoLocal().getNumero()+ " "
                    + dadosAtendimentoMCK.getEnderecoLocal().getBairro()+ " "
                    + dadosAtendimentoMCK.getEnderecoLocal().getCidade()+ " "
                    + dadosAtendimentoMCK.getEnderecoLocal().getEstado();

            String enderecoDestino = dadosAtendimentoMCK.getEnderecoDestino().getEndereco()+ " "
                    + dadosAtendimentoMCK.getEnderecoDestino().getNumero()+ " "
                    + dadosAtendimentoMCK.getEnderecoDestino().getBairro()+ " "
                    + dadosAtendimentoMCK.getEnderecoDestino().getCidade()+ " "
                    + dadosAtendimentoMCK.getEnderecoDestino().getEstado();

            binding.textViewDadosOrigemMCK.setText(enderecoOrigem);
            binding.textViewDadosDestinoMCK.setText(enderecoDestino);


            // The request is never sent straight from the button; it goes only through the
            // confirmation dialog.
            binding.botaoConfirmarSolicitacaoMCK.setOnClickListener(v -> abrirAlertaConfirmacao());

            binding.botaoVoltarMCK.setOnClickListener(v -> onBackPressed());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void confirmarEnviaAtendimento() {
        // The spinner is shown before the request is built and is hidden in enviarAssistencia24h
        // when the reply event arrives.
        mostrarProgress(R.id.progressConfirmacaoMCK);
        try {
            ClasseAtualizaAtendimentoMCKDTO classeAtualizaAtendimentoMCKDTO = new ClasseAtualizaAtendimentoMCKDTO();
            // Maps request data onto the DTO fields: the assistance token, the association CNPJ as
            // responsavel, the vehicle chassis as item, and the device token as telefoneToken.
            classeAtualizaAtendimentoMCKDTO.setToken(dadosAtendimentoMCK.getTokenAssistencia());
            classeAtualizaAtendimentoMCKDTO.setResponsavel(dadosAtendimentoMCK.getCnpjAssociacao());
            classeAtualizaAtendimentoMCKDTO.setItem(dadosAtendimentoMCK.getChassiVeiculo());
            classeAtualizaAtendimentoMCKDTO.setTelefoneToken(dadosAtendimentoMCK.getTokenDevice());

            classeAtualizaAtendimentoMCKDTO.setProtocolo(dadosAtendimentoMCK.getProtocolo());

            classeAtualizaAtendimentoMCKDTO.setCausaId(dadosAtendimentoMCK.getCausaId());
            classeAtualizaAtendimentoMCKDTO.setQuantidadePessoaNoVeiculo(dadosAtendimentoMCK.getQuantidadePessoaNoVeiculo());
            classeAtualizaAtendimentoMCKDTO.setRespostas(dadosAtendimentoMCK.getRespostasChecklist());
            classeAtualizaAtendimentoMCKDTO.setLocal(dadosAtendimentoMCK.getEnderecoLocal());
            classeAtualizaAtendimentoMCKDTO.setDestino(dadosAtendimentoMCK.getEnderecoDestino());

            classeAtualizaAtendimentoMCKDTO.setPessoaEspecialLocal(dadosAtendimentoMCK.isPessoaEspecialNoLocal());

            // Gson's default settings leave null fields out of the JSON. The reply does not come
            // back here; it arrives later as a bus event.
            String atualizaAtendimentoJson = new Gson().toJson(classeAtualizaAtendimentoMCKDTO);
            repositorioMCK.atualizarAtendimento(atualizaAtendimentoJson);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Counts as a success only when mensagemErro is null, "erro" is false and "erroMensagem"
     * equals "". For example, {"erro":false,"erroMensagem":""} succeeds, while {"erro":true,...}
     * shows the generic toast. If either key is missing, JsonObject.get returns null, the call
     * throws, and the catch shows the same toast.
     */
    @Retorno
    public void enviarAssistencia24h(EventoEnviaAtendimento eventoEnviaAtendimento) {
        esconderProgress(R.id.progressConfirmacaoMCK);
        try {
            if (eventoEnviaAtendimento.mensagemErro == null) {
                String erro = eventoEnviaAtendimento.retornoAtendimento.get("erroMensagem")
                        .getAsString();
                boolean isErro = eventoEnviaAtendimento.retornoAtendimento.get("erro").getAsBoolean();
                if (!isErro && erro.equals("")) {
                    ClasseRetornoNovoAtendimentoMCKDTO retornoAtendimento = new Gson()
                            .fromJson(eventoEnviaAtendimento.retornoAtendimento,
                                    ClasseRetornoNovoAtendimentoMCKDTO.class);

                    // The fixed text is used whenever the server's retornoMensagem is null or
                    // empty.
                    String mensagem = "Solicitação enviada. Aguarde o contato da Assistência!";
                    if (!TextUtils.isEmpty(retornoAtendimento.getRetornoMensagem())){
                        mensagem = retornoAtendimento.getRetornoMensagem();
                    }
                    new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                            .setTitle("Solicitação")
                            .setMessage(mensagem).setPositiveButton("Ok", (dialog, which) -> {
                                // The dialog cannot be cancelled, so Ok is the only way out. It
                                // opens the history with the same data and request code 1, and its
                                // result is handled in onActivityResult.
                                Intent it = new Intent(this, HistoricoMCKActivity.class);
                                it.putExtra("dadosAtendimentoMCK", dadosAtendimentoMCK);
                                startActivityForResult(it, 1);
                            })
                            .setCancelable(false)
                            .show();
                } else {
                    UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Erro ao enviar solicitação.",
                            ConfirmacaoMCKActivity.this);
                }
            } else {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, eventoEnviaAtendimento.mensagemErro,
                        ConfirmacaoMCKActivity.this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Erro ao enviar solicitação.",
                    ConfirmacaoMCKActivity.this);
        }
    }

    private void abrirAlertaConfirmacao() {
        try {
            // The negative button "Não" gets no listener; only "Sim" triggers
            // confirmarEnviaAtendimento.
            UtilsMobile.mostrarAlertaComDoisBotoes("Atendimento",
                    "Deseja confirmar a solicitação?", "Não", "Sim",
                    null, (dialog, which) -> confirmarEnviaAtendimento(),
                    ConfirmacaoMCKActivity.this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
