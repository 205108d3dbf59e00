/*
 * Shows the bill for one comanda number. The number passed as "mesa" in the intent labels the
 * screen, ResultadoContaDAO loads its items into the list, and atualizaTotais reads the comanda
 * total from ComandaC and shows it as Brazilian currency. ImprimeConta, run from a button, looks
 * up the open comanda for that number and company, marks it as having asked for the bill, and
 * queues a print request in ServidorImpressao. Both database methods read the number back from
 * textoMesa, and Parametros.finalizouComanda is false on opening and true whenever ImprimeConta
 * closes the screen.
 */
package com.example.consumerapp;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.consumerapp.adapter.AdapterResultadoConta;
import com.example.consumerapp.conexao.Conexao;
import com.example.consumerapp.dao.ResultadoContaDAO;
import com.example.consumerapp.model.ResultadoContaMODEL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ResultadoConta extends AppCompatActivity {

    private TextView textoMesa;
    private TextView textoValorTotal;
    private RecyclerView recyResultado;

    /**
     * Used only to format the total, giving the real sign and comma decimals.
     */
    Locale ptBr = new Locale("pt", "BR");

    private List<ResultadoContaMODEL> listaProdutos = new ArrayList<>();

    Button btnImprimirConta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultado_conta);

        Parametros.setFinalizouComanda(false); // reinicia o indicador de comanda finalizada

        textoMesa = findViewById(R.id.textMesaDetalhamento);
        textoValorTotal = findViewById(R.id.textTotalDetalhamento);
        btnImprimirConta = findViewById(R.id.btnImprimirContaDetalhamento);



        recyResultado = findViewById(R.id.recyResultado);

        String mesa = getIntent().getStringExtra("mesa");
        // Must be set before atualizaTotais runs, because that method and ImprimeConta take the
        // comanda number from this view rather than from the intent.
        textoMesa.setText(mesa);

        ResultadoContaDAO dao = new ResultadoContaDAO();
        listaProdutos = dao.selecionaProdutosMesa(mesa);

        // Configurar AdapterResultado
        AdapterResultadoConta adapter = new AdapterResultadoConta(listaProdutos);


        // Configura Recyclerview
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyResultado.setLayoutManager(layoutManager);
        recyResultado.setHasFixedSize(true);
        recyResultado.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyResultado.setAdapter(adapter);

        atualizaTotais();

        // Configura evento de clique
        recyResultado.addOnItemTouchListener(
                new ClickListener(getApplicationContext(), recyResultado,
                        new ClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                            }
                            @Override
                            public void onLongItemClick(View view, int position) {

                            }
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            }
                        }));
    }

    /**
     * Uses three connections in turn: the lookup, the PediuConta update and the print insert, each
     * closed right after its statement, with the finally block closing whichever was opened last.
     * If the first Conexao.conectar returns null, none of the steps run and no message is shown.
     */
    public void ImprimeConta(View view) {
        String codigoComandaC = "";
        String sql = "";
        String situacao = "";
        Connection conn = null;
        try {
            conn = Conexao.conectar();
            if (conn != null) {
                sql = "select ISNULL(Codigo, 0) Codigo, Situacao from ComandaC where Situacao = 'O' and Tipo = 'C' and CodEmp = ? and NumeroComanda = ?";
                PreparedStatement st = conn.prepareStatement(sql);
                st.setString(1, String.valueOf(Parametros.getCodEmp()));
                st.setString(2, textoMesa.getText().toString());
                ResultSet rs = st.executeQuery();

                // If several open comandas share this number, the last row's values win; if none
                // match, both variables stay empty.
                while (rs.next()) {

                    codigoComandaC = rs.getString(1);
                    situacao = rs.getString(2);
                }
                conn.close();

                // The query only returns rows with Situacao 'O', so this is true exactly when a
                // row was found; with no open comanda situacao stays "" and the else branch
                // reports it as already finished.
                if (situacao.equals("O")) { // Comanda aberta

                    // Indicar que o cliente solicitou conta
                    conn = Conexao.conectar();
                    String sql6 = "update ComandaC set PediuConta = 'S' where Codigo = ?";
                    PreparedStatement st6 = conn.prepareStatement(sql6);
                    // codigoComandaC comes from the lookup above, so the update and the insert
                    // both refer to the same ComandaC row.
                    st6.setString(1, codigoComandaC);
                    st6.executeUpdate();
                    conn.close();

                    // Insere na tabela servidorimpressao o pedido de impressao da conta
                    conn = Conexao.conectar();
                    // Queues a 'CONTA' print request for this comanda and company in ServidorImpressao.
                    String sql5 = "insert into ServidorImpressao (CodComandaC, Tipo, Impressora, Sequencia, CodEmp, Observacao, NumeroComanda) values (?, 'CONTA', 'TESTE', '', ?, '', ?);";
                    PreparedStatement st5 = conn.prepareStatement(sql5);
                    st5.setString(1, codigoComandaC);
                    st5.setString(2, String.valueOf(Parametros.getCodEmp()));
                    st5.setString(3, textoMesa.getText().toString());
                    st5.executeUpdate();
                    conn.close();
                    Toast.makeText(getApplicationContext(), "Conta enviada para impressora!", Toast.LENGTH_LONG).show();
                    // Set in both branches before finish, so the flag is true whenever the screen
                    // closes through this method.
                    Parametros.setFinalizouComanda(true);
                    finish(); // volta para a tela anterior

                } else {
                    Toast.makeText(getApplicationContext(), "Comanda já finalizada!", Toast.LENGTH_LONG).show();
                    Parametros.setFinalizouComanda(true);
                    finish(); // volta para a tela anterior

                }
            }
        } catch (ClassNotFoundException e) {
            // A connection or SQL failure is logged and shown as a toast, and the screen stays
            // open; steps already run, such as the PediuConta update, are not undone.
            e.printStackTrace();
            Log.e("Erro de conexao", e.getMessage());
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        } catch (SQLException throwables) {
            throwables.printStackTrace();
            Log.e("Erro de conexao", throwables.getMessage());
            Toast.makeText(getApplicationContext(), throwables.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            Conexao.fechar(conn);
        }

    }

    /**
     * Only the total is displayed; Subtotal and Taxa are read and parsed but not shown. With no
     * matching row the total stays 0 and shows as R$ 0,00, while a stored total of 123.5 shows as
     * R$ 123,50.
     */
    public void atualizaTotais() {
        Float subTotal = Float.parseFloat("0");
        Float taxa = Float.parseFloat("0");
        Float total = Float.parseFloat("0");
        Connection conn = null;
        try {
            conn = Conexao.conectar();
            if (conn != null) {
                String sql = "select Subtotal, Taxa, Total from ComandaC where Situacao = 'O' and Tipo = 'C' and CodEmp = ? and NumeroComanda = ?";
                PreparedStatement st = conn.prepareStatement(sql);
                st.setString(1, String.valueOf(Parametros.getCodEmp()));
                st.setString(2, textoMesa.getText().toString());
                ResultSet rs = st.executeQuery();

                while (rs.next()) {
                    // Each column is fetched as text and parsed with Float, so it must be plain
                    // numeric text with a dot as decimal separator.
                    subTotal = Float.parseFloat(rs.getString(1));
                    taxa = Float.parseFloat(rs.getString(2));
                    total = Float.parseFloat(rs.getString(3));
                }
                conn.close();

                String valorString = NumberFormat.getCurrencyInstance(ptBr).format(total);
                textoValorTotal.setText(valorString);


            }
        } catch (ClassNotFoundException e) {
            // Unlike ImprimeConta, failures here are only logged, with no toast, leaving the total
            // label unchanged.
            e.printStackTrace();
            Log.e("Erro de conexao", e.getMessage());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
            Log.e("Erro de conexao", throwables.getMessage());
        } finally {
            Conexao.fechar(conn);
        }
    }
}
