package br.com.norvolin.modulorastreamentosoftruck.utils

import android.content.Context
import android.preference.PreferenceManager

/**
 * The tracking account's saved credentials, in the default SharedPreferences; the user counts as
 * logged in while both are non-empty, so writing empty strings logs out.
 */
class GlobalsSoftruck(contexto: Context) {
    private val sharedPref = PreferenceManager.getDefaultSharedPreferences(contexto)

    fun isUsuarioLogadoSoftruck(): Boolean =
        consultarLoginSoftruck().isNotEmpty() && consultarSenhaSoftruck().isNotEmpty()

    /**
     * The ?: "" turns a stored null into an empty string, so callers always get a non-null value.
     */
    fun consultarLoginSoftruck(): String = sharedPref.getString("LoginSoftruck", "") ?: ""

    fun consultarSenhaSoftruck(): String = sharedPref.getString("SenhaSoftruck", "") ?: ""

    fun gravarLoginSoftruck(login: String) {
        // commit() writes before returning, so the calling thread waits. Login and password are
        // two separate commits; if only one is written, the user counts as logged out.
        sharedPref.edit().putString("LoginSoftruck", login).commit()
    }

    fun gravarSenhaSoftruck(senha: String) {
        sharedPref.edit().putString("SenhaSoftruck", senha).commit()
    }
}
