/*
 * Saves one JSON string under the key "AssociadoLeCupon" in the app's default SharedPreferences
 * and reads it back, using a preferences handle and an editor that the constructor opens once.
 */
package br.com.norvolin.modulolecuponbeneficios.Utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GlobalsLeCupon {

    private SharedPreferences _sharedPref;
    private SharedPreferences.Editor _editor;

    public GlobalsLeCupon(Activity activity) {
        _sharedPref = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        _editor = _sharedPref.edit();
    }

    public void gravarDadosAssociadoLeCupon(String json) {
        _editor.putString("AssociadoLeCupon", json);
        _editor.commit();
    }

    public String consultarDadosAssociadoLeCupon() {
        // Returns null when nothing has been saved under the key.
        return _sharedPref.getString("AssociadoLeCupon", null);
    }

}
