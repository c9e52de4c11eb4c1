/*
 * Stand-in for the tab bar library devlight.io NavigationTabBar, which no registry here serves: a
 * plain row of tabs (icon, title and badge as text), one per model, joined to a ViewPager. Only
 * the members that the app calls.
 */
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class NavigationTabBar extends LinearLayout {

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }

    /** One tab: its icon, colour, title and badge. */
    public static class Model {
        private final Drawable icone;
        private final int cor;
        private String titulo;
        private String badge;
        private boolean badgeVisivel;
        private TextView aba;

        private Model(Builder builder) {
            icone = builder.icone;
            cor = builder.cor;
            titulo = builder.titulo;
        }

        public void showBadge() {
            badgeVisivel = true;
            atualizar();
        }

        public void hideBadge() {
            badgeVisivel = false;
            atualizar();
        }

        public boolean isBadgeShowed() {
            return badgeVisivel;
        }

        public void setBadgeTitle(String textoBadge) {
            badge = textoBadge;
            atualizar();
        }

        /**
         * In this stub it sets the badge text at once, even while the badge is hidden. The
         * library's updateBadgeTitle does nothing when the badge is hidden and otherwise animates
         * the change of title.
         */
        public void updateBadgeTitle(String textoBadge) {
            setBadgeTitle(textoBadge);
        }

        private void atualizar() {
            if (aba != null)
                aba.setText(badgeVisivel && badge != null ? titulo + " (" + badge + ")" : titulo);
        }

        public static class Builder {
            private final Drawable icone;
            private final int cor;
            private String titulo;

            public Builder(Drawable icone, int cor) {
                this.icone = icone;
                this.cor = cor;
            }

            public Builder title(String titulo) {
                this.titulo = titulo;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }

    private final List<Model> modelos = new ArrayList<>();
    private ViewPager viewPager;
    private OnTabBarSelectedIndexListener listener;
    private int corAtiva;

    public NavigationTabBar(Context context) {
        this(context, null);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setModels(List<Model> novos) {
        modelos.clear();
        modelos.addAll(novos);
        removeAllViews();
        for (int i = 0; i < modelos.size(); i++) {
            final int indice = i;
            Model modelo = modelos.get(i);
            TextView aba = new TextView(getContext());
            aba.setGravity(Gravity.CENTER);
            // The icon at 24dp, so that it and the whole title fit in the bar's height.
            int lado = Math.round(24 * getResources().getDisplayMetrics().density);
            modelo.icone.setBounds(0, 0, lado, lado);
            aba.setCompoundDrawables(null, modelo.icone, null, null);
            aba.setBackgroundColor(modelo.cor);
            aba.setOnClickListener(v -> selecionar(indice));
            modelo.aba = aba;
            modelo.atualizar();
            addView(aba, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        pintar();
    }

    public List<Model> getModels() {
        return modelos;
    }

    /** A tap on a tab: the listener hears of it before and after the pager moves. */
    private void selecionar(int indice) {
        if (listener != null) listener.onStartTabSelected(modelos.get(indice), indice);
        if (viewPager != null) viewPager.setCurrentItem(indice, false);
        if (listener != null) listener.onEndTabSelected(modelos.get(indice), indice);
        pintar();
    }

    public void setViewPager(ViewPager pager, int indice) {
        viewPager = pager;
        pager.setCurrentItem(indice, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pintar();
            }
        });
        pintar();
    }

    public void setActiveColor(int cor) {
        corAtiva = cor;
        pintar();
    }

    /** Badges are drawn inside the tabs, so they take no room above them. */
    public float getBadgeMargin() {
        return 0f;
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        this.listener = listener;
    }

    private void pintar() {
        int atual = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < modelos.size(); i++)
            if (modelos.get(i).aba != null)
                modelos.get(i).aba.setTextColor(i == atual && corAtiva != 0 ? corAtiva : 0xFF757575);
    }
}
