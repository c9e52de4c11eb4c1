/*
 * Holds the tracking session, the chosen vehicle and its positions as plain fields, each with a
 * getter and setter that perform no checks, so every field stays null until a screen sets it. Each
 * setter's parameter differs from its field only by the case of the first letter. The class is
 * Serializable, but serializing it succeeds only when the list put in ListaHistoricoPosicoes is
 * itself a serializable List implementation such as ArrayList, because the field is declared as
 * the List interface.
 */
package br.com.norvolin.modulorastreamentoiter.dto;

import java.io.Serializable;
import java.util.List;

/**
 * What the tracking screens hand on to each other: the session (token, company), the chosen
 * vehicle (plate, user, uin), the day's range and the positions found in it.
 */
public class ClasseRastreamentoIterDTO implements Serializable {
    private String Token;
    private String Id_company;
    private String DataInicial;
    private String DataFinal;
    private String PlacaSelecionada;
    private String IdUsuario;
    private String UinInformacao;
    /**
     * Each element is a ClasseHistorico. The setter keeps the list it is given rather than a copy,
     * so later changes made through the caller's reference also show here.
     */
    private List<ClasseHistorico> ListaHistoricoPosicoes;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getId_company() {
        return Id_company;
    }

    public void setId_company(String id_company) {
        Id_company = id_company;
    }

    public String getDataInicial() {
        return DataInicial;
    }

    public void setDataInicial(String dataInicial) {
        DataInicial = dataInicial;
    }

    public String getDataFinal() {
        return DataFinal;
    }

    public void setDataFinal(String dataFinal) {
        DataFinal = dataFinal;
    }

    public String getPlacaSelecionada() {
        return PlacaSelecionada;
    }

    public void setPlacaSelecionada(String placaSelecionada) {
        PlacaSelecionada = placaSelecionada;
    }

    public String getIdUsuario() {
        return IdUsuario;
    }

    public void setIdUsuario(String idUsuario) {
        IdUsuario = idUsuario;
    }

    public String getUinInformacao() {
        return UinInformacao;
    }

    public void setUinInformacao(String uinInformacao) {
        UinInformacao = uinInformacao;
    }

    public List<ClasseHistorico> getListaHistoricoPosicoes() {
        return ListaHistoricoPosicoes;
    }

    public void setListaHistoricoPosicoes(List<ClasseHistorico> listaHistoricoPosicoes) {
        ListaHistoricoPosicoes = listaHistoricoPosicoes;
    }
}
