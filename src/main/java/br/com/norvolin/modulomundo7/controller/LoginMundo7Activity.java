/*
 * Tracking screen with two stages on one layout: a login form, and after a successful login, a
 * list of vehicle positions in its place. The login button and each list row call
 * RepositorioMundo7 with the credentials still in the form's fields. While registered with
 * BusProvider, the screen gets replies as EventoLoginMundo7 in retornoLogin and
 * EventoVeiculoMundo7 in retornoVeiculo. The adapter reads the positions array from the login
 * straight from a field, so retornoVeiculo updates rows by replacing entries in that array and
 * notifying the adapter.
 */
package br.com.norvolin.modulomundo7.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.modulomundo7.R;
import br.com.norvolin.modulomundo7.dto.ConfiguracaoMundo7DTO;
import br.com.norvolin.modulomundo7.evento.EventoLoginMundo7;
import br.com.norvolin.modulomundo7.evento.EventoVeiculoMundo7;
import br.com.norvolin.modulomundo7.repositorio.RepositorioMundo7;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Mundo7 login. Once in, the form gives way to the last position of each vehicle; a tap on one
 * asks that vehicle's position again. "Esqueci minha senha" opens the recovery page.
 */
public class LoginMundo7Activity extends BaseActivity {

    private RepositorioMundo7 repositorioMundo7;
    private AppCompatEditText campoUsuario, campoSenha;
    private View formulario;
    private RecyclerView recyclerVeiculos;
    /**
     * Null until the first successful login; after that, the same array object is shared by the
     * adapter and retornoVeiculo.
     */
    private JsonArray posicoes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_mundo7);
        getWindow().setStatusBarColor(corPrimaria);
        // The caller must pass a ConfiguracaoMundo7DTO as "configuracoes"; without it, getUrl
        // throws and the screen cannot start.
        ConfiguracaoMundo7DTO configuracao = (ConfiguracaoMundo7DTO) getIntent().getSerializableExtra("configuracoes");
        repositorioMundo7 = new RepositorioMundo7(this, configuracao.getUrl());

        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icone_voltar));
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.setBackgroundColor(corPrimaria);
        ((LinearLayoutCompat) findViewById(R.id.toolbarLoginMundo7)).setBackgroundColor(corPrimaria);
        ((AppCompatTextView) findViewById(R.id.text_title_activity_modal)).setText("Rastreamento");

        formulario = findViewById(R.id.formularioLoginMundo7);
        campoUsuario = findViewById(R.id.campoUsuarioMundo7);
        campoSenha = findViewById(R.id.campoSenhaMundo7);
        recyclerVeiculos = findViewById(R.id.recyclerVeiculosMundo7);
        recyclerVeiculos.setLayoutManager(new LinearLayoutManager(this));

        View botaoEntrar = findViewById(R.id.botaoEntrarMundo7);
        // mutate gives this button its own drawable state, so the tint does not spread to other
        // views sharing the same background.
        botaoEntrar.getBackground().mutate().setTint(corPrimaria);
        botaoEntrar.setOnClickListener(v -> {
            fecharTeclado();
            mostrarProgress(R.id.progress_login_mundo7);
            // The progress stays up until one of the @Retorno handlers hides it.
            repositorioMundo7.loginUsuarioRastreamento(texto(campoUsuario), texto(campoSenha));
        });
        findViewById(R.id.textoEsqueciSenhaMundo7).setOnClickListener(v ->
                startActivity(new Intent(this, RecuperarSenhaMundo7Activity.class)));
    }

    @Retorno
    @SuppressWarnings("unused")
    public void retornoLogin(EventoLoginMundo7 evento) {
        esconderProgress(R.id.progress_login_mundo7);
        // A null body means failure: the message is shown and the form stays visible, so the user
        // can try again.
        if (evento.retornoLogin == null) {
            Toast.makeText(this, evento.mensagemErro, Toast.LENGTH_LONG).show();
            return;
        }
        // The reply must hold a "posicoes" array, and each element is an object read by
        // onBindViewHolder below.
        posicoes = evento.retornoLogin.getAsJsonArray("posicoes");
        formulario.setVisibility(View.GONE);
        recyclerVeiculos.setVisibility(View.VISIBLE);
        recyclerVeiculos.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posicao_rastreio, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Each position needs placa, data, endereco, velocidade, latitude and longitude
                // readable as strings, and ignicao as a boolean. For example, velocidade "60" and
                // ignicao true give the middle line "Velocidade: 60 km/h - Ignição: Ligada".
                JsonObject posicao = posicoes.get(position).getAsJsonObject();
                ((TextView) holder.itemView.findViewById(R.id.textoPosicaoRastreio)).setText(String.format(
                        "%s - %s\n%s\nVelocidade: %s km/h - Ignição: %s\nLatitude %s, longitude %s",
                        posicao.get("placa").getAsString(), posicao.get("data").getAsString(), posicao.get("endereco").getAsString(),
                        posicao.get("velocidade").getAsString(), posicao.get("ignicao").getAsBoolean() ? "Ligada" : "Desligada",
                        posicao.get("latitude").getAsString(), posicao.get("longitude").getAsString()));
                holder.itemView.setOnClickListener(v -> {
                    mostrarProgress(R.id.progress_login_mundo7);
                    // Asks again for this row's plate, using the credentials still typed in the
                    // hidden form.
                    repositorioMundo7.obterPosicaoVeiculo(texto(campoUsuario), texto(campoSenha), posicao.get("placa").getAsString());
                });
            }

            @Override
            public int getItemCount() {
                return posicoes.size();
            }
        });
    }

    @Retorno
    @SuppressWarnings("unused")
    public void retornoVeiculo(EventoVeiculoMundo7 evento) {
        esconderProgress(R.id.progress_login_mundo7);
        if (evento.retornoVeiculo == null) {
            Toast.makeText(this, evento.mensagemErro, Toast.LENGTH_LONG).show();
            return;
        }
        // Each returned position replaces every stored entry with the same plate. Positions whose
        // plate is not in the list are dropped, so the list keeps its order and size.
        for (JsonElement nova : evento.retornoVeiculo.getAsJsonArray("posicoes")) {
            String placa = nova.getAsJsonObject().get("placa").getAsString();
            for (int i = 0; i < posicoes.size(); i++)
                if (posicoes.get(i).getAsJsonObject().get("placa").getAsString().equals(placa)) posicoes.set(i, nova);
        }
        // notifyDataSetChanged rebinds every row, since the loop does not track which indexes
        // changed.
        recyclerVeiculos.getAdapter().notifyDataSetChanged();
    }

    private static String texto(AppCompatEditText campo) {
        // String.valueOf turns the Editable into plain text; a null text becomes the string
        // "null".
        return String.valueOf(campo.getText());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The @Retorno handlers above are registered from here until onStop.
        BusProvider.registrar(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }
}
