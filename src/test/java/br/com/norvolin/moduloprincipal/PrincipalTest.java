/*
 * Drives the home built by logar. Its service list and stories are counted against the seeded
 * association, several kinds of highlight are tapped and the intent each starts is checked, and
 * the side menu's data and logout entries are exercised. Seed data is edited before logar where a
 * test needs it. Stories are built from their own start intent so that their result can be handed
 * back to the home.
 */
package br.com.norvolin.moduloprincipal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteBase;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.moduloprincipal.controllers.StoriesActivity;
import br.com.norvolin.servidorlocal.Dados;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The home: highlights from the association's modules, stories, side menu; each opens through
 * Controlador.
 */
@RunWith(RobolectricTestRunner.class)
public class PrincipalTest extends TesteBase {

    @Test
    public void homeMostraDestaquesEStoriesDaAssociacao() {
        // Dropping ClubGas and relabelling benefits happen before logar so the home is built from
        // the edited association.
        Dados.associacao.getAsJsonObject("ModulosPadroes").remove("MODULO_CLUBGAS");
        Dados.modulo("MODULO_BENEFICIO").addProperty("DescricaoApp", "Clube de Vantagens");
        Activity home = logar();

        RecyclerView servicos = home.findViewById(R.id.recyclerServicos);
        // One row per module left in ModulosPadroes; the removed module has no row.
        assertEquals(Dados.associacao.getAsJsonObject("ModulosPadroes").size(), servicos.getAdapter().getItemCount());
        // DescricaoApp replaces the label shown for the module.
        assertNotNull(item(servicos, R.id.descricao_servico, "Clube de Vantagens"));
        assertNull(item(servicos, R.id.descricao_servico, "ClubGas"));
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.recyclerStoriesPrincipal)).getAdapter().getItemCount());
    }

    @Test
    public void destaqueAbreSeuModuloLinkOuClubeEInativoMostraAlerta() {
        // Marked inactive, the virtual card's highlight opens nothing and explains why in an
        // alert.
        Dados.modulo("MODULO_CARTAO_VIRTUAL").addProperty("Ativo", false);
        Activity home = logar();
        RecyclerView servicos = home.findViewById(R.id.recyclerServicos);

        item(servicos, R.id.descricao_servico, "Benefícios").performClick();
        assertEquals("br.com.norvolin.modulobeneficios.controllers.BeneficiosActivity", proximaClasse(home));

        item(servicos, R.id.descricao_servico, "Cartão Virtual").performClick();
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        assertEquals("Cartão Virtual não está disponível para a sua associação.",
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // an external link goes to whatever app opens it
        item(servicos, R.id.descricao_servico, "WhatsApp").performClick();
        Intent link = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+5531988887777", link.getDataString());

        // the club's login runs while the home waits; its callback opens the club
        item(servicos, R.id.descricao_servico, "Clube de Descontos").performClick();
        View progresso = home.findViewById(R.id.progressPrincipal);
        // Right after the tap the progress bar shows and no screen has started yet.
        assertEquals(View.VISIBLE, progresso.getVisibility());
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        aguardar(() -> progresso.getVisibility() == View.GONE);
        assertEquals("br.com.norvolin.moduloclubecerto.principal.PrincipalClubeCertoActivity", proximaClasse(home));
    }

    @Test
    public void storyFechadoNaoAbreNadaESuaAcaoAbreATelaDestino() {
        Activity home = logar();
        RecyclerView stories = home.findViewById(R.id.recyclerStoriesPrincipal);

        // The first story opens StoriesActivity for a result. Closing the story returns a result
        // that leads the home to open nothing.
        stories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imagemStories).performClick();
        StoriesActivity story = abrirStory(home);
        story.findViewById(R.id.botaoFecharStories).performClick();
        devolverResultado(home, story);
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());

        // banner 0 leads to "Financeiro"
        stories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imagemStories).performClick();
        // The same story again, this time pressing the action on its first banner.
        story = abrirStory(home);
        ((RecyclerView) story.findViewById(R.id.recyclerStories)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.imgAcao).performClick();
        // The action finishes the story, and its result leads the home to FinanceiroActivity.
        assertTrue(story.isFinishing());
        devolverResultado(home, story);
        assertEquals("br.com.norvolin.modulofinanceiro.controller.FinanceiroActivity", proximaClasse(home));
    }

    @Test
    public void menuLateralAbreMeusDadosESairVoltaAoLogin() {
        Activity home = logar();
        home.findViewById(R.id.botaoMenuLateral).performClick();
        RecyclerView menu = home.findViewById(R.id.recyclerMenuLateral);

        item(menu, R.id.descricaopMenuLateral, "Meus dados").performClick();
        assertEquals("br.com.norvolin.moduloassociado.controllers.DadosAssociadoActivity", proximaClasse(home));

        item(menu, R.id.descricaopMenuLateral, "Sair").performClick();
        assertEquals("br.com.norvolin.modulologin.controllers.LoginActivity", proximaClasse(home));
        // Logging out starts LoginActivity, finishes the home and clears the logged-in flag kept
        // by Globals.
        assertTrue(home.isFinishing());
        assertFalse(new Globals(contexto).isUsuarioLogado());
    }

    private StoriesActivity abrirStory(Activity home) {
        // Takes the story's start request and checks it asks for position 0, the story that was
        // tapped.
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(0, intent.getIntExtra("posicao", -1));
        // The story is built from that same intent, and the main looper is drained so its setup
        // work runs before it is used.
        StoriesActivity story = Robolectric.buildActivity(StoriesActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return story;
    }

    private static void devolverResultado(Activity home, Activity story) {
        // Hands the story's result code and intent to the home as the answer to its for-result
        // request.
        ShadowActivity.IntentForResult pedido = Shadows.shadowOf(home).getNextStartedActivityForResult();
        Shadows.shadowOf(home).receiveResult(pedido.intent, Shadows.shadowOf(story).getResultCode(), Shadows.shadowOf(story).getResultIntent());
    }

    private static String proximaClasse(Activity tela) {
        Intent intent = Shadows.shadowOf(tela).getNextStartedActivity();
        // Returns null when nothing started and when the intent names no component, as with links
        // opened by action.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** The row of the list whose text view shows the text (the list is scrolled to each row in turn). */
    static View item(RecyclerView lista, int idTexto, String texto) {
        // Scrolls to each row in turn because only laid-out rows have a holder. Measuring and
        // laying out at the list's own size binds the row at i. Returns null when no row shows the
        // text, which tests use to prove a label is absent.
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            lista.scrollToPosition(i);
            lista.measure(View.MeasureSpec.makeMeasureSpec(lista.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(lista.getHeight(), View.MeasureSpec.EXACTLY));
            lista.layout(lista.getLeft(), lista.getTop(), lista.getRight(), lista.getBottom());
            RecyclerView.ViewHolder holder = lista.findViewHolderForAdapterPosition(i);
            // contentEquals compares against the view's CharSequence, so styled text still
            // matches.
            if (holder != null && texto.contentEquals(((TextView) holder.itemView.findViewById(idTexto)).getText()))
                return holder.itemView;
        }
        return null;
    }
}
