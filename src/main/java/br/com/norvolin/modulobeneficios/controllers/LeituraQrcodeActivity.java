/*
 * Runs the camera scanner for one benefit and sends each decoded code to the backend through
 * RepositorioBeneficios; the reply comes back over BusProvider to retornoUtilizarBeneficio. The
 * enviando flag allows one request at a time: it is set when a code is sent and cleared when the
 * reply arrives. Camera permission is checked before each preview start, and after a refusal
 * onResume stops asking unless the permission has been granted in the meantime. The screen
 * registers on the bus in onResume and unregisters in onStop, and the scanner's resources are
 * released in onPause.
 */
package br.com.norvolin.modulobeneficios.controllers;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulobeneficios.databinding.ActivityLeituraQrcodeBinding;
import br.com.norvolin.modulobeneficios.objetodominio.ClasseBeneficio;
import br.com.norvolin.modulobeneficios.repositorio.RepositorioBeneficios;
import br.com.norvolin.modulobeneficios.repositorio.evento.UtilizacaoBeneficioEvento;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Reads the establishment's QR code with the camera to use a benefit ("Beneficio", JSON): the code
 * read goes to the backend, and a valid one opens the success screen.
 */
public class LeituraQrcodeActivity extends BaseActivity implements CodeScannerView.DecodeCallback {

    /**
     * Used only to match the permission request with its result in onRequestPermissionsResult.
     */
    private static final int CODIGO_PERMISSAO_CAMERA = 7;
    private ActivityLeituraQrcodeBinding binding;
    private ClasseBeneficio beneficio;
    /**
     * True from the moment a decoded code is sent until its reply arrives; codes decoded in
     * between are dropped.
     */
    private boolean enviando;
    /**
     * Set from the last camera permission result and read in onResume, so a refusal is not
     * followed by a new request on every resume.
     */
    private boolean permissaoRecusada;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLeituraQrcodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(corPrimaria);
        BeneficiosActivity.configurarToolbar(this, (Toolbar) binding.toolbar);
        beneficio = new Gson().fromJson(getIntent().getStringExtra("Beneficio"), ClasseBeneficio.class);
        binding.iconeLeitorQRCode.getDrawable().mutate().setTint(corPrimaria);
        binding.botaoLendoQRCode.getBackground().mutate().setTint(corPrimaria);
        binding.botaoLendoQRCode.setOnClickListener(v -> iniciarLeitura());
        binding.scannerView.setDecodeCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.registrar(this);
        // On the first resume nothing has been refused, so iniciarLeitura either asks for the
        // camera or starts it. After a refusal, a resume starts the scan only if the camera has
        // been granted meanwhile, for example from the system settings.
        if (!permissaoRecusada || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            iniciarLeitura();
    }

    /**
     * Starts the preview at once when the camera is allowed. Otherwise it asks for permission, and
     * the preview then starts from onRequestPermissionsResult.
     */
    private void iniciarLeitura() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            binding.scannerView.startPreview();
        else
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CODIGO_PERMISSAO_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CODIGO_PERMISSAO_CAMERA) {
            // An empty grantResults array counts as a refusal, the same as an explicit denial.
            permissaoRecusada = !(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            if (!permissaoRecusada)
                binding.scannerView.startPreview();
        }
    }

    @Override
    public void onDecoded(String codigo) {
        // The work is moved to the UI thread, so enviando, the progress view and the request start
        // are only touched there.
        runOnUiThread(() -> {
            if (enviando) return;
            enviando = true;
            mostrarProgress(binding.progressLeituraQrcode.getId());
            // The associate's base input from Globals gets the benefit id and the code that was
            // read, and is sent as a JSON string.
            JsonObject entrada = new Globals(this).consultarEntradaAssociado();
            entrada.addProperty("IdBeneficio", beneficio.getId());
            entrada.addProperty("CodigoQRCode", codigo);
            new RepositorioBeneficios(this).utilizarBeneficio(entrada.toString());
        });
    }

    @Retorno
    public void retornoUtilizarBeneficio(UtilizacaoBeneficioEvento evento) {
        esconderProgress(binding.progressLeituraQrcode.getId());
        // Cleared before the reply is read, so an exception below still lets the next code be
        // sent.
        enviando = false;
        try {
            if (evento.mensagemErro != null) {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, evento.mensagemErro, this);
            } else if (evento.retornoUtilizacao.get("Sucesso").getAsBoolean()) {
                startActivity(new Intent(this, SucessoLeituraQrcodeActivity.class)
                        .putExtra("Estabelecimento", evento.retornoUtilizacao.get("Estabelecimento").getAsString())
                        .putExtra("Beneficiario", evento.retornoUtilizacao.get("Beneficiario").getAsString())
                        .putExtra("Associacao", evento.retornoUtilizacao.get("Associacao").getAsString()));
                finish();
            } else {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, evento.retornoUtilizacao.get("RetornoErro").getAsString(), this);
                iniciarLeitura();
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Não foi possível validar o QR Code.", this);
        }
    }

    @Override
    protected void onPause() {
        // The scanner is released before super.onPause, and onResume starts the preview again when
        // the screen returns.
        binding.scannerView.releaseResources();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }
}
