/*
 * Serializable establishment record that gathers one place's details in a single object: identity,
 * brand, category, contact numbers, addresses, benefits, images, links, keywords, rules and
 * voucher texts. It is a plain holder of getters and setters. Nothing here validates, converts or
 * cross-links the fields, and every scalar is a String.
 */
package br.com.norvolin.moduloclubecerto.dominio;

import java.io.Serializable;
import java.util.List;

public class ClasseEstabelecimentoClubeCerto implements Serializable {
    private String Codigo;
    private String Nome;
    private String Marca;
    /**
     * CategoriaCodigo, CategoriaNome and Categoria are three independent fields. No setter updates
     * the others, so keeping them consistent is up to whoever fills the record.
     */
    private String CategoriaCodigo;
    private String CategoriaNome;
    /**
     * The single Beneficio string and the Beneficios list are stored separately, and setting one
     * leaves the other as it was.
     */
    private String Beneficio;
    /**
     * Ativo and Destaque are strings, not booleans; the class enforces no set of allowed values,
     * so callers compare text.
     */
    private String Ativo;
    private String Telefone;
    private String WhatsApp;
    private String Categoria;
    /**
     * Serializing an instance also serializes both lists. The list implementation and every
     * element must therefore be serializable, or writeObject fails with NotSerializableException.
     * ClasseBeneficioClubeCerto is Serializable.
     */
    private List<ClasseEnderecoClubeCerto> Enderecos;
    private List<ClasseBeneficioClubeCerto> Beneficios;
    private String Destaque;
    private String Capa;
    private String Sobre;
    private String Voucher;
    private String Linksite;
    private String Linkdescricao;

    private String VoucherDetalhe;
    private String PalavrasChave;
    private String Regras;

    public String getLinkdescricao() {
        return Linkdescricao;
    }

    public void setLinkdescricao(String linkdescricao) {
        Linkdescricao = linkdescricao;
    }

    public String getRegras() {
        return Regras;
    }

    public void setRegras(String regras) {
        Regras = regras;
    }

    public String getCodigo() {
        return Codigo;
    }

    public void setCodigo(String codigo) {
        Codigo = codigo;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public String getMarca() {
        return Marca;
    }

    public void setMarca(String marca) {
        Marca = marca;
    }

    public String getCategoriaCodigo() {
        return CategoriaCodigo;
    }

    public void setCategoriaCodigo(String categoriaCodigo) {
        CategoriaCodigo = categoriaCodigo;
    }

    public String getCategoriaNome() {
        return CategoriaNome;
    }

    public void setCategoriaNome(String categoriaNome) {
        CategoriaNome = categoriaNome;
    }

    public String getBeneficio() {
        return Beneficio;
    }

    public void setBeneficio(String beneficio) {
        Beneficio = beneficio;
    }

    public String getAtivo() {
        return Ativo;
    }

    public void setAtivo(String ativo) {
        Ativo = ativo;
    }

    public String getTelefone() {
        return Telefone;
    }

    public void setTelefone(String telefone) {
        Telefone = telefone;
    }

    public String getWhatsApp() {
        return WhatsApp;
    }

    public void setWhatsApp(String whatsApp) {
        WhatsApp = whatsApp;
    }

    public String getCategoria() {
        return Categoria;
    }

    public void setCategoria(String categoria) {
        Categoria = categoria;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes a caller makes to it show
     * up in this record.
     */
    public List<ClasseEnderecoClubeCerto> getEnderecos() {
        return Enderecos;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list also change
     * this record.
     */
    public void setEnderecos(List<ClasseEnderecoClubeCerto> enderecos) {
        Enderecos = enderecos;
    }

    public List<ClasseBeneficioClubeCerto> getBeneficios() {
        return Beneficios;
    }

    public void setBeneficios(List<ClasseBeneficioClubeCerto> beneficios) {
        Beneficios = beneficios;
    }

    public String getDestaque() {
        return Destaque;
    }

    public void setDestaque(String destaque) {
        Destaque = destaque;
    }

    public String getCapa() {
        return Capa;
    }

    public void setCapa(String capa) {
        Capa = capa;
    }

    public String getPalavrasChave() {
        return PalavrasChave;
    }

    public void setPalavrasChave(String palavrasChave) {
        PalavrasChave = palavrasChave;
    }

    public String getSobre() {
        return Sobre;
    }

    public void setSobre(String sobre) {
        Sobre = sobre;
    }

    public String getVoucher() {
        return Voucher;
    }

    public void setVoucher(String voucher) {
        Voucher = voucher;
    }

    public String getLinksite() {
        return Linksite;
    }

    public void setLinksite(String linksite) {
        Linksite = linksite;
    }

    public String getVoucherDetalhe() {
        return VoucherDetalhe;
    }

    public void setVoucherDetalhe(String voucherDetalhe) {
        VoucherDetalhe = voucherDetalhe;
    }
}
