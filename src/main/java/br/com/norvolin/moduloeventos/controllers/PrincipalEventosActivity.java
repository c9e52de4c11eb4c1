/*
 * Starts an event by listing the logged-in member's vehicles; a tap asks the repository for the
 * reason that applies to that vehicle. The reply is handled by retornoConsultarMotivoEvento,
 * marked @Retorno. That method hides the progress bar, then either shows the server's error or a
 * generic one, or builds the EstruturaAuxiliarEvento and a fresh ClasseCadastrarEventoDTO and
 * opens the description screen. veiculoSelecionado carries the tapped vehicle from the request to
 * its reply. When the later screens finish with result 1, this screen closes too.
 */
package br.com.norvolin.moduloeventos.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloeventos.R;
import br.com.norvolin.moduloeventos.adapters.AdapterListaItensEvento;
import br.com.norvolin.moduloeventos.databinding.ActivityPrincipalEventosBinding;
import br.com.norvolin.moduloeventos.estruturaDTO.ClasseCadastrarEventoDTO;
import br.com.norvolin.moduloeventos.estruturaDTO.ClasseConsultarMotivoDTO;
import br.com.norvolin.moduloeventos.objetodominio.ClasseDetalhesMotivoEvento;
import br.com.norvolin.moduloeventos.objetodominio.ClassePerguntaChecklist;
import br.com.norvolin.moduloeventos.objetodominio.EstruturaAuxiliarEvento;
import br.com.norvolin.moduloeventos.repositorio.RepositorioEventos;
import br.com.norvolin.moduloeventos.repositorio.eventos.ConsultarMotivoEvento;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * First screen of the events: the member picks the vehicle involved; the reason's details and
 * checklist for it are fetched and the event goes on to its description.
 */
public class PrincipalEventosActivity extends BaseActivity {
    private ActivityPrincipalEventosBinding binding;
    private Globals globals;
    /**
     * One Gson instance serves both the request body and the reply's fields.
     */
    private Gson gson;
    private RepositorioEventos repositorioEventos;
    /**
     * Vehicles in list order; adapter positions index this list.
     */
    private List<ClasseVeiculo> listaVeiculos;
    /**
     * Set on tap and read when the reply arrives, so it links the request to its answer.
     */
    private ClasseVeiculo veiculoSelecionado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = ActivityPrincipalEventosBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            getWindow().setStatusBarColor(corPrimaria);

            // Created before configurarLayout, which reads the member and association data through
            // them.
            globals = new Globals(this);
            gson = new Gson();
            repositorioEventos = new RepositorioEventos(this);

            configurarLayout();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while visible, pairing with the removal in onStop.
        BusProvider.registrar(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dados) {
        super.onActivityResult(requestCode, resultCode, dados);
        // Result 1: the event's screens finished the event.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }
    }

