/*
 * Mutable holder for what the event flow gathers before and after registration: the vehicle, the
 * reason's details, the checklist answers, and later the event id and protocols. It implements
 * Serializable, so the whole object can travel as one Intent or Bundle extra. Every member is a
 * plain getter/setter pair with no checks, so each screen that sets a field replaces what an
 * earlier screen stored.
 */
package br.com.norvolin.moduloeventos.objetodominio;

import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the event's screens hand on to each other besides the event itself: the chosen vehicle,
 * the reason's details and checklist, and once registered the event's id and protocol.
 */
public class EstruturaAuxiliarEvento implements Serializable {
    private ClasseVeiculo veiculoSelecionado;
    private ClasseDetalhesMotivoEvento detalhesMotivoEvento;
    /**
     * Starts as an empty list, so answers can be added without a null check, though the setter can
     * still put null here.
     */
    private List<ClassePerguntaChecklist> listaPerguntasChecklist = new ArrayList<>();
    /**
     * Stays null until the registration reply is handled and stored here.
     */
    private Integer id_evento;
    /**
     * Unlike the checklist, this starts null, so readers must check for null before iterating.
     */
    private List<ClasseEventoHistorico> listaProtocolos;
    /**
     * Null until a protocol is set, separate from the list above.
     */
    private String protocoloAtual;

    public ClasseVeiculo getVeiculoSelecionado() {
        return veiculoSelecionado;
    }

    public void setVeiculoSelecionado(ClasseVeiculo veiculoSelecionado) {
        this.veiculoSelecionado = veiculoSelecionado;
    }

    public ClasseDetalhesMotivoEvento getDetalhesMotivoEvento() {
        return detalhesMotivoEvento;
    }

    public void setDetalhesMotivoEvento(ClasseDetalhesMotivoEvento detalhesMotivoEvento) {
        this.detalhesMotivoEvento = detalhesMotivoEvento;
    }

    public List<ClassePerguntaChecklist> getListaPerguntasChecklist() {
        return listaPerguntasChecklist;
    }

    public void setListaPerguntasChecklist(List<ClassePerguntaChecklist> listaPerguntasChecklist) {
        this.listaPerguntasChecklist = listaPerguntasChecklist;
    }

    public Integer getId_evento() {
        return id_evento;
    }

    public void setId_evento(Integer id_evento) {
        this.id_evento = id_evento;
    }

    public List<ClasseEventoHistorico> getListaProtocolos() {
        return listaProtocolos;
    }

    public void setListaProtocolos(List<ClasseEventoHistorico> listaProtocolos) {
        this.listaProtocolos = listaProtocolos;
    }

    public String getProtocoloAtual() {
        return protocoloAtual;
    }

    public void setProtocoloAtual(String protocoloAtual) {
        this.protocoloAtual = protocoloAtual;
    }
}
