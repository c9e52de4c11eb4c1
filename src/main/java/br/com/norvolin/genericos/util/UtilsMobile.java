/*
 * Stateless static helpers for screens. Every display mask goes through aplicarMascara, which
 * fills each '#' with the next digit and stops when the digits run out; the CPF and CNPJ checks
 * strip all but digits and recompute the check digits. The phone helpers read the association's
 * numbers through Globals and open the dialer. validarErroRequisicao turns a failed request,
 * together with the connection state read when it was sent, into a message.
 */
package br.com.norvolin.genericos.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.Toast;

import br.com.norvolin.genericos.objetodominio.ClasseAssociacao;
import br.com.nortemobile.networkhelper.error.NetworkException;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

/**
 * Dialogs, masks, validations and formatting shared by every module.
 */
public class UtilsMobile {

    public static void mostrarAlertaComBotao(String titulo, String mensagem, DialogInterface.OnClickListener listener, Context context) {
        // Not cancelable, so only OK closes it; a null listener just closes it.
        new AlertDialog.Builder(context).setTitle(titulo).setMessage(mensagem)
                .setPositiveButton("OK", listener).setCancelable(false).show();
    }

    /** duracao is the Toast's duration (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public static void mostrarAlertaTemporario(int duracao, String mensagem, Context context) {
        Toast.makeText(context, mensagem, duracao).show();
    }

    public static void mostrarAlertaComDoisBotoes(String titulo, String mensagem, String textoNegativo, String textoPositivo,
                                                  DialogInterface.OnClickListener listenerNegativo,
                                                  DialogInterface.OnClickListener listenerPositivo, Context context) {
        new AlertDialog.Builder(context).setTitle(titulo).setMessage(mensagem)
                .setNegativeButton(textoNegativo, listenerNegativo)
                .setPositiveButton(textoPositivo, listenerPositivo).setCancelable(false).show();
    }

    public static void mostrarAlertaFazerLigacao(String telefone, Context context) {
        // No title; "Não" has no listener, so it only closes the dialog.
        mostrarAlertaComDoisBotoes(null, "Deseja ligar para " + telefone + "?", "Não", "Ligar", null,
                (dialog, which) -> ligar(telefone, context), context);
    }

    private static void ligar(String telefone, Context context) {
        // Keeps only digits and '+', so "(11) 3333-4444" dials "1133334444"; ACTION_DIAL shows the
        // number in the dialer without placing the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telefone.replaceAll("[^0-9+]", ""))));
    }

    public static void apresentarAlertaNaoPossuiModulo(Context context, String modulo) {
        mostrarAlertaComBotao("Oops..", String.format("%s não está disponível para a sua associação.", modulo), null, context);
    }

    /** The association's assistance phones (those it has filled in), the assistance one first. */
    public static List<String> telefonesAssistencia(Context context) {
        ClasseAssociacao associacao = new Globals(context).consultarDadosAssociacao();
        List<String> telefones = new ArrayList<>();
        // Order is assistance, association, second association phone; null or empty ones are left
        // out, so the list may be empty.
        for (String telefone : new String[]{associacao.getTelefoneAssistencia(), associacao.getTelefoneAssociacao(), associacao.getTelefoneAssociacao2()})
            if (!TextUtils.isEmpty(telefone)) telefones.add(telefone);
        return telefones;
    }

    /** Lists the association's assistance phones; a tap on one calls it. */
    public static void apresentarModalTelefonesAssistenciaPadrao(Context context) {
        // The tap's index matches itens, so the tapped number is the one dialed.
        String[] itens = telefonesAssistencia(context).toArray(new String[0]);
        new AlertDialog.Builder(context).setTitle("Assistência 24 horas")
                .setItems(itens, (dialog, which) -> ligar(itens[which], context))
                .setNegativeButton("Fechar", null).show();
    }

    public static boolean cpfValido(String cpf) {
        cpf = cpf.replaceAll("[^0-9]", "");
        // Eleven equal digits are rejected up front, since all zeros, for one, passes the
        // check-digit math (every sum 0, digit 0).
        if (cpf.length() != 11 || cpf.chars().distinct().count() == 1) return false;
        // The first check digit comes from the first nine digits weighted 10 down to 2, the second
        // from the first ten weighted 11 down to 2.
        return digitoVerificador(cpf.substring(0, 9), 10) == cpf.charAt(9) - '0'
                && digitoVerificador(cpf.substring(0, 10), 11) == cpf.charAt(10) - '0';
    }

    private static int digitoVerificador(String numeros, int pesoInicial) {
        int soma = 0;
        for (int i = 0; i < numeros.length(); i++) soma += (numeros.charAt(i) - '0') * (pesoInicial - i);
        int resto = soma % 11;
        // A rest below 2 gives 0, otherwise 11 minus the rest: a sum of 162 leaves 8 and gives 3.
        return resto < 2 ? 0 : 11 - resto;
    }

    public static boolean cnpjValido(String cnpj) {
        cnpj = cnpj.replaceAll("[^0-9]", "");
        if (cnpj.length() != 14 || cnpj.chars().distinct().count() == 1) return false;
        int[] pesos = {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};
        for (int digito = 12; digito <= 13; digito++) {
            int soma = 0;
            // For digit 12 the weights start at index 1 (5,4,3,2,9…2, twelve of them); for digit
            // 13 at index 0 (6,5…2, thirteen), so one table serves both.
            for (int i = 0; i < digito; i++) soma += (cnpj.charAt(i) - '0') * pesos[i + 13 - digito];
            int resto = soma % 11;
            if ((resto < 2 ? 0 : 11 - resto) != cnpj.charAt(digito) - '0') return false;
        }
        return true;
    }

