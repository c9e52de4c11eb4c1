/*
 * Keeps the newest position it has seen and turns it into an address on request. The constructor
 * seeds the position from the last fixes the GPS and network providers still hold;
 * solicitarLocalizacao then registers this object for live updates, and each update replaces the
 * position and, when the context is a LocalizacaoListener, sends it the geocoded address. Updates
 * keep coming until pararSolicitacaoLocalizacao or stopGPS removes the registration. Positions are
 * read only while fine or coarse location is granted, which obterPermissaoDeLocalizacaoFinal asks
 * the user for.
 */
package br.com.norvolin.genericos.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.norvolin.genericos.objetodominio.ClasseEndereco;

import java.util.List;
import java.util.Locale;

/**
 * The device's position through LocationManager, and the address found for it by the Geocoder.
 * A context that implements LocalizacaoListener hears of each new position. 0.0 means no position.
 */
public class Localizacao implements LocationListener {

    public interface LocalizacaoListener {
        void AtualizarLocalizacao(ClasseEndereco endereco);
    }

    /**
     * Comes back to the Activity's onRequestPermissionsResult so it can tell this request from
     * others.
     */
    private static final int CODIGO_PERMISSAO_LOCALIZACAO = 3;
    private final Context mContext;
    private final LocationManager locationManager;
    /**
     * Null until a fix is found; the getters and the geocoding check for that.
     */
    private Location localizacao;

    public Localizacao(Context context) {
        mContext = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Seeds the position at once so the getters can answer before any update arrives.
        getLocalizacao();
    }

    private boolean temPermissao() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** The newest known position of the GPS or the network, kept when there is none newer. */
    @SuppressWarnings("MissingPermission")
    public Location getLocalizacao() {
        if (temPermissao()) {
            for (String provedor : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location ultima = locationManager.getLastKnownLocation(provedor);
                // The newer time wins across both providers: a network fix taken after the last
                // GPS fix replaces it, and the stored position stays when both are older or
                // absent.
                if (ultima != null && (localizacao == null || ultima.getTime() > localizacao.getTime()))
                    localizacao = ultima;
            }
        }
        // Without permission this is whatever was stored before, possibly null.
        return localizacao;
    }

    public double getLatitude() {
        return localizacao == null ? 0.0 : localizacao.getLatitude();
    }

    public double getLongitude() {
        return localizacao == null ? 0.0 : localizacao.getLongitude();
    }

    @SuppressWarnings("MissingPermission")
    public void solicitarLocalizacao() {
        if (!temPermissao()) return;
        // Each enabled provider, at most one update per 5000 ms and only after 10 m of movement;
        // callbacks arrive on the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread.
        for (String provedor : locationManager.getProviders(true))
            locationManager.requestLocationUpdates(provedor, 5000, 10, this);
    }

    public void pararSolicitacaoLocalizacao() {
        locationManager.removeUpdates(this);
    }

    public void stopGPS() {
        pararSolicitacaoLocalizacao();
    }

    /** Opens the location settings when the GPS is off; asks for positions otherwise. */
    public void solicitarGPS() {
        if (verificarGpsAtivo())
            solicitarLocalizacao();
        else
            mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public boolean verificarGpsAtivo() {
        // True when either provider is on, so solicitarGPS opens the settings only when both GPS
        // and network location are off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public boolean verificarPermissaoDeLocalizacaoFinal(Activity activity) {
        // Only fine location counts here, while temPermissao also accepts coarse.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void obterPermissaoDeLocalizacaoFinal(Activity activity) {
        // Asynchronous: the answer reaches the Activity later with code 3, not this object.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, CODIGO_PERMISSAO_LOCALIZACAO);
    }

    /** The address of the current position, or null when there is no position or none is found. */
    public ClasseEndereco buscarEnderecoAproximadoLatitudeLongitude() {
        if (localizacao == null) return null;
        try {
            // Geocoder runs synchronously and may use the network; at most one result is asked
            // for.
            List<Address> enderecos = new Geocoder(mContext, Locale.getDefault())
                    .getFromLocation(localizacao.getLatitude(), localizacao.getLongitude(), 1);
            if (enderecos == null || enderecos.isEmpty()) return null;
            Address a = enderecos.get(0);
            ClasseEndereco endereco = new ClasseEndereco();
            endereco.setLogradouro(a.getThoroughfare());
            endereco.setNumero(a.getSubThoroughfare());
            endereco.setBairro(a.getSubLocality());
            // The city comes from the sub-admin area when the Geocoder gives one, otherwise from
            // the locality.
            endereco.setCidade(a.getSubAdminArea() != null ? a.getSubAdminArea() : a.getLocality());
            endereco.setEstado(a.getAdminArea());
            endereco.setCep(a.getPostalCode());
            endereco.setPais(a.getCountryName());
            endereco.setLatitude(localizacao.getLatitude());
            endereco.setLongitude(localizacao.getLongitude());
            return endereco;
        } catch (Exception e) {
            // Geocoder failures, such as no network or no geocoding service, end in null just like
            // an empty result.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored first, so getLatitude reflects the new fix even when the geocoding below gives
        // null.
        localizacao = location;
        // The listener may receive null when no address was found.
        if (mContext instanceof LocalizacaoListener)
            ((LocalizacaoListener) mContext).AtualizarLocalizacao(buscarEnderecoAproximadoLatitudeLongitude());
    }

    /**
     * Provider status and on/off changes are not tracked; verificarGpsAtivo reads the state when
     * asked.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
