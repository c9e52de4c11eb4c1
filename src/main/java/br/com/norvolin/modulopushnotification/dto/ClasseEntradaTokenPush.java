/*
 * Request body for registering the device's push token: it has setters only, so it is written and
 * then handed whole to a serializer. If that serializer works by field, as Gson does, the
 * capitalized field names are the keys that get sent. CodigoAssociacao is 0 until it is set.
 */
package br.com.norvolin.modulopushnotification.dto;

/**
 * Registration of the device's push token for the member.
 */
public class ClasseEntradaTokenPush {
    private String Usuario;
    private String Token;
    private int CodigoAssociacao;
    private String VersaoApp;
    private String NomeDispositivo;
    private String SistemaOperacional;

    public void setUsuario(String usuario) {
        Usuario = usuario;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public void setVersaoApp(String versaoApp) {
        VersaoApp = versaoApp;
    }

    public void setNomeDispositivo(String nomeDispositivo) {
        NomeDispositivo = nomeDispositivo;
    }

    public void setSistemaOperacional(String sistemaOperacional) {
        SistemaOperacional = sistemaOperacional;
    }
}