    public static float converterDpParaPixel(int dp, Context context) {
        // Scales by screen density: 16 dp at density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean isPacoteInstalado(String pacote, PackageManager packageManager) {
        try {
            // Only existence matters; NameNotFoundException means not installed.
            packageManager.getPackageInfo(pacote, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The HTML text with its links (Linkify mask) made clickable. */
    public static Spannable linkifyHtml(String html, int linkifyMask) {
        // Legacy mode separates block elements with blank lines; the result is wrapped so Linkify
        // can add its spans.
        Spannable texto = new SpannableString(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        Linkify.addLinks(texto, linkifyMask);
        return texto;
    }

    public static String cpfCNPJMask(String documento) {
        String numeros = documento == null ? "" : documento.replaceAll("[^0-9]", "");
        if (numeros.length() == 11) return aplicarMascara("###.###.###-##", numeros);
        if (numeros.length() == 14) return aplicarMascara("##.###.###/####-##", numeros);
        // Any other length, and null, comes back as given.
        return documento;
    }

    public static String refatorarPrimeiraLetraMaiuscula(String texto) {
        if (TextUtils.isEmpty(texto)) return texto;
        // Only the first character of the whole text is raised and the rest lowered, in the
        // default locale: "SÃO PAULO" becomes "São paulo".
        return texto.substring(0, 1).toUpperCase() + texto.substring(1).toLowerCase();
    }

    private static String aplicarMascara(String mascara, String numeros) {
        StringBuilder resultado = new StringBuilder();
        int i = 0;
        for (char m : mascara.toCharArray()) {
            // Stops at the first mask character after the digits run out, so no trailing separator
            // is added: "1234" in "##/##/####" gives "12/34"; extra digits are dropped.
            if (i >= numeros.length()) break;
            resultado.append(m == '#' ? numeros.charAt(i++) : m);
        }
        return resultado.toString();
    }

    /** Keeps the digits typed in the field laid out as the mask ("##/##/####", "(##)#####-####"). */
    public static TextWatcher formatarMascara(EditText campo, String mascara) {
        return new TextWatcher() {
            private boolean atualizando;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText below fires this listener again; the flag makes that nested call return
                // at once.
                if (atualizando) return;
                atualizando = true;
                String formatado = aplicarMascara(mascara, s.toString().replaceAll("[^0-9]", ""));
                campo.setText(formatado);
                // The cursor goes to the end, since the rewritten text no longer matches the old
                // positions.
                campo.setSelection(formatado.length());
                atualizando = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /** "yyyy-MM-dd HH:mm:ss" (or with a "T") as "dd/MM/yyyy HH:mm"; "" when it can't be read. */
    public static String formataData(String data) {
        try {
            // Swapping "T" for a space lets one pattern read both forms; a null or unreadable
            // value throws and ends in "".
            Date lida = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(data.replace("T", " "));
            return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(lida);
        } catch (Exception e) {
            return "";
        }
    }

    public static String mascaraTelefoneBR(String telefone) {
        String numeros = telefone == null ? "" : telefone.replaceAll("[^0-9]", "");
        // More than ten digits takes the longer layout: eleven digits become (##)#####-####, ten
        // stay (##)####-####.
        return aplicarMascara(numeros.length() > 10 ? "(##)#####-####" : "(##)####-####", numeros);
    }

    /** The text without accents, as the assistance APIs take it. */
    public static String converterTextoParaFormatoEscrita(String texto) {
        if (texto == null) return "";
        // NFD splits each accented letter into base letter and mark, and \p{M} drops the marks:
        // "São" becomes "Sao".
        return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    public static String obterDataAtualFormatada(String formato) {
        // formato is a SimpleDateFormat pattern applied to the current moment in the default
        // locale.
        return new SimpleDateFormat(formato, Locale.getDefault()).format(new Date());
    }

    public static String obterHoraAtualFormatada(String formato) {
        return new SimpleDateFormat(formato, Locale.getDefault()).format(new Date());
    }

    /** Turns a failed request into a message for the member. */
    public static String validarErroRequisicao(Exception e, NetworkInfo info, boolean conectado, boolean conexaoRapida) {
        try {
            // Checked in order: a server status first, then timeout, then SSL failure, and only
            // then the connection state.
            if (e instanceof NetworkException) {
                return "Falha no Servidor, erro: " + ((NetworkException) e).getStatusCode();
            } else if (e instanceof TimeoutException) {
                return "Tempo limite esgotado, verifique sua conexão de internet.";
            } else if (e instanceof SSLException) {
                return "SSL Exception!";
            } else if (info == null || !conectado || !conexaoRapida) {
                return "Favor verificar sua conexão de internet.";
            }
            return "Ocorreu uma falha ao comunicar com servidor. -1";
        } catch (Exception e1) {
            return "Erro não indentificado";
        }
    }

    /** Lays a card number out in groups of four digits ("#### #### #### ####"). */
    public static class MascaraQuatroDigitosWatcher implements TextWatcher {
        private boolean atualizando;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (atualizando) return;
            atualizando = true;
            // Up to sixteen digits: "12345" becomes "1234 5", and typed non-digits are dropped.
            String formatado = aplicarMascara("#### #### #### ####", s.toString().replaceAll("[^0-9]", ""));
            // replace fires the watchers again; the flag stops this one from reformatting its own
            // change.
            s.replace(0, s.length(), formatado);
            atualizando = false;
        }
    }
}
