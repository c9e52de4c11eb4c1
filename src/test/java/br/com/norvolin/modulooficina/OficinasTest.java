/*
 * Drives the workshop module end to end against the local server. A fixed GPS fix is simulated and
 * the list loads, then a state filter narrows it with a second query. Tapping the remaining
 * workshop opens its details with the route points, and its directions button must start a Google
 * Maps directions link from the simulated position to the workshop.
 */
package br.com.norvolin.modulooficina;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.moduloassociado.Telas;
import br.com.norvolin.modulooficina.controllers.DetalhesOficinaActivity;
import br.com.norvolin.modulooficina.controllers.OficinasActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class OficinasTest extends TesteBase {

    @Test
    public void filtraPorEstadoEAbreAOficinaComOsPontosDaRota() {
        Location aqui = new Location(LocationManager.GPS_PROVIDER);
        aqui.setLatitude(-23.5500);
        aqui.setLongitude(-46.6300);
        aqui.setTime(System.currentTimeMillis());
        // The fix is injected before login so the workshop screens see this position. Its -23.5500
        // and -46.6300 reappear below as "-23.55" and "-46.63", the shortest text Java gives those
        // doubles.
        Shadows.shadowOf((LocationManager) contexto.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(aqui);

        Activity home = logar();
        OficinasActivity oficinas = abrir(home, new Controlador(home).moduloOficinas());
        RecyclerView lista = oficinas.findViewById(R.id.recyclerOficinas);
        RecyclerView estados = oficinas.findViewById(R.id.recyclerFiltroEstados);
        aguardar(() -> lista.getAdapter() != null);
        assertEquals(3, lista.getAdapter().getItemCount());
        assertEquals(2, estados.getAdapter().getItemCount());

        // Lays out the state bar at a fixed 1080 by 200 size so a holder exists for position 1;
        // without a layout, findViewHolderForAdapterPosition returns null.
        estados.measure(0, 0);
        estados.layout(0, 0, 1080, 200);
        estados.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.botaoFiltroEstadoOficina).performClick();
        aguardar(() -> lista.getAdapter().getItemCount() == 1);
        // Index 1 is the second ConsultarOficinas request: the one the filter sends after the
        // unfiltered first load.
        assertTrue(servidor.recebidas("/sga/Oficina/ConsultarOficinas").get(1).corpo.contains("\"Estado\":\"SP\""));

        Telas.tocarItem(lista, 0);
        Intent detalhes = Shadows.shadowOf(oficinas).peekNextStartedActivity();
        assertArrayEquals(new String[]{"-23.55", "-46.63", "-23.556", "-46.659"}, detalhes.getStringArrayExtra("PontosLocalizacao"));
        DetalhesOficinaActivity oficina = proxima(oficinas);
        // The two route points are about 3 km apart. 0.006° of latitude is roughly 0.67 km, and
        // 0.029° of longitude near 23.5° S is roughly 2.96 km.
        assertTrue(Telas.textos(oficina).toString(), Telas.textos(oficina).containsAll(java.util.List.of("Oficina Paulista", "Rua Augusta, 1000 - São Paulo/SP", "3.0 km de você")));
        oficina.findViewById(R.id.botaoComoChegarOficina).performClick();
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=-23.55,-46.63&destination=-23.556,-46.659",
                Shadows.shadowOf(oficina).getNextStartedActivity().getData().toString());
    }
}
