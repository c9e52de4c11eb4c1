package br.com.norvolin.modulorastreamentosuntech.eventos;

import com.google.gson.JsonObject;

/** Reply of getClientVehicles: the JSON on success, mensagemErro on failure. */
public class EventoLoginSuntech {
    public JsonObject retornoLogin;
    public String mensagemErro;
}
