/*
 * Shared base for screens that register an event. A subclass gives the id of its progress view and
 * calls cadastrarEvento; after that, everything runs as a chain of bus replies. Along the chain,
 * estruturaAuxiliarEvento collects the new event's id, the vehicle's event list and the matching
 * protocol, and is then passed whole to the attachment screen. A refusal or error at any step
 * shows a message and stops the chain there, leaving the screen open. Both extras read in onCreate
 * must be present, because later steps read them.
 */
package br.com.norvolin.moduloeventos.controllers;

import android.content.Intent;
import android.os.Bundle;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloeventos.R;
import br.com.norvolin.moduloeventos.estruturaDTO.ClasseCadastrarEventoDTO;
import br.com.norvolin.moduloeventos.estruturaDTO.ClasseListarHistoricoDTO;
import br.com.norvolin.moduloeventos.estruturaDTO.ClasseRetornoCadastro;
import br.com.norvolin.moduloeventos.objetodominio.ClasseEventoHistorico;
import br.com.norvolin.moduloeventos.objetodominio.EstruturaAuxiliarEvento;
import br.com.norvolin.moduloeventos.repositorio.RepositorioEventos;
import br.com.norvolin.moduloeventos.repositorio.eventos.CadastrarEvento;
import br.com.norvolin.moduloeventos.repositorio.eventos.ListarEventos;

import com.google.gson.Gson;

import java.util.Arrays;

/**
 * The screens after the location (checklist, police report) that register the event themselves,
 * as LocalizacaoEventoActivity does: register, list the vehicle's events for the new one's
 * protocol, show it, then the attachments. Each screen registers itself on BusProvider in its own
 * class: desRegistrar() removes by the caller's class, so called from here the checklist's onStop
 * would remove the police-report screen it has just opened.
 */
public abstract class CadastroEventoActivity extends BaseActivity implements ListenerAlertaSucessoFechado {
    /**
     * Filled in along the chain: id_evento after registration, then listaProtocolos and
     * protocoloAtual after the listing.
     */
    protected EstruturaAuxiliarEvento estruturaAuxiliarEvento;
    /**
     * The request body, taken from the intent. cadastrarEvento sets only the owner, plate,
     * timestamps, complement and session fields, and leaves the rest as received.
     */
    protected ClasseCadastrarEventoDTO classeCadastrarEventoDTO;
    private RepositorioEventos repositorioEventos;
    private Globals globals;
    private Gson gson;

    /** The id of the screen's progress view. */
    protected abstract int idProgress();

    /**
     * Neither extra is checked for null; each later step reads them directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        estruturaAuxiliarEvento = (EstruturaAuxiliarEvento) getIntent().getSerializableExtra("estruturaAuxiliarEvento");
        classeCadastrarEventoDTO = (ClasseCadastrarEventoDTO) getIntent().getSerializableExtra("classeCadastrarEventoDTO");
        repositorioEventos = new RepositorioEventos(this);
        globals = new Globals(this);
        gson = new Gson();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dados) {
        super.onActivityResult(requestCode, resultCode, dados);
        // As in LocalizacaoEventoActivity: any result of the next screens ends the event's screens.
        if (requestCode == 1) {
            // Result code 1 passes the ending on to the screen that started this one.
            setResult(1, new Intent());
            finish();
        }
    }

    protected void cadastrarEvento() {
        try {
            // Date and time are read once and used for both the registration fields and the
            // communication fields, so the two always match. Formats look like yyyy-MM-dd and
            // 14:05:09.
            String dataAtualFormatada = UtilsMobile.obterDataAtualFormatada("yyyy-MM-dd");
            String horaAtualFormatada = UtilsMobile.obterHoraAtualFormatada("HH:mm:ss");

            classeCadastrarEventoDTO.getEvento().setCpf(globals.consultarDadosUsuario().getCpf());
            classeCadastrarEventoDTO.getEvento().setPlaca(estruturaAuxiliarEvento.getVeiculoSelecionado().getPlaca());
            classeCadastrarEventoDTO.getEvento().setData_cadastro(dataAtualFormatada);
            classeCadastrarEventoDTO.getEvento().setData_comunicado_evento(dataAtualFormatada);
            classeCadastrarEventoDTO.getEvento().setHora_cadastro(horaAtualFormatada);
            classeCadastrarEventoDTO.getEvento().setHora_comunicado_evento(horaAtualFormatada);
            // The complement is always sent empty, replacing whatever the DTO held.
            classeCadastrarEventoDTO.getEvento().setComplemento("");
            classeCadastrarEventoDTO.setCodigoAssociacao(globals.consultarCodigoAssociacaoLoginUsuario());
            classeCadastrarEventoDTO.setSessaoAplicativo(globals.consultarEntradaSessaoAplicativo());

            mostrarProgress(idProgress());
            repositorioEventos.cadastrarEvento(gson.toJson(classeCadastrarEventoDTO));
        } catch (Exception exception) {
            // A failure while building the request hides the progress and only prints the error:
            // nothing is sent and no message is shown.
            esconderProgress(idProgress());
            exception.printStackTrace();
        }
    }

    /**
     * Reply to cadastrarEvento. Only when Sucesso is true does it parse RetornoCadastro and store
     * its id before listing the vehicle's events. A refusal shows RetornoErro, and a transport
     * error shows mensagemErro.
     */
    @Retorno
    public void retornoCadastrarEvento(CadastrarEvento retornoCadastrarEvento) {
        esconderProgress(idProgress());
        try {
            if (retornoCadastrarEvento.mensagemErro == null) {
                if (retornoCadastrarEvento.retornoCadastro.get("Sucesso").getAsBoolean()) {
                    ClasseRetornoCadastro classeRetornoCadastro = gson.fromJson(retornoCadastrarEvento.retornoCadastro.get("RetornoCadastro"), ClasseRetornoCadastro.class);
                    estruturaAuxiliarEvento.setId_evento(classeRetornoCadastro.getId());
                    consultarListaEventosVeiculo();
                } else {
                    UtilsMobile.mostrarAlertaComBotao("Oops..", retornoCadastrarEvento.retornoCadastro.get("RetornoErro").getAsString(), null, this);
                }
            } else {
                UtilsMobile.mostrarAlertaComBotao("Oops..", retornoCadastrarEvento.mensagemErro, null, this);
            }
        } catch (Exception exception) {
            UtilsMobile.mostrarAlertaComBotao("Oops..", "Não foi possível cadastrar o evento", null, this);
            exception.printStackTrace();
        }
    }

