/*
 * A grab bag of helpers: text cleanup for names, discounts and phone digits; dialogs drawn with
 * the module's style; intents that open the dialer, a map chooser and a chat app; hiding the
 * keyboard; and tinting a progress bar and the system bars. Instance methods depend on the Context
 * given to the constructor, while static ones need none. Most failures are caught and printed. The
 * intent and status-bar helpers also show a long Toast.
 */
package br.com.norvolin.moduloclubecerto.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import br.com.norvolin.moduloclubecerto.R;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * Contexto atual.
     */
    Context mContext;

    /**
     * Construtor da classe
     *
     * @param mContext
     */
    public Utils(Context mContext) {
        // Used for dialogs, system services and starting activities, so it should be an Activity
        // context.
        this.mContext = mContext;
    }

    /**
     * Tratamento do desconto.
     *
     * @param desconto
     * @return
     */
    public static String tratarDesconto(String desconto) {
        // Turns null into an empty string; any other value comes back unchanged.
        if (desconto == null)
            return "";
        try {
            if (desconto.isEmpty())
                return "";
        } catch (Exception e) {
            e.printStackTrace();

        }
        return desconto;
    }


    /**
     * Obtem o primeiro nome
     *
     * @param _string
     * @return
     */
    public String pegarPrimeiroNome(String _string) {
        try {
            // Takes the text before the first space, so "ANA MARIA" gives "ANA" and " Ana" gives
            // "". A null argument throws inside the try and is returned as null.
            return _string.split(" ")[0];
        } catch (Exception ex) {
            ex.printStackTrace();
            return _string;
        }


    }

    /**
     * Transforma o nome do usuario para primeira letra maiuscula
     *
     * @param nome
     * @return primeiro nome com a primeira letra maiuscula e o restante minusculo
     */
    public String tratarNomeUsuario(String nome) {
        try {
            // Example: "MARIA SILVA" becomes "MARIA", then "Maria " from toCamelCaseWord, and trim
            // removes the trailing space to give "Maria".
            return toCamelCaseWord(pegarPrimeiroNome(nome)).trim();
        } catch (Exception ex) {
            ex.printStackTrace();
            return nome;
        }
    }

    /**
     * Exibe janela do android padrao para mensagens correlacionadas ao usuario
     *
     * @param mensagem
     * @param listenerDialogClickOnOK
     */
    public void exibirModalDialog(String mensagem, DialogInterface.OnClickListener listenerDialogClickOnOK) {

        DialogInterface.OnClickListener listenerPadraoModal = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };


        // Cannot be canceled, so the user must press OK. A null listener still shows the button,
        // which just closes the dialog.
        new AlertDialog.Builder(this.mContext, R.style.alertDialogClubeCerto)
                .setMessage(mensagem)
                .setPositiveButton("OK", listenerDialogClickOnOK)
                .setCancelable(false)
                .show();
    }

    public void charmarAppTelefoneDispositivo(String telefone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        final String APP_DIALPAD_PACKAGE_GENERICO = Intent.ACTION_DIAL;

        try {
            // Example: "(11) 9999-0000" becomes "1199990000". A null number throws here and falls
            // to the Toast.
            String telefoneSemCaractereAspecioal = removerCaracteresEspeciais(telefone);
            Uri uri = Uri.fromParts("tel", telefoneSemCaractereAspecioal, null);
            Intent intent = new Intent(APP_DIALPAD_PACKAGE_GENERICO, uri);
            mContext.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(mContext, "Erro ao chamar app de telefone do dispositivo.", Toast.LENGTH_LONG).show();
        }
    }

    public void chamarAppLocalizacaoDispositivo(String latitude, String longitude, String enderecoFormatado) {
        try {

            String latitudeLongitude = latitude + "," + longitude;
            // Gives a geo URI such as "geo:-23.5,-46.6?q=Rua X"; the address is added as given,
            // without encoding.
            String form = "geo:"+latitudeLongitude+"?q="+enderecoFormatado;
            Uri uri = Uri.parse(form);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            String titulo = mContext.getResources().getString(R.string.hint_selecao_app_localizacao_dispositivo);
            // The chooser makes the user pick a maps app every time, even if a default is set.
            Intent chooser = Intent.createChooser(intent, titulo);
            mContext.startActivity(chooser);

        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(mContext, "Erro ao chamar app de localização do dispositivo.", Toast.LENGTH_LONG).show();
        }
    }

    public void chamarWhatsApp(String telefone) {
        try {
            String telefoneSemDDIeSemCaracteres = removerCaracteresEspeciais(telefone);
            // Example: "(11) 9999-0000" becomes "1199990000" after cleaning, then "551199990000"
            // with the fixed prefix, and then the "jid" extra.
            String phoneNumberWithCountryCode = "55" + telefoneSemDDIeSemCaracteres;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Explicit component and package: if that app is not installed, startActivity throws
            // ActivityNotFoundException and the Toast below is shown.
            intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            intent.putExtra("jid", phoneNumberWithCountryCode + "@s.whatsapp.net");
            intent.setPackage("com.whatsapp");
            this.mContext.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(mContext, "Erro ao chamar whatsapp", Toast.LENGTH_LONG).show();
        }
    }

    public static <T extends TemDescricao> List<String> ListParaListaDeDescricoes(List<T> lista) {

        List<String> listaDescricao = new ArrayList<String>();

        // Keeps list order. A null list throws NullPointerException here, since nothing catches
        // it.
        for (T item : lista) {
            listaDescricao.add(item.getDescricao());
        }
        return listaDescricao;

    }

    /**
     * @param cadeia
     * @return Transforma a primeira letra em maiuscula e o restante em minuscula, com espaço ao final, como "Ptz "
     */
    public static String toCamelCaseWord(String cadeia) {
        // Null and "" both give "" with no trailing space. Every other input gets the space, such
        // as "a" giving "A " and "pEDRO" giving "Pedro ".
        if (cadeia == null)
            return "";
        int tamanhoCadeia = cadeia.length();
        String novaCadeia = "";
        if (tamanhoCadeia == 0) {
            return novaCadeia;
        }
        if (tamanhoCadeia == 1) {
            novaCadeia += cadeia.toUpperCase();
            novaCadeia += " ";
        } else {
            Character primeiraLetra = cadeia.charAt(0);
            String restanteCadeia = cadeia.substring(1);
            // Only the first character is made uppercase; the rest is made lowercase, so inner
            // capitals such as in "McDonald" are lost.
            restanteCadeia = restanteCadeia.toLowerCase();
            novaCadeia = Character.toUpperCase(primeiraLetra) + restanteCadeia;
            novaCadeia += " ";
        }
        return novaCadeia;
    }


    public void esconderTeclado(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
            // The keyboard is hidden through the window token of the focused view. With nothing
            // focused, the method does nothing.
            View view = activity.getCurrentFocus();
            if (view != null)
                inputMethodManager.hideSoftInputFromWindow(((null == view) ? new View(activity) : view).getWindowToken(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean isInteiro(String source) throws Exception {
        if (source == null || source.isEmpty())
            return false;
        // The guard above is needed because "[0-9]*" also matches "". Digits only, so "123" is
        // true while "-1" and "1.0" are false.
        return source.matches("[0-9]*");
    }

    /**
     * Aplica expressão regular na cadeia recebida e remove todos os valores diferentes de a-zA-Z0-9_.
     *
     * @param source String a ser tranformada.
     * @return Retorna string tranformada.
     */
    public static String removerCaracteresEspeciais(String source) throws Exception {
        // Keeps only ASCII letters, digits and underscore, so "a-b c!" becomes "abc" and accented
        // letters such as "é" are removed. A null argument throws NullPointerException.
        return source.replaceAll("[^a-zA-Z0-9_]", "");
    }


    public static boolean estaNuloOuVazio(String string) {
        return string == null || string.isEmpty();
    }

    /**
     * Exibir modal com perguntas do tipo SIM x NÃO
     *
     * @param mensagem
     * @param listenerBtnSim
     * @param listenerBtnNao
     */
    public void exibirDialogSimNao(String mensagem, DialogInterface.OnClickListener listenerBtnSim, DialogInterface.OnClickListener listenerBtnNao) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext, R.style.alertDialogClubeCerto);
            builder.setMessage(mensagem)
                    .setPositiveButton("Sim", listenerBtnSim);

            // A null "Não" listener is swapped for a no-op so the button still shows and just
            // closes the dialog.
            if (listenerBtnNao == null) {
                listenerBtnNao = new DialogInterface.OnClickListener() {

                    @SuppressWarnings("UnusedParameters")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                };
            }
            builder.setNegativeButton("Não", listenerBtnNao);
            // Unlike exibirModalDialog, this one can be closed with back or an outside tap, and
            // then neither listener runs.
            builder.setCancelable(true);
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    public static void setarCorEmProgressBar(ProgressBar progressBar, int corCor) {
        try {
            // Only the indeterminate drawable is tinted. SRC_IN keeps the drawable's shape and
            // replaces its color. A null bar is caught and printed.
            progressBar.getIndeterminateDrawable().setColorFilter(corCor, android.graphics.PorterDuff.Mode.SRC_IN);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void setarCorStatusBardeAcordoComParametros(AppCompatActivity activity, String header_cor, boolean menu_navigation) {
        try {

            if(estaNuloOuVazio(header_cor))
                return;

            // Same parsing rules as in ProgressDialog. A bad value lands in the catch and shows
            // the Toast.
            int corCustomizada = Color.parseColor(header_cor);

            Window window = activity.getWindow();
            // setStatusBarColor has no effect unless the window draws the system bar backgrounds,
            // so this flag comes first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(corCustomizada);

            //Limpa todas as flags de interface do sistema (icones da barra de status claros)
            window.getDecorView().setSystemUiVisibility(0);

            // The navigation bar gets the same color only when asked; otherwise it keeps its
            // current color.
            if(menu_navigation)
                window.setNavigationBarColor(corCustomizada);


        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(activity, "Erro ao setar cores da tela de acordo com parametros.", Toast.LENGTH_LONG).show();
        }

    }

}
