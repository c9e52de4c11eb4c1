/*
 * Shows the association's banners as full-screen stories in a horizontal RecyclerView, opened at
 * the index given by the "posicao" extra. Public methods move one story forward or back, ask
 * before opening an external link, or close the screen. Both ways of leaving, a chosen destination
 * through abrirModulo or the back path, return result code 20 with a Uri as the intent data, so
 * the caller reads the outcome from getData(). A Timer started in onCreate and cancelled in
 * onDestroy posts a runnable to the UI thread once a second.
 */
package br.com.norvolin.moduloprincipal.controllers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseAssociacaoBanner;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.moduloprincipal.R;
import br.com.norvolin.moduloprincipal.adapters.AdapterStoriesAberto;

import java.util.Timer;
import java.util.TimerTask;

public class StoriesActivity extends BaseActivity {

    private RecyclerView recyclerStories;
    private AppCompatImageButton botaoFecharStories;
    private int posicao;
    private Globals _globals;
    private AppCompatImageView btnCurtirStories, imgStories, imgAcao, imgStoriesGrande;
    private AppCompatTextView txtProgress, txtStories;
    /**
     * Result code passed to setResult by abrirModulo and onBackPressed; the calling activity tells
     * this screen's result apart by it.
     */
    private final int RESULT_STORIES = 20;
    private AdapterStoriesAberto adapterStoriesAberto;
    private CoordinatorLayout coordinatorLayout;
    private ConstraintLayout linearFechar;
    private RelativeLayout relativeLayout;
    private LinearLayoutCompat linearAcao;
    private LinearSnapHelper _linearSnapHelper;
    private ClasseAssociacaoBanner _banner;
    private Timer myTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detalhes_stories);
        getWindow().setStatusBarColor(getResources().getColor(br.com.norvolin.moduloassociado.R.color.cor_transparente));

        // capturarComponentesTela and configurarComponentesTela catch their own exceptions, so
        // this handler mostly sees failures from building Globals, reading the intent or creating
        // the snap helper and timer; the screen then stays open with only what was set up.
        try {
            _globals = new Globals(this);
            // With no extra the first story, position 0, is shown.
            posicao = getIntent().getIntExtra("posicao", 0);
            _linearSnapHelper = new SnapHelperOneByOne();

            capturarComponentesTela();
            configurarComponentesTela();
            // Criar e iniciar o timer

            myTimer = new Timer();
            // Fires immediately and then every 1000 ms on a background thread; the tick only posts
            // an empty Runnable to the UI thread. The timer is cancelled in onDestroy.
            myTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    StoriesActivity.this.metodoTimer();
                }
            }, 0, 1000);

        } catch (Exception ex) {
            Toast.makeText(getBaseContext(), "Falha ao configurar dados do aplicativo", Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    // Método chamado em cada evento do timer
    private void metodoTimer() {
        // TimerTask.run executes on the Timer's own background thread, so the work is posted to
        // the main thread, where views may be touched.
        this.runOnUiThread(Timer_Tick);
    }

    @Override
    protected void onDestroy() {
        if (myTimer != null) {
            // Without cancel the Timer thread keeps running and posting to a destroyed activity.
            myTimer.cancel();
        }
        super.onDestroy();
    }

    private Runnable Timer_Tick = new Runnable() {
        public void run() {
            // Nenhuma ação executada a cada tick do timer
        }
    };

    /**
     * i is the current story's position. For i = 2 the direction passed is 3, which is positive,
     * so this asks whether the list can still move right; if so it jumps to story 3 without
     * animation, otherwise it closes through fecharStories and the back-path result.
     */
    public void passarParaProximoStories(int i) {
        try {
            if (recyclerStories.canScrollHorizontally(i + 1)) {
                recyclerStories.getLayoutManager().scrollToPosition(i + 1);
            } else {
                fecharStories(recyclerStories);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void passarParaStoriesAnterior(int i) {
        try {
            // A negative direction asks whether the list is scrolled away from its start, so on
            // the first story this call does nothing.
            if (recyclerStories.canScrollHorizontally(-1)) {
                recyclerStories.getLayoutManager().scrollToPosition(i - 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void capturarComponentesTela() {
        try {
            recyclerStories = findViewById(R.id.recyclerStories);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void configurarComponentesTela() {
        try {
            // Any exception here, including one from the banner lookup, stops the rest of this
            // method and leaves the list with no adapter.
            adapterStoriesAberto = new AdapterStoriesAberto(this, _globals.consultarDadosAssociacao().getListaBanners());
            // Not reversed, so position 0 is the leftmost story and positive scroll directions
            // move toward later stories.
            recyclerStories.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerStories.setAdapter(adapterStoriesAberto);
            recyclerStories.requestLayout();
            // Runs after setAdapter so the layout manager has items to jump to; the opening story
            // appears without animation.
            recyclerStories.getLayoutManager().scrollToPosition(posicao);
            adapterStoriesAberto.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void abrirAcaoStories(String destino) {
        try {
            abrirModulo(destino);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void abrirModulo(String modulo) {
        try {
            Intent returnIntent = new Intent();
            // Uri.parse does not check the string, so the destination reaches the caller unchanged
            // as the result's data.
            returnIntent.setData(Uri.parse(modulo));
            // The result is set before finish so it is delivered with this activity's close.
            setResult(RESULT_STORIES, returnIntent);
            finish();
            // Called right after finish to pick the exit animation, sliding the screen down.
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Leaves this screen open and sets no result; only the confirmation dialog decides whether
     * anything happens.
     */
    public void abrirLinkExterno(String link) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.CustomAlertDialog);
            builder.setMessage("Deseja abrir o link externo?");
            builder.setPositiveButton("Abrir", (dialog, which) -> {
                try {
                    Uri webpage = Uri.parse(link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    // When no installed app handles the link, resolveActivity gives null and
                    // tapping Abrir does nothing, instead of startActivity throwing.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            });
            builder.setNegativeButton("Fechar", (dialog, which) -> {
            });
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The View parameter is ignored, which lets passarParaProximoStories pass the RecyclerView as
     * a placeholder.
     */
    public void fecharStories(View view) {
        try {
            onBackPressed();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Finishes through the same result path as abrirModulo, with an empty destination string.
     */
    public void abrirDetalhesStories(View view) {
        try {
            abrirAcaoStories("");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed() finishes the activity, so the result is set before it.
            // Returned data "INATIVO" marks a close without a chosen action.
            Intent returnIntent = new Intent();
            returnIntent.setData(Uri.parse("INATIVO"));
            setResult(RESULT_STORIES, returnIntent);
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
