/*
 * Carries what the photo guide needs for one vehicle: the vehicle, the photo limits and the count
 * so far, a caption, a frame image and whether the shot is a selfie. Being Serializable lets it
 * travel in an Intent extra or a Bundle; it only holds values and checks none of them.
 */
package br.com.norvolin.modulofinanceiro.controller.revistoria;

import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import java.io.Serializable;

/**
 * What the camera shows for the next re-inspection photo: vehicle, counts, caption, frame (Base64) and selfie.
 */
public class ClasseDadosGuiaFotos implements Serializable {
    /**
     * ClasseVeiculo is read with getSerializableExtra in ConfirmacaoFurtoRouboActivity, so it is
     * Serializable and keeps this class serializable as a whole.
     */
    private ClasseVeiculo veiculoLib;
    /**
     * The three counts are plain ints that default to 0, and nothing here keeps minFotos ≤
     * totalFotos ≤ maxFotos.
     */
    private int minFotos;
    private int maxFotos;
    private int totalFotos;
    private String legenda;
    private String molduraFoto;
    private boolean selfie;

    public ClasseVeiculo getVeiculoLib() {
        return veiculoLib;
    }

    public void setVeiculoLib(ClasseVeiculo veiculoLib) {
        this.veiculoLib = veiculoLib;
    }

    public int getMinFotos() {
        return minFotos;
    }

    public void setMinFotos(int minFotos) {
        this.minFotos = minFotos;
    }

    public int getMaxFotos() {
        return maxFotos;
    }

    public void setMaxFotos(int maxFotos) {
        this.maxFotos = maxFotos;
    }

    public int getTotalFotos() {
        return totalFotos;
    }

    public void setTotalFotos(int totalFotos) {
        this.totalFotos = totalFotos;
    }

    public String getLegenda() {
        return legenda;
    }

    public void setLegenda(String legenda) {
        this.legenda = legenda;
    }

    public String getMolduraFoto() {
        return molduraFoto;
    }

    public void setMolduraFoto(String molduraFoto) {
        this.molduraFoto = molduraFoto;
    }

    public boolean isSelfie() {
        return selfie;
    }

    public void setSelfie(boolean selfie) {
        this.selfie = selfie;
    }
}
