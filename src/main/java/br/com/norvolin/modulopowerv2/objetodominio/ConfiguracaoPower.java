/*
 * Serializable holder for the settings the Power module needs: the service base address, login
 * name, password, device push token and the list of vehicles. Every field is a plain get/set pair
 * with no validation, so a null is kept as given.
 */
package br.com.norvolin.modulopowerv2.objetodominio;

import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;

import java.io.Serializable;
import java.util.List;

public class ConfiguracaoPower implements Serializable {

    private String urlPower;
    private String usuario;
    private String senha;
    private String tokenDevice;
    private List<ClasseVeiculo> listaVeiculos;

    public String getUrlPower() {
        return urlPower;
    }

    public void setUrlPower(String urlPower) {
        this.urlPower = urlPower;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getTokenDevice() {
        return tokenDevice;
    }

    public void setTokenDevice(String tokenDevice) {
        this.tokenDevice = tokenDevice;
    }

    public List<ClasseVeiculo> getListaVeiculos() {
        return listaVeiculos;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show through here.
     */
    public void setListaVeiculos(List<ClasseVeiculo> listaVeiculos) {
        this.listaVeiculos = listaVeiculos;
    }
}
