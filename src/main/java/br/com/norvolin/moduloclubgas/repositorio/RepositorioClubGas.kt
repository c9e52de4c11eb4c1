/*
 * Fetches the club's station map, virtual card, refuelling history and total savings from a REST
 * service, with one GET per method. Every method follows the same path: it creates an empty event
 * object, builds the URL from the base address, a fixed path and query values, and samples the
 * device's network state. It then hands all of these to its own listener through IonHelper's
 * asJsonObject. Setup failures are logged and shown as a Toast.
 */
package br.com.norvolin.moduloclubgas.repositorio

import android.content.Context
import android.widget.Toast
import br.com.norvolin.moduloclubgas.eventos.EventoCartaoVirtual
import br.com.norvolin.moduloclubgas.eventos.EventoHistoricoAbastecimento
import br.com.norvolin.moduloclubgas.eventos.EventoListarPostos
import br.com.norvolin.moduloclubgas.eventos.EventoTotalEconomizado
import br.com.nortemobile.networkhelper.NetworkHelper
import br.com.nortemobile.networkhelper.ion.IonHelper

/**
 * The base URL and token are read-only, so every request from an instance uses the same
 * Authorization header and a new token needs a new instance.
 */
class RepositorioClubGas(private val context: Context, private val urlconexao: String, private val token: String) {

    fun consultarPostos(latitude: Double, longitude: Double) {
        try {
            var retorno = EventoListarPostos()
            // The string template inserts the query values before format runs, so format fills
            // only the two %s slots, base then path: base B, latitude -3.1 and longitude -60.0
            // give B/Posto/obter-map-app?Latitude=-3.1&Longitude=-60.0.
            var url = String.format("%s%sLatitude=$latitude&Longitude=$longitude", urlconexao, "/Posto/obter-map-app?")
            // The network type, mobile flag and speed flag are read once, before the request goes
            // out, and passed to the listener, so they describe the state at request time.
            var networkInfo = NetworkHelper.getNetworkInfo(context)
            var isMovel = NetworkHelper.isMobileConnected(context)
            var isFast = NetworkHelper.isConnectedFast(context)
            var auth: String = "Bearer $token"
            // asJsonObject hands the response to the listener, so only exceptions raised while the
            // request is built or started reach the catch below.
            IonHelper.Builder(context)
                .load("GET", url)
                .header("Content-type", "application/json")
                .header("Authorization", auth)
                .asJsonObject(ConsultarPostosListener(retorno, networkInfo, isMovel, isFast))
        }
        catch (e : Exception){
            e.printStackTrace()
            // A Toast must be shown from a thread with a Looper, normally the main thread, so this
            // method should be called from there.
            Toast.makeText(context, "Não foi possível consultar os postos.", Toast.LENGTH_LONG).show()
        }
    }

    fun consultarCartaoVirtual(placa: String, cpf: String) {
        try {
            var retorno = EventoCartaoVirtual()
            var url = String.format("%s%sPlaca=$placa&Cpf=$cpf", urlconexao, "/CartaoClub/obter-virtual?")
            var networkInfo = NetworkHelper.getNetworkInfo(context)
            var isMovel = NetworkHelper.isMobileConnected(context)
            var isFast = NetworkHelper.isConnectedFast(context)
            var auth: String = "Bearer $token"
            IonHelper.Builder(context)
                .load("GET", url)
                .header("Content-type", "application/json")
                .header("Authorization", auth)
                .asJsonObject(ConsultarCartaoVirtualListener(retorno, networkInfo, isMovel, isFast))
        }
        catch (e : Exception){
            e.printStackTrace()
            Toast.makeText(context, "Não foi possível consultar o cartão virtual.", Toast.LENGTH_LONG).show()
        }
    }

    fun consultarHistoricoAbastecimento(cpfCnpj: String, tamanhoPagina: String, numeroPagina: String) {
        try {
            var retorno = EventoHistoricoAbastecimento()
            // Page size and page number arrive as strings and are appended as given, so the caller
            // controls their format.
            var url = String.format("%s%sCpfCnpj=$cpfCnpj&PageSize=$tamanhoPagina&PageNumber=$numeroPagina", urlconexao, "/Associado/historico-abastecimento?")
            var networkInfo = NetworkHelper.getNetworkInfo(context)
            var isMovel = NetworkHelper.isMobileConnected(context)
            var isFast = NetworkHelper.isConnectedFast(context)
            var auth: String = "Bearer $token"
            IonHelper.Builder(context)
                .load("GET", url)
                .header("Content-type", "application/json")
                .header("Authorization", auth)
                .asJsonObject(ConsultarHistoricoAbastecimentoListener(retorno, networkInfo, isMovel, isFast))
        }
        catch (e : Exception){
            e.printStackTrace()
            Toast.makeText(context, "Não foi possível consultar o histórico de abastecimento.", Toast.LENGTH_LONG).show()
        }
    }

    fun consultarTotalEconomizado(cpfCnpj: String) {
        try {
            var retorno = EventoTotalEconomizado()
            var url = String.format("%s%sCpfCnpj=$cpfCnpj", urlconexao, "/Aplicativo/total-economizado?")
            var networkInfo = NetworkHelper.getNetworkInfo(context)
            var isMovel = NetworkHelper.isMobileConnected(context)
            var isFast = NetworkHelper.isConnectedFast(context)
            var auth: String = "Bearer $token"
            IonHelper.Builder(context)
                .load("GET", url)
                .header("Content-type", "application/json")
                .header("Authorization", auth)
                .asJsonObject(ConsultarTotalEconomizadoListener(retorno, networkInfo, isMovel, isFast))
        }
        catch (e : Exception){
            e.printStackTrace()
            Toast.makeText(context, "Não foi possível consultar o histórico de abastecimento.", Toast.LENGTH_LONG).show()
        }
    }
}
