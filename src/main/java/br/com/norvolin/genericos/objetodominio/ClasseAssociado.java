/*
 * Member record filled from the login reply and partly editable afterwards. Login, password, the
 * first two phone area codes and the vehicle list have setters, while the other fields are
 * read-only. Capitalised fields and lower snake-case fields sit side by side, each keeping the
 * spelling the reply sends.
 */
package br.com.norvolin.genericos.objetodominio;

import java.io.Serializable;
import java.util.List;

/**
 * The member, as the login's "Associado" sends it.
 */
public class ClasseAssociado implements Serializable {
    private String Cpf;
    private String Email;
    private String Nome;
    private String Login;
    /**
     * The password is held as a plain String and can be replaced through setSenha.
     */
    private String Senha;
    /**
     * Phones come as three pairs of area code and number: ddd with telefone, ddd_celular with
     * telefone_celular, and ddd_celular_aux with telefone_celular_aux. Only the first two area
     * codes have setters.
     */
    private String ddd;
    private String ddd_celular;
    private String ddd_celular_aux;
    private String telefone;
    private String telefone_celular;
    private String telefone_celular_aux;
    /**
     * Address parts are separate strings, and numero is a string too, so leading zeros and letters
     * are kept.
     */
    private String cep;
    private String logradouro;
    private String numero;
    private String complemento;
    private String bairro;
    private String cidade;
    /**
     * The birth date and the ids are strings; no date or number parsing happens here.
     */
    private String data_nascimento;
    private String inscricao_estadual;
    private String id_associado;
    /**
     * setListaVeiculos stores the list it receives, not a copy.
     */
    private List<ClasseVeiculo> ListaVeiculos;

    public String getCpf() {
        return Cpf;
    }

    public String getEmail() {
        return Email;
    }

    public String getNome() {
        return Nome;
    }

    public String getLogin() {
        return Login;
    }

    public void setLogin(String Login) {
        this.Login = Login;
    }

    public String getSenha() {
        return Senha;
    }

    public void setSenha(String Senha) {
        this.Senha = Senha;
    }

    public String getDdd() {
        return ddd;
    }

    public void setDdd(String ddd) {
        this.ddd = ddd;
    }

    public String getDdd_celular() {
        return ddd_celular;
    }

    public void setDdd_celular(String ddd_celular) {
        this.ddd_celular = ddd_celular;
    }

    public String getDdd_celular_aux() {
        return ddd_celular_aux;
    }

    public String getTelefone() {
        return telefone;
    }

    public String getTelefone_celular() {
        return telefone_celular;
    }

    public String getTelefone_celular_aux() {
        return telefone_celular_aux;
    }

    public String getCep() {
        return cep;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public String getNumero() {
        return numero;
    }

    public String getComplemento() {
        return complemento;
    }

    public String getBairro() {
        return bairro;
    }

    public String getCidade() {
        return cidade;
    }

    public String getData_nascimento() {
        return data_nascimento;
    }

    public String getInscricao_estadual() {
        return inscricao_estadual;
    }

    public String getId_associado() {
        return id_associado;
    }

    public List<ClasseVeiculo> getListaVeiculos() {
        return ListaVeiculos;
    }

    public void setListaVeiculos(List<ClasseVeiculo> ListaVeiculos) {
        this.ListaVeiculos = ListaVeiculos;
    }
}
