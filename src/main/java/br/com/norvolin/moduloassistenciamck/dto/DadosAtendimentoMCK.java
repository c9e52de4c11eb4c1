/*
 * Mutable, serializable holder for one assistance request: the module settings, the person
 * responsible, the vehicle, the request's protocol and cause, the checklist answers, both
 * addresses, and the history and cause lists. Each field has a plain getter and setter with no
 * checks. Any value, null included, is accepted, and nothing here enforces which fields are filled
 * first.
 */
package br.com.norvolin.moduloassistenciamck.dto;

import br.com.norvolin.moduloassistenciamck.objetodominio.ClasseCausaAtendimentoMCK;
import br.com.norvolin.moduloassistenciamck.objetodominio.ClasseEnderecoMCK;
import br.com.norvolin.moduloassistenciamck.objetodominio.ClasseHistoricoAtendimentoMCK;

import java.io.Serializable;
import java.util.List;

/**
 * Everything an MCK request gathers from the module settings to the last step; it travels between the screens.
 */
public class DadosAtendimentoMCK implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or retyping a field makes objects serialized under the old shape unreadable, with
     * InvalidClassException.
     */
    private String tokenDevice;
    private String telefoneAssistencia;
    private String linkAssistencia24Horas;
    private String tokenAssistencia;
    private String cnpjAssociacao;
    private String nomeResponsavel;
    private String placa;
    private String modelo;
    private String chassiVeiculo;
    private String protocolo;
    private String causaInformada;
    /**
     * causaId and causaInformada are separate fields that the setters do not keep consistent.
     * Unset, causaId is 0.
     */
    private int causaId;
    private int quantidadePessoaNoVeiculo;
    /**
     * Lists are stored and returned by reference, never copied, so editing a list obtained from a
     * getter changes this object. The runtime list class must itself be Serializable, as ArrayList
     * is, or writing the object throws NotSerializableException.
     */
    private List<String> respostasChecklist;
    private boolean pessoaEspecialNoLocal;
    /**
     * ClasseEnderecoMCK is Serializable, as are the element types of the two lists below. A new
     * field of a non-serializable type would break serialization of the whole object.
     */
    private ClasseEnderecoMCK enderecoLocal;
    private ClasseEnderecoMCK enderecoDestino;
    private List<ClasseHistoricoAtendimentoMCK> listaHistorico;
    private List<ClasseCausaAtendimentoMCK> listaCausas;

    public String getTokenDevice() {
        return tokenDevice;
    }

    public void setTokenDevice(String tokenDevice) {
        this.tokenDevice = tokenDevice;
    }

    public String getTelefoneAssistencia() {
        return telefoneAssistencia;
    }

    public void setTelefoneAssistencia(String telefoneAssistencia) {
        this.telefoneAssistencia = telefoneAssistencia;
    }

    public String getLinkAssistencia24Horas() {
        return linkAssistencia24Horas;
    }

    public void setLinkAssistencia24Horas(String linkAssistencia24Horas) {
        this.linkAssistencia24Horas = linkAssistencia24Horas;
    }

    public String getTokenAssistencia() {
        return tokenAssistencia;
    }

    public void setTokenAssistencia(String tokenAssistencia) {
        this.tokenAssistencia = tokenAssistencia;
    }

    public String getCnpjAssociacao() {
        return cnpjAssociacao;
    }

    public void setCnpjAssociacao(String cnpjAssociacao) {
        this.cnpjAssociacao = cnpjAssociacao;
    }

    public String getNomeResponsavel() {
        return nomeResponsavel;
    }

    public void setNomeResponsavel(String nomeResponsavel) {
        this.nomeResponsavel = nomeResponsavel;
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

    public String getChassiVeiculo() {
        return chassiVeiculo;
    }

    public void setChassiVeiculo(String chassiVeiculo) {
        this.chassiVeiculo = chassiVeiculo;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public String getCausaInformada() {
        return causaInformada;
    }

    public void setCausaInformada(String causaInformada) {
        this.causaInformada = causaInformada;
    }

    public int getCausaId() {
        return causaId;
    }

    public void setCausaId(int causaId) {
        this.causaId = causaId;
    }

    public int getQuantidadePessoaNoVeiculo() {
        return quantidadePessoaNoVeiculo;
    }

    public void setQuantidadePessoaNoVeiculo(int quantidadePessoaNoVeiculo) {
        this.quantidadePessoaNoVeiculo = quantidadePessoaNoVeiculo;
    }

    public List<String> getRespostasChecklist() {
        return respostasChecklist;
    }

    public void setRespostasChecklist(List<String> respostasChecklist) {
        this.respostasChecklist = respostasChecklist;
    }

    /**
     * The update body names its matching-looking fields pessoaEspecialLocal and respostas, so
     * names here do not line up with that class.
     */
    public boolean isPessoaEspecialNoLocal() {
        return pessoaEspecialNoLocal;
    }

    public void setPessoaEspecialNoLocal(boolean pessoaEspecialNoLocal) {
        this.pessoaEspecialNoLocal = pessoaEspecialNoLocal;
    }

    public ClasseEnderecoMCK getEnderecoLocal() {
        return enderecoLocal;
    }

    public void setEnderecoLocal(ClasseEnderecoMCK enderecoLocal) {
        this.enderecoLocal = enderecoLocal;
    }

    public ClasseEnderecoMCK getEnderecoDestino() {
        return enderecoDestino;
    }

    public void setEnderecoDestino(ClasseEnderecoMCK enderecoDestino) {
        this.enderecoDestino = enderecoDestino;
    }

    public List<ClasseHistoricoAtendimentoMCK> getListaHistorico() {
        return listaHistorico;
    }

    public void setListaHistorico(List<ClasseHistoricoAtendimentoMCK> listaHistorico) {
        this.listaHistorico = listaHistorico;
    }

    public List<ClasseCausaAtendimentoMCK> getListaCausas() {
        return listaCausas;
    }

    public void setListaCausas(List<ClasseCausaAtendimentoMCK> listaCausas) {
        this.listaCausas = listaCausas;
    }
}
