package br.com.norvolin.genericos.controllers.popup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.Toast;

import br.com.norvolin.genericos.R;
import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseImagemPopUp;

/**
 * Shows one image, passed in the "imagem" extra as a Base64 string, sized to a fraction of the
 * screen.
 */
public class PopUpActivity extends BaseActivity {
    private ImageView imagemPopUp;
    private ClasseImagemPopUp classeImagemPopUp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_up);
        imagemPopUp = findViewById(R.id.imagemPopUp);

        // Any failure in the steps below, from a missing extra to an undecodable image, only shows
        // a short toast and leaves the activity open.
        try {

            //Encontrando o objeto com a classe de objeto imagem que tem a foto em Base 64
            classeImagemPopUp = (ClasseImagemPopUp) getIntent().getExtras().get("imagem");

            //Decodificando a imagem em Base 64 para um ByteArray
            byte[] decodedByteArray = Base64.decode(classeImagemPopUp.getImagemBase64(), Base64.DEFAULT);

            //Transformando o ByteArray em Bitmap
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.length);


            //setando o bitmap na imagem
            imagemPopUp.setImageBitmap(bitmap);

            //obtendo o tamanho da tela
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int wi = dm.widthPixels;
            // Both sides come from the screen width, so the window is square: on a 1080-pixel-wide
            // screen it is set to 972 by 972.
            int he = dm.widthPixels;

            //Ajustar o tamanho do Pop UP de acordo com a largura da tela
            getWindow().setLayout((int) (wi * .9), (int) (he * .9));

        } catch (Exception ex) {
            Toast.makeText(getBaseContext(), "Falha ao carregar a imagem!", Toast.LENGTH_SHORT).show();
        }
    }
}
