/*
 * Carries the state of one request across the screens as a Serializable intent extra. Each screen
 * reads it from "assistenciaDTO", fills its own fields and passes it on. The link, credentials and
 * vehicle fields are set by PrincipalWebAssistActivity, and the requester, service and event by
 * the contact step. The confirmation screen reads the formatted addresses, the address map and the
 * checklist answers to build the request. Every accessor is a plain getter or setter with no
 * checks, so any field may be null until something sets it.
 */
package br.com.norvolin.modulowebassist.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Everything a WebAssist request gathers, from the module settings and the vehicle to the checklist; it travels between the screens.
 */
public class ClasseAssistenciaWebAssistDTO implements Serializable {
    /**
     * Service link from which each RepositorioWebAssist in these screens is built.
     */
    private String linkAssistencia24Horas;
    /**
     * Login and password are sent with every service call, and in the JSON body of the final
     * request.
     */
    private String loginWebAssist;
    private String senhaWebAssist;
    private String placa;
    private String modelo;
    private String id_Tipo_Veiculo;
    private String nomeSolicitante;
    /**
     * Stored as typed, mask included, e.g. "(11)98765-4321".
     */
    private String telefoneSolicitante;
    /**
     * Because the object travels in intents, each field type must be Serializable too; otherwise
     * serializing the extra fails.
     */
    private ClasseItemWebAssistDTO servico;
    /**
     * Only the id is sent with the request, while the summary prints the whole item through
     * String.format.
     */
    private ClasseItemWebAssistDTO evento;
    private ClasseEnderecoWebAssistDTO enderecoOrigem;
    private ClasseEnderecoWebAssistDTO enderecoDestino;
    /**
     * The formatted texts are what the confirmation summary shows.
     */
    private String enderecoOrigemFormatado;
    private String enderecoDestinoFormatado;
    /**
     * Serialized whole by Gson under "enderecos"; its String keys become JSON property names.
     */
    private HashMap<String, ClasseEnderecoWebAssistDTO> enderecos;
    private List<ClassePerguntaWebAssistDTO> listaCheckListTodasPerguntas;
    private List<ClassePerguntaWebAssistDTO> listaCheckListPerguntasFiltradas;
    /**
     * Sent by Gson as a JSON object of string values under "respostas", with the keys kept as they
     * are.
     */
    private HashMap<String, String> respostasCheckList;

    public String getLinkAssistencia24Horas() {
        return linkAssistencia24Horas;
    }

    public void setLinkAssistencia24Horas(String linkAssistencia24Horas) {
        this.linkAssistencia24Horas = linkAssistencia24Horas;
    }

    public String getLoginWebAssist() {
        return loginWebAssist;
    }

    public void setLoginWebAssist(String loginWebAssist) {
        this.loginWebAssist = loginWebAssist;
    }

    public String getSenhaWebAssist() {
        return senhaWebAssist;
    }

    public void setSenhaWebAssist(String senhaWebAssist) {
        this.senhaWebAssist = senhaWebAssist;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getId_Tipo_Veiculo() {
        return id_Tipo_Veiculo;
    }

    public void setId_Tipo_Veiculo(String id_Tipo_Veiculo) {
        this.id_Tipo_Veiculo = id_Tipo_Veiculo;
    }

    public String getNomeSolicitante() {
        return nomeSolicitante;
    }

    public void setNomeSolicitante(String nomeSolicitante) {
        this.nomeSolicitante = nomeSolicitante;
    }

    public String getTelefoneSolicitante() {
        return telefoneSolicitante;
    }

    public void setTelefoneSolicitante(String telefoneSolicitante) {
        this.telefoneSolicitante = telefoneSolicitante;
    }

    public ClasseItemWebAssistDTO getServico() {
        return servico;
    }

    public void setServico(ClasseItemWebAssistDTO servico) {
        this.servico = servico;
    }

    public ClasseItemWebAssistDTO getEvento() {
        return evento;
    }

    public void setEvento(ClasseItemWebAssistDTO evento) {
        this.evento = evento;
    }

    public ClasseEnderecoWebAssistDTO getEnderecoOrigem() {
        return enderecoOrigem;
    }

    public void setEnderecoOrigem(ClasseEnderecoWebAssistDTO enderecoOrigem) {
        this.enderecoOrigem = enderecoOrigem;
    }

    public ClasseEnderecoWebAssistDTO getEnderecoDestino() {
        return enderecoDestino;
    }

    public void setEnderecoDestino(ClasseEnderecoWebAssistDTO enderecoDestino) {
        this.enderecoDestino = enderecoDestino;
    }

    public String getEnderecoOrigemFormatado() {
        return enderecoOrigemFormatado;
    }

    public void setEnderecoOrigemFormatado(String enderecoOrigemFormatado) {
        this.enderecoOrigemFormatado = enderecoOrigemFormatado;
    }

    public String getEnderecoDestinoFormatado() {
        return enderecoDestinoFormatado;
    }

    public void setEnderecoDestinoFormatado(String enderecoDestinoFormatado) {
        this.enderecoDestinoFormatado = enderecoDestinoFormatado;
    }

    public HashMap<String, ClasseEnderecoWebAssistDTO> getEnderecos() {
        return enderecos;
    }

    /**
     * Keeps the map given, so later changes the caller makes to it are what gets sent.
     */
    public void setEnderecos(HashMap<String, ClasseEnderecoWebAssistDTO> enderecos) {
        this.enderecos = enderecos;
    }

    public List<ClassePerguntaWebAssistDTO> getListaCheckListTodasPerguntas() {
        return listaCheckListTodasPerguntas;
    }

    public void setListaCheckListTodasPerguntas(List<ClassePerguntaWebAssistDTO> listaCheckListTodasPerguntas) {
        this.listaCheckListTodasPerguntas = listaCheckListTodasPerguntas;
    }

    public List<ClassePerguntaWebAssistDTO> getListaCheckListPerguntasFiltradas() {
        return listaCheckListPerguntasFiltradas;
    }

    public void setListaCheckListPerguntasFiltradas(List<ClassePerguntaWebAssistDTO> listaCheckListPerguntasFiltradas) {
        this.listaCheckListPerguntasFiltradas = listaCheckListPerguntasFiltradas;
    }

    /**
     * Returns the stored map itself, so a caller that changes it changes the request.
     */
    public HashMap<String, String> getRespostasCheckList() {
        return respostasCheckList;
    }

    public void setRespostasCheckList(HashMap<String, String> respostasCheckList) {
        this.respostasCheckList = respostasCheckList;
    }
}
