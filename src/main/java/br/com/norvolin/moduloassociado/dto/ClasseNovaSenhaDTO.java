/*
 * Body that RepositorioAssociado.trocarSenhaAssociado serializes with a default Gson, so the keys
 * are the field names as written. Senha and NovaSenha travel side by side with Login and Cpf as
 * separate plain strings, and this class enforces no format or matching of its own. Fields never
 * set go out as 0 for CodigoAssociacao and are left out when null.
 */
package br.com.norvolin.moduloassociado.dto;

import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;

/**
 * Change of the member's password, with the extra datum that confirms who asks (yyyy-MM-dd for dates).
 */
public class ClasseNovaSenhaDTO {
    private int CodigoAssociacao;
    private String Login;
    private String Senha;
    private String NovaSenha;
    private String Cpf;
    private String ExtraId;
    private String ExtraDado;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public void setCodigoAssociacao(int CodigoAssociacao) {
        this.CodigoAssociacao = CodigoAssociacao;
    }

    public void setLogin(String Login) {
        this.Login = Login;
    }

    public void setSenha(String Senha) {
        this.Senha = Senha;
    }

    public void setNovaSenha(String NovaSenha) {
        this.NovaSenha = NovaSenha;
    }

    public void setCpf(String Cpf) {
        this.Cpf = Cpf;
    }

    public void setExtraId(String ExtraId) {
        this.ExtraId = ExtraId;
    }

    public void setExtraDado(String ExtraDado) {
        this.ExtraDado = ExtraDado;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo SessaoAplicativo) {
        this.SessaoAplicativo = SessaoAplicativo;
    }
}
