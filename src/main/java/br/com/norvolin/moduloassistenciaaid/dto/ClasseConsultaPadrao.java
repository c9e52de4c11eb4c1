package br.com.norvolin.moduloassistenciaaid.dto;

/**
 * Body of an AID request: the association's credentials and the operation (funcao) asked for.
 */
public class ClasseConsultaPadrao {
    /**
     * Fields have setters only and are sent under their own names. Renaming a field changes the
     * JSON key the API receives.
     */
    private String id_interveniente;
    private String senha;
    private String funcao;

    public void setId_interveniente(String id_interveniente) {
        this.id_interveniente = id_interveniente;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public void setFuncao(String funcao) {
        this.funcao = funcao;
    }
}
