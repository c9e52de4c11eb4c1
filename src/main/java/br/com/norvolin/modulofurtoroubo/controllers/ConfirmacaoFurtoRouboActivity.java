/*
 * Shows the member, the chosen vehicle and the current place, then sends the report with the place
 * and two free-text fields and waits for the reply on BusProvider. onCreate reads the vehicle
 * extra, fills the screen and works out the address text once. The button calls
 * registrarFurtoRoubo, which locks the button and builds the JSON, and retornoRegistrarFurtoRoubo
 * unlocks it and shows the outcome.
 */
package br.com.norvolin.modulofurtoroubo.controllers;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseAssociado;
import br.com.norvolin.genericos.objetodominio.ClasseEndereco;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Localizacao;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulofurtoroubo.databinding.ActivityConfirmacaoFurtoRouboBinding;
import br.com.norvolin.modulofurtoroubo.repositorio.RepositorioFurtoRoubo;
import br.com.norvolin.modulofurtoroubo.repositorio.evento.RegistroFurtoRouboEvento;

import com.google.gson.JsonObject;

/**
 * Confirmation of a theft/robbery report for one vehicle ("Veiculo"): the member, the vehicle and
 * the place (the device's position and its address), a reference point and a description; sent
 * to the backend, whose protocol is shown.
 */
public class ConfirmacaoFurtoRouboActivity extends BaseActivity {

    private ActivityConfirmacaoFurtoRouboBinding binding;
    private ClasseVeiculo veiculo;
    private Localizacao localizacao;
    /**
     * Starts empty and stays empty when no place could be found; that empty string is also what
     * gets sent.
     */
    private String endereco = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfirmacaoFurtoRouboBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(corPrimaria);
        FurtoRouboPadraoActivity.configurarToolbar(this, (Toolbar) binding.toolbarConfirmacaoFurtoRoubo);
        // Read as Serializable and cast; without the extra it is null and the screen fails at the
        // first vehicle getter.
        veiculo = (ClasseVeiculo) getIntent().getSerializableExtra("Veiculo");
        ClasseAssociado associado = new Globals(this).consultarDadosUsuario();

        // mutate() gives each drawable its own state, so the tint does not spill over to other
        // views that share the same resource.
        binding.imagemUsuarioAvatarConfirmacao.getDrawable().mutate().setTint(corPrimaria);
        binding.imagemVeiculoConfirmacao.getDrawable().mutate().setTint(corPrimaria);
        binding.imagemPonteiroLocalConfirmacao.getDrawable().mutate().setTint(corPrimaria);
        binding.textoNomeAssociadoConfirmacao.setText(UtilsMobile.refatorarPrimeiraLetraMaiuscula(associado.getNome()));
        binding.textoTelefoneConfirmacao.setText(String.format("(%s) %s", associado.getDdd_celular(), associado.getTelefone_celular()));
        binding.textoModeloFurtoRouboConfirmacao.setText(veiculo.getMarca() + " " + veiculo.getModelo());
        binding.textoPlacaConfirmacao.setText(veiculo.getPlaca());

        localizacao = new Localizacao(this);
        ClasseEndereco enderecoAtual = localizacao.buscarEnderecoAproximadoLatitudeLongitude();
        // There are three cases: a found address becomes "street, number - district, city/state";
        // otherwise any non-zero coordinate gives "lat, lon", so -23.5 and 0.0 give "-23.5, 0.0";
        // if both are 0.0, nothing is set.
        if (enderecoAtual != null)
            endereco = String.format("%s, %s - %s, %s/%s", enderecoAtual.getLogradouro(), enderecoAtual.getNumero(),
                    enderecoAtual.getBairro(), enderecoAtual.getCidade(), enderecoAtual.getEstado());
        else if (localizacao.getLatitude() != 0.0 || localizacao.getLongitude() != 0.0)
            endereco = localizacao.getLatitude() + ", " + localizacao.getLongitude();
        binding.textoEnderecoConfirmacao.setText(endereco.isEmpty() ? "Localização não disponível" : endereco);

        binding.botaoConfirmarFurtoRoubo.getBackground().mutate().setTint(corPrimaria);
        binding.botaoConfirmarFurtoRoubo.setOnClickListener(v -> registrarFurtoRoubo());
    }

    private void registrarFurtoRoubo() {
        fecharTeclado();
        mostrarProgress(binding.progressFurtoRoubo.getId());
        // The button stays disabled until the reply arrives, so a second tap cannot send a
        // duplicate report.
        binding.botaoConfirmarFurtoRoubo.setEnabled(false);
        // Builds on the member's own JSON from Globals, adding the vehicle, the place and the two
        // texts.
        JsonObject entrada = new Globals(this).consultarEntradaAssociado();
        entrada.addProperty("IdVeiculo", veiculo.getId_Veiculo());
        entrada.addProperty("Placa", veiculo.getPlaca());
        // The same Localizacao read in onCreate supplies the coordinates, which are sent even when
        // they are 0.0.
        entrada.addProperty("Latitude", localizacao.getLatitude());
        entrada.addProperty("Longitude", localizacao.getLongitude());
        entrada.addProperty("Endereco", endereco);
        // The reference point is taken from textoObservacaoConfirmacao and the description from
        // txtObservacaoFurtoRoubo.
        entrada.addProperty("PontoReferencia", binding.textoObservacaoConfirmacao.getText().toString());
        entrada.addProperty("Observacao", binding.txtObservacaoFurtoRoubo.getText().toString());
        new RepositorioFurtoRoubo(this).registrarFurtoRoubo(entrada.toString());
    }

    /**
     * Receives the RegistroFurtoRouboEvento through BusProvider; the progress and the button are
     * reset before any outcome is handled.
     */
    @Retorno
    public void retornoRegistrarFurtoRoubo(RegistroFurtoRouboEvento evento) {
        esconderProgress(binding.progressFurtoRoubo.getId());
        binding.botaoConfirmarFurtoRoubo.setEnabled(true);
        // A missing key makes get return null and the chained call throw, which lands in the
        // generic message here instead of crashing.
        try {
            if (evento.mensagemErro != null) {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, evento.mensagemErro, this);
            } else if (evento.retornoRegistro.get("Sucesso").getAsBoolean()) {
                UtilsMobile.mostrarAlertaComBotao("Comunicado registrado", "Protocolo: "
                        + evento.retornoRegistro.get("Protocolo").getAsString(), (dialog, which) -> finish(), this);
            } else {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, evento.retornoRegistro.get("RetornoErro").getAsString(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Não foi possível registrar o comunicado.", this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        BusProvider.registrar(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }
}
