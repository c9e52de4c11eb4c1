/*
 * Serialized by RepositorioAssociado.enviarSmsParaTrocaSenha with a default Gson, so the JSON keys
 * are the field names exactly as written. Only setters exist. An unset CodigoAssociacao goes out
 * as 0, while unset strings and the session are omitted, since Gson skips nulls by default.
 */
package br.com.norvolin.moduloassociado.dto;

import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;

/**
 * SMS with the code of the password change (Destinatario "55" + DDD + number).
 */
public class ClasseEnviarSenhaSmsDTO {
    private int CodigoAssociacao;
    private String Destinatario;
    private String Mensagem;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public void setCodigoAssociacao(int CodigoAssociacao) {
        this.CodigoAssociacao = CodigoAssociacao;
    }

    public void setDestinatario(String Destinatario) {
        this.Destinatario = Destinatario;
    }

    public void setMensagem(String Mensagem) {
        this.Mensagem = Mensagem;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo SessaoAplicativo) {
        this.SessaoAplicativo = SessaoAplicativo;
    }
}
