package br.com.norvolin.moduloassistencia;

import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteBase;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertFalse;

/**
 * What the assistance tests do on the screens as the member would: tap a list row, pick an
 * address in the search panel (handing the address list what the geocoder would return), answer
 * the last dialog.
 */
public class TelasAssistencia {

    public static void esperarAnimacao() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Lays the list out and returns the view (id, or the row itself when 0) of the row at the position. */
    public static View item(RecyclerView lista, int posicao, int idView) {
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 1920);
        View linha = lista.findViewHolderForAdapterPosition(posicao).itemView;
        return idView == 0 ? linha : linha.findViewById(idView);
    }

    public static void tocarItem(RecyclerView lista, int posicao, int idView) {
        item(lista, posicao, idView).performClick();
    }

    /** An address in Belo Horizonte as the geocoder gives it. */
    public static Address endereco(String rua, String numero) {
        Address a = new Address(new Locale("pt", "BR"));
        a.setThoroughfare(rua);
        a.setSubThoroughfare(numero);
        a.setSubLocality("Centro");
        a.setSubAdminArea("Belo Horizonte");
        a.setAdminArea("Minas Gerais");
        a.setPostalCode("30130-000");
        a.setLatitude(-19.92);
        a.setLongitude(-43.94);
        a.setAddressLine(0, rua + ", " + numero + " - Centro, Belo Horizonte - MG");
        return a;
    }

    /** The device's geocoder: it finds the addresses the test gives it (Robolectric's never answers). */
    @Implements(Geocoder.class)
    public static class GeocoderDoTeste {
        static List<Address> encontrados = List.of();
        /** Whether a lookup ran on the UI thread, which it would freeze while the network answers. */
        static boolean naLinhaPrincipal;

        @Implementation
        protected void getFromLocationName(String nome, int maximo, double latitudeSul, double longitudeOeste,
                                           double latitudeNorte, double longitudeLeste, Geocoder.GeocodeListener ouvinte) {
            naLinhaPrincipal |= Looper.myLooper() == Looper.getMainLooper();
            ouvinte.onGeocode(encontrados);
        }
    }

    /** Taps the address field, types the street in the search panel and picks the address found. */
    public static void escolherEndereco(View campo, SearchView busca, RecyclerView lista, Address endereco) {
        campo.performClick();
        esperarAnimacao();
        GeocoderDoTeste.encontrados = List.of(endereco);
        GeocoderDoTeste.naLinhaPrincipal = false;
        busca.setQuery(endereco.getThoroughfare(), false);
        TesteBase.aguardarSegundoPlano();
        assertFalse(GeocoderDoTeste.naLinhaPrincipal);
        tocarItem(lista, 0, 0);
        esperarAnimacao();
    }

    /** Presses the button (DialogInterface.BUTTON_…) of the dialog on display. */
    public static void responderDialogo(int botao) {
        Dialog dialogo = ShadowDialog.getLatestDialog();
        View view = dialogo instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialogo).getButton(botao)
                : ((android.app.AlertDialog) dialogo).getButton(botao);
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static String mensagemDialogo() {
        Dialog dialogo = ShadowDialog.getLatestDialog();
        TextView mensagem = dialogo == null ? null : dialogo.findViewById(android.R.id.message);
        return mensagem == null ? "" : mensagem.getText().toString();
    }

    public static final int SIM = DialogInterface.BUTTON_POSITIVE;
}
