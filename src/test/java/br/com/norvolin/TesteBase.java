package br.com.norvolin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import br.com.norvolin.genericos.objetodominio.ClasseAssociacao;
import br.com.norvolin.genericos.objetodominio.ClasseAssociado;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.moduloprincipal.controllers.PrincipalActivity;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.ServidorLocal;

import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.Robolectric;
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

    /**
     * Logs the example member in (Dados.CPF_EXEMPLO) and returns the home screen.
     * PROVISIONAL until the login lands: stores the session the way LoginActivity does after a
     * successful login; then it becomes the real flow launcher → login → home, same signature.
     */
    protected Activity logar() {
        Gson gson = new Gson();
        Globals globals = new Globals(contexto);
        globals.gravarDadosAssociacao(gson.fromJson(Dados.associacao, ClasseAssociacao.class));
        ClasseAssociado associado = gson.fromJson(Dados.associado(Dados.CPF_EXEMPLO), ClasseAssociado.class);
        associado.setLogin(Dados.CPF_EXEMPLO);
        associado.setSenha(Dados.SENHA_EXEMPLO);
        globals.gravarDadosUsuario(associado);
        globals.gravarLogin(Dados.CPF_EXEMPLO);
        globals.gravarSenha(Dados.SENHA_EXEMPLO);
        globals.gravarCodigoAssociacaoLoginUsuario(Dados.associado(Dados.CPF_EXEMPLO).get("CodigoAssociacao").getAsInt());
        return Robolectric.buildActivity(PrincipalActivity.class).setup().get();
    }

    /** Starts the intent from the screen (as a tap would) and returns the screen it opened. */
    protected static <T extends Activity> T abrir(Activity origem, Intent intent) {
        origem.startActivity(intent);
        return proxima(origem);
    }

    /** Creates, starts and resumes the screen that the given one opened last (startActivity or ForResult). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T proxima(Activity atual) {
        Intent intent = Shadows.shadowOf(atual).getNextStartedActivity();
        if (intent == null) throw new AssertionError(atual.getClass().getSimpleName() + " não abriu nenhuma tela");
        try {
            Class<T> classe = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T tela = Robolectric.buildActivity(classe, intent).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            return tela;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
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
