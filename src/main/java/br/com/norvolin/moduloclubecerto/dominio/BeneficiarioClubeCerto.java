package br.com.norvolin.moduloclubecerto.dominio;

/**
 * The holder shown on the virtual card: name and CPF of the user, and the company's code.
 */
public class BeneficiarioClubeCerto {
    /**
     * codigoEmpresa can be set but has no getter in this class.
     */
    private String nome;
    private String cpf;
    private String codigoEmpresa;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setCodigoEmpresa(String codigoEmpresa) {
        this.codigoEmpresa = codigoEmpresa;
    }
}
