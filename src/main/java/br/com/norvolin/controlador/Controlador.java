/*
 * Turns a module code from a panel highlight into an Intent that the calling screen can start.
 * moduloServico groups the codes into module families and hands each family to one builder. Most
 * builders read the association's settings through Globals and return intentNaoPossui when the
 * module's Ativo flag is off. Otherwise they choose a target by the configured DescricaoModulo and
 * copy its Url, Key and Value into an extra. Unknown variants and caught exceptions usually yield
 * an empty Intent. The two discount-club logins start authentication at once and report back
 * through the context, which must implement their listener interfaces.
 */
package br.com.norvolin.controlador;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import br.com.norvolin.configuracoeschat.ConfiguracoesChat;
import br.com.norvolin.genericos.controllers.webview.AdesaoOnlineActivity;
import br.com.norvolin.genericos.objetodominio.ClasseConfiguracaoModuloPadraoPainel;
import br.com.norvolin.genericos.objetodominio.ClasseDestaque;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloassistencia.controller.AssistenciaPadraoActivity;
import br.com.norvolin.moduloassistenciaaid.controller.PrincipalAidActivity;
import br.com.norvolin.moduloassistenciaaid.dto.ClasseConfiguracaoAid;
import br.com.norvolin.moduloassistenciamck.controller.PrincipalMCKActivity;
import br.com.norvolin.moduloassistenciamck.dto.DadosAtendimentoMCK;
import br.com.norvolin.moduloassociacao.controllers.DocumentosActivity;
import br.com.norvolin.moduloassociado.controllers.DadosAssociadoActivity;
import br.com.norvolin.modulobeneficios.controllers.BeneficiosActivity;
import br.com.norvolin.modulocartaovirtual.controllers.CartaoVirtualSelecaoPlacaActivity;
import br.com.norvolin.modulochatassociado.WebViewChatActivity;
import br.com.norvolin.moduloclubecerto.dto.EntradaLoginClubeCertoDTO;
import br.com.norvolin.moduloclubecerto.login.ControleLoginClubeCerto;
import br.com.norvolin.moduloclubecerto.util.AutenticacaoClubeCertoListner;
import br.com.norvolin.moduloclubgas.controller.PrincipalClubGasActivity;
import br.com.norvolin.moduloclubgas.eventos.ConfiguracaoClubgas;
import br.com.norvolin.moduloeventos.controllers.PrincipalEventosActivity;
import br.com.norvolin.modulofaleconosco.controller.FaleConoscoActivity;
import br.com.norvolin.modulofaleconosco.controller.OndeEstamosActivity;
import br.com.norvolin.modulofaleconosco.controller.OuvidoriaActivity;
import br.com.norvolin.modulofaleconosco.controller.SobreAssociacaoActivity;
import br.com.norvolin.modulofinanceiro.controller.FinanceiroActivity;
import br.com.norvolin.modulofurtoroubo.controllers.FurtoRouboPadraoActivity;
import br.com.norvolin.modulofurtoroubo.controllers.SelecaoPlacaFurtoRouboActivity;
import br.com.norvolin.moduloindicacao.controllers.IndicacaoAmigoActivity;
import br.com.norvolin.modulolecuponbeneficios.controller.AutenticacaoLeCuponListener;
import br.com.norvolin.modulolecuponbeneficios.controller.ControleLoginLeCupon;
import br.com.norvolin.modulolecuponbeneficios.dto.ConfiguracaoLeCuponDTO;
import br.com.norvolin.modulomundo7.controller.LoginMundo7Activity;
import br.com.norvolin.modulomundo7.dto.ConfiguracaoMundo7DTO;
import br.com.norvolin.modulooficina.controllers.OficinasActivity;
import br.com.norvolin.modulopowerv2.controller.PrincipalPowerActivity;
import br.com.norvolin.modulopowerv2.objetodominio.ConfiguracaoPower;
import br.com.norvolin.modulopromocao.controller.PromocaoActivity;
import br.com.norvolin.modulorastreamentobinsat.controllers.LoginBinSatActivity;
import br.com.norvolin.modulorastreamentobinsat.dto.ClasseConfiguracaoBinsat;
import br.com.norvolin.modulorastreamentogetrak.controller.PrincipalGetrakActivity;
import br.com.norvolin.modulorastreamentogetrak.objetodominio.ConfiguracaoGetrak;
import br.com.norvolin.modulorastreamentoiter.controller.PrincipalIterActivity;
import br.com.norvolin.modulorastreamentoiter.dto.ConfiguracaoIter;
import br.com.norvolin.modulorastreamentosoftruck.controller.LoginSoftruckActivity;
import br.com.norvolin.modulorastreamentosoftruck.objetodominio.ClasseConfiguracaoSoftruck;
import br.com.norvolin.modulorastreamentosuntech.controller.PrincipalSuntechActivity;
import br.com.norvolin.modulowebassist.controller.PrincipalWebAssistActivity;
import br.com.norvolin.modulowebassist.objetodominio.ClasseConfiguracaoWebAssist;

