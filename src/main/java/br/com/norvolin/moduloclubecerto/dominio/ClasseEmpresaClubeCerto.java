/*
 * Company record whose values shape the virtual card screen. The card activity reads its code,
 * name, image, front, back, layout type and colour strings to build the card pager and tint the
 * header. It is not Serializable, and every field is a raw string that nothing here checks or
 * converts.
 */
package br.com.norvolin.moduloclubecerto.dominio;

public class ClasseEmpresaClubeCerto {
    private String Codigo;
    private String Nome;
    private String Imagem;
    private String Frente;
    private String Verso;
    /**
     * Numeric text read by the card activity, which parses it with Integer.parseInt and falls back
     * to layout 0 otherwise: "2" gives 2, and null or "abc" gives 0.
     */
    private String Tipo;
    /**
     * Passed unchanged to the card pager adapter as the text colour.
     */
    private String CorTextoCartaoVirtual;
    /**
     * This and the next field go to Color.parseColor, so they must use a form it accepts, such as
     * "#RRGGBB". An empty background colour switches the custom header theme off entirely.
     */
    private String CorBackgroundCabecalho;
    private String CorItensCabecalho;
    private String LinkExterno;
    private String NomeLinkExterno;

    public String getCodigo() {
        return Codigo;
    }

    public void setCodigo(String codigo) {
        Codigo = codigo;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public String getImagem() {
        return Imagem;
    }

    public void setImagem(String imagem) {
        Imagem = imagem;
    }

    public String getFrente() {
        return Frente;
    }

    public void setFrente(String frente) {
        Frente = frente;
    }

    public String getVerso() {
        return Verso;
    }

    public void setVerso(String verso) {
        Verso = verso;
    }

    public String getTipo() {
        return Tipo;
    }

    public void setTipo(String tipo) {
        Tipo = tipo;
    }

    public String getCorTextoCartaoVirtual() {
        return CorTextoCartaoVirtual;
    }

    public void setCorTextoCartaoVirtual(String corTextoCartaoVirtual) {
        CorTextoCartaoVirtual = corTextoCartaoVirtual;
    }

    public String getCorBackgroundCabecalho() {
        return CorBackgroundCabecalho;
    }

    public void setCorBackgroundCabecalho(String corBackgroundCabecalho) {
        CorBackgroundCabecalho = corBackgroundCabecalho;
    }

    public String getCorItensCabecalho() {
        return CorItensCabecalho;
    }

    public void setCorItensCabecalho(String corItensCabecalho) {
        CorItensCabecalho = corItensCabecalho;
    }

    public String getLinkExterno() {
        return LinkExterno;
    }

    public void setLinkExterno(String linkExterno) {
        LinkExterno = linkExterno;
    }

    public String getNomeLinkExterno() {
        return NomeLinkExterno;
    }

    public void setNomeLinkExterno(String nomeLinkExterno) {
        NomeLinkExterno = nomeLinkExterno;
    }
}
