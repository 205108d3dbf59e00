/*
 * Runs the login screen: it loads the saved server IP and database name into Parametros, fills a
 * spinner with companies from EmpresaDAO, checks the typed user and password, resolves the chosen
 * company's code and opens Mesas. onCreate skips the company list when buscaIP reports missing
 * settings. onRestart calls both again, so values saved in Configuracoes show up on return.
 * Parametros.getCodEmp stays null until a login resolves a company, and Mesas opens only after
 * that.
 */
package com.example.consumerapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.consumerapp.conexao.Conexao;
import com.example.consumerapp.dao.EmpresaDAO;
import com.example.consumerapp.dao.UsuarioDAO;
import com.example.consumerapp.model.EmpresaMODEL;
import com.example.consumerapp.model.Usuario;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private EditText editUsuario;
    private EditText editSenha;
    private TextView ipConfig;
    private TextView bancoConfig;
    private Spinner spinnerEmp;

    Boolean encontrouIP = false;

    private List<EmpresaMODEL> listaEmpresa = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        editUsuario = findViewById(R.id.editUsuario);
        editSenha = findViewById(R.id.editSenha);
        ipConfig = findViewById(R.id.textIPConfigurado);
        bancoConfig = findViewById(R.id.textBanco);
        spinnerEmp = findViewById(R.id.spinnerEmpresa);

        // Cleared so that a company code from an earlier login cannot carry over to this one.
        Parametros.setCodEmp(null);

        buscaIP();

        // onRestart calls both methods again without this check.
        if (encontrouIP == false) return;

        buscaDadosEmpresa();
    }

    private void buscaDadosEmpresa() {
        listaEmpresa = new EmpresaDAO().selecionaEmpresa();
        // The spinner shows each EmpresaMODEL through its toString text, which validaUsuario later
        // sends as the company's short name.
        ArrayAdapter<EmpresaMODEL> spnEmpresa = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, listaEmpresa);

        // A null list from EmpresaDAO opens the settings screen instead of filling the spinner.
        if (listaEmpresa == null){
            Intent intent = new Intent(this, Configuracoes.class);
            startActivity(intent);
        }else{
            spinnerEmp.setAdapter(spnEmpresa);
        }

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        buscaIP();
        buscaDadosEmpresa();
    }

    /**
     * Each key present is shown on screen and copied into Parametros, and each missing key shows a
     * toast. The default strings are not reached, since each read follows a contains check.
     */
    public void buscaIP(){
        String ARQUIVO_PREFERENCIA = "ArquivoPreferencia";

        SharedPreferences preferences = getSharedPreferences(ARQUIVO_PREFERENCIA, MODE_PRIVATE);

        if (preferences.contains("IP")){
            String nomeIP = preferences.getString("IP", "IP não definido");
            ipConfig.setText(nomeIP);
            Parametros.setIPServidor(ipConfig.getText().toString());
            encontrouIP = true;
        }else{
            Toast.makeText(getApplicationContext(),
                    "IP não configurado", Toast.LENGTH_LONG).show();
            encontrouIP = false;
        }

        if (preferences.contains("Banco")){
            String nomeBanco = preferences.getString("Banco", "IP não definido");
            bancoConfig.setText(nomeBanco);
            Parametros.setBanco(bancoConfig.getText().toString());
            encontrouIP = true;
        }else{
            Toast.makeText(getApplicationContext(),
                    "Banco não configurado", Toast.LENGTH_LONG).show();
            encontrouIP = false;
        }
    }

    /**
     * A support user and password pair, read from the settings keys "UsuarioSuporte" and
     * "SenhaSuporte" (none unless set), skips the UsuarioDAO lookup. Both paths resolve the company
     * from the spinner text and open Mesas only when it is found.
     */
    public void validaUsuario(View view) {
        String usuario = editUsuario.getText().toString();
        String senha = editSenha.getText().toString();
        SharedPreferences preferences = getSharedPreferences("ArquivoPreferencia", MODE_PRIVATE);

        if (usuario.equals(preferences.getString("UsuarioSuporte", null)) && senha.equals(preferences.getString("SenhaSuporte", null))){

            // String.valueOf turns the selected item into its text, or into "null" when nothing is
            // selected, which then matches no company.
            buscaCodigoEmpresa(String.valueOf(spinnerEmp.getSelectedItem()));
            // buscaCodigoEmpresa has already shown a toast when no code is found, so the user
            // simply stays on this screen.
            if (Parametros.getCodEmp() == null) return;
            Intent intent = new Intent(this, Mesas.class);
            startActivity(intent);
        }else {
            UsuarioDAO usuarioDAO = new UsuarioDAO();
            // A null result covers both wrong credentials and a failed connection, as the dialog
            // text says.
            Usuario usu = usuarioDAO.selecionaUsuario(usuario, senha);

            if (usu != null) {
                buscaCodigoEmpresa(String.valueOf(spinnerEmp.getSelectedItem()));
                if (Parametros.getCodEmp() == null) return;
                Intent intent = new Intent(this, Mesas.class);
                startActivity(intent);
            } else {
                AlertDialog.Builder mensagem = new AlertDialog.Builder(this);
                mensagem.setMessage("Usuário ou senha inválido ou sem conexão");
                mensagem.setNeutralButton("OK", null);
                mensagem.show();

                limpaTela();
            }
        }
    }

    /**
     * Matches only active companies by short name. With several matching rows, the last one read
     * wins. With none, no company selected or a failed query, the code is null and a toast says so.
     */
    private void buscaCodigoEmpresa(String nomeEmpresa){
        // Reset first, so that a code from an earlier call does not survive a failed or empty
        // lookup.
        Parametros.setCodEmp(null);
        Connection conn = null;
        try {
            conn = Conexao.conectar();

            // A null connection runs no query and leaves the code null.
            if(conn != null) {
                String sql = "select Codigo from Empresa where NomeReduzido = ? and Inativo = 'N'";

                PreparedStatement st = conn.prepareStatement(sql);
                // The name is bound as a parameter, so any spinner text can be passed as it is.
                st.setString(1, nomeEmpresa);
                ResultSet rs = st.executeQuery();

                while(rs.next()){
                    Parametros.setCodEmp(rs.getInt(1));
                }

                conn.close();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.e("Erro de conexao", e.getMessage());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
            Log.e("Erro de conexao", throwables.getMessage());
        } finally {
            Conexao.fechar(conn);
        }
        if (Parametros.getCodEmp() == null) {
            Toast.makeText(getApplicationContext(), "Empresa não encontrada ou sem conexão", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears both fields and returns focus to the user field after a failed login.
     */
    private void limpaTela(){
        editUsuario.setText("");
        editSenha.setText("");
        editUsuario.requestFocus();
    }

    public void abrirConfiguracoes(View view){
        Intent intent = new Intent(this, Configuracoes.class);
        startActivity(intent);
    }

}
