/*
 * Entry screen of the 24-hour assistance module: it reads a ClasseConfiguracaoAid extra, builds an
 * AidRepositorio with its link, stores the user's CPF in a ClasseAssistenciaAidDTO, and requests
 * the validation type and the user's vehicles. Results arrive in the methods marked @Retorno,
 * which read a JSON envelope with "success" and "msg", and either store the parsed data in the DTO
 * or show a Toast. veiculoSelecionado stores the chosen vehicle and, by request code, opens
 * DadosAssociadoAidActivity or fetches the service records, filters them by plate and opens
 * HistoricoAidActivity. The DTO is the state shared by all these steps and is passed whole to the
 * next screen. The activity registers with BusProvider only between onResume and onPause.
 */
package br.com.norvolin.moduloassistenciaaid.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloassistenciaaid.adapter.AdapterVeiculosAid;
import br.com.norvolin.moduloassistenciaaid.controller.databinding.ActivityPrincipalAidBinding;
import br.com.norvolin.moduloassistenciaaid.dto.ClasseConfiguracaoAid;
import br.com.norvolin.moduloassistenciaaid.dto.ClasseConsultaAtendimento;
import br.com.norvolin.moduloassistenciaaid.dto.ClasseConsultaPadrao;
import br.com.norvolin.moduloassistenciaaid.dto.ClasseVeiculoDTO;
import br.com.norvolin.moduloassistenciaaid.eventos.ConsultaAtendimentoEvento;
import br.com.norvolin.moduloassistenciaaid.eventos.ConsultaPlacaEvento;
import br.com.norvolin.moduloassistenciaaid.eventos.TipoValidacaoEvento;
import br.com.norvolin.moduloassistenciaaid.model.AtendimentoVeiculo;
import br.com.norvolin.moduloassistenciaaid.novoatendimento.ClasseAssistenciaAidDTO;
import br.com.norvolin.moduloassistenciaaid.objetodominio.ClasseConsultaPlaca;
import br.com.norvolin.moduloassistenciaaid.objetodominio.ClasseTipoValidacao;
import br.com.norvolin.moduloassistenciaaid.repositorio.AidRepositorio;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PrincipalAidActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes compared in veiculoSelecionado's switch; any other value only stores the
     * vehicle and opens nothing.
     */
    public static final int NOVA_ASSISTENCIA = 271;
    public static final int HISTORICO_ASSISTENCIA = 571;
    /**
     * Starts as a freshly constructed instance and is replaced only when the intent carries the
     * "ConfiguracaoAssistencia" extra.
     */
    private ClasseConfiguracaoAid classeConfiguracaoAid;
    /**
     * Built once in onCreate from the configured link; all three queries go through it.
     */
    private AidRepositorio _repositorioAid;
    private ActivityPrincipalAidBinding binding;
    private Gson _gson;
    /**
     * Shared state for this screen and its successors: CPF, configuration copies, validation type,
     * vehicle list, selected vehicle and service records.
     */
    private ClasseAssistenciaAidDTO classeAssistenciaAidDTO;

    public PrincipalAidActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = ActivityPrincipalAidBinding.inflate(getLayoutInflater());
            View view = binding.getRoot();
            setContentView(view);
            getWindow().setStatusBarColor(corPrimaria);
            classeConfiguracaoAid = new ClasseConfiguracaoAid();
            classeAssistenciaAidDTO = new ClasseAssistenciaAidDTO();
            _gson = new Gson();
            if (getIntent().hasExtra("ConfiguracaoAssistencia"))
                classeConfiguracaoAid = (ClasseConfiguracaoAid) getIntent().getSerializableExtra("ConfiguracaoAssistencia");
            // Must come after the extra is read, since the repository is bound to the link at
            // construction.
            _repositorioAid = new AidRepositorio(this, classeConfiguracaoAid.getLinkAssistencia24Horas());
            Globals globals = new Globals(this);
            // The CPF is stored here because consultarAssociadoAid reads it from the DTO a few
            // steps later.
            classeAssistenciaAidDTO.setDocumentoAssociado(globals.consultarDadosUsuario().getCpf());
            configurarLayout();
            consultarTipoValidacao();//pega a flag do tipo de senha
            consultarAssociadoAid();//pega a lista de placas
            // Runs after both requests have been sent; the values it copies are read only later by
            // consultarSituacoesAtendimento and the screens that receive the DTO.
            configurarDadosConfiguracaoAid();//joga os dados de configuração aid para a classeAssistenciaAidDTO
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {

        try {
            super.onResume();
            // Paired with desRegistrar in onPause.
            BusProvider.registrar(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {

        try {
            super.onPause();
            BusProvider.desRegistrar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void configurarLayout() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar_modal);
            AppCompatTextView nomeFuncionalidade = findViewById(R.id.text_title_activity_modal);
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
            toolbar.setNavigationOnClickListener(v -> {
                onBackPressed();
            });
            String nomeBarraTitulo = getString(R.string.titulo_activity_assistencia24h);
            try {
                Globals globals = new Globals(this);
                nomeBarraTitulo = globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_ASSISTENCIA().DescricaoApp;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                nomeFuncionalidade.setText(nomeBarraTitulo);
            }
            toolbar.setBackgroundColor(corPrimaria);
            binding.toolbarPrincipalAID.getRoot().setBackgroundColor(corPrimaria);
            binding.imagemAssistencia24h.setColorFilter(corPrimaria);
            binding.textoTituloHistoricoAID.setTextColor(corPrimaria);
            binding.constraintLayoutPrecisaAjudaAID.getBackground().mutate().setTint(corPrimaria);
            binding.constraintLayoutPrecisaAjudaAID.setOnClickListener(this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds the request from the configuration's id and password and a function name from
     * resources, serializes it to JSON with Gson and passes it to the repository; the reply is
     * handled by retornoTipoValidacao.
     */
    public void consultarTipoValidacao() {
        try {
            ClasseConsultaPadrao classeConsultaPadrao = new ClasseConsultaPadrao();
            classeConsultaPadrao.setId_interveniente(classeConfiguracaoAid.getIdInterveniente());
            classeConsultaPadrao.setSenha(classeConfiguracaoAid.getSenhaAssociacao());
            classeConsultaPadrao.setFuncao(getResources().getString(R.string.funcao_tipo_validacao));
            mostrarProgress(R.id.progressPrincipalAID);
            _repositorioAid.consultaTipoValidacao(new Gson().toJson(classeConsultaPadrao));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Retorno
    public void retornoTipoValidacao(TipoValidacaoEvento retorno) {
        // Hidden before parsing, so the indicator goes away on every outcome, including
        // exceptions.
        esconderProgress(R.id.progressPrincipalAID);
        try {
            // Three outcomes: a non-null mensagemErro shows the connection message, success=false
            // shows the server's "msg" text, and any parsing exception (missing key or wrong
            // shape) shows the contact-the-association message.
            if (retorno.mensagemErro == null) {
                boolean success = retorno.retornoTipovalidacao.get("success").getAsBoolean();
                JsonElement jsonElement = retorno.retornoTipovalidacao.get("msg");
                if (success)
                    classeAssistenciaAidDTO.setTipo_restricao(_gson.fromJson(jsonElement, ClasseTipoValidacao.class).getTipo_restricao());
                else
                    Toast.makeText(this, jsonElement.getAsString(), Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(this, "Não foi possível buscar o tipo de atendimento, verifique sua conexão com a internet e tente novamente!", Toast.LENGTH_LONG).show();
        } catch (Exception exception) {
            Toast.makeText(this, "Não foi possível buscar o tipo de atendimento. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same envelope as consultarTipoValidacao, plus the CPF stored in onCreate, so the server
     * returns the vehicles for that document.
     */
    private void consultarAssociadoAid() {
        try {
            ClasseConsultaPlaca classeConsultaPlaca = new ClasseConsultaPlaca();
            classeConsultaPlaca.setId_interveniente(classeConfiguracaoAid.getIdInterveniente());
            classeConsultaPlaca.setSenha(classeConfiguracaoAid.getSenhaAssociacao());
            classeConsultaPlaca.setFuncao(getResources().getString(R.string.funcao_consultar_placa));
            classeConsultaPlaca.setCpf(classeAssistenciaAidDTO.getDocumentoAssociado());
            mostrarProgress(R.id.progressPrincipalAID);
            _repositorioAid.consultaPlaca(new Gson().toJson(classeConsultaPlaca));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Retorno
    public void retornoConsultaPlaca(ConsultaPlacaEvento retorno) {
        esconderProgress(R.id.progressPrincipalAID);
        try {
            if (retorno.mensagemErro == null) {
                boolean success = retorno.retornoConsultaPlaca.get("success").getAsBoolean();
                if (success) {
                    // Expects a body shaped like {"success":true,"msg":{"veiculos":[...]}}; any
                    // other shape throws and reaches the generic Toast.
                    JsonArray jsonArray = retorno.retornoConsultaPlaca.get("msg").getAsJsonObject().get("veiculos").getAsJsonArray();
                    // Arrays.asList returns a fixed-size list backed by the array, so later add or
                    // remove calls on listaTodosVeiculos would throw
                    // UnsupportedOperationException.
                    classeAssistenciaAidDTO.setListaTodosVeiculos(Arrays.asList(new Gson().fromJson(jsonArray, ClasseVeiculoDTO[].class)));
                    carregarListaVeiculos();
                } else
                    Toast.makeText(this, retorno.retornoConsultaPlaca.get("msg").getAsString(), Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(this, "Não foi possível obter os veiculos, verifique sua conexão com a internet e tente novamente!", Toast.LENGTH_LONG).show();
        } catch (Exception exception) {
            Toast.makeText(this, "Não foi possível obter os veículos. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Unlike the other two queries, this one reads id and password from the DTO, which
     * configurarDadosConfiguracaoAid filled in onCreate. It also uses a literal function name and
     * passes the object rather than a JSON string.
     */
    private void consultarSituacoesAtendimento() {
        try {
            ClasseConsultaAtendimento atendimento = new ClasseConsultaAtendimento();
            atendimento.setId_interveniente(classeAssistenciaAidDTO.getIdInterveniente());
            atendimento.setSenha(classeAssistenciaAidDTO.getSenhaAssociacao());
            atendimento.setFuncao("fConsultarAtendimento");
            atendimento.setCpf(classeAssistenciaAidDTO.getDocumentoAssociado());
            mostrarProgress(binding.progressPrincipalAID.getId());
            _repositorioAid.consultaAtendimento(atendimento);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Retorno
    public void retornoConsultaAtendimento(ConsultaAtendimentoEvento retorno) {
        esconderProgress(binding.progressPrincipalAID.getId());
        try {
            if (retorno.mensagemErro == null) {
                boolean success = retorno.retornoConsultaAtendimento.get("success").getAsBoolean();
                if (success) {
                    // A TypeToken keeps the generic type that erasure would otherwise drop; "msg"
                    // must be a list of objects mapping a plate to that plate's records.
                    Type tipoListaRespostaAtendimentos = new TypeToken<List<HashMap<String, List<AtendimentoVeiculo>>>>() {
                    }.getType();
                    classeAssistenciaAidDTO.setListaDeAtendimentosPorVeiculo(_gson.fromJson(retorno.retornoConsultaAtendimento.get("msg"), tipoListaRespostaAtendimentos));
                    // The filter reads the plate of the vehicle set in veiculoSelecionado just
                    // before this query was sent.
                    filtrarAtendimentoPorPlaca();
                } else
                    Toast.makeText(this, retorno.retornoConsultaAtendimento.get("msg").getAsString(), Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(this, "Não foi possível buscar os atendimentos, verifique sua conexão com a internet e tente novamente!", Toast.LENGTH_LONG).show();
        } catch (Exception exception) {
            Toast.makeText(this, "Não foi possível buscar os atendimentos. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }
    }

    private void filtrarAtendimentoPorPlaca() {
        try {
            // Only the first map in the list is consulted. For example, with msg [{"P1":[r1,r2]}]
            // and selected plate P1, the filtered list becomes [r1, r2] and the history screen
            // opens; if the list is null or empty, or the plate is absent or maps to an empty
            // list, an alert is shown instead.
            if (classeAssistenciaAidDTO.getListaDeAtendimentosPorVeiculo() != null && !classeAssistenciaAidDTO.getListaDeAtendimentosPorVeiculo().isEmpty() && classeAssistenciaAidDTO.getListaDeAtendimentosPorVeiculo().get(0).get(classeAssistenciaAidDTO.getVeiculoSelecionado().getPlaca()) != null && !classeAssistenciaAidDTO.getListaDeAtendimentosPorVeiculo().get(0).get(classeAssistenciaAidDTO.getVeiculoSelecionado().getPlaca()).isEmpty()) {
                classeAssistenciaAidDTO.setListaDeAtendimentosFiltrada(classeAssistenciaAidDTO.getListaDeAtendimentosPorVeiculo().get(0).get(classeAssistenciaAidDTO.getVeiculoSelecionado().getPlaca()));
                abrirTelaDetalhesHistorico();
            } else
                UtilsMobile.mostrarAlertaComBotao("Oops...", "Nenhum Atendimento Para Esta Placa", (dialog, which) -> {

                }, this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void abrirTelaDetalhesHistorico() {
        try {
            Intent intent = new Intent(this, HistoricoAidActivity.class);
            // The key must match the one HistoricoAidActivity reads with getSerializableExtra; the
            // whole DTO, including the filtered list, is carried across.
            intent.putExtra("classeAssistenciaAidDTO", classeAssistenciaAidDTO);
            startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void carregarListaVeiculos() {
        try {
            // With an empty list the RecyclerView gets no layout manager or adapter; a null list
            // throws here and is only printed.
            if (classeAssistenciaAidDTO.getListaTodosVeiculos().size() > 0) {
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
                ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                binding.recyclerVeiculosHistoricoWebAssist.setLayoutManager(layoutManager);
                AdapterVeiculosAid adapterVeiculos = new AdapterVeiculosAid(this, classeAssistenciaAidDTO.getListaTodosVeiculos());
                binding.recyclerVeiculosHistoricoWebAssist.setAdapter(adapterVeiculos);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void veiculoSelecionado(ClasseVeiculoDTO classeVeiculo, int requestCode) {
        try {
            // Stored before the switch so that both paths, and any later screen, see the chosen
            // vehicle.
            classeAssistenciaAidDTO.setVeiculoSelecionado(classeVeiculo);
            switch (requestCode) {
                case NOVA_ASSISTENCIA:
                    abrirTelaDadosAssociadoAID();
                    break;
                case HISTORICO_ASSISTENCIA:
                    consultarSituacoesAtendimento();
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Copies the configuration into the DTO so the next screens, which receive only the DTO, have
     * the password, link, id and phone.
     */
    private void configurarDadosConfiguracaoAid() {
        try {
            classeAssistenciaAidDTO.setSenhaAssociacao(classeConfiguracaoAid.getSenhaAssociacao());
            classeAssistenciaAidDTO.setLinkAssistencia24Horas(classeConfiguracaoAid.getLinkAssistencia24Horas());
            classeAssistenciaAidDTO.setIdInterveniente(classeConfiguracaoAid.getIdInterveniente());
            classeAssistenciaAidDTO.setTelefoneAssistencia1(classeConfiguracaoAid.getTelefoneAssistencia1());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void abrirTelaDadosAssociadoAID() {
        try {
            Intent intent = new Intent(this, DadosAssociadoAidActivity.class);
            intent.putExtra("classeAssistenciaAidDTO", classeAssistenciaAidDTO);
            startActivityForResult(intent, 1);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // In the code shown, only the help layout registers this activity as its click
            // listener (in configurarLayout); the id check leaves clicks from any other view
            // ignored.
            if (view.getId() == binding.constraintLayoutPrecisaAjudaAID.getId())
                UtilsMobile.apresentarModalTelefonesAssistenciaPadrao(this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
