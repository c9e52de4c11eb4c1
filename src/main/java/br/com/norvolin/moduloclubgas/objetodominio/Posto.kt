package br.com.norvolin.moduloclubgas.objetodominio

import java.io.Serializable

/**
 * A station of the ClubGas network near the member, with its fuels; Serializable to travel to the
 * details screen.
 */
class Posto : Serializable {
    var nome: String? = null
    var bandeira: String? = null
    var endereco: String? = null
    var cidade: String? = null
    /**
     * Coordinates and distance default to 0.0, which can't be told from a real zero.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var distancia: Double = 0.0
    /**
     * Starts empty when the reply lists no fuels, never null by default.
     */
    var combustiveis: List<CombustivelPosto> = emptyList()
}

/**
 * A fuel's price at the pump and the ClubGas price (both as text).
 */
class CombustivelPosto : Serializable {
    var nome: String? = null
    /**
     * Both prices are text, so comparing them needs parsing.
     */
    var preco: String? = null
    var precoClubGas: String? = null
}
