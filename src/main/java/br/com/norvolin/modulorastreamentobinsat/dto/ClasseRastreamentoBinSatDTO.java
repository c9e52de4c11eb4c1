/*
 * A Serializable carrier that lets the tracking screens pass their whole state in one object, for
 * example as an Intent extra. Every value it holds must be serializable too: the three vehicle,
 * report and position classes it reaches all implement Serializable. The List implementations
 * chosen must also be serializable, or passing it on fails. Each setter stores the given reference
 * as it is, so changes made to a list after setting it show through the carrier.
 */
package br.com.norvolin.modulorastreamentobinsat.dto;

import java.io.Serializable;
import java.util.List;

/**
 * What the tracking screens hand on to each other: the settings, the session token, the chosen
 * plate and vehicle, the account's vehicles and the route reports.
 */
public class ClasseRastreamentoBinSatDTO implements Serializable {
    /**
     * The field has the same name as its type, so inside this class that name in an expression
     * means the field; static members of the type must be reached by their full name.
     */
    private ClasseConfiguracaoBinsat ClasseConfiguracaoBinsat;
    /**
     * The session token returned by the login. It is not the integration token kept in the
     * settings object.
     */
    private String Token;
    /**
     * Kept apart from the chosen vehicle, and no code here keeps the plate and that vehicle in
     * step; whoever sets one must set the other.
     */
    private String PlacaSelecionada;
    private ClasseVeiculoBinSat VeiculoBinSatSelecionado;
    private List<ClasseVeiculoBinSat> ListaVeiculosBinSat;
    private List<ClasseRelatorioBinSat> ListaRelatorios;

    public ClasseConfiguracaoBinsat getClasseConfiguracaoBinsat() {
        return ClasseConfiguracaoBinsat;
    }

    public void setClasseConfiguracaoBinsat(ClasseConfiguracaoBinsat classeConfiguracaoBinsat) {
        ClasseConfiguracaoBinsat = classeConfiguracaoBinsat;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getPlacaSelecionada() {
        return PlacaSelecionada;
    }

    public void setPlacaSelecionada(String placaSelecionada) {
        PlacaSelecionada = placaSelecionada;
    }

    public ClasseVeiculoBinSat getVeiculoBinSatSelecionado() {
        return VeiculoBinSatSelecionado;
    }

    public void setVeiculoBinSatSelecionado(ClasseVeiculoBinSat veiculoBinSatSelecionado) {
        VeiculoBinSatSelecionado = veiculoBinSatSelecionado;
    }

    public List<ClasseVeiculoBinSat> getListaVeiculosBinSat() {
        return ListaVeiculosBinSat;
    }

    public void setListaVeiculosBinSat(List<ClasseVeiculoBinSat> listaVeiculosBinSat) {
        ListaVeiculosBinSat = listaVeiculosBinSat;
    }

    public List<ClasseRelatorioBinSat> getListaRelatorios() {
        return ListaRelatorios;
    }

    public void setListaRelatorios(List<ClasseRelatorioBinSat> listaRelatorios) {
        ListaRelatorios = listaRelatorios;
    }
}
