/*
 * enviarImagemRevistoria turns this into JSON with a plain new Gson(), so the field names,
 * underscores and capitals included, are the keys sent; a null String is left out and
 * CodigoAssociacao goes out as 0 when it is never set.
 */
package br.com.norvolin.modulofinanceiro.dto;

import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;

/**
 * Body of the upload of one re-inspection photo (Base64 PNG).
 */
public class ClasseImagemDTO {
    private int CodigoAssociacao;
    private String Codigo_Veiculo;
    private String Arquivo_Nome;
    /**
     * Holds the whole image as text, so the size of the body grows with the image.
     */
    private String Arquivo_Conteudo;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public void setCodigoAssociacao(int CodigoAssociacao) {
        this.CodigoAssociacao = CodigoAssociacao;
    }

    public void setCodigo_Veiculo(String Codigo_Veiculo) {
        this.Codigo_Veiculo = Codigo_Veiculo;
    }

    public void setArquivo_Nome(String Arquivo_Nome) {
        this.Arquivo_Nome = Arquivo_Nome;
    }

    public void setArquivo_Conteudo(String Arquivo_Conteudo) {
        this.Arquivo_Conteudo = Arquivo_Conteudo;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo SessaoAplicativo) {
        this.SessaoAplicativo = SessaoAplicativo;
    }
}
