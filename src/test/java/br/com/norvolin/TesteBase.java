package br.com.norvolin;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import br.com.norvolin.servidorlocal.ServidorLocal;

import org.junit.Before;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests: the stand-in server on the port of the settings, back to its example data, and
 * an empty event bus (its receivers are static and would outlive the previous test's screens).
 */
public abstract class TesteBase {
    protected Context contexto;
    protected ServidorLocal servidor;

    @Before
    public void prepararServidor() throws Exception {
        contexto = RuntimeEnvironment.getApplication();
        servidor = ServidorLocal.iniciar(Uri.parse(contexto.getString(R.string.ENDERECOSGA)).getPort());
        servidor.limparDados();
        Field receptores = br.com.norvolin.genericos.util.BusProvider.class.getDeclaredField("receptores");
        receptores.setAccessible(true);
        ((List<?>) receptores.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (replies of the server arrive on it). */
    public static void aguardar(BooleanSupplier condicao) {
        long limite = System.currentTimeMillis() + 10000;
        while (!condicao.getAsBoolean()) {
            if (System.currentTimeMillis() > limite) throw new AssertionError("condição não atingida em 10 s");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