import com.google.gson.Gson;

/**
 * Esta classe tem como intuito fazer a conversão dos acessos de textos para
 * Intent e retornar a Intent para a activity para iniciar uma activity
 */
public class Controlador {

    // Intent devolvida quando o módulo não está ativo para a associação
    private final Intent intentNaoPossui;

    /**
     * Context used to build explicit intents and to reach the PackageManager. The discount-club
     * logins cast it to the listener that receives the login result, and the WhatsApp alert dialog
     * is shown on it.
     */
    public Context _context;
    /**
     * Used only to serialize the MCK assistance data into a JSON string extra.
     */
    public Gson _gson;
    /**
     * Source of every configuration read here. Each builder calls consultarDadosAssociacao when it
     * runs; this class keeps no copy of the association data.
     */
    public Globals _globals;

    public Controlador(Context context) {
        this._context = context;
        this._gson = new Gson();
        this._globals = new Globals(_context);

        // One shared instance is returned for every disabled module. It has no component and
        // carries the ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE action, so a caller can tell
        // "module not offered" apart from an empty Intent by checking the action. Because it is
        // shared, any extra a caller adds to it stays on it for later returns.
        intentNaoPossui = new Intent(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
    }

    /**
     * Dispatches on the highlight's module code. Several codes share one builder, and that builder
     * then decides by the association's configured DescricaoModulo rather than by this code. For
     * example, MODULO_RASTREAMENTO_GETRAK and MODULO_RASTREAMENTO_ITER both call
     * moduloRastreamento, which opens whatever tracker the association has set up. A null
     * highlight or a null code makes the switch throw, and the catch turns that into an empty
     * Intent.
     */
    public Intent moduloServico(ClasseDestaque moduloServico) {
        try {
            // A string switch compares with equals, so codes must match exactly, including letter
            // case.
            switch (moduloServico.getModulo()) {
                case "MODULO_BENEFICIO":
                    return moduloBeneficios();
                case "MODULO_CHATONLINE":
                case "MODULO_CHAT_ONLINE":
                    return moduloChatOnline();
                case "MODULO_ASSISTENCIA_MCK":
                case "MODULO_ASSISTENCIA":
                case "MODULO_ASSISTENCIA_WEBASSIST":
                case "MODULO_ASSISTENCIA_AID":
                case "MODULO_ASSISTENCIA_PADRAO":
                    return moduloAssistencia();
                case "MODULO_COTACAO":
                    return moduloCotacao();
                case "MODULO_DOCUMENTOS":
                    return moduloAssociacaoDocumentos();
                case "MODULO_FALE_CONOSCO_PADRAO":
                    return moduloFaleConosco();
                case "MODULO_FALE_CONOSCO_SOBRE":
                    return moduloSobreAssociacao();
                case "MODULO_FALE_CONOSCO_OUVIDORIA":
                    return moduloOuvidoria();
                case "MODULO_FALE_CONOSCO_ONDE_ESTAMOS":
                    return moduloOndeEstamos();
                case "MODULO_FINANCEIRO":
                case "MODULO_FINANCEIRO_SEGUNDA_VIA":
                    return moduloFinanceiro();
                case "MODULO_FINANCEIRO_REVISTORIA":
                    return moduloRevistoria();
                case "MODULO_FINANCEIRO_CARTAO":
                    return moduloCartaoFinanceiro();
                case "MODULO_CONVIDE_AMIGO":
                    return moduloConvideAmigo();
                case "MODULO_MEUS_DADOS":
                    return moduloAssociadoDados();
                case "MODULO_LOGOUT":
                    // Logout builds no screen intent. The ACTION_SHUTDOWN action with no component
                    // serves as a marker for the caller.
                    return new Intent(Intent.ACTION_SHUTDOWN);
                case "MODULO_INSTAGRAM":
                    return moduloInstagram();
                case "MODULO_FACEBOOK":
                    return moduloFacebook();
                case "MODULO_WHATSAPP":
                    return moduloWhatsappPadrao();
                case "MODULO_CARTAO_VIRTUAL":
                    return moduloCartaoVirtual();
                case "MODULO_PROMOCAO":
                    return moduloPromocao();
                case "MODULO_RASTREAMENTO":
                case "MODULO_RASTREAMENTO_APP_EXTERNO":
                case "MODULO_RASTREAMENTO_BIN_SAT":
                case "MODULO_RASTREAMENTO_GETRAK":
                case "MODULO_RASTREAMENTO_ITER":
                case "MODULO_RASTREAMENTO_MUNDO7":
                case "MODULO_RASTREAMENTO_POWER":
                case "MODULO_RASTREAMENTO_SUNTECH":
                case "MODULO_RASTREAMENTO_OFICIAL_SAT":
                case "MODULO_RASTREAMENTO_SOFTRUCK":
                case "MODULO_RASTREAMENTO_LINK_EXTERNO":
                    return moduloRastreamento();
                case "MODULO_OFICINA":
                    return moduloOficinas();
                case "MODULO_CLUBE_DESCONTO":
                case "MODULO_CLUBE_DESCONTO_LECUPON":
                case "MODULO_CLUBE_DESCONTO_CLUBECERTO":
                case "MODULO_CLUBE_DESCONTO_LINK_EXTERNO":
                case "MODULO_CLUBE_DESCONTO_APP_EXTERNO":
                    return moduloClubeDeDesconto();
                case "MODULO_CLUBGAS":
                    return moduloClubGas();
                case "MODULO_EVENTO":
                case "MODULO_EVENTO_PADRAO":
                    return moduloEvento();
                case "MODULO_FURTO_ROUBO":
                case "MODULO_FURTO_ROUBO_PADRAO":
                case "MODULO_FURTO_ROUBO_FORMULARIO":
                    return moduloFurtoRoubo();
                default:
                    // Unlisted codes get an empty Intent with no action and no component.
                    return new Intent();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return new Intent();
        }
    }

    /**
     * Opens the benefits screen for either benefit variant. Unlike most builders, the catch here
     * returns an empty Intent without printing the stack trace. The disabled case reaches
     * intentNaoPossui only after leaving the if block.
     */
    public Intent moduloBeneficios() {
        try {
            ClasseConfiguracaoModuloPadraoPainel moduloBeneficio = _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_BENEFICIO();
            if (moduloBeneficio.Ativo) {
                switch (moduloBeneficio.DescricaoModulo) {
                    case "MODULO_BENEFICIO":
                    case "MODULO_BENEFICIO_PADRAO":
                        return new Intent(_context, BeneficiosActivity.class);
                    default:
                        return new Intent();
                }
            }
        } catch (Exception ex) {
            return new Intent();
        }
        return intentNaoPossui;
    }

    /**
     * Builds the chat screen intent with a ConfiguracoesChat extra. There is no try/catch here, so
     * a missing configuration or a null DescricaoModulo throws to the caller. Through
     * moduloServico, that becomes an empty Intent.
     */
    public Intent moduloChatOnline() {
        ClasseConfiguracaoModuloPadraoPainel moduloChatOnline = _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_CHATONLINE();
        if (moduloChatOnline.Ativo) {
            switch (moduloChatOnline.DescricaoModulo) {
                case "MODULO_CHAT_ONLINE_EZCHAT":
                    // EZChat gets the association code taken from the association data, plus the
                    // configured chat link.
                    ConfiguracoesChat configuracoesEZChat = new ConfiguracoesChat();
                    configuracoesEZChat.setCodigoAssociacao(String.valueOf(_globals.consultarDadosAssociacao().getCodigo()));
                    configuracoesEZChat.setLinkChat(moduloChatOnline.Url);

                    Intent intent = new Intent(_context, WebViewChatActivity.class);
                    intent.putExtra("configuracao", configuracoesEZChat);
                    return intent;
                case "MODULO_CHAT_ONLINE_JIVOCHAT":
                    // JivoChat takes its code from consultarCodigoAssociacaoPadrao instead and
                    // receives no chat link.
                    ConfiguracoesChat configuracoesJivoChat = new ConfiguracoesChat();
                    configuracoesJivoChat.setCodigoAssociacao(String.valueOf(_globals.consultarCodigoAssociacaoPadrao()));

                    // Reuses the intent variable declared in the previous case, since all cases
                    // share the scope of the switch block.
                    intent = new Intent(_context, WebViewChatActivity.class);
                    intent.putExtra("configuracao", configuracoesJivoChat);
                    return intent;
                default:
                    return new Intent();
            }
        } else {
            return intentNaoPossui;
        }
    }

    /**
     * Returns one of several kinds of result. These are an ACTION_VIEW intent for a link or store
     * page, or a launch intent for an installed app. For the partner logins, it is an empty Intent
     * flagged FLAG_ACTIVITY_NO_USER_ACTION, returned after the login has been started; the login
     * result arrives later through the context's listener.
     */
    public Intent moduloClubeDeDesconto() {
        try {
            ClasseConfiguracaoModuloPadraoPainel moduloClubeDeDesconto = _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_CLUBE_DESCONTO();
            if (moduloClubeDeDesconto.Ativo) {
                // Starts empty so that the login cases and the default case return an intent with
                // no component.
                Intent intent = new Intent();
                switch (moduloClubeDeDesconto.DescricaoModulo) {
                    case "MODULO_CLUBE_DESCONTO_LINK_EXTERNO":
                        Uri uri = Uri.parse(moduloClubeDeDesconto.Url);
                        intent = new Intent(Intent.ACTION_VIEW, uri);

                        // When no installed app can open the URL, the configured Value is treated
                        // as a package name, and the user is sent to that app or to its store page
                        // instead. The "tipo" extra records which route was taken.
                        if (intent.resolveActivity(_context.getPackageManager()) != null) {
                            intent.putExtra("tipo", "link externo");
                            return intent;
                        }

                        return moduloAplicativoExterno(moduloClubeDeDesconto.Value).putExtra("tipo", "aplicativo externo");
                    case "MODULO_CLUBE_DESCONTO_APP_EXTERNO":
                        return moduloAplicativoExterno(moduloClubeDeDesconto.Value).putExtra("tipo", "aplicativo externo");
                    case "MODULO_CLUBE_DESCONTO_LECUPON":
                        ConfiguracaoLeCuponDTO dadosLeCupon = new ConfiguracaoLeCuponDTO();
                        // Key and Value map to the API key and secret, and Url to the connection
                        // address. The logged-in user's CPF identifies who is being signed in.
                        dadosLeCupon.setApi_key(moduloClubeDeDesconto.Key);
                        dadosLeCupon.setApi_secret(moduloClubeDeDesconto.Value);
                        dadosLeCupon.setUrlConnection(moduloClubeDeDesconto.Url);
                        dadosLeCupon.setCpf(_globals.consultarDadosUsuario().getCpf());

                        // The cast requires _context to implement AutenticacaoLeCuponListener.
                        // Otherwise a ClassCastException is caught below, and an empty Intent is
                        // returned without starting the login.
                        ControleLoginLeCupon controleLoginLeCupon = new ControleLoginLeCupon(_context, dadosLeCupon, (AutenticacaoLeCuponListener) _context);
                        controleLoginLeCupon.autenticarUsuario();
                        // The flag sets this empty intent apart from the plain empty Intent
                        // returned by the failure paths.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        return intent;
                    case "MODULO_CLUBE_DESCONTO_CLUBECERTO":
                        // The ClubeCerto login sends the device name, the CPF, and the app and OS
                        // versions. consultarSistemaOperacional fills both the OS version field
                        // and the OS name field.
                        EntradaLoginClubeCertoDTO usuario = new EntradaLoginClubeCertoDTO();
                        usuario.setDispositivo(_globals.consultarNomeDispositivo());
                        usuario.setCpf(_globals.consultarDadosUsuario().getCpf());
                        usuario.setVersaoSo(_globals.consultarSistemaOperacional());
                        usuario.setVersaoApp(_globals.consultarVersaoApp());
                        usuario.setSistemaOperacional(_globals.consultarSistemaOperacional());

                        // Only Key is passed as the credential. As with LeCupon, _context must
                        // implement the listener, or the cast fails and an empty Intent is
                        // returned.
                        ControleLoginClubeCerto controleLoginClubeCerto = new ControleLoginClubeCerto(_context, moduloClubeDeDesconto.Key, (AutenticacaoClubeCertoListner) _context);
                        controleLoginClubeCerto.requisitarLogin(usuario);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        return intent;
                    // An unknown variant returns the unflagged empty intent created above.
                    default:
                        return intent;
                }
            } else {
                return intentNaoPossui;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return new Intent();
        }
    }

    /**
     * Has a single variant, so DescricaoModulo is not checked. Url and Key go into the ClubGas
     * configuration extra.
     */
    public Intent moduloClubGas() {
        try {
            ClasseConfiguracaoModuloPadraoPainel moduloClubgas = _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_CLUBGAS();
            if (moduloClubgas.Ativo) {
                ConfiguracaoClubgas configuracaoClubgas = new ConfiguracaoClubgas(moduloClubgas.Url, moduloClubgas.Key);
                Intent intent = new Intent(_context, PrincipalClubGasActivity.class);
                intent.putExtra("configuracaoClubGas", configuracaoClubgas);
                return intent;
            } else {
                return intentNaoPossui;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return new Intent();
        }
    }

    /**
     * Both event codes open the same events screen. Any other configured variant yields an empty
     * Intent.
     */
    public Intent moduloEvento() {
        try {
            ClasseConfiguracaoModuloPadraoPainel moduloEvento = _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_EVENTO();
            if (moduloEvento.Ativo) {
                switch (moduloEvento.DescricaoModulo) {
                    case "MODULO_EVENTO_PADRAO":
                    case "MODULO_EVENTO":
                        return new Intent(_context, PrincipalEventosActivity.class);
                    default:
                        return new Intent();
                }
            } else {
                return intentNaoPossui;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return new Intent();
        }
    }

    /**
     * The standard variant opens the theft screen directly, while the form variant starts at plate
     * selection.
     */
    public Intent moduloFurtoRoubo() {
        try {
            ClasseConfiguracaoModuloPadraoPainel moduloFurtoRoubo = _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_FURTO_ROUBO();
            if (moduloFurtoRoubo.Ativo) {
                switch (moduloFurtoRoubo.DescricaoModulo) {
                    case "MODULO_FURTO_ROUBO":
                    case "MODULO_FURTO_ROUBO_PADRAO":
                        return new Intent(_context, FurtoRouboPadraoActivity.class);
                    case "MODULO_FURTO_ROUBO_FORMULARIO":
                        return new Intent(_context, SelecaoPlacaFurtoRouboActivity.class);
                    default:
                        return new Intent();
                }
            } else {
                return intentNaoPossui;
            }
        } catch (Exception ex) {
            // Exceptions are only logged here. Control then falls through to the empty Intent at
            // the end.
            ex.printStackTrace();
        }

        return new Intent();
    }

    public Intent moduloOficinas() {
        try {
            ClasseConfiguracaoModuloPadraoPainel moduloOficinas = _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_OFICINA();
            if (moduloOficinas.Ativo) {
                // Calling equals on the literal keeps a null DescricaoModulo from throwing. A null
                // or any other value yields an empty Intent.
                if ("MODULO_OFICINA".equals(moduloOficinas.DescricaoModulo))
                    return new Intent(_context, OficinasActivity.class);
                else
                    return new Intent();
            } else {
                return intentNaoPossui;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new Intent();
    }

    /**
     * Same single-variant check as moduloOficinas, but opening the promotions screen.
     */
    public Intent moduloPromocao() {
        try {
            ClasseConfiguracaoModuloPadraoPainel moduloPromocao = _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_PROMOCAO();
            if (moduloPromocao.Ativo) {
                if ("MODULO_PROMOCAO".equals(moduloPromocao.DescricaoModulo))
                    return new Intent(_context, PromocaoActivity.class);
                else
                    return new Intent();
            } else {
                return intentNaoPossui;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new Intent();

    }

    /**
     * Each tracker variant reads the same Url, Key, Value and Value2 fields but maps them
     * differently, so keep each mapping in step with what its target screen reads. A configured
     * variant with no case ends at the empty Intent below. So does a null DescricaoModulo, because
     * the switch throws and the exception is caught.
     */
    public Intent moduloRastreamento() {
        try {
            ClasseConfiguracaoModuloPadraoPainel moduloRastreamento = _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_RASTREAMENTO();
            if (moduloRastreamento.Ativo) {
                switch (moduloRastreamento.DescricaoModulo) {
                    case "MODULO_RASTREAMENTO_APP_EXTERNO":
                        // Here Value holds the tracker app's package name.
                        return moduloAplicativoExterno(moduloRastreamento.Value).putExtra("tipo", "app externo");
                    case "MODULO_RASTREAMENTO_BINSAT":
                        ClasseConfiguracaoBinsat classeConfiguracaoBinsat = new ClasseConfiguracaoBinsat();
                        classeConfiguracaoBinsat.setLink(moduloRastreamento.Url);
                        classeConfiguracaoBinsat.setToken(moduloRastreamento.Key);
                        // Boolean.parseBoolean yields true only for "true" in any letter case. An
                        // empty, null or other Value turns authentication off.
                        classeConfiguracaoBinsat.setAutenticacao(Boolean.parseBoolean(moduloRastreamento.Value));

                        Intent intent = new Intent(_context, LoginBinSatActivity.class);
                        intent.putExtra("classeConfiguracaoBinsat", classeConfiguracaoBinsat);
                        return intent;
                    case "MODULO_RASTREAMENTO_GETRAK":
                        ConfiguracaoGetrak dadosGetrak = new ConfiguracaoGetrak();
                        dadosGetrak.setUrl(moduloRastreamento.Url);
                        dadosGetrak.setChave(moduloRastreamento.Key);
                        dadosGetrak.setSistema(moduloRastreamento.Value);

                        intent = new Intent(_context, PrincipalGetrakActivity.class);
                        // The extra key is a fully qualified string, so the Getrak screen must
                        // read exactly this key.
                        intent.putExtra("br.com.norvolin.modulogetrak.EXTRA_COMUNICACAO", dadosGetrak);
                        return intent;
                    case "MODULO_RASTREAMENTO_ITER":
                        ConfiguracaoIter iterConfiguracoes = new ConfiguracaoIter();
                        iterConfiguracoes.setUrl_Api_Iter(moduloRastreamento.Url);
                        // For Iter, Value is the user name and Key the password. Power below uses
                        // the same mapping, plus Value2 as the device token.
                        iterConfiguracoes.setUsuario(moduloRastreamento.Value);
                        iterConfiguracoes.setSenha(moduloRastreamento.Key);

                        intent = new Intent(_context, PrincipalIterActivity.class);
                        intent.putExtra("configuracaoes", iterConfiguracoes);
                        return intent;
                    case "MODULO_RASTREAMENTO_POWER":
                        ConfiguracaoPower configuracaoPower = new ConfiguracaoPower();
                        configuracaoPower.setUrlPower(moduloRastreamento.Url);
                        configuracaoPower.setUsuario(moduloRastreamento.Value);
                        configuracaoPower.setSenha(moduloRastreamento.Key);
                        configuracaoPower.setTokenDevice(moduloRastreamento.Value2);

                        intent = new Intent(_context, PrincipalPowerActivity.class);
                        intent.putExtra("configuracaoPower", configuracaoPower);
                        return intent;
                    case "MODULO_RASTREAMENTO_SUNTECH":
                        // Suntech is opened with no configuration extra.
                        return new Intent(_context, PrincipalSuntechActivity.class);
                    case "MODULO_RASTREAMENTO_MUNDO7":
                        ConfiguracaoMundo7DTO configuracao = new ConfiguracaoMundo7DTO();
                        configuracao.setUrl(moduloRastreamento.Url);

                        intent = new Intent(_context, LoginMundo7Activity.class);
                        intent.putExtra("configuracoes", configuracao);
                        return intent;
                    case "MODULO_RASTREAMENTO_SOFTTRUCK":
                        // Softruck takes only the URL, passed through its constructor.
                        ClasseConfiguracaoSoftruck classeConfiguracaoSoftruck = new ClasseConfiguracaoSoftruck(moduloRastreamento.Url);
                        intent = new Intent(_context, LoginSoftruckActivity.class);
                        intent.putExtra("configuracaoSoftruck", classeConfiguracaoSoftruck);
                        return intent;
                    case "MODULO_RASTREAMENTO_LINK_EXTERNO":
                        Uri uri = Uri.parse(moduloRastreamento.Url);
                        intent = new Intent(Intent.ACTION_VIEW, uri);

                        // If nothing can open the link, no case returns and execution leaves the
                        // switch for the empty Intent at the end. The discount-club link, by
                        // contrast, falls back to an app.
                        if (intent.resolveActivity(_context.getPackageManager()) != null) {
                            intent.putExtra("tipo", "link externo");
                            return intent;
                        }
                }
            } else {
                return intentNaoPossui;
            }
        } catch (
                Exception ex) {
            ex.printStackTrace();
        }
        return new

                Intent();
    }

    /**
     * An active module with an unexpected DescricaoModulo returns intentNaoPossui here. The other
     * single-variant builders return an empty Intent in that case.
     */
    public Intent moduloCartaoVirtual() {
        try {
            ClasseConfiguracaoModuloPadraoPainel modulo = _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_CARTAO_VIRTUAL();
            if (modulo.Ativo) {
                if ("MODULO_CARTAO_VIRTUAL".equals(modulo.DescricaoModulo))
                    return new Intent(_context, CartaoVirtualSelecaoPlacaActivity.class);
                else
                    return intentNaoPossui;
            } else {
                return intentNaoPossui;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new Intent();
    }

    /**
     * When the switch matches no variant or an exception occurs, this ends with
     * AssistenciaPadraoActivity rather than an empty Intent, so the standard assistance screen is
     * the fallback. Only a disabled module returns intentNaoPossui.
     */
    public Intent moduloAssistencia() {
        try {
            ClasseConfiguracaoModuloPadraoPainel moduloAssistencia = _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_ASSISTENCIA();
            if (moduloAssistencia.Ativo) {
                switch (moduloAssistencia.DescricaoModulo) {
                    case "MODULO_ASSISTENCIA_AID":
                        // For AID, Url is the 24-hour assistance link, Value is the id of the
                        // intervening party, and Key is the association password.
                        Intent intent = new Intent(_context, PrincipalAidActivity.class);
                        ClasseConfiguracaoAid classeConfiguracaoAid = new ClasseConfiguracaoAid();
                        classeConfiguracaoAid.setLinkAssistencia24Horas(moduloAssistencia.Url);
                        classeConfiguracaoAid.setIdInterveniente(moduloAssistencia.Value);
                        classeConfiguracaoAid.setSenhaAssociacao(moduloAssistencia.Key);
                        intent.putExtra("ConfiguracaoAssistencia", classeConfiguracaoAid);
                        return intent;
                    case "MODULO_ASSISTENCIA_MCK":
                        Intent intentMCK = new Intent(_context, PrincipalMCKActivity.class);
                        DadosAtendimentoMCK dadosAtendimentoMCK = new DadosAtendimentoMCK();
                        // MCK also takes the device token and the association's assistance phone
                        // number from Globals.
                        dadosAtendimentoMCK.setTokenDevice(_globals.consultarDeviceToken());
                        dadosAtendimentoMCK.setTelefoneAssistencia(_globals.consultarDadosAssociacao().getTelefoneAssistencia());
                        dadosAtendimentoMCK.setLinkAssistencia24Horas(moduloAssistencia.Url);
                        dadosAtendimentoMCK.setTokenAssistencia(moduloAssistencia.Key);
                        dadosAtendimentoMCK.setCnpjAssociacao(moduloAssistencia.Value);

                        // Sent as a Gson JSON string instead of an object extra, so the MCK screen
                        // has to parse JSON in the shape of DadosAtendimentoMCK.
                        intentMCK.putExtra("ConfiguracaoModulo", _gson.toJson(dadosAtendimentoMCK));
                        return intentMCK;
                    case "MODULO_ASSISTENCIA_WEBASSIST":
                        Intent intentWebAssit = new Intent(_context, PrincipalWebAssistActivity.class);
                        ClasseConfiguracaoWebAssist classeConfiguracaoWebAssist = new ClasseConfiguracaoWebAssist();
                        classeConfiguracaoWebAssist.setLinkAssistencia24Horas(moduloAssistencia.Url);
                        // For WebAssist, Value is the login and Key the password.
                        classeConfiguracaoWebAssist.setLoginWebAssist(moduloAssistencia.Value);
                        classeConfiguracaoWebAssist.setSenhaWebAssit(moduloAssistencia.Key);
                        intentWebAssit.putExtra("ConfiguracaoWebAssist", classeConfiguracaoWebAssist);
                        return intentWebAssit;
                    case "MODULO_ASSISTENCIA":
                        return new Intent(_context, AssistenciaPadraoActivity.class);
                    case "MODULO_ASSISTENCIA_PADRAO":
                        return new Intent(_context, AssistenciaPadraoActivity.class);
                }
            } else {
                return intentNaoPossui;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new Intent(_context, AssistenciaPadraoActivity.class);
    }

    /**
     * Quotation is offered only when the association has an online membership link.
     * TextUtils.isEmpty treats null and empty strings alike. The result is the same as
     * moduloAdesaoOnline's.
     */
    public Intent moduloCotacao() {
        try {
            if (!TextUtils.isEmpty(_globals.consultarDadosAssociacao().getLinkAdesaoOnline()))
                return new Intent(_context, AdesaoOnlineActivity.class);
            else
                return intentNaoPossui;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new Intent();
    }

    /**
     * Same check and same target as moduloCotacao.
     */
    public Intent moduloAdesaoOnline() {
        try {
            if (!TextUtils.isEmpty(_globals.consultarDadosAssociacao().getLinkAdesaoOnline()))
                return new Intent(_context, AdesaoOnlineActivity.class);
            else
                return intentNaoPossui;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new Intent();
    }

    /**
     * Opens the documents screen without consulting any module flag.
     */
    public Intent moduloAssociacaoDocumentos() {
        try {
            return new Intent(_context, DocumentosActivity.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new Intent();
    }

    /**
     * Checks only Ativo; DescricaoModulo is not read.
     */
    public Intent moduloFaleConosco() {
        try {
            ClasseConfiguracaoModuloPadraoPainel moduloFaleConosco = _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_FALE_CONOSCO_PADRAO();
            if (moduloFaleConosco.Ativo)
                return new Intent(_context, FaleConoscoActivity.class);
            else {
                return intentNaoPossui;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new Intent();
    }

    /**
     * Like moduloOndeEstamos and moduloAssociadoDados, this opens its screen without checking any
     * configuration.
     */
    public Intent moduloSobreAssociacao() {
        try {
            return new Intent(_context, SobreAssociacaoActivity.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new Intent();
    }

    public Intent moduloOuvidoria() {
        try {
            // The intent is created before the flag is read, but it is returned only when the
            // ouvidoria module is active.
            Intent intent = new Intent(_context, OuvidoriaActivity.class);
            ClasseConfiguracaoModuloPadraoPainel moduloOuvidoria = _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_FALE_CONOSCO_OUVIDORIA();
            if (moduloOuvidoria.Ativo)
                return intent;
            else
                return intentNaoPossui;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new Intent();
    }

    public Intent moduloOndeEstamos() {
        try {
            return new Intent(_context, OndeEstamosActivity.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new Intent();
    }

    /**
     * Covers both the general code and the second-copy code, and opens the financial screen on its
     * default tab.
     */
    public Intent moduloFinanceiro() {
        try {
            return new Intent(_context, FinanceiroActivity.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new Intent();
    }

    public Intent moduloRevistoria() {
        try {
            // Needs both the association's revistoria setting and the module flag. The financial
            // screen then opens on tab index 1.
            if (_globals.consultarDadosAssociacao().isUtilizaRevistoria() && _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_FINANCEIRO_REVISTORIA().Ativo) {
                return new Intent(_context, FinanceiroActivity.class).putExtra("indiceTabBarInicial", 1);
            } else {
                return intentNaoPossui;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new Intent();
    }

    /**
     * The initial tab index shifts with revistoria. With payments and revistoria both enabled,
     * indiceTabBarInicial is 2. With payments enabled and revistoria off, it is 1. If payments or
     * the card flag is off, intentNaoPossui is returned.
     */
    public Intent moduloCartaoFinanceiro() {
        try {
            if (_globals.consultarDadosAssociacao().isUtilizaPayments() && _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_FINANCEIRO_CARTAO().Ativo) {
                int index = 1;

                if (_globals.consultarDadosAssociacao().isUtilizaRevistoria() && _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_FINANCEIRO_REVISTORIA().Ativo)
                    index = 2;

                return new Intent(_context, FinanceiroActivity.class).putExtra("indiceTabBarInicial", index);
            } else {
                return intentNaoPossui;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new Intent();
    }

    /**
     * Builds the same intent as moduloFinanceiro.
     */
    public Intent moduloSegundaViaFinanceiro() {
        try {
            return new Intent(_context, FinanceiroActivity.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new Intent();
    }

    /**
     * The referral screen is gated on the online membership link, not on a module flag of its own.
     */
    public Intent moduloConvideAmigo() {
        try {
            Intent intentIndicacao = new Intent(_context, IndicacaoAmigoActivity.class);
            if (!TextUtils.isEmpty(_globals.consultarDadosAssociacao().getLinkAdesaoOnline()))
                return intentIndicacao;
            else
                return intentNaoPossui;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new Intent();
    }

    /**
     * Opens the member data screen without any check.
     */
    public Intent moduloAssociadoDados() {
        try {
            return new Intent(_context, DadosAssociadoActivity.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new Intent();
    }

    /**
     * Requires both the Instagram module flag and a non-empty profile URL. It also returns
     * intentNaoPossui when no installed app can open that URL.
     */
    public Intent moduloInstagram() {
        try {
            if (_globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_INSTAGRAM().Ativo &&
                    !TextUtils.isEmpty(_globals.consultarDadosAssociacao().getInstagram())) {
                Uri uri = Uri.parse(_globals.consultarDadosAssociacao().getInstagram());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra("tipo", "link externo");
                if (intent.resolveActivity(_context.getPackageManager()) != null)
                    return intent;
                else
                    return intentNaoPossui;
            } else {
                return intentNaoPossui;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new Intent();
    }

    /**
     * Mirrors moduloInstagram, using the Facebook flag and URL.
     */
    public Intent moduloFacebook() {
        try {
            if (_globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_FACEBOOK().Ativo &&
                    !TextUtils.isEmpty(_globals.consultarDadosAssociacao().getFacebook())) {
                Uri uri = Uri.parse(_globals.consultarDadosAssociacao().getFacebook());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra("tipo", "link externo");
                if (intent.resolveActivity(_context.getPackageManager()) != null)
                    return intent;
                else
                    return intentNaoPossui;
            } else {
                return intentNaoPossui;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new Intent();
    }

    /**
     * Returns intentNaoPossui when the module is off or the second association phone is empty. It
     * returns an ACTION_VIEW intent for a WhatsApp link when the number is usable, and an empty
     * Intent otherwise.
     */
    public Intent moduloWhatsappPadrao() {
        try {
            ClasseConfiguracaoModuloPadraoPainel moduloWhatsapp = _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_WHATSAPP();
            if (!moduloWhatsapp.Ativo || TextUtils.isEmpty(_globals.consultarDadosAssociacao().getTelefoneAssociacao2()))
                return intentNaoPossui;

            // Any other configured variant skips ahead to the empty Intent at the end.
            if ("MODULO_WHATSAPP".equals(moduloWhatsapp.DescricaoModulo)) {
                // remove a formatação do telefone, ex.: "(00) 00000-0000"
                String numero = _globals.consultarDadosAssociacao().getTelefoneAssociacao2()
                        .replace("(", "")
                        .replace(")", "")
                        .replace("-", "");

                // The length check runs before spaces are removed, so spaces count toward it. For
                // example, "(00) 00000-0000" becomes "00 000000000", which is 12 characters and
                // passes. The phone parameter then becomes +5500000000000; the +55 prefix is
                // always added.
                if (numero.length() >= 8) {
                    String url = "https://api.whatsapp.com/send?phone=+55" + numero.replace(" ", "");
                    PackageManager packageManager = _context.getPackageManager();
                    if (UtilsMobile.isPacoteInstalado("com.whatsapp", packageManager)) {
                        packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    } else if (UtilsMobile.isPacoteInstalado("com.whatsapp.w4b", packageManager)) {
                        packageManager.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
                    }

                    // The intent names no package, so Android picks whichever app handles the
                    // https link.
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    intent.setData(Uri.parse(url));
                    return intent;
                } else {
                    // A number that is too short shows an alert on _context, then falls through to
                    // an empty Intent. Building an AlertDialog needs a context that can host a
                    // dialog window.
                    AlertDialog.Builder showDialog = new AlertDialog.Builder(_context, R.style.CustomAlertDialog);

                    showDialog
                            .setMessage("Número de WhatsApp da Associação não está configurado.")
                            .setPositiveButton("Ok", (dialog, which) -> {
                            }).show();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new Intent();
    }

    /**
     * Returns a copy of the package's launch intent when the package is installed. Otherwise it
     * returns an ACTION_VIEW intent for the Play Store details page, with the package name as the
     * id parameter. Any exception gives an empty Intent without logging.
     */
    public Intent moduloAplicativoExterno(String packageExterno) {
        try {
            if (UtilsMobile.isPacoteInstalado(packageExterno, _context.getPackageManager()))
                return new Intent(_context.getPackageManager().getLaunchIntentForPackage(packageExterno));
            else
                return new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id=" + packageExterno));
        } catch (Exception ex) {
            return new Intent();
        }
    }

}