    private void configurarLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        AppCompatTextView txtTituloActivity = findViewById(R.id.text_title_activity_modal);
        setSupportActionBar(toolbar);
        String titulo = getString(R.string.titulo_activity_eventos);
        try {
            // Any failure along this chain keeps the string-resource title set above.
            titulo = globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_EVENTO().DescricaoApp;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        txtTituloActivity.setText(titulo);
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.icone_voltar, null));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbar.setBackgroundColor(corPrimaria);
        binding.toolbarEventoSelecaoPlaca.setBackgroundColor(corPrimaria);
        binding.imagemCalendarioEvento.setColorFilter(corPrimaria);

        listaVeiculos = globals.consultarDadosUsuario().getListaVeiculos();
        List<String> placas = new ArrayList<>();
        for (ClasseVeiculo veiculo : listaVeiculos) {
            // Each row reads plate, make and model; for example, plate P, make M and model X give
            // "P - M X".
            placas.add(String.format("%s - %s %s", veiculo.getPlaca(), veiculo.getMarca(), veiculo.getModelo()));
        }
        binding.recyclerVeiculosEvento.setLayoutManager(new LinearLayoutManager(this));
        // The texts are built in listaVeiculos order, so the position handed to
        // consultarMotivoEvento picks the matching vehicle.
        binding.recyclerVeiculosEvento.setAdapter(new AdapterListaItensEvento(this, placas, this::consultarMotivoEvento));
    }

    private void consultarMotivoEvento(int posicao) {
        try {
            veiculoSelecionado = listaVeiculos.get(posicao);
            ClasseConsultarMotivoDTO classeConsultarMotivoDTO = new ClasseConsultarMotivoDTO();
            // Gson writes the DTO's fields under their own names, so these capitalized names are
            // the JSON keys the request carries.
            classeConsultarMotivoDTO.setCodigoAssociacao(globals.consultarCodigoAssociacaoLoginUsuario());
            classeConsultarMotivoDTO.setId_Veiculo(veiculoSelecionado.getId_Veiculo());
            classeConsultarMotivoDTO.setSessaoAplicativo(globals.consultarEntradaSessaoAplicativo());

            // Shown before the call and hidden by the reply handler; the catch below hides it if
            // the request cannot even be sent.
            mostrarProgress(binding.progressPrincipalEventos.getId());
            repositorioEventos.consultarMotivoEvento(gson.toJson(classeConsultarMotivoDTO));
        } catch (Exception exception) {
            esconderProgress(binding.progressPrincipalEventos.getId());
            exception.printStackTrace();
        }
    }

    @Retorno
    public void retornoConsultarMotivoEvento(ConsultarMotivoEvento retornoMotivo) {
        // Hidden first, so every branch below, errors included, leaves the bar off.
        esconderProgress(binding.progressPrincipalEventos.getId());
        try {
            // A non-null mensagemErro is shown as is; otherwise the body's Sucesso flag picks
            // between the reason and RetornoErro.
            if (retornoMotivo.mensagemErro == null) {
                if (retornoMotivo.retornoMotivo.get("Sucesso").getAsBoolean()) {
                    EstruturaAuxiliarEvento estruturaAuxiliarEvento = new EstruturaAuxiliarEvento();
                    estruturaAuxiliarEvento.setVeiculoSelecionado(veiculoSelecionado);
                    estruturaAuxiliarEvento.setDetalhesMotivoEvento(gson.fromJson(retornoMotivo.retornoMotivo.get("DetalhesMotivo"), ClasseDetalhesMotivoEvento.class));
                    // Arrays.asList gives a fixed-size view; wrapping it in ArrayList yields an
                    // ordinary list.
                    estruturaAuxiliarEvento.setListaPerguntasChecklist(new ArrayList<>(Arrays.asList(
                            gson.fromJson(retornoMotivo.retornoMotivo.get("ListaPerguntasChecklist"), ClassePerguntaChecklist[].class))));

                    ClasseCadastrarEventoDTO classeCadastrarEventoDTO = new ClasseCadastrarEventoDTO();
                    // getEvento() returns the event the DTO creates along with itself, so it is
                    // never null here; the reason id is the first value stored in it.
                    classeCadastrarEventoDTO.getEvento().setId_motivo(estruturaAuxiliarEvento.getDetalhesMotivoEvento().getId_motivo());

                    Intent intent = new Intent(this, DescricaoEventoActivity.class);
                    intent.putExtra("estruturaAuxiliarEvento", estruturaAuxiliarEvento);
                    intent.putExtra("classeCadastrarEventoDTO", classeCadastrarEventoDTO);
                    // Request code 1 matches the unwinding check in onActivityResult.
                    startActivityForResult(intent, 1);
                } else {
                    UtilsMobile.mostrarAlertaComBotao("Oops..", retornoMotivo.retornoMotivo.get("RetornoErro").getAsString(), null, this);
                }
            } else {
                UtilsMobile.mostrarAlertaComBotao("Oops..", retornoMotivo.mensagemErro, null, this);
            }
        } catch (Exception exception) {
            // Any missing or malformed field in the reply throws and ends here with a generic
            // message.
            UtilsMobile.mostrarAlertaComBotao("Oops..", "Não foi possível iniciar o evento", null, this);
            exception.printStackTrace();
        }
    }
}
