package br.com.norvolin.moduloclubecerto.dto;

/**
 * Input of the club login: the user's CPF plus the session's device and app details.
 */
public class EntradaLoginClubeCertoDTO extends SessaoAplicativoDTO {
    /**
     * Holds the CPF as the caller set it, with no formatting or check here.
     */
    private String cpf;

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }
}
