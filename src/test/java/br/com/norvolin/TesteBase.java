package br.com.norvolin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.modulologin.controllers.LoginActivity;
import br.com.norvolin.modulologin.controllers.SplashLoginActivity;
import br.com.norvolin.servidorlocal.Dados;
import br.com.norvolin.servidorlocal.ServidorLocal;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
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
        // Android creates the manifest's providers at start (Picasso's among them); Robolectric doesn't.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // A device whose location is on and allowed, in Belo Horizonte.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location posicao = new Location(LocationManager.GPS_PROVIDER);
        posicao.setLatitude(-19.9245);
        posicao.setLongitude(-43.9352);
        posicao.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) contexto.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, posicao);
        Field receptores = br.com.norvolin.genericos.util.BusProvider.class.getDeclaredField("receptores");
        receptores.setAccessible(true);
        ((List<?>) receptores.get(null)).clear();
        // FileProvider keeps the paths of the first app it saw; each test's app has its own folders.
        Field caminhos = FileProvider.class.getDeclaredField("sCache");
        caminhos.setAccessible(true);
        ((Map<?, ?>) caminhos.get(null)).clear();
    }

    /**
     * The logged-in start, as a member does it: the launcher (after the onboarding was seen) loads the
     * association's record, "Entrar" opens the login, the example member (Dados.CPF_EXEMPLO) logs in
     * against the stand-in, and the home opens. Returns the home screen.
     */
    protected Activity logar() {
        return logar(Dados.CPF_EXEMPLO, Dados.SENHA_EXEMPLO);
    }

    protected Activity logar(String cpf, String senha) {
        LoginActivity login = abrirLogin();
        preencher(login, R.id.editTextLogin, cpf);
        preencher(login, R.id.editTextSenha, senha);
        login.findViewById(R.id.botaoLogarAplicativo).performClick();
        aguardar(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        return proxima(login);
    }

    /** The launcher, after the onboarding was seen, up to the login screen. */
    protected LoginActivity abrirLogin() {
        new Globals(contexto).gravarPrimeiroAcesso(false);
        Activity splash = Robolectric.buildActivity(SplashLoginActivity.class).setup().visible().get();
        aguardar(() -> splash.findViewById(R.id.constraintLayoutCampoEntrarLogin).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.botaoEntrarSplashLogin).performClick();
        return proxima(splash);
    }

    protected static void preencher(Activity tela, int idCampo, String texto) {
        ((EditText) tela.findViewById(idCampo)).setText(texto);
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
        while (intent != null && intent.getComponent() == null) intent = Shadows.shadowOf(atual).getNextStartedActivity();
        if (intent == null) throw new AssertionError(atual.getClass().getSimpleName() + " não abriu nenhuma tela");
        try {
            Class<T> classe = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T tela = Robolectric.buildActivity(classe, intent).setup().visible().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            return tela;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the work handed to AsyncTask's serial executor (the geocoder's lookups), then runs what it posted. */
    public static void aguardarSegundoPlano() {
        CountDownLatch feito = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(feito::countDown);
        aguardar(() -> feito.getCount() == 0);
    }

    /** Runs the main looper until the condition holds (replies of the server arrive on it). */
    public static void aguardar(BooleanSupplier condicao) {
        long limite = System.currentTimeMillis() + 20000;
        while (!condicao.getAsBoolean()) {
            if (System.currentTimeMillis() > limite) throw new AssertionError("condição não atingida em 20 s");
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
