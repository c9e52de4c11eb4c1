package br.com.norvolin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tracking modules' tests: moves between screens in Android's order, so that a screen
 * that leaves the front also leaves the event bus (onPause/onStop) as it does on a device.
 */
public abstract class TesteRastreamento extends TesteBase {

    /**
     * Waits for the screen that `atual` starts next and opens it as Android does: `atual` pauses,
     * the new screen comes to the front, then `atual` stops (controle null: `atual` stays as it is).
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> seguir(Activity atual, ActivityController<?> controle) {
        aguardar(() -> shadowOf(atual).peekNextStartedActivity() != null);
        Intent intent = shadowOf(atual).getNextStartedActivity();
        // Pause comes first, so the old screen leaves the bus before the new one registers, as on
        // a device.
        if (controle != null) controle.pause();
        try {
            ActivityController<T> nova = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            // The old screen stops only after the new one is resumed, matching Android's order of
            // callbacks.
            if (controle != null) controle.stop();
            desenhar();
            return nova;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The screen `tela` has finished: `anterior` comes back to the front and gets the result it
     * asked for (startActivityForResult), then `tela` is destroyed.
     */
    protected static void voltar(ActivityController<?> tela, ActivityController<?> anterior) {
        // Only a screen that called finish() can hand back a result.
        if (!tela.get().isFinishing()) throw new AssertionError(tela.get().getClass().getSimpleName() + " não terminou");
        tela.pause();
        // onRestart and onStart run first, then the result is delivered before onResume, as
        // Android delivers onActivityResult.
        anterior.restart();
        shadowOf(anterior.get()).receiveResult(tela.get().getIntent(), shadowOf(tela.get()).getResultCode(), shadowOf(tela.get()).getResultIntent());
        anterior.resume();
        // Destroyed last, after the previous screen is back in front.
        tela.stop().destroy();
        desenhar();
    }

    /** Runs the pending frames (layout of the lists) and the main looper's tasks. */
    protected static void desenhar() {
        // 100 ms of looper time covers several frames of about 16 ms each, enough for lists to lay
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void clicar(Activity tela, int id) {
        tela.findViewById(id).performClick();
        desenhar();
    }

    /** Lays the list out and taps its row at the position. */
    protected static void tocar(RecyclerView lista, int posicao) {
        desenhar();
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the click
        // would throw.
        lista.findViewHolderForAdapterPosition(posicao).itemView.performClick();
    }

    protected static void escrever(Activity tela, int id, String texto) {
        ((TextView) tela.findViewById(id)).setText(texto);
    }

    protected static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }
}
