/*
 * Logs the user in to the coupon service and reports the result to a listener. The constructor
 * builds the repository from the configured URL. autenticarUsuario then registers on the module
 * bus and sends the cpf parameter with api key and secret headers. The answer arrives as an event
 * in retornoAutenticacao, which unregisters first. On success it stores the serialized session and
 * informs the listener; on error it passes the message on. The context must be an Activity, since
 * it is cast to one when the session is stored.
 */
package br.com.norvolin.modulolecuponbeneficios.controller;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import br.com.norvolin.genericos.util.BusProviderModulos;
import br.com.norvolin.modulolecuponbeneficios.Utils.GlobalsLeCupon;
import br.com.norvolin.modulolecuponbeneficios.dto.ConfiguracaoLeCuponDTO;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoAutenticarUsuarioLeCupon;
import br.com.norvolin.modulolecuponbeneficios.repositorio.RepositorioClasseLeCupon;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

public class ControleLoginLeCupon {
    Context _context;
    private RepositorioClasseLeCupon repositorioLecupon;
    private ConfiguracaoLeCuponDTO _configuracoes;
    private AutenticacaoLeCuponListener _autenticacaoLeCuponListener;

    public ControleLoginLeCupon(@NonNull Context context, @NonNull ConfiguracaoLeCuponDTO configuracoes, @NonNull AutenticacaoLeCuponListener autenticacaoLeCuponListener) {
        try {
            _context = context;
            _configuracoes = configuracoes;
            _autenticacaoLeCuponListener = autenticacaoLeCuponListener;
            // If this throws, the error is only printed and the repository stays null, so a later
            // autenticarUsuario fails inside its own catch.
            repositorioLecupon = new RepositorioClasseLeCupon(context, configuracoes.getUrlConnection());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void autenticarUsuario() {
        try {
            // Registration has to happen before the request so that the @Subscribe method below
            // receives the reply event.
            BusProviderModulos.getInstance().register(this);
            HashMap<String, String> headers = new HashMap<String, String>();
            HashMap<String, String> params = new HashMap<String, String>();

            headers.put("api-secret", _configuracoes.getApi_secret());
            headers.put("api-key", _configuracoes.getApi_key());

            params.put("cpf", _configuracoes.getCpf());
            repositorioLecupon.autenticarUsuario(params, headers);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe
    public void retornoAutenticacao(final EventoAutenticarUsuarioLeCupon evento) {
        try {
            // Unregistering first means each autenticarUsuario call handles only one reply, and
            // later events of this type no longer reach this instance.
            BusProviderModulos.getInstance().unregister(this);
            // A null error message marks success; any non-null message goes to onAutenticacaoErro.
            if (evento.mensagemErro == null) {
                // The session is kept for the club's later requests, which send it as headers.
                new GlobalsLeCupon((Activity) _context).gravarDadosAssociadoLeCupon(new Gson().toJson(evento.classeAutenticacaoUsuarioLeCupon));
                _autenticacaoLeCuponListener.onAutenticacaoLeCuponSucesso(evento);
            } else {
                _autenticacaoLeCuponListener.onAutenticacaoErro(evento.mensagemErro);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