    private void consultarListaEventosVeiculo() {
        try {
            ClasseListarHistoricoDTO classeListarHistoricoDTO = new ClasseListarHistoricoDTO();
            classeListarHistoricoDTO.setCodigoAssociacao(globals.consultarCodigoAssociacaoLoginUsuario());
            // The vehicle id is held as text and parsed here. A non-numeric id throws and lands in
            // the catch, so nothing is sent.
            classeListarHistoricoDTO.setId_Veiculo(Integer.parseInt(estruturaAuxiliarEvento.getVeiculoSelecionado().getId_Veiculo()));
            classeListarHistoricoDTO.setSessaoAplicativo(globals.consultarEntradaSessaoAplicativo());

            mostrarProgress(idProgress());
            repositorioEventos.consultarListaEventoPorIdVeiculo(gson.toJson(classeListarHistoricoDTO));
        } catch (Exception exception) {
            esconderProgress(idProgress());
            exception.printStackTrace();
        }
    }

    @Retorno
    public void retornoConsultaListaEventosVeiculo(ListarEventos retornoListarEventos) {
        esconderProgress(idProgress());
        try {
            if (retornoListarEventos.mensagemErro == null) {
                if (retornoListarEventos.retornoListaEventos.get("Sucesso").getAsBoolean()) {
                    ClasseEventoHistorico[] retornoListaEventos = gson.fromJson(retornoListarEventos.retornoListaEventos.get("RetornoLista"), ClasseEventoHistorico[].class);
                    // The whole list is stored, not only the new event, so the attachment screen
                    // receives every protocol of the vehicle.
                    estruturaAuxiliarEvento.setListaProtocolos(Arrays.asList(retornoListaEventos));
                    for (ClasseEventoHistorico classeEventoHistorico : retornoListaEventos) {
                        // Each listed id is compared with the id stored at registration. If
                        // several match, the last one wins. If none matches, protocoloAtual keeps
                        // whatever it held before, and that value is what the message shows.
                        if (classeEventoHistorico.getId().equals(estruturaAuxiliarEvento.getId_evento())) {
                            estruturaAuxiliarEvento.setProtocoloAtual(classeEventoHistorico.getProtocolo());
                        }
                    }
                    String textoSucessoEvento = String.format("Seu protocolo é %s", estruturaAuxiliarEvento.getProtocoloAtual());
                    // This activity is the dialog's listener, so pressing Continuar calls
                    // botaoContinuarPressionado.
                    new AlertDialogPadraoEvento(this, R.style.AlertAcessoGpsLocalizacao, textoSucessoEvento,
                            getResources().getString(R.string.descricao_evento_registrado), "Continuar", this).show();
                } else {
                    UtilsMobile.mostrarAlertaComBotao("Oops..", retornoListarEventos.retornoListaEventos.get("RetornoErro").getAsString(), null, this);
                }
            } else {
                UtilsMobile.mostrarAlertaComBotao("Oops..", retornoListarEventos.mensagemErro, null, this);
            }
        } catch (Exception exception) {
            UtilsMobile.mostrarAlertaComBotao("Oops..", "Não foi possível obter os dados do evento", null, this);
            exception.printStackTrace();
        }
    }

    /**
     * Opens the attachment options with the completed estruturaAuxiliarEvento under request code
     * 1, the code that onActivityResult waits for before finishing this screen.
     */
    @Override
    public void botaoContinuarPressionado() {
        Intent intent = new Intent(this, OpcoesAnexarImagemDocumentoEventoActivity.class);
        intent.putExtra("estruturaAuxiliarEvento", estruturaAuxiliarEvento);
        startActivityForResult(intent, 1);
    }
}
