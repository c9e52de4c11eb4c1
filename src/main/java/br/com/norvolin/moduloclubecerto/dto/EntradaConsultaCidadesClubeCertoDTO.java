package br.com.norvolin.moduloclubecerto.dto;

/**
 * Input of the cities query: the state's code, and its name to word the reply.
 */
public class EntradaConsultaCidadesClubeCertoDTO extends SessaoAplicativoDTO {
    /**
     * codigoUsuario and nome can only be read in this class. estado and nomeEstado are the fields
     * set.
     */
    private String codigoUsuario;
    private String nome;
    private String estado;
    private String nomeEstado;

    public String getCodigoUsuario() {
        return codigoUsuario;
    }

    public String getNome() {
        return nome;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getNomeEstado() {
        return nomeEstado;
    }

    public void setNomeEstado(String nomeEstado) {
        this.nomeEstado = nomeEstado;
    }
}
