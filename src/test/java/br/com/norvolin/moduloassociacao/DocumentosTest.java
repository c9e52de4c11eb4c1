/*
 * Checks the association documents screen against the local server. It covers the listing and the
 * opening of a tapped document through an embedded viewer, then the two failure paths: a document
 * without a link and an empty list. Tests that change RotasAssociacao.documentos do so before
 * logging in, so the screen's request sees the changed data.
 */
package br.com.norvolin.moduloassociacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.moduloassociacao.controllers.DocumentosActivity;
import br.com.norvolin.moduloassociacao.controllers.WebViewDocumentos;
import br.com.norvolin.moduloassociado.Telas;
import br.com.norvolin.servidorlocal.RotasAssociacao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocumentosTest extends TesteBase {

    @Test
    public void listaOsDocumentosEAbreOTocadoBaixandoOPdf() {
        Activity home = logar();
        DocumentosActivity documentos = abrir(home, new Controlador(home).moduloAssociacaoDocumentos());
        RecyclerView lista = documentos.findViewById(R.id.recyclerDocumentos);
        aguardar(() -> lista.getAdapter() != null);
        assertEquals(2, lista.getAdapter().getItemCount());

        Telas.tocarItem(lista, 0);
        WebViewDocumentos documento = proxima(documentos);
        // The viewer URL wraps the server's PDF link, URI-encoded, as the url parameter of the
        // Google Docs viewer; the test then waits until the local server has received the PDF
        // request.
        String link = servidor.endereco() + "arquivos/regulamento.pdf";
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(link),
                Shadows.shadowOf((WebView) documento.findViewById(R.id.webview_documentos)).getLastLoadedUrl());
        aguardar(() -> !servidor.recebidas("/arquivos/regulamento.pdf").isEmpty());
    }

    @Test
    public void documentoSemLinkAvisaQueNaoAbre() {
        // Without Link, the tap still starts the viewer screen, which shows only an error toast.
        RotasAssociacao.documentos.get(0).remove("Link");
        Activity home = logar();
        DocumentosActivity documentos = abrir(home, new Controlador(home).moduloAssociacaoDocumentos());
        RecyclerView lista = documentos.findViewById(R.id.recyclerDocumentos);
        aguardar(() -> lista.getAdapter() != null);
        Telas.tocarItem(lista, 0);
        proxima(documentos);
        assertEquals("Erro ao abrir documento.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void semDocumentosAvisaQueNaoHa() {
        RotasAssociacao.documentos.clear();
        Activity home = logar();
        DocumentosActivity documentos = abrir(home, new Controlador(home).moduloAssociacaoDocumentos());
        // Both the request and the visible empty-state panel are awaited, so the text check cannot
        // pass on the layout before the reply is applied.
        aguardar(() -> !servidor.recebidas("/sga/Associacao/ConsultarDocumentos").isEmpty()
                && documentos.findViewById(R.id.linearNaoPossuiDocumentos).getVisibility() == View.VISIBLE);
        assertTrue(Telas.textos(documentos).contains("Nenhum documento disponível."));
    }
}
