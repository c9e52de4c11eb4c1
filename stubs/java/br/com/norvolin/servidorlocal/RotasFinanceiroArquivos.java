/*
 * Stand-in server (see ServidorLocal): the HTTPS file host of the invoice PDFs. The invoice screen
 * opens its PDF with HttpsURLConnection, so this host speaks HTTPS on 127.0.0.1 (a free port) with
 * a self-signed certificate for 127.0.0.1 that the app's HTTPS requests are made to trust.
 */
package br.com.norvolin.servidorlocal;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Base64;
import java.util.function.Function;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

class RotasFinanceiroArquivos {
    /** PKCS12 keystore (RSA key, certificate for IP 127.0.0.1), password SENHA. */
    private static final String CHAVE = "MIIKGAIBAzCCCcIGCSqGSIb3DQEHAaCCCbMEggmvMIIJqzCCBbIGCSqGSIb3DQEHAaCCBaMEggWfMIIFmzCCBZcGCyqGSIb3DQEMCgECoIIFQDCCBTwwZgYJKoZIhvcNAQUNMFkwOAYJKoZIhvcNAQUMMCsEFP8XQ0FD+k63MBQ9YdageUSAvy9YAgInEAIBIDAMBggqhkiG9w0CCQUAMB0GCWCGSAFlAwQBKgQQeWPIVwP5gKvPeirAqaYJtgSCBNC2xl22Wt4wkZHk2UqHtfJmQqdJYcIXUvoZ6P0S9+FXoS/y2sG5fcIjchclZd+Sfz7PUBZhC+VCaJ+2Xq1BorgOnVT11wU9N1Jm5VyvFYWE31M+YbgvpIXg5PvpNdUpaVLUkEbuFnsvi2H5y5E7Ro2F2Ger9Q8UU2UoCtKBhkru529zAUkk4XnHbGYfTOYLd0YsxE7mwl8PGnVNyt6BzlTlJrawqo5GGVX/xjpn1GE5gfEXRBP1qNbvXZQcU5rfzunRk/sZki8a3FcoJ4Zul28g2YhUbCP03C3JuFEwOZ4tHYVS/s+eYJyjXLU0uwq6kU8bMyl6TOZSnLxlDOKGXpAImp7zAnopysULFkgCG2pdvN9xwd+qf4c5FFKvl2vD+xEKUOq2kg8FkjCbOQpoRJ3QWwqw/nuHeQNVPt8jZHa/eGIOLyHv3qBnV2+s4vkGiz0XnqlktbJqKIWJfmdPiVPt17C7jXxPCECOxxoUrpWFfupWuogX3Ua7Gesfyn1ACboETY9oCKS0lwc7v5wlnsiptzvU2Mlz0/Fvn6xLK0TSFucS8pRa2aGrUCC0nBhpRJjV/+AlbSiHJM1CVGuKLHNwsd60c30vvxu76wUULDOWElO/pgs/hHfMngEiT/wxR0ZNta2C8YzP31ks5MP42ZhZeLp/0VEpLLBzcDrO3kdrFe0yW4gULOQpiLvKV0CdwEcCDp5xYL4oylO8WdWpGHyl8qfeWjdIDZ9BJqXMnA2+i18K1ad0/PqkQM6SPfXBmLBiCr+cmickO7jWIAyuIxGLkjwhgONGc8lktREGIqBzOHy4zKubD/7qmQnpCtSf+xrg/B88a6zumIGiqaGqPuIov6zNHUStBYniJX3jlEfJfAY/Y4uLlx/W/BS+t7vYZwy9z00mMNN4KrGaQwEPaYPCd8ZQWIYLx8qj9/5/hYuD6PvZTuZOEHumEd9WgAzDrwAFtG9dCmrg0hO/dFWdWVF8Lbopzt5JS0OyB7lhgyS1P9Tmbw7scqt9uX8RUrYvORGvPuW5a6hvkpPlGPx2y4BzOORM8oLEVYKzYUisfMhVz4zsBNDtbPvC5hqCcTJRdZtvl9OoPrvjwOMxvij5z3zzcdRy4tkrXBX+JfVMbXngZZn62Zfwgb4vAUlxWp/HlZl3AGomQbzVOYRRNjDKDgiAgRoQcoTcMs52JbvM0aedYIOYZjKgBxWxxRC7DyfUY5xarQTyC0W7dm1BnCSqo4P5XoSlWpP4U9js7PvjRavAnwQmIAVfu6+5U3hovaXmJpNop81LYgikEQLO1N9feesUGvCFjqXV+lUbStK+orNx229wpk2MF25z2FTSddQo6iZoTTKk2KDPFk6nMX33+3VNrdHuMAQOTl7vgUWbzN7+jL/G3BxYy4IpuFY8M2Fo12oky76rkSLbKCiTOpsTQ1342AdkQn5GnRJDvpgkA3tsYF6sK1mEOh4OtBayMF2qtX8UvrfhRLPpKIPJRLjPs8sJ9xkZOMLLS3lcrUxJg7O+oscObgmvR5uWvpsTvaFr8ZKD+o+0T7R/sxo9wG1UjU27kzw4jKJBYYixzUm8bncvsBYR0LFX+hnLupRNbAMIwtv8W+6X4P7b+X/XeIz9SGURCMrIBWqTS5CvUPLST5WMJTFEMB8GCSqGSIb3DQEJFDESHhAAYQByAHEAdQBpAHYAbwBzMCEGCSqGSIb3DQEJFTEUBBJUaW1lIDE3OTcwNTQ1MzczNTgwggPxBgkqhkiG9w0BBwagggPiMIID3gIBADCCA9cGCSqGSIb3DQEHATBmBgkqhkiG9w0BBQ0wWTA4BgkqhkiG9w0BBQwwKwQUuPRpzcR+khTmYCnIqixUL0cPtsICAicQAgEgMAwGCCqGSIb3DQIJBQAwHQYJYIZIAWUDBAEqBBAurZF6xOy6wCcszjTh/z4RgIIDYEzXswO1CeRVpyIYfxynCfyySc6YreGu/zzZcJZcsHuCqsn7kZiIrDbd0VIbwuYstMcGG4iROJWGYj7izCDXwgBhvVNRSaTYciqEUaUDInaD01F0ihwNS/XIv+z0xPFq7encC80W/sLwCgUZuGtZyG21ZmTgqeK8IsZpA2n8iM5+TG5EkmzBNbXE4d7MoFqDAWXBoVE02ak9/AzpfYk4iYPEC3Vbc8/3X0vKO1DaqnSrmOGLeajfKnWdQm8YioJfwj+4+OU+YBGDob+ofQIvtF2Zbxc5FABTNHo1mUgrqrwWnZa5Ueuksa+UvdDnoW4gA/8UY3cis7rwTMg+CNB6sIwr3zmrjbsG0lh7n6GJEYlv4R4ahEhDXnx62qdI2s2RESBWiyUFnHBDuMqrncWHhFpJFawyN/0PTpL34S+Pu44Ih3vQvA/r1wHCFjOgTJF3NTCmxojzh5BtmFfpAMLBawxLGdvqLsisqqcxrMKLA0hWWVh6gWL6hMvGqXfSTTPGUW/MAMu+yeXsN630rMk9O2sjjoasVcxHnkVZ7JufkMCcHeQBKhqpfDBqH3/+9xPK9g69OeCn3pFfkCrunGhjcOsWAu1ZQsKImKhH6kZ8GFPuH/JiigyugMppebKYfgJdhJqajEn/EMIWIp6pCTGTOhR/9IedzOp/TscfiykAkGCyCj+n0a6ntKJvGRrBrXJtA4cKoAUzjN2Hl115c2QR535qH8WPugTikK2G2NgBvxzQpK/MrZYgm5qLJyt0YP4MQ0R1e8eG6v5VuniYdQ5DonPkP1IHiVQgqK+9ndY2YSvL3iZh6yR69Bb97ljM5BbWAfxXwjohOgKqHuM1tBg8Jur+4rBhjwqLfr36858a7VKWuzrOjZwxSJZ9eWCLQPltR4HST/2VRwXANz0q3ohGLpNxOtjMEzWVr2cGWRhxZil+pUNnUPokJ84DzsXYlao3lIpRSeiOhw6MYYGGAYZ5s8ZkJcd16nOt+gLkQM/pwYzqQxRcZJM5k4yluBgv8PMqPJOiVErZdLxHzI4o1NK0b1yVtowyJYahTwfyjE/vCG9vJYvvYZ2hGeIk2CAcmoO2eeKkK04vR177R23fHElS+qvr36DEplF3zf4ocOn0zYjLr/U+4II07eWnPpjhrxzeBzBNMDEwDQYJYIZIAWUDBAIBBQAEIIrK1tSmZCvxHp/DJYs460SsgRmF/W5UAqxMCV6ML+1jBBTavcXndx/oQwAEGHal0TR/DpsUkAICJxA=";
    private static final char[] SENHA = "financeiro".toCharArray();

    private final HttpsServer servidor;

    /** Serves GET path → arquivo(path) as a PDF, 404 when it gives null. */
    RotasFinanceiroArquivos(Function<String, byte[]> arquivo) throws Exception {
        KeyStore chaves = KeyStore.getInstance("PKCS12");
        chaves.load(new ByteArrayInputStream(Base64.getDecoder().decode(CHAVE)), SENHA);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(chaves, SENHA);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(chaves);
        SSLContext contexto = SSLContext.getInstance("TLS");
        contexto.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        servidor = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        servidor.setHttpsConfigurator(new HttpsConfigurator(contexto));
        servidor.createContext("/", troca -> {
            byte[] pdf = arquivo.apply(troca.getRequestURI().getPath());
            troca.getResponseHeaders().set("Content-Type", "application/pdf");
            troca.sendResponseHeaders(pdf == null ? 404 : 200, pdf == null ? -1 : pdf.length);
            try (OutputStream saida = troca.getResponseBody()) {
                if (pdf != null) saida.write(pdf);
            }
        });
        servidor.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(contexto.getSocketFactory());
    }

    String endereco() {
        return "https://127.0.0.1:" + servidor.getAddress().getPort() + "/";
    }
}
