/*
 * User record holding a code, CPF, name, an Ativo string and a company. The card activity builds
 * its beneficiary from the name and CPF of the first stored user.
 */
package br.com.norvolin.moduloclubecerto.dominio;

public class ClasseUsuarioClubeCerto {
    private String Codigo;
    private String CPF;
    private String Nome;
    private String Ativo;
    /**
     * Nested company record. The card screen does not use this field; it reads the login company
     * separately from GlobalsClubeCerto.
     */
    private ClasseEmpresaClubeCerto Empresa;

    public String getCodigo() {
        return Codigo;
    }

    public void setCodigo(String codigo) {
        Codigo = codigo;
    }

    public String getCPF() {
        return CPF;
    }

    public void setCPF(String CPF) {
        this.CPF = CPF;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public String getAtivo() {
        return Ativo;
    }

    public void setAtivo(String ativo) {
        Ativo = ativo;
    }

    public ClasseEmpresaClubeCerto getEmpresa() {
        return Empresa;
    }

    public void setEmpresa(ClasseEmpresaClubeCerto empresa) {
        Empresa = empresa;
    }
}
