/*
 * Tracks one photo through its upload: it is built with only the local path, and later gets the
 * server's file name and three flags that callers set as the upload goes on. enviarFoto reads the
 * path, and FotoEventoWebAssist carries this same object back with the reply.
 */
package br.com.norvolin.modulowebassist.objetodominio;

/**
 * A photo of a WebAssist request: the local file, the name the server gave it, and the state of its upload.
 */
public class ClasseImagemWebAssist {
    private String caminhoArquivo;
    /**
     * Null until a caller stores the name from the server's reply.
     */
    private String nomeArquivo;
    /**
     * All three flags start false, and nothing in this class sets them.
     */
    private boolean enviando;
    private boolean exibirProgress;
    private boolean sucessoAoEnviar;

    public ClasseImagemWebAssist(String caminhoArquivo) {
        this.caminhoArquivo = caminhoArquivo;
    }

    public String getCaminhoArquivo() {
        return caminhoArquivo;
    }

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }

    public boolean isEnviando() {
        return enviando;
    }

    public void setEnviando(boolean enviando) {
        this.enviando = enviando;
    }

    public boolean isExibirProgress() {
        return exibirProgress;
    }

    public void setExibirProgress(boolean exibirProgress) {
        this.exibirProgress = exibirProgress;
    }

    public boolean isSucessoAoEnviar() {
        return sucessoAoEnviar;
    }

    public void setSucessoAoEnviar(boolean sucessoAoEnviar) {
        this.sucessoAoEnviar = sucessoAoEnviar;
    }
}
