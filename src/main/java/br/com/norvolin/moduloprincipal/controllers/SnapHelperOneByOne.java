package br.com.norvolin.moduloprincipal.controllers;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list one item per fling: the target is the item beside the one in view, never
 * further.
 */
public class SnapHelperOneByOne extends LinearSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View atual = findSnapView(layoutManager);
        if (atual == null) {
            return RecyclerView.NO_POSITION;
        }
        int posicao = layoutManager.getPosition(atual);
        int alvo = velocityX > 0 ? posicao + 1 : velocityX < 0 ? posicao - 1 : posicao;
        return Math.max(0, Math.min(alvo, layoutManager.getItemCount() - 1));
    }
}
