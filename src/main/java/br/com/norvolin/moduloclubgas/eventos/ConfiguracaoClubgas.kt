package br.com.norvolin.moduloclubgas.eventos

import java.io.Serializable

/**
 * The module's settings from the association: the API's address (no trailing slash) and its
 * Bearer token.
 */
class ConfiguracaoClubgas(val url: String, val token: String) : Serializable
