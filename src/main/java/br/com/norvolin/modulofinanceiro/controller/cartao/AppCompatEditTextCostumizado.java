/*
 * Keeps the caret pinned after the last character of this AppCompatEditText: any selection placed
 * elsewhere is replaced by an empty selection at the end, so input can only be added or deleted at
 * the tail.
 */
package br.com.norvolin.modulofinanceiro.controller.cartao;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class AppCompatEditTextCostumizado extends AppCompatEditText {

    public AppCompatEditTextCostumizado (Context context) {
        super(context);
    }

    public AppCompatEditTextCostumizado (Context context, AttributeSet attrs) {
        super( context, attrs );
    }

    public AppCompatEditTextCostumizado (Context context, AttributeSet attrs, int defStyle) {
        super( context, attrs, defStyle );
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        try {
            //Pega o texto atual do EditText
            CharSequence text = getText();
            if (text != null) {
                // Example: with text "1234" (length 4), a tap at index 1 arrives as (1,1), fails
                // this check and is reset to (4,4); only a selection already at the end, or null
                // text, reaches super.
                if (selStart != text.length() || selEnd != text.length()) {
                    //Mantém o cursor sempre no fim do texto
                    super.setSelection( text.length(), text.length() );
                    return;
                }
            }

            super.onSelectionChanged( selStart, selEnd );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
