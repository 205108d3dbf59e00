/*
 * Edits the server IP and database name kept in the private preferences file ArquivoPreferencia
 * under the keys IP and Banco, the same file and keys that MainActivity.buscaIP reads.
 */
package com.example.consumerapp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Configuracoes extends AppCompatActivity {
    private static final String ARQUIVO_PREFERENCIA = "ArquivoPreferencia";
    private EditText editIP;
    private EditText editBanco;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuracoes);

        editIP = findViewById(R.id.editIP);
        editBanco = findViewById(R.id.editBanco);

        // Fields are filled only for keys already saved; the default text is not reached, since
        // each read follows a contains check.
        SharedPreferences preferences = getSharedPreferences(ARQUIVO_PREFERENCIA, MODE_PRIVATE);

        if (preferences.contains("IP")){
            String nomeIP = preferences.getString("IP", "IP não definido");
            editIP.setText(nomeIP);
        }

        if (preferences.contains("Banco")){
            String nomeBanco = preferences.getString("Banco", "IP não definido");
            editBanco.setText(nomeBanco);
        }
    }

    public void geraDados(View view){

        SharedPreferences preferences = getSharedPreferences(ARQUIVO_PREFERENCIA, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Both fields must be non-empty; otherwise nothing is saved and the screen stays open.
        if(editIP.getText().toString().equals("") || editBanco.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),
                    "Preencha o IP e o Banco de Dados", Toast.LENGTH_LONG).show();
        }else {
            String ipDigitado = editIP.getText().toString();
            String bancoDigitado = editBanco.getText().toString();
            editor.putString("IP", ipDigitado);
            editor.putString("Banco", bancoDigitado);
            // commit writes synchronously, so the values are stored before finish closes this
            // screen.
            editor.commit();

            Toast.makeText(getApplicationContext(),
                    "Gravação realizada com sucesso", Toast.LENGTH_LONG).show();

            finish();
        }

    }

}
