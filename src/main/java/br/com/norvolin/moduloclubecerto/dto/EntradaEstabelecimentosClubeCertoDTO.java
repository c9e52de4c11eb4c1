/*
 * Holds the input of the establishment queries on top of the session fields inherited from
 * SessaoAplicativoDTO. The text filters and the establishment code are strings left null until
 * set. The two paging values are ints, so they start at 0.
 */
package br.com.norvolin.moduloclubecerto.dto;

/**
 * Input of the establishment queries (list and details): the filters, the page and the codes of
 * the user and of the establishment.
 */
public class EntradaEstabelecimentosClubeCertoDTO extends SessaoAplicativoDTO {
    private String codigoUsuario;
    /**
     * nome has only a getter, so an instance built in code keeps it null.
     */
    private String nome;
    private String cidade;
    private String estado;
    private String categoria;
    private String palavra;
    /**
     * Identifies the single establishment asked for by the detail query.
     */
    private String codigoEstabelecimento;
    /**
     * pagina and porpagina cannot be null and read as 0 until they are set.
     */
    private int pagina;
    private int porpagina;

    public String getCodigoUsuario() {
        return codigoUsuario;
    }

    public void setCodigoUsuario(String codigoUsuario) {
        this.codigoUsuario = codigoUsuario;
    }

    public String getNome() {
        return nome;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getPalavra() {
        return palavra;
    }

    public void setPalavra(String palavra) {
        this.palavra = palavra;
    }

    public String getCodigoEstabelecimento() {
        return codigoEstabelecimento;
    }

    public void setCodigoEstabelecimento(String codigoEstabelecimento) {
        this.codigoEstabelecimento = codigoEstabelecimento;
    }

    public int getPagina() {
        return pagina;
    }

    public void setPagina(int pagina) {
        this.pagina = pagina;
    }

    public int getPorpagina() {
        return porpagina;
    }

    public void setPorpagina(int porpagina) {
        this.porpagina = porpagina;
    }
}
