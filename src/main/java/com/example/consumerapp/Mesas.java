/*
 * Shows the tables from MesasDAO and opens the order screen Secao, either for a tapped table,
 * passing its comanda code and description, or for a table number the user types, limited by a
 * maximum read from ParametroDinamico. onCreate first loads company parameters (maximum tables,
 * service percentage, consumer-name flag) into Parametros using the company code set at login,
 * then the table list, then the waiter's name. The list is reloaded on onStart, on onRestart and
 * before each launch of Secao.
 */
package com.example.consumerapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.consumerapp.adapter.AdapterMesas;
import com.example.consumerapp.conexao.Conexao;
import com.example.consumerapp.dao.MesasDAO;
import com.example.consumerapp.model.MesasMODEL;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class Mesas extends AppCompatActivity {
    private RecyclerView recyMesas;
    private TextView nomeVendedor;
    private EditText numeroMesa;

    /**
     * Replaced by each buscaMesas call; the tap listener reads this field when touched, so it
     * indexes the list last given to the adapter.
     */
    private List<MesasMODEL> listaMesas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mesas);

        nomeVendedor = findViewById(R.id.txbNomeGarcon);

        // Parameters are read before the list, using the company code set at login.
        buscaParametros();
        // buscaMesas also looks up recyMesas and numeroMesa, so it must run before the listener
        // below is added and before iniciaMesa is used.
        buscaMesas();
        Connection conn = null;
        try {
            conn = Conexao.conectar();

            if (conn != null) {
                // The waiter's name is looked up by the code in Parametros; with several rows the
                // last one wins, and with none the text view keeps its layout text.
                String sql = "select Nome from Vendedor where Codigo = '" + Parametros.getCodVendedor() + "'";
                Statement st = conn.createStatement();
                ResultSet rs = st.executeQuery(sql);

                while (rs.next()) {
                    nomeVendedor.setText(rs.getString(1));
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

        // The listener is added only once here, while buscaMesas only swaps the adapter, so taps
        // are not handled twice.
        recyMesas.addOnItemTouchListener(new ClickListener(getApplicationContext(), recyMesas, new ClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MesasMODEL mesa = listaMesas.get(position);
                numeroMesa.setText("");

                Intent intent = new Intent(Mesas.this, Secao.class);
                // Both the comanda code and the description must be non-null, since toString is
                // called on each.
                intent.putExtra("codigoComandaC",mesa.getCodigoComandaC().toString());
                intent.putExtra("mesa",mesa.getDescricaoMesa().toString());
                // The list is reloaded before Secao opens, and onRestart and onStart reload it
                // again on return.
                buscaMesas();
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }

        }));

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate on first show and after onRestart on return, so the list is
        // refreshed each time the screen becomes visible.
        buscaMesas();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        buscaMesas();
    }

    private void buscaMesas(){
        // The views are looked up here rather than in onCreate, so these fields are null until the
        // first call.
        recyMesas = findViewById(R.id.recyMesas);
        numeroMesa = findViewById(R.id.editNumeroMesa);

        listaMesas = new MesasDAO().selecionaMesas();

        AdapterMesas adapter = new AdapterMesas(listaMesas);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyMesas.setLayoutManager(layoutManager);
        recyMesas.setHasFixedSize(true);
        // buscaMesas runs on every return to this screen; the divider is added once.
        if (recyMesas.getItemDecorationCount() == 0) {
            recyMesas.addItemDecoration(new DividerItemDecoration(this, LinearLayout.VERTICAL));
        }
        recyMesas.setAdapter(adapter);

    }

    public void iniciaMesa(View view){

        String codigoComandaC = numeroMesa.getText().toString();
        // Empty input does nothing.
        if(codigoComandaC.equals("") || codigoComandaC.toString() == null){

        }else{
            Integer qtdMesas = Parametros.getPdQuantidadeMesas();
            // Numbers above the maximum from buscaParametros are refused: with a maximum of 20,
            // "21" is rejected and "20" opens Secao.
            if (Integer.parseInt(codigoComandaC) > qtdMesas){
                Toast.makeText(getApplicationContext(),
                    "Quantidade de mesas não permitido para abertura!", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, Secao.class);
            // Only the typed number is passed, as mesa; unlike a tapped row, no codigoComandaC
            // extra is sent.
            intent.putExtra("mesa",numeroMesa.getText().toString());
            buscaMesas();
            numeroMesa.setText("");
            startActivity(intent);
        }

    }

    /**
     * Runs three queries, each on a new connection that is closed after reading. isnull turns a
     * null value into 0 or 'N', and each loop keeps the last row; with no row, the Parametros
     * value is left as it was. An exception skips the remaining queries, and finally hands the
     * last connection to Conexao.fechar.
     */
    private void buscaParametros(){
        Connection conn = null;
        try {
            conn = Conexao.conectar();

            if(conn != null) {

                // BUSCA DA QUANTIDADE MAXIMA DE MESAS

                String sql = "select isnull(Valor,0) Valor from ParametroDinamico where CodEmp = '"+ Parametros.getCodEmp() +"' and Parametro in ('QUANTIDADE_MESA_APRESENTAR_COMANDA_CONSUMER')";
                Statement st = conn.createStatement();
                ResultSet rs = st.executeQuery(sql);

                while(rs.next()){
                    // Valor is stored as text and must hold an integer here.
                    Parametros.setPdQuantidadeMesas(Integer.parseInt(rs.getString(1)));
                }

                conn.close();

                // BUSCA DO PERCENTUAL DE SERVIÇO DO GARÇOM

                conn = Conexao.conectar();
                String sql1 = "select isnull(Valor,0) Valor from ParametroDinamico where CodEmp = '"+ Parametros.getCodEmp() +"' and Parametro in ('TAXA_SERVICO_CONSUMER')";
                Statement st1 = conn.createStatement();
                ResultSet rs1 = st1.executeQuery(sql1);

                while(rs1.next()){
                    // The service percentage is parsed as a float, so text such as "10" or "10.5"
                    // is accepted.
                    Parametros.setPdPercentualGarcom(Float.parseFloat(rs1.getString(1)));
                }

                conn.close();

                // BUSCA DO PDNOMECONSUMIDOR

                conn = Conexao.conectar();
                // This query has no company filter, so the last row read sets the flag.
                String sql2 = "select isnull(NomeConsumidorComanda, 'N') NomeConsumidorComanda from Parametros_tb";
                Statement st2 = conn.createStatement();
                ResultSet rs2 = st2.executeQuery(sql2);

                while(rs2.next()){
                   Parametros.setPdNomeConsumidorComanda(rs2.getString(1));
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

    }

}
