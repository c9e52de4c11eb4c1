package br.com.norvolin.modulowebassist.utils;

import android.content.Context;

import br.com.norvolin.modulowebassist.dto.ClasseSituacaoAtendimentoWebAssistDTO;

import com.google.gson.JsonArray;

import java.util.List;

/**
 * WebAssist helpers: the checklist kept on the device, and the text of a situation code.
 */
public class WebAssistUtils {
    private final Context context;

    public WebAssistUtils(Context context) {
        this.context = context;
    }

    /** Keeps the last checklist received from WebAssist in the app's preferences. */
    public void gravarCheckList(JsonArray perguntas) {
        // Stored in the preferences file "webassist" under the key "checklist", replacing the
        // previous list; apply() returns before the write reaches disk.
        context.getSharedPreferences("webassist", Context.MODE_PRIVATE).edit().putString("checklist", perguntas.toString()).apply();
    }

    /** The text of the situation whose code is given, or "..." when the list has none. */
    public static String consultarDescricaoSituacao(String situacao, List<ClasseSituacaoAtendimentoWebAssistDTO> situacoes) {
        // A null list and an unknown code both give "..."; if a code repeats, the first entry's
        // text wins.
        if (situacoes != null)
            for (ClasseSituacaoAtendimentoWebAssistDTO s : situacoes)
                if (s.getId().equals(situacao)) return s.getDescricao();
        return "...";
    }
}
