/*
 * Plain holder for session details: device, app version, OS version and OS name, each free text
 * set field by field. Unlike ConfiguracaoClubeCertoDTO it does not implement Serializable, so Java
 * serialization cannot write it as it stands.
 */
package br.com.norvolin.moduloclubecerto.dto;

public class SessaoAplicativoDTO {


    private String dispositivo;
    private String versaoApp;
    private String versaoSo;
    private String sistemaOperacional;


    public String getDispositivo() {
        return dispositivo;
    }

    public void setDispositivo(String dispositivo) {
        this.dispositivo = dispositivo;
    }

    public String getVersaoApp() {
        return versaoApp;
    }

    public void setVersaoApp(String versaoApp) {
        this.versaoApp = versaoApp;
    }

    public String getVersaoSo() {
        return versaoSo;
    }

    public void setVersaoSo(String versaoSo) {
        this.versaoSo = versaoSo;
    }

    public String getSistemaOperacional() {
        return sistemaOperacional;
    }

    public void setSistemaOperacional(String sistemaOperacional) {
        this.sistemaOperacional = sistemaOperacional;
    }
}
