/*
 * Setter-only holder for one ombudsman message and the member's identifying details. The
 * association code is a primitive int, so it defaults to 0 when never set, while every string
 * field defaults to null.
 */
package br.com.norvolin.modulofaleconosco.objetodominio;

/**
 * The member's message to the ombudsman.
 */
public class ClasseOuvidoria {
    /**
     * This is 0 when never set, unlike the string fields, which stay null.
     */
    private int CodigoAssociacao;
    private String NomeAssociado;
    private String TipoOuvidoria;
    private String TelefoneAssociado;
    private String EmailAssociado;
    private String Mensagem;
    private String CpfAssociado;
    private String Token;

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public void setNomeAssociado(String nomeAssociado) {
        NomeAssociado = nomeAssociado;
    }

    public void setTipoOuvidoria(String tipoOuvidoria) {
        TipoOuvidoria = tipoOuvidoria;
    }

    public void setTelefoneAssociado(String telefoneAssociado) {
        TelefoneAssociado = telefoneAssociado;
    }

    public void setEmailAssociado(String emailAssociado) {
        EmailAssociado = emailAssociado;
    }

    public void setMensagem(String mensagem) {
        Mensagem = mensagem;
    }

    public void setCpfAssociado(String cpfAssociado) {
        CpfAssociado = cpfAssociado;
    }

    public void setToken(String token) {
        Token = token;
    }
}
