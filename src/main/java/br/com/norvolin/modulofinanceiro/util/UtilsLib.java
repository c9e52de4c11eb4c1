package br.com.norvolin.modulofinanceiro.util;

/**
 * Card number checks (Luhn digit, brand from the number's prefix) and date formatting of the
 * financial screens.
 */
public class UtilsLib {

    /**
     * getIdCartao's result indexes this array, so it must keep the order and length of PREFIXOS.
     */
    private static final String[] BANDEIRAS = {"American Express", "Visa", "Mastercard", "Elo",
            "Diner's CLub/Carte Blanche", "En Route", "Hipercard", "JCB", "Aura", "Discover"};

    /** Prefixes of each brand, in the order of BANDEIRAS; the longest matching prefix wins. */
    private static final String[][] PREFIXOS = {
            {"34", "37"},
            {"4"},
            {"51", "52", "53", "54", "55", "2221", "2222", "2223", "2224", "2225", "2226", "2227", "2228", "2229", "223", "224",
                    "225", "226", "227", "228", "229", "23", "24", "25", "26", "270", "271", "2720"},
            {"401178", "401179", "431274", "438935", "451416", "457393", "457631", "457632", "504175", "5067", "509",
                    "627780", "636297", "636368", "6500", "6504", "6505", "6507", "6509", "6516", "6550"},
            {"300", "301", "302", "303", "304", "305", "36", "38"},
            {"2014", "2149"},
            {"606282", "3841"},
            {"35"},
            {"50"},
            {"6011", "644", "645", "646", "647", "648", "649", "65"}};

    /** True when every number given has 13 to 19 digits and a valid Luhn check digit. */
    public static boolean validarCartaoCredito(String... numeros) {
        // A null or empty call returns false, not a vacuous true. With several numbers, one bad
        // number fails them all.
        if (numeros == null || numeros.length == 0) return false;
        for (String numero : numeros) {
            // Digits only: spaces or dashes make the number fail, so strip them before calling.
            if (numero == null || !numero.matches("\\d{13,19}")) return false;
            int soma = 0;
            for (int i = 0; i < numero.length(); i++) {
                int digito = numero.charAt(numero.length() - 1 - i) - '0';
                // Luhn from the right: every second digit is doubled, less 9 when over 9 (7 gives
                // 5). "4242424242424242" sums to 80, so it passes.
                if (i % 2 == 1) digito = digito * 2 > 9 ? digito * 2 - 9 : digito * 2;
                soma += digito;
            }
            if (soma % 10 != 0) return false;
        }
        return true;
    }

    /** Index of the card's brand (see getBandeiraCartao), -1 when no brand matches. */
    public static int getIdCartao(String numero) {
        int id = -1;
        int maiorPrefixo = 0;
        for (int i = 0; i < PREFIXOS.length; i++) {
            for (String prefixo : PREFIXOS[i]) {
                // The strictly longer prefix wins, so "4011780000000000" is Elo (index 3), not
                // Visa via "4". On a tie the earlier brand keeps it. numero must not be null.
                if (numero.startsWith(prefixo) && prefixo.length() > maiorPrefixo) {
                    id = i;
                    maiorPrefixo = prefixo.length();
                }
            }
        }
        return id;
    }

    public static String getBandeiraCartao(int idCartao) {
        return idCartao >= 0 && idCartao < BANDEIRAS.length ? BANDEIRAS[idCartao] : "";
    }

    /** "yyyy-MM-dd" as "dd/MM/yyyy"; any other text as it is. */
    public static String formatarData(String data) {
        // Only the shape is checked, not whether month and day are in range. Text after the tenth
        // character, such as a time, is dropped from the result.
        if (data == null || !data.matches("\\d{4}-\\d{2}-\\d{2}.*")) return data;
        return data.substring(8, 10) + "/" + data.substring(5, 7) + "/" + data.substring(0, 4);
    }
}
