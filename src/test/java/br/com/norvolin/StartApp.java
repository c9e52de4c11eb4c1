package br.com.norvolin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.norvolin.modulologin.controllers.BoasVindasActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * Starts the program as Android does (the manifest's MAIN/LAUNCHER activity) against the stand-in
 * server with its example data, and prints what the screen shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends TesteBase {

    @Test
    @SuppressWarnings("unchecked")
    public void iniciar() throws Exception {
        // The intent Android uses to start the app: the manifest's launcher activity.
        Intent inicio = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
        Activity tela = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(inicio.getComponent().getClassName()), inicio)
                .setup().visible().get();
        esperar(tela);
        // On the first access the launcher opens the onboarding, whose pages lead back to the launcher.
        while (tela.isFinishing() || tela instanceof BoasVindasActivity) {
            if (tela instanceof BoasVindasActivity) {
                System.out.println("== " + tela.getClass().getSimpleName());
                mostrar(tela.getWindow().getDecorView());
                // Six taps, each followed by 2 s for the page change; the loop relies on them
                // getting past the last onboarding page.
                for (int i = 0; i < 6; i++) {
                    tela.findViewById(R.id.botaoProximo).performClick();
                    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                }
            }
            tela = proxima(tela);
            esperar(tela);
        }
        System.out.println("== " + tela.getClass().getSimpleName());
        mostrar(tela.getWindow().getDecorView());
    }

    /** Until the screen has what it waits for from the server (the splash: the association's record). */
    private static void esperar(Activity tela) {
        aguardar(() -> {
            View entrar = tela.findViewById(R.id.constraintLayoutCampoEntrarLogin);
            // A screen without the Entrar area has nothing to wait for and passes at once.
            return tela.isFinishing() || entrar == null || entrar.getVisibility() == View.VISIBLE;
        });
    }

    private static void mostrar(View v) {
        // An invisible view hides its whole subtree, so its children are not printed.
        if (v.getVisibility() != View.VISIBLE) return;
        // EditText and Button are both TextViews, so they are checked before the plain TextView
        // case.
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            System.out.println("[campo] " + e.getText() + (e.getHint() == null ? "" : "  (dica: " + e.getHint() + ")"));
        } else if (v instanceof Button) {
            System.out.println("[botão] " + ((Button) v).getText());
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) mostrar(((ViewGroup) v).getChildAt(i));
    }
}
