/*
 * Prints an existing PDF without rendering it: onLayout reports one document named after the file,
 * and onWrite copies the file's bytes into the destination the print framework gives, in 8 KB
 * chunks.
 */
package br.com.norvolin.genericos.util;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands a PDF file that is already on the device to the print framework as it is.
 */
public class PdfDocumentAdapter extends PrintDocumentAdapter {

    private final String caminho;

    public PdfDocumentAdapter(Context context, String caminho) {
        this.caminho = caminho;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // No page count is set, so it stays unknown; true reports changed content, so the
        // framework goes on to call onWrite.
        callback.onLayoutFinished(new PrintDocumentInfo.Builder(new File(caminho).getName())
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {
        try (InputStream entrada = new FileInputStream(caminho);
             OutputStream saida = new FileOutputStream(destination.getFileDescriptor())) {
            byte[] buffer = new byte[8192];
            int lidos;
            while ((lidos = entrada.read(buffer)) > 0 && !cancellationSignal.isCanceled()) saida.write(buffer, 0, lidos);
            // The requested pages are not used: the whole file is written and reported as all
            // pages.
            if (cancellationSignal.isCanceled()) callback.onWriteCancelled();
            else callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (Exception e) {
            // A missing file or an I/O error is reported as a failure with the exception's
            // message.
            callback.onWriteFailed(e.getMessage());
        }
    }
}
