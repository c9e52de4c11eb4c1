package br.com.norvolin.modulomundo7.objetodominio;

/**
 * The body of a refused Mundo7 call: {"msg": "…"}.
 */
public class ClasseRetornoMundo7 {
    /**
     * Gson fills this from the "msg" key; it stays null when the key is absent.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }
}
