package br.com.norvolin.moduloclubgas.dto

import java.io.Serializable

/**
 * The member's total saved with ClubGas, as text ("123,45"); Serializable to travel to the
 * history screen.
 */
class TotalEconomizadoDTO : Serializable {
    /**
     * Null until a reply fills it, and it is text, not a number.
     */
    var totalEconomizado: String? = null
}
