/*
 * Write-only request body whose fields are set through setters and never read by the class itself.
 * ClasseAtualizaAtendimentoMCKDTO extends it, so every field here is also part of the update body.
 * Unset fields stay null.
 */
package br.com.norvolin.moduloassistenciamck.objetodominio;

/**
 * Body of the MCK check that opens a request for a vehicle (item is its chassis); also the body of the history query.
 */
public class ClasseVerificaAtendimentoMCK {
    private String token;
    private String responsavel;
    private String item;
    private String telefoneToken;
    private String telefoneSolicitante;
    private String pessoaNoLocalTelefone;
    private String pessoaNoLocalNome;
    /**
     * Same address type that DadosAtendimentoMCK keeps as enderecoLocal and that the update body
     * uses for destino.
     */
    private ClasseEnderecoMCK local;

    public void setToken(String token) {
        this.token = token;
    }

    public void setResponsavel(String responsavel) {
        this.responsavel = responsavel;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setTelefoneToken(String telefoneToken) {
        this.telefoneToken = telefoneToken;
    }

    public void setTelefoneSolicitante(String telefoneSolicitante) {
        this.telefoneSolicitante = telefoneSolicitante;
    }

    public void setPessoaNoLocalTelefone(String pessoaNoLocalTelefone) {
        this.pessoaNoLocalTelefone = pessoaNoLocalTelefone;
    }

    public void setPessoaNoLocalNome(String pessoaNoLocalNome) {
        this.pessoaNoLocalNome = pessoaNoLocalNome;
    }

    public void setLocal(ClasseEnderecoMCK local) {
        this.local = local;
    }
}
