package br.com.norvolin.modulolecuponbeneficios.objetodominio;

/**
 * The member's session credentials, taken from the headers of the authentication reply and sent
 * back as headers on the later requests.
 */
public class ClasseAutenticacaoUsuarioLeCupon {
    /**
     * Gson fills fields by their exact names, so the stored JSON uses these capitalized keys, for
     * example "AccessToken" and "Uid".
     */
    private String AccessToken;
    private String Client;
    /**
     * Expiry and TokenType are only stored. This class has no getter for them, so they never reach
     * the headers.
     */
    private String Expiry;
    private String TokenType;
    private String Uid;

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public String getClient() {
        return Client;
    }

    public void setClient(String client) {
        Client = client;
    }

    public void setExpiry(String expiry) {
        Expiry = expiry;
    }

    public void setTokenType(String tokenType) {
        TokenType = tokenType;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }
}
