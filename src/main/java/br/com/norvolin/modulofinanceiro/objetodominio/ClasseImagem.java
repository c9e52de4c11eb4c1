package br.com.norvolin.modulofinanceiro.objetodominio;

import java.io.File;

/**
 * A re-inspection photo: its file, name and Base64 content, and how its upload is going. It goes
 * from the camera to the re-inspection screen as Gson JSON, so the File (which Gson can't read
 * into) is transient and is rebuilt from caminhoArquivo.
 */
public class ClasseImagem {
    private String caminhoArquivo;
    /**
     * Only a setter exists. After the JSON trip this is null until it is set again from
     * caminhoArquivo.
     */
    private transient File arquivoImagem;
    private String arquivoNome;
    /**
     * Not transient, so the whole Base64 content travels inside the JSON along with the path.
     */
    private String imagemBase64;
    private boolean selfie;
    /**
     * The three upload flags are set one by one. Nothing here keeps them consistent, such as
     * clearing enviando when sucessoAoEnviar is set.
     */
    private boolean sucessoAoEnviar;
    private boolean enviando;
    private boolean exibirProgress;

    public String getCaminhoArquivo() {
        return caminhoArquivo;
    }

    public void setCaminhoArquivo(String caminhoArquivo) {
        this.caminhoArquivo = caminhoArquivo;
    }

    public void setArquivoImagem(File arquivoImagem) {
        this.arquivoImagem = arquivoImagem;
    }

    public String getArquivoNome() {
        return arquivoNome;
    }

    public void setArquivoNome(String arquivoNome) {
        this.arquivoNome = arquivoNome;
    }

    public String getImagemBase64() {
        return imagemBase64;
    }

    public void setImagemBase64(String imagemBase64) {
        this.imagemBase64 = imagemBase64;
    }

    public void setSelfie(boolean selfie) {
        this.selfie = selfie;
    }

    public boolean isSucessoAoEnviar() {
        return sucessoAoEnviar;
    }

    public void setSucessoAoEnviar(boolean sucessoAoEnviar) {
        this.sucessoAoEnviar = sucessoAoEnviar;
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
}
