/*
 * Reads and writes one login and one password in the app's default SharedPreferences under fixed
 * keys. Each getter returns an empty string when its key was never written, so callers test for
 * emptiness rather than for null.
 */
package br.com.norvolin.modulorastreamentobinsat.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The tracking account's saved login and password, in the default SharedPreferences; empty when
 * none was saved.
 */
public class GlobalsBinsat {
    private final SharedPreferences sharedPref;

    public GlobalsBinsat(Context contexto) {
        sharedPref = PreferenceManager.getDefaultSharedPreferences(contexto);
    }

    public String consultarLoginBinSat() {
        return sharedPref.getString("LoginBinSat", "");
    }

    public String consultarSenhaBinSat() {
        return sharedPref.getString("SenhaBinSat", "");
    }

    public void gravarLoginBinSat(String login) {
        // commit() stores the value synchronously before returning, and its boolean result is not
        // checked.
        sharedPref.edit().putString("LoginBinSat", login).commit();
    }

    public void gravarSenhaBinSat(String senha) {
        sharedPref.edit().putString("SenhaBinSat", senha).commit();
    }
}
