/*
 * Request body serialized by RepositorioAssociado.enviarEmailParaTrocaSenha with a default Gson,
 * so the JSON keys are these field names as written, capitals included. It has setters only. A
 * field that is never set keeps its Java default (0 or null), and by default Gson leaves null
 * fields out of the JSON.
 */
package br.com.norvolin.moduloassociado.dto;

import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;

/**
 * E-mail with the code of the password change.
 */
public class ClasseEnviarSenhaEmailDTO {
    private int CodigoAssociacao;
    private String Destinatario;
    private String NomeDestinatario;
    private String Mensagem;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public void setCodigoAssociacao(int CodigoAssociacao) {
        this.CodigoAssociacao = CodigoAssociacao;
    }

    public void setDestinatario(String Destinatario) {
        this.Destinatario = Destinatario;
    }

    public void setNomeDestinatario(String NomeDestinatario) {
        this.NomeDestinatario = NomeDestinatario;
    }

    public void setMensagem(String Mensagem) {
        this.Mensagem = Mensagem;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo SessaoAplicativo) {
        this.SessaoAplicativo = SessaoAplicativo;
    }
}
