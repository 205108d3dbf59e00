/*
 * Lists the menu sections for a table and starts an order for it. On create it resets the finished
 * flag and the client name, checks the database for an open comanda on the table, and may ask for
 * a client name. It also empties Parametros.listComandaD so the order starts with no items.
 * Tapping a section opens Produtos with that section's code and agregaProduto value, and the two
 * buttons open ResumoPedido or ResultadoConta with the table number. When ResumoPedido sets the
 * finished flag, onRestart closes this screen.
 */
package com.example.consumerapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.consumerapp.adapter.AdapterSecao;
import com.example.consumerapp.conexao.Conexao;
import com.example.consumerapp.dao.SecaoDAO;
import com.example.consumerapp.model.ComandaDMODEL;
import com.example.consumerapp.model.SecaoMODEL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class Secao extends AppCompatActivity {
    private RecyclerView recySecao;
    private TextView textoMesa;
    private List<SecaoMODEL> listaSecao = new ArrayList<>();
    /**
     * The list last taken from Parametros in geraListaProdutos.
     */
    List<ComandaDMODEL> listaComandaD = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secao);

        recySecao = findViewById(R.id.recySecao);
        textoMesa = findViewById(R.id.textMesaVisualizada);
        // Cleared so that a flag left by an earlier send does not close this screen on its first
        // restart.
        Parametros.setFinalizouComanda(false);
        String mesa = getIntent().getStringExtra("mesa");
        textoMesa.setText(mesa);

        SecaoDAO secaoDAO = new SecaoDAO();
        listaSecao = secaoDAO.selecionaSecao();

        // Reads the table number from textoMesa, so it must run after that text is set.
        verificaMesaNova();

        // ResumoPedido reads, edits and sends this same shared list.
        Parametros.listComandaD.clear();

        AdapterSecao adapter = new AdapterSecao(listaSecao);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recySecao.setLayoutManager(layoutManager);
        recySecao.setHasFixedSize(true);
        recySecao.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recySecao.setAdapter(adapter);

        recySecao.addOnItemTouchListener(new ClickListener(getApplicationContext(), recySecao, new ClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes listaSecao, the same list that was given to the adapter.
                SecaoMODEL sec = listaSecao.get(position);

                Intent intent = new Intent(Secao.this, Produtos.class);
                intent.putExtra("codigoSecao", sec.getCodigo().toString());
                intent.putExtra("agregaProduto", sec.getAgregaProduto().toString());
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View v, int position) {

            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        }));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
         // True only after ResumoPedido has written the order; finish does not return, so the next
         // line still runs.
         if (Parametros.getFinalizouComanda() == true){
            finish();
        }
         geraListaProdutos();
    }

    private void geraListaProdutos(){
        listaComandaD = Parametros.getListComandaD();
    }

    public void resumoPedido(View view) {
        Intent intent = new Intent(this, ResumoPedido.class);
        // ResumoPedido reads this as "mesa" and uses it as NumeroComanda.
        intent.putExtra("mesa", textoMesa.getText().toString());
        startActivity(intent);
    }

    public void imprimeConta(View view){
        Intent intent = new Intent(this, ResultadoConta.class);
        intent.putExtra("mesa", textoMesa.getText().toString());
        startActivity(intent);
    }

    /**
     * Clears any earlier client name. The name is asked for only when the table has no open
     * comanda of the company and the setting is "S". A failed check shows its error and asks
     * nothing.
     */
    private void verificaMesaNova() {
        // Stays "" when no open comanda matches.
        String codigoComandaC = "";
        Parametros.setNomeClienteComandadigitado("");
        Connection con = null;
        try {
            con = Conexao.conectar();

            if (con != null) {
                // Same filter ResumoPedido uses to find the open comanda, so both screens agree on
                // whether the table is new.
                String query = "select ISNULL(Codigo, 0) Codigo, Situacao from ComandaC where Situacao = 'O' and Tipo = 'C' and CodEmp = ? and NumeroComanda = ?";
                PreparedStatement st = con.prepareStatement(query);
                st.setString(1, String.valueOf(Parametros.getCodEmp()));
                st.setString(2, textoMesa.getText().toString());
                ResultSet rs = st.executeQuery();
                while (rs.next()) {
                    codigoComandaC = rs.getString(1);
                }
                con.close();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.e("Erro de conexao", e.getMessage());
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        } catch (SQLException throwables) {
            throwables.printStackTrace();
            Log.e("Erro de conexao", throwables.getMessage());
            Toast.makeText(getApplicationContext(), throwables.getMessage(), Toast.LENGTH_LONG).show();
            return;
        } finally {
            Conexao.fechar(con);
        }

        if (codigoComandaC.equals("") && Parametros.getPdNomeConsumidorComanda().equals("S")) {
            AlertDialog.Builder dialogoNomeCliente = new AlertDialog.Builder(this);

            // Set the dialogs title.
            dialogoNomeCliente.setTitle("Nome do Cliente");
            dialogoNomeCliente.setIcon(R.drawable.cliente);

            final EditText editNomeCliente = new EditText(this);

            editNomeCliente.setText("");

            dialogoNomeCliente.setView(editNomeCliente);
            // Add actions to buttons
            dialogoNomeCliente.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String nomeCliente = editNomeCliente.getText().toString();
                    // Stored as typed, possibly empty; ResumoPedido writes it as NomeComanda when
                    // it creates the comanda.
                    Parametros.setNomeClienteComandadigitado(nomeCliente);
                }
            });
            dialogoNomeCliente.setNegativeButton("Cancelar",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            // show does not wait for an answer, so onCreate carries on and the name is stored
            // later, when Confirmar is pressed.
            dialogoNomeCliente.create().show();
        }
    }


}
