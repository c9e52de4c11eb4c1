/*
 * Serializable carrier that gathers the data for one assistance record: the vehicle list and the
 * chosen vehicle, a returned checklist and the answers to it, product, service and reason ids with
 * their descriptions, origin and destination addresses both as objects and as formatted text, a
 * phone split into area code and number, and AtendimentoVeiculo records grouped per key. Every
 * member is a private field with a plain getter and setter; nothing validates or derives values,
 * so keeping paired fields consistent is left to callers.
 */
package br.com.norvolin.moduloassistenciaaid.novoatendimento;

import br.com.norvolin.moduloassistenciaaid.dto.ClasseChecklistAid;
import br.com.norvolin.moduloassistenciaaid.dto.ClasseEnderecoDto;
import br.com.norvolin.moduloassistenciaaid.dto.ClasseVeiculoDTO;
import br.com.norvolin.moduloassistenciaaid.model.AtendimentoVeiculo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ClasseAssistenciaAidDTO implements Serializable {
    /**
     * Serialising this object requires every referenced object, including the runtime list and map
     * implementations and their elements, to be serializable, or Java serialization throws
     * NotSerializableException.
     */
    private List<ClasseVeiculoDTO> listaTodosVeiculos;
    /**
     * checklistRespondido and checklistRetornado hold different types and are stored
     * independently; setting one never updates the other.
     */
    private ClasseRespostaCheckListDTO checklistRespondido;
    /**
     * The three descriptions sit beside id_servico, id_motivo and id_produto, but nothing here
     * keeps a description matching its id.
     */
    private String descricaoServico;
    private String descricaoMotivo;
    private String descricaoProduto;
    private String nomeSolicitante;
    private ClasseChecklistAid checklistRetornado;
    /**
     * The formatted address strings are stored apart from endereco_origem and endereco_destino, so
     * replacing an address object leaves its text unchanged.
     */
    private String enderecoOrigemFormatado;
    private String enderecoDestinoFormatado;
    /**
     * These four strings share names with fields of ClasseConfiguracaoAid, though no copying
     * between the two classes happens here.
     */
    private String senhaAssociacao;
    private String linkAssistencia24Horas;
    private String idInterveniente;
    private String documentoAssociado;
    private String telefoneAssistencia1;
    /**
     * Distinct from the String idInterveniente above: getId_interveniente returns this int while
     * getIdInterveniente returns the String.
     */
    private int id_interveniente;
    /**
     * Date and time are separate strings with no format enforced by this class.
     */
    private String data_cadastro;
    private String hora_cadastro;
    private String tipo_atendimento;
    /**
     * The int ids default to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int id_produto;
    private int id_servico;
    private int id_motivo;
    /**
     * Unlike the other ids, id_objeto is a String, so it can be null.
     */
    private String id_objeto;
    /**
     * The phone is split into area code and number as ints, both 0 until set.
     */
    private int ddd;
    private int numero;
    private String tipo_restricao;
    private ClasseEnderecoDto endereco_origem;
    private ClasseEnderecoDto endereco_destino;
    /**
     * Nothing checks that the selected vehicle appears in listaTodosVeiculos.
     */
    private ClasseVeiculoDTO veiculoSelecionado;
    /**
     * Each list element maps a String key to that key's AtendimentoVeiculo list;
     * listaDeAtendimentosFiltrada is a single flat list, and this class does not derive it from
     * these maps.
     */
    private List<HashMap<String, List<AtendimentoVeiculo>>> listaDeAtendimentosPorVeiculo;
    private List<AtendimentoVeiculo> listaDeAtendimentosFiltrada;


    /**
     * Getters return the stored references, not copies, so a caller that changes a returned list
     * changes this object's state.
     */
    public List<ClasseVeiculoDTO> getListaTodosVeiculos() {
        return listaTodosVeiculos;
    }

    public void setListaTodosVeiculos(List<ClasseVeiculoDTO> listaTodosVeiculos) {
        this.listaTodosVeiculos = listaTodosVeiculos;
    }

    public ClasseRespostaCheckListDTO getChecklistRespondido() {
        return checklistRespondido;
    }

    public void setChecklistRespondido(ClasseRespostaCheckListDTO checklistRespondido) {
        this.checklistRespondido = checklistRespondido;
    }

    public String getDescricaoServico() {
        return descricaoServico;
    }

    public void setDescricaoServico(String descricaoServico) {
        this.descricaoServico = descricaoServico;
    }

    public String getDescricaoMotivo() {
        return descricaoMotivo;
    }

    public void setDescricaoMotivo(String descricaoMotivo) {
        this.descricaoMotivo = descricaoMotivo;
    }

    public String getDescricaoProduto() {
        return descricaoProduto;
    }

    public void setDescricaoProduto(String descricaoProduto) {
        this.descricaoProduto = descricaoProduto;
    }

    public String getNomeSolicitante() {
        return nomeSolicitante;
    }

    public void setNomeSolicitante(String nomeSolicitante) {
        this.nomeSolicitante = nomeSolicitante;
    }

    public ClasseChecklistAid getChecklistRetornado() {
        return checklistRetornado;
    }

    public void setChecklistRetornado(ClasseChecklistAid checklistRetornado) {
        this.checklistRetornado = checklistRetornado;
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

    public String getSenhaAssociacao() {
        return senhaAssociacao;
    }

    public void setSenhaAssociacao(String senhaAssociacao) {
        this.senhaAssociacao = senhaAssociacao;
    }

    public String getLinkAssistencia24Horas() {
        return linkAssistencia24Horas;
    }

    public void setLinkAssistencia24Horas(String linkAssistencia24Horas) {
        this.linkAssistencia24Horas = linkAssistencia24Horas;
    }

    public String getIdInterveniente() {
        return idInterveniente;
    }

    public void setIdInterveniente(String idInterveniente) {
        this.idInterveniente = idInterveniente;
    }

    public String getDocumentoAssociado() {
        return documentoAssociado;
    }

    public void setDocumentoAssociado(String documentoAssociado) {
        this.documentoAssociado = documentoAssociado;
    }

    public String getTelefoneAssistencia1() {
        return telefoneAssistencia1;
    }

    public void setTelefoneAssistencia1(String telefoneAssistencia1) {
        this.telefoneAssistencia1 = telefoneAssistencia1;
    }

    /**
     * Easy to confuse with getIdInterveniente, which returns the separate String field.
     */
    public int getId_interveniente() {
        return id_interveniente;
    }

    public void setId_interveniente(int id_interveniente) {
        this.id_interveniente = id_interveniente;
    }

    public String getData_cadastro() {
        return data_cadastro;
    }

    public void setData_cadastro(String data_cadastro) {
        this.data_cadastro = data_cadastro;
    }

    public String getTipo_atendimento() {
        return tipo_atendimento;
    }

    public void setTipo_atendimento(String tipo_atendimento) {
        this.tipo_atendimento = tipo_atendimento;
    }

    public String getHora_cadastro() {
        return hora_cadastro;
    }

    public void setHora_cadastro(String hora_cadastro) {
        this.hora_cadastro = hora_cadastro;
    }

    public int getId_produto() {
        return id_produto;
    }

    public void setId_produto(int id_produto) {
        this.id_produto = id_produto;
    }

    public int getId_servico() {
        return id_servico;
    }

    public void setId_servico(int id_servico) {
        this.id_servico = id_servico;
    }

    public int getId_motivo() {
        return id_motivo;
    }

    public void setId_motivo(int id_motivo) {
        this.id_motivo = id_motivo;
    }

    public String getId_objeto() {
        return id_objeto;
    }

    public void setId_objeto(String id_objeto) {
        this.id_objeto = id_objeto;
    }

    /**
     * Returns 0 when no area code was set.
     */
    public int getDdd() {
        return ddd;
    }

    public void setDdd(int ddd) {
        this.ddd = ddd;
    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public String getTipo_restricao() {
        return tipo_restricao;
    }

    public void setTipo_restricao(String tipo_restricao) {
        this.tipo_restricao = tipo_restricao;
    }

    public ClasseEnderecoDto getEndereco_origem() {
        return endereco_origem;
    }

    public void setEndereco_origem(ClasseEnderecoDto endereco_origem) {
        this.endereco_origem = endereco_origem;
    }

    public ClasseEnderecoDto getEndereco_destino() {
        return endereco_destino;
    }

    public void setEndereco_destino(ClasseEnderecoDto endereco_destino) {
        this.endereco_destino = endereco_destino;
    }

    public ClasseVeiculoDTO getVeiculoSelecionado() {
        return veiculoSelecionado;
    }

    public void setVeiculoSelecionado(ClasseVeiculoDTO veiculoSelecionado) {
        this.veiculoSelecionado = veiculoSelecionado;
    }

    public List<HashMap<String, List<AtendimentoVeiculo>>> getListaDeAtendimentosPorVeiculo() {
        return listaDeAtendimentosPorVeiculo;
    }

    public void setListaDeAtendimentosPorVeiculo(List<HashMap<String, List<AtendimentoVeiculo>>> listaDeAtendimentosPorVeiculo) {
        this.listaDeAtendimentosPorVeiculo = listaDeAtendimentosPorVeiculo;
    }

    public List<AtendimentoVeiculo> getListaDeAtendimentosFiltrada() {
        return listaDeAtendimentosFiltrada;
    }

    public void setListaDeAtendimentosFiltrada(List<AtendimentoVeiculo> listaDeAtendimentosFiltrada) {
        this.listaDeAtendimentosFiltrada = listaDeAtendimentosFiltrada;
    }
}
