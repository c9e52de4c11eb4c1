/*
 * Talks to a vehicle-tracking REST service: one call logs a user in, and the other two take a
 * bearer token from the caller to list vehicles or fetch a plate's live location. Each method
 * appends a path to the base address, samples the device's network state, and hands an empty event
 * object plus that state to its own listener through IonHelper. Exceptions thrown while a request
 * is set up are logged and reported with a Toast.
 */
package br.com.norvolin.modulorastreamentosoftruck.repositorio

import android.content.Context
import android.widget.Toast
import br.com.norvolin.modulorastreamentosoftruck.repositorio.eventos.EventoAutenticarUsuarioSoftruck
import br.com.norvolin.modulorastreamentosoftruck.repositorio.eventos.EventoPosicaoPlaca
import br.com.norvolin.modulorastreamentosoftruck.repositorio.eventos.EventoVeiculosSoftruck
import br.com.nortemobile.networkhelper.NetworkHelper
import br.com.nortemobile.networkhelper.ion.IonHelper
import java.util.Locale

/**
 * Paths are appended with no separator, so urlconexao must end with a slash: base B/ gives the
 * login URL B/auth/login.
 */
class RepositorioSoftruck(private val context: Context, private val urlconexao: String) {
    fun autenticarUsuarioSoftruck(parametros: String) {
        try {
            val retorno = EventoAutenticarUsuarioSoftruck()
            val url = urlconexao + "auth/login"

            val info = NetworkHelper.getNetworkInfo(context)
            val status = NetworkHelper.isMobileConnected(context)
            val connection = NetworkHelper.isConnectedFast(context)

            IonHelper.Builder(context)
                .load("POST", url)
                .header("Content-type", "application/json")
                .setStringBody(parametros)
                .asJsonObject(AutenticarUsuarioSoftruckListener(retorno, info, status, connection))
        }
        catch (e : Exception){
            e.printStackTrace()
            Toast.makeText(context, "Não foi possível autenticar o usuário.", Toast.LENGTH_LONG).show()
        }
    }

    fun consultarListaDeVeiculosUsuario(token: String, limite: Int, pagina: Int){
        try {
            val retorno = EventoVeiculosSoftruck()
            val authorization = "Bearer $token"
            // Formatted with Locale.ROOT so the page number keeps ASCII digits whatever the
            // device locale, e.g. limit=20&page=1.
            val url = String.format(Locale.ROOT, "%svehicles?limit=%s&page=%d", urlconexao, limite, pagina)

            val info = NetworkHelper.getNetworkInfo(context)
            val status = NetworkHelper.isMobileConnected(context)
            val connection = NetworkHelper.isConnectedFast(context)

            // Limit and page travel only in the query string, and no Content-type header is sent
            // on this GET.
            IonHelper.Builder(context)
                .load("GET", url)
                .header("Authorization", authorization)
                .asJsonObject(ConsultarListaDeVeiculosUsuarioListener(retorno, info, status, connection))
        }
        catch (e : Exception){
            e.printStackTrace()
            Toast.makeText(context, "Não foi possível carregar a lista de veículos.", Toast.LENGTH_LONG).show()
        }
    }

    fun consultarUltimaLocalizacao(placa: String, token: String) {
        try {
            val retorno = EventoPosicaoPlaca()
            val authorization = "Bearer $token"
            // The plate becomes the last path segment exactly as given: base B/ and plate ABC1234
            // give B/vehicles/live-location/ABC1234.
            val url = String.format("%s%s%s",urlconexao, "vehicles/live-location/", placa)

            val info = NetworkHelper.getNetworkInfo(context)
            val status = NetworkHelper.isMobileConnected(context)
            val connection = NetworkHelper.isConnectedFast(context)

            IonHelper.Builder(context)
                .load("GET", url)
                .header("Content-type", "application/x-www-form-urlencoded")
                .header("Authorization", authorization)
                .asJsonObject(ConsultarUltimaLocalizacaoListener(retorno, info, status, connection))
        }
        catch (e : Exception){
            e.printStackTrace()
            Toast.makeText(context, "Não foi possível carregar a lista de veículos." ,Toast.LENGTH_LONG).show()
        }
    }
}
