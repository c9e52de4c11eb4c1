package br.com.norvolin.modulofinanceiro;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteBase;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the financial tests share: reading lists and dialogs, typing, and handing results back. */
abstract class FinanceiroTeste extends TesteBase {

    static RecyclerView lista(Activity tela, int id) {
        RecyclerView lista = tela.findViewById(id);
        // Without measure and layout, a RecyclerView under Robolectric creates no rows and
        // getChildAt returns null. The list is 1080 px wide and at most 4000 px tall, so rows
        // beyond that height get no view.
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        lista.layout(0, 0, 1080, lista.getMeasuredHeight());
        return lista;
    }

    static int itens(Activity tela, int id) {
        RecyclerView lista = tela.findViewById(id);
        // Returns -1 while the list or its adapter is missing, so waits such as "== 2" just keep
        // polling instead of throwing.
        return lista == null || lista.getAdapter() == null ? -1 : lista.getAdapter().getItemCount();
    }

    /** The text of the view idTexto in row linha of the list. */
    static String texto(Activity tela, int idLista, int linha, int idTexto) {
        // The row is a laid-out child, which matches the adapter position only while the list is
        // unscrolled and every row fits.
        return ((TextView) lista(tela, idLista).getChildAt(linha).findViewById(idTexto)).getText().toString();
    }

    static void clicar(Activity tela, int idLista, int linha, int idView) {
        lista(tela, idLista).getChildAt(linha).findViewById(idView).performClick();
    }

    /** Types into the field as the member would: focus on it, then the text. */
    static void digitar(Activity tela, int id, String texto) {
        EditText campo = tela.findViewById(id);
        campo.requestFocus();
        campo.setText(texto);
    }

    static Dialog dialogo() {
        // The latest dialog shown, even if it has already been dismissed.
        return ShadowDialog.getLatestDialog();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Accepts the terms dialog that the screen just showed. */
    static void aceitarTermos() {
        Dialog termos = dialogo();
        // The switch has to be turned on before the accept button is pressed.
        termos.findViewById(R.id.switchAceite).performClick();
        termos.findViewById(R.id.botaoAceitarTermos).performClick();
    }

    /** Hands the result that the opened screen set back to the screen that opened it for a result. */
    static void devolver(Activity origem, Activity aberta) {
        // The opened screen's own intent tells Robolectric which startActivityForResult call, and
        // so which request code, this result answers.
        Shadows.shadowOf(origem).receiveResult(aberta.getIntent(), Shadows.shadowOf(aberta).getResultCode(),
                Shadows.shadowOf(aberta).getResultIntent());
    }
}
