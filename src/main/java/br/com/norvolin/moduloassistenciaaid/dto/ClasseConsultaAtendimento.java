package br.com.norvolin.moduloassistenciaaid.dto;

/**
 * Body of the AID query of the member's service requests.
 */
public class ClasseConsultaAtendimento extends ClasseConsultaPadrao {
    /**
     * Gson also serialises inherited fields, so this JSON holds cpf together with the credentials
     * and funcao.
     */
    private String cpf;

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }
}
