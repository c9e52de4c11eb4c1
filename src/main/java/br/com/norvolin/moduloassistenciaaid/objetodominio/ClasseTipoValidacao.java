package br.com.norvolin.moduloassistenciaaid.objetodominio;

/**
 * AID reply of the validation type: the kind of restriction the association applies.
 */
public class ClasseTipoValidacao {
    /**
     * Filled by Gson. It stays null when the reply has no tipo_restricao key.
     */
    private String tipo_restricao;

    public String getTipo_restricao() {
        return tipo_restricao;
    }
}
