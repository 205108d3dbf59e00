/*
 * Shows the items of the order being built for a table, totals them, and sends them to the
 * database when the finish button is tapped. buscaLista loads the rows through ComandaDDAO, sums
 * quantity, unit price and line total, and binds them to the list. It runs on create, start and
 * restart, and after each edit or removal. Taps and long presses act on Parametros.listComandaD by
 * position: a tap opens Complemento for that item, and a long press asks to remove it. fechaConta
 * either creates an open ComandaC for the table or adds to the one it finds. insereComandaD then
 * writes the items and a print request, and the finished flag it leaves in Parametros is read by
 * Secao when that screen comes back to the front.
 */
package com.example.consumerapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.consumerapp.adapter.AdapterResumo;
import com.example.consumerapp.conexao.Conexao;
import com.example.consumerapp.dao.ComandaDDAO;
import com.example.consumerapp.model.ComandaDMODEL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ResumoPedido extends AppCompatActivity {
    private RecyclerView recyResumo;
    private TextView textoMesa;
    private TextView textoQuant;
    private TextView textoValorUnitario;
    private TextView textoValorTotal;
    /**
     * Rows returned by ComandaDDAO in the last buscaLista; fechaConta sums these, not the shared
     * list, for the amounts it sends.
     */
    private List<ComandaDMODEL> listaProdutos = new ArrayList<>();
    Button botaoFinalizar;
    Locale ptBr = new Locale("pt", "BR");
    /**
     * Codigo of the table's open ComandaC, "" until fechaConta finds or creates one; as a field it
     * keeps the value from an earlier tap on this screen.
     */
    String codigoComandaC = "";
    List<ComandaDMODEL> listaComandaD = new ArrayList<>();
    /**
     * Table number from the "mesa" extra; used as NumeroComanda in the ComandaC queries and in the
     * print request.
     */
    String mesa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumo_pedido);

        textoMesa = findViewById(R.id.textMesaResumo);
        textoQuant = findViewById(R.id.textTotalQuantidadeResumo);
        textoValorUnitario = findViewById(R.id.textTotalUnitarioResumo);
        textoValorTotal = findViewById(R.id.textTotalResumo);
        botaoFinalizar = findViewById(R.id.btnFinalizarComanda);
        // -1 marks that no item is chosen; a tap stores the tapped position before Complemento
        // opens.
        Parametros.setPosicaoProdutoComplemento(-1);

        mesa = getIntent().getStringExtra("mesa");

        textoMesa.setText(mesa);
        // buscaLista also looks up recyResumo, so it must run before the touch listener below is
        // attached to that view.
        buscaLista();

        recyResumo.addOnItemTouchListener(new ClickListener(getApplicationContext(), recyResumo,
                new ClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The tapped position indexes Parametros.listComandaD, while the rows on
                        // screen come from the list loaded by ComandaDDAO.
                        String codigoProduto = Parametros.listComandaD.get(position).getCodigoProduto();
                        Parametros.setPosicaoProdutoComplemento(position);
                        Intent intent = new Intent(ResumoPedido.this, Complemento.class);
                        intent.putExtra("codigoProduto", codigoProduto);
                        startActivity(intent);
                        // startActivity returns at once, so this reloads before Complemento is
                        // shown; onRestart and onStart reload again when the user comes back.
                        buscaLista();
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                        // Removal goes through a confirmation dialog; nothing changes until
                        // Confirmar is pressed.
                        confirmaExclusao(position);
                    }

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    }
                }));
    }

    private void buscaLista() {
        // Looked up here rather than in onCreate; every call assigns the same view again.
        recyResumo = findViewById(R.id.recyResumoPedido);

        ComandaDDAO comandaDDAO = new ComandaDDAO();
        listaProdutos = comandaDDAO.selecionaComandaD();

        // Sums start at zero, so with an empty list the labels show zero amounts and a quantity of
        // "0.0".
        Float Quantidade = Float.parseFloat("0");
        Float Unitario = Float.parseFloat("0");
        Float Resumo = Float.parseFloat("0");

        if (listaProdutos.size() > 0) {
            for (int i = 0; i < listaProdutos.size(); i++) {
                // Each field is a string, and Float.parseFloat needs dot-decimal text, throwing on
                // anything else. Example: quantities "2" and "1", unit prices "10.0" and "5.0",
                // and totals "20.0" and "5.0" give 3.0, 15.0 and 25.0.
                Quantidade = Quantidade + Float.parseFloat(listaProdutos.get(i).getQuantidadeProduto());
                Unitario = Unitario + Float.parseFloat(listaProdutos.get(i).getPrecoUnitarioProduto());
                Resumo = Resumo + Float.parseFloat(listaProdutos.get(i).getPrecoTotalProduto());
            }

        }

        // Formats with the Brazilian locale, so 25.0 shows as R$ 25,00.
        textoValorUnitario.setText(NumberFormat.getCurrencyInstance(ptBr).format(Unitario));
        textoValorTotal.setText(NumberFormat.getCurrencyInstance(ptBr).format(Resumo));
        // Quantity is shown as a plain float, so three items read "3.0".
        textoQuant.setText(String.valueOf(Quantidade));


        // A new adapter replaces the old one on each call, so removed or edited items appear
        // without a separate notify.
        AdapterResumo adapter = new AdapterResumo(listaProdutos);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyResumo.setLayoutManager(layoutManager);
        recyResumo.setHasFixedSize(true);
        // buscaLista runs again on every start, edit and removal; the divider is added once.
        if (recyResumo.getItemDecorationCount() == 0) {
            recyResumo.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        }
        recyResumo.setAdapter(adapter);

    }

    /**
     * Sends the order to ComandaC/ComandaD and closes the screen. The button is disabled first so
     * a second tap cannot start another send; an empty order or a failed send enables it again.
     */
    public void fechaConta(View view) {
        botaoFinalizar.setEnabled(false);
        Float Total;
        // Only the shared list decides whether there is anything to send; the amounts come from
        // listaProdutos.
        if (Parametros.listComandaD.size() > 0) {
            // Set false here and true only after the items are written, so Secao does not close
            // after a failed send.
            Parametros.setFinalizouComanda(false);
            Float Quantidade = Float.parseFloat("0");
            Float Unitario = Float.parseFloat("0");
            Float Resumo = Float.parseFloat("0");
            Float SubTotal = Float.parseFloat("0");
            // A percentage, so 10 means 10 percent of the subtotal.
            Float percentualGarcom = Parametros.getPdPercentualGarcom();
            Float TaxaPedido = Float.parseFloat("0");
            Float TotalComTaxa = Float.parseFloat("0");


            if (listaProdutos.size() > 0) {
                for (int i = 0; i < listaProdutos.size(); i++) {
                    Quantidade = Quantidade + Float.parseFloat(listaProdutos.get(i).getQuantidadeProduto());
                    Unitario = Unitario + Float.parseFloat(listaProdutos.get(i).getPrecoUnitarioProduto());
                    Resumo = Resumo + Float.parseFloat(listaProdutos.get(i).getPrecoTotalProduto());
                }

            }
            // Example: Resumo 50 and a percentage of 10 give TaxaPedido 5 and TotalComTaxa 55; a
            // new comanda is created with these values.
            TaxaPedido = (Resumo * percentualGarcom) / 100;
            TotalComTaxa = Resumo + TaxaPedido;
            Connection con = null;
            try {
                con = Conexao.conectar();

                if (con != null) {
                    // Looks for the table's open comanda: Situacao 'O', Tipo 'C', this company and
                    // this table number.
                    String query = "select ISNULL(Codigo, 0) Codigo, SubTotal, Total from ComandaC where Situacao = 'O' and Tipo = 'C' and CodEmp = ? and NumeroComanda = ?";
                    PreparedStatement st = con.prepareStatement(query);
                    st.setString(1, String.valueOf(Parametros.getCodEmp()));
                    st.setString(2, String.valueOf(mesa));
                    ResultSet rs = st.executeQuery();
                    // If several rows match, the values of the last one remain.
                    while (rs.next()) {
                        codigoComandaC = rs.getString(1);
                        SubTotal = Float.parseFloat(rs.getString(2));
                        Total = Float.parseFloat(rs.getString(3));
                    }
                    con.close();
                    // Still "" when no open comanda matched, so a new one is created; otherwise
                    // the found comanda's totals are raised.
                    if (codigoComandaC == "") {
                        con = Conexao.conectar();
                        // Sequencia starts at 1; insereComandaD sets it to the batch that it writes.
                        String query1 = "insert into ComandaC(NumeroComanda, Situacao, Data, CodEmp, Tipo, Finalizado, DataHoraCriacao, Sequencia, SubTotal, Taxa, Total, Desconto, Usuario, UsuarioUltimaGravacao, NomeComanda, CodVendedor) " +
                                "values (?, 'O', getdate(), ?, 'C', 'S', getdate(), 1, ?, ?, ?, 0, 'APP', 'APP', ?, ?);";

                        PreparedStatement st1 = con.prepareStatement(query1);
                        st1.setString(1, String.valueOf(mesa));
                        st1.setString(2, String.valueOf(Parametros.getCodEmp()));
                        st1.setString(3, String.valueOf(Resumo));
                        st1.setString(4, String.valueOf(TaxaPedido));
                        st1.setString(5, String.valueOf(TotalComTaxa));
                        // The client name typed in Secao's dialog, or "" when no name was asked
                        // for or the dialog was cancelled.
                        st1.setString(6, String.valueOf(Parametros.getNomeClienteComandadigitado()));
                        st1.setString(7, String.valueOf(Parametros.getCodVendedor()));
                        st1.executeUpdate();
                        con.close();

                        // The insert leaves Codigo to the database, so the row is read back with
                        // the same filter to learn it before any items point to it.
                        con = Conexao.conectar();
                        String query3 = "select ISNULL(Codigo, 0) Codigo from ComandaC where Situacao = 'O' and Tipo = 'C' and CodEmp = ? and NumeroComanda = ?";
                        PreparedStatement st3 = con.prepareStatement(query3);
                        st3.setString(1, String.valueOf(Parametros.getCodEmp()));
                        st3.setString(2, String.valueOf(mesa));
                        ResultSet rs3 = st3.executeQuery();
                        while (rs3.next()) {
                            codigoComandaC = rs3.getString(1);
                        }
                        con.close();
                        // If this throws, the comanda row inserted above stays in place and the
                        // catch below reports the error.
                        insereComandaD(codigoComandaC);

                        Toast.makeText(getApplicationContext(), "Pedido finalizado com sucesso!", Toast.LENGTH_LONG).show();
                        // Secao reads this flag in onRestart and closes itself, so it does not
                        // stay open under this finished order.
                        Parametros.setFinalizouComanda(true);
                        finish();
                    } else {
                        // Adds this batch to the stored subtotal and recomputes the fee and total
                        // on the whole. Example: stored 30, Resumo 50 and a percentage of 10 give
                        // SubTotal 80, TaxaPedido 8 and TotalComTaxa 88.
                        SubTotal = SubTotal + Resumo;
                        TaxaPedido = (SubTotal * percentualGarcom) / 100;
                        TotalComTaxa = SubTotal + TaxaPedido;

                        con = Conexao.conectar();
                        String query5 = "update ComandaC set SubTotal = '" + SubTotal + "', Total = '" + TotalComTaxa + "', Taxa = '" + TaxaPedido + "' where Codigo = '" + codigoComandaC + "';";
                        Statement st5 = con.createStatement();
                        st5.executeUpdate(query5);
                        con.close();
                        insereComandaD(codigoComandaC);
                        Toast.makeText(getApplicationContext(), "Pedido finalizado com sucesso!", Toast.LENGTH_LONG).show();
                        Parametros.setFinalizouComanda(true);
                        finish();
                    }


                }

            } catch (ClassNotFoundException e) {
                // A failed connection or statement shows its message and enables the button so the
                // user can tap again.
                e.printStackTrace();
                Log.e("Erro de conexao", e.getMessage());
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                botaoFinalizar.setEnabled(true);
            } catch (SQLException throwables) {
                throwables.printStackTrace();
                Log.e("Erro de conexao", throwables.getMessage());
                Toast.makeText(getApplicationContext(), throwables.getMessage(), Toast.LENGTH_LONG).show();
                botaoFinalizar.setEnabled(true);
            } finally {
                // After an exception, the connection opened by the failing step may still be open;
                // it is handed to Conexao.fechar here.
                Conexao.fechar(con);
            }

        } else {
            // With nothing to send, the button is enabled again and no database call is made.
            Toast.makeText(getApplicationContext(), "Não foi encontrado produtos para finalizar!", Toast.LENGTH_LONG).show();
            botaoFinalizar.setEnabled(true);
            return;
        }

    }

    /**
     * Appends every item of Parametros.listComandaD to the comanda whose Codigo is given. Each
     * statement uses its own connection. A failure is logged and passed on to the caller.
     */
    public void insereComandaD(String codigo) throws ClassNotFoundException, SQLException {
        Connection con = null;
        try {
            con = Conexao.conectar();

            if (con != null) {
                // Gets the next item number and batch number for this comanda, 1 when it has no
                // items yet. Example: items 1 to 3 written in batches 1 and 2 give Iten 4 and
                // Sequencia 3.
                String query3 = "select isnull(MAX(Iten) + 1,1) Iten, isnull(MAX(Sequencia) + 1,1) Sequencia from ComandaD where CodComandaC = '" + codigo + "'";
                Statement st3 = con.createStatement();
                ResultSet rs3 = st3.executeQuery(query3);
                // Defaults in case no row comes back; the aggregate query returns a single row.
                Integer Iten = 1;
                Integer Sequencia = 1;
                while (rs3.next()) {
                    Iten = Integer.parseInt(rs3.getString(1));
                    Sequencia = Integer.parseInt(rs3.getString(2));
                }

                con.close();
                // Iten grows by one per item while Sequencia stays the same, so everything written
                // in one call forms one batch.
                for (int i = 0; i < Parametros.listComandaD.size(); i++) {
                    con = Conexao.conectar();
                    String ObservacaoItem = "";

                    // A missing observation is written as "" rather than null.
                    if (Parametros.listComandaD.get(i).getObservacaoItem() != null) {
                        ObservacaoItem = Parametros.listComandaD.get(i).getObservacaoItem();
                    }

                    String query1 = "insert into ComandaD (CodComandaC, CodProduto, NomeProduto, Quantidade, PrecoVenda, Unidade, Iten, CodEmp, PrecoTotal, PrecoCusto, Sequencia, Promocao, ObservacaoItem, DataHoraLancamento, Complemento, CodVendedor) " +
                            "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,'', ?, getdate(), ?, ?)";
                    PreparedStatement st1 = con.prepareStatement(query1);
                    st1.setString(1, String.valueOf(codigo));
                    st1.setString(2, String.valueOf(Parametros.listComandaD.get(i).getCodigoProduto()));
                    st1.setString(3, String.valueOf(Parametros.listComandaD.get(i).getDescricaoProduto()));
                    st1.setString(4, String.valueOf(Parametros.listComandaD.get(i).getQuantidadeProduto()));
                    st1.setString(5, String.valueOf(Parametros.listComandaD.get(i).getPrecoUnitarioProduto()));
                    st1.setString(6, String.valueOf(Parametros.listComandaD.get(i).getUnidade()));
                    st1.setString(7, String.valueOf(Iten));
                    st1.setString(8, String.valueOf(Parametros.getCodEmp()));
                    st1.setString(9, String.valueOf(Parametros.listComandaD.get(i).getPrecoTotalProduto()));
                    st1.setString(10, String.valueOf(Parametros.listComandaD.get(i).getCusto()));
                    st1.setString(11, String.valueOf(Sequencia));
                    st1.setString(12, ObservacaoItem);
                    st1.setString(13, String.valueOf(Parametros.listComandaD.get(i).getComplementoProduto()));
                    st1.setString(14, String.valueOf(Parametros.getCodVendedor()));
                    st1.executeUpdate();
                    Iten = Iten + 1;
                    con.close();
                }
                con = Conexao.conectar();
                // Queues a print request for this batch, keyed by comanda, Sequencia and table
                // number.
                String query5 = "insert into ServidorImpressao (CodComandaC, Tipo, Impressora, Sequencia, CodEmp, Observacao, NumeroComanda) " +
                        "values (?, 'COMANDA', 'TESTE', ?, ?, '', ?);";
                PreparedStatement st5 = con.prepareStatement(query5);
                st5.setString(1, String.valueOf(codigo));
                st5.setString(2, String.valueOf(Sequencia));
                st5.setString(3, String.valueOf(Parametros.getCodEmp()));
                st5.setString(4, String.valueOf(mesa));
                st5.executeUpdate();
                con.close();

                con = Conexao.conectar();
                // Records the latest batch on the comanda; for a new comanda this is 1, the value
                // it was created with.
                String query55 = "update ComandaC set Sequencia = '" + Sequencia + "' where Codigo = '" + codigo + "'";
                Statement st55 = con.createStatement();
                st55.executeUpdate(query55);
                con.close();

            }

        } catch (ClassNotFoundException e) {
            // Both exception types are rethrown so fechaConta shows the message and enables its
            // button.
            e.printStackTrace();
            Log.e("Erro de conexao", e.getMessage());
            throw e;
        } catch (SQLException throwables) {
            throwables.printStackTrace();
            Log.e("Erro de conexao", throwables.getMessage());
            throw throwables;
        } finally {
            Conexao.fechar(con);
        }
    }

    /**
     * Asks for an observation for the item at this position in the shared list. Confirmar with
     * empty text keeps the current observation, and Confirmar always reloads the list; Cancelar
     * does nothing.
     */
    private void atualizaDadosProduto(int position) {
        AlertDialog.Builder observacaoitem = new AlertDialog.Builder(this);

        // Set the dialogs title.
        observacaoitem.setTitle("Observação do Item");

        final EditText obsItem = new EditText(this);

        obsItem.setText("");

        observacaoitem.setView(obsItem);
        // Add actions to buttons
        observacaoitem.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String obsItemDigitado = obsItem.getText().toString();

                if (!obsItemDigitado.isEmpty()) {
                    Parametros.listComandaD.get(position).setObservacaoItem(obsItemDigitado);
                }

                buscaLista();
            }
        });
        observacaoitem.setNegativeButton("Cancelar",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        observacaoitem.create().show();
    }

    /**
     * Removes the item at this position from Parametros.listComandaD only after Confirmar, then
     * reloads the list and totals; Cancelar leaves the item in place.
     */
    public void confirmaExclusao(int position) {
        AlertDialog.Builder dialogoExclusao = new AlertDialog.Builder(this);

        // Set the dialogs title.
        dialogoExclusao.setTitle("CONFIRMA A EXLUSÃO DO PRODUTO SELECIONADO?");
        dialogoExclusao.setIcon(R.drawable.mesa_ocupada);

        dialogoExclusao.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Parametros.listComandaD.remove(position);
                Toast.makeText(getApplicationContext(), "Item excluido com sucesso!", Toast.LENGTH_LONG).show();
                buscaLista();
            }
        });
        dialogoExclusao.setNegativeButton("Cancelar",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        dialogoExclusao.create().show();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate and after each onRestart, so the list and totals reflect changes
        // made in Complemento.
        buscaLista();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStart follows this call, so the list is loaded twice on return.
        buscaLista();
    }
}
