package br.com.norvolin.moduloassociado;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** What the member's and association's screens show, and taps on their lists. */
public final class Telas {
    private Telas() {
    }

    /** Taps the list's row at the position, as the member would. */
    public static void tocarItem(RecyclerView lista, int posicao) {
        // A RecyclerView creates no rows until it is measured and laid out. The fixed 1080x1920
        // size gives on-screen positions a holder. A position off that area has none, and the
        // click would throw.
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 1920);
        lista.findViewHolderForAdapterPosition(posicao).itemView.performClick();
    }

    /** Every visible text of the view and of its children. */
    public static List<String> textos(View v) {
        List<String> textos = new ArrayList<>();
        // Views that are not visible are skipped together with all their children. Empty texts are
        // skipped too.
        if (v.getVisibility() != View.VISIBLE) return textos;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) textos.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) textos.addAll(textos(((ViewGroup) v).getChildAt(i)));
        return textos;
    }

    /**
     * Starts from the window's decor view, so texts outside the content view, such as the action
     * bar, are included.
     */
    public static List<String> textos(Activity tela) {
        return textos(tela.getWindow().getDecorView());
    }
}
