/*
 * Builds a non-cancelable dialog around a progress layout once, in the constructor, and keeps its
 * spinner and text views so later calls can recolor and relabel them. The methods after it only
 * work on these stored references. show and dismiss hand off to the inner dialog. If building the
 * dialog throws, the fields stay null and every later method quietly does nothing.
 */
package br.com.norvolin.moduloclubecerto.util;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import br.com.norvolin.moduloclubecerto.R;

/**
 *
 * Simulacao da classe progress dialog
 *
 */
public class ProgressDialog {

    /**
     * Contexto atual.
     */
    private Context mContext;
    ProgressBar mProgressBar;
    TextView tvProgressBar;

    AlertDialog mDialog;

    public ProgressDialog(AppCompatActivity activity) {
        this.mContext = activity;
        try{
            // Starts non-cancelable so back presses or outside taps leave the dialog open until
            // dismiss is called; setCancelable can change this later.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
            builder.setCancelable(false);

            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.layout_progress_bar_clubecerto, null);
            builder.setView(dialogView);

            mDialog = builder.create();

            // Looked up in the inflated view, so both are null if the layout lacks these ids; the
            // methods below check for that.
            tvProgressBar =  dialogView.findViewById(R.id.id_texto_progress_bar);
            mProgressBar =  dialogView.findViewById(R.id.progress_bar);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Seta a cor atual do spinner
     * @param cor
     */
    public void setarCorSpinner(String cor){
        try{
            // Null or empty keeps the spinner's current color.
            if(Utils.estaNuloOuVazio(cor))
                return;
            // Accepts forms like "#FF0000" or "#80FF0000"; a malformed string throws
            // IllegalArgumentException, which is caught below, and the color stays as it was.
            int color  = Color.parseColor(cor);
            Utils.setarCorEmProgressBar(mProgressBar,color);

        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    public void setMessage(String texto){
        // Does nothing when the text view was not found or construction failed.
        if(tvProgressBar != null)
           tvProgressBar.setText(texto);
    }

    public void setCancelable(boolean cancelable){
        if(mDialog != null)
            mDialog.setCancelable(cancelable);
    }

    public void show(){
        if(mDialog != null)
            mDialog.show();
    }

    public void dismiss(){
        if(mDialog != null)
            mDialog.dismiss();
    }

}
