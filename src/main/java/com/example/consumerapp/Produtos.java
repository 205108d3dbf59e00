/*
 * Shows the products of one section in a list and turns a tap into an order line. The tapped
 * product opens a dialog asking for a quantity, and on confirm a ComandaDMODEL built from the
 * product and the typed quantity is appended to the shared Parametros.listComandaD. The section
 * code arrives in the intent, is used once to load products through ProdutosDAO, and is passed on
 * when the user opens the aggregation screen. The click position indexes listaProdutos directly,
 * so the adapter and this field must hold the same list in the same order.
 */
package com.example.consumerapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.consumerapp.adapter.AdapterProdutos;
import com.example.consumerapp.dao.ProdutosDAO;
import com.example.consumerapp.model.ComandaDMODEL;
import com.example.consumerapp.model.ProdutosMODEL;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Produtos extends AppCompatActivity {

    private RecyclerView recyProdutos;
    private Button btnagregaProdutos;
    private List<ProdutosMODEL> listaProdutos = new ArrayList<>();


    /**
     * Section code from the intent, kept so agregaProduto can forward it.
     */
    String codSec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_produtos);

        recyProdutos = findViewById(R.id.recycleProdutos);
        btnagregaProdutos = findViewById(R.id.btnAgregar);
        codSec = getIntent().getStringExtra("codigoSecao");
        // Only the exact text "N" hides the aggregate button; any other value leaves it shown.
        // INVISIBLE still keeps the button's space in the layout.
        if (getIntent().getStringExtra("agregaProduto").equals("N")) {
            btnagregaProdutos.setVisibility(View.INVISIBLE);
        }
        ProdutosDAO dao = new ProdutosDAO();
        // Replaces the empty initial list, and the adapter built next receives this same list
        // object, which keeps tap positions aligned with listaProdutos.
        listaProdutos = dao.selecionaProdutos(codSec);
        // Configurar Adapter
        AdapterProdutos adapter = new AdapterProdutos(listaProdutos);


        // Configura Recyclerview
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyProdutos.setLayoutManager(layoutManager);
        recyProdutos.setHasFixedSize(true);
        recyProdutos.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyProdutos.setAdapter(adapter);
        // Configura evento de clique
        recyProdutos.addOnItemTouchListener(
                new ClickListener(getApplicationContext(), recyProdutos,
                        new ClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Only a short tap opens the dialog; the long-tap and AdapterView
                                // callbacks do nothing.
                                confirmarQuantidade(position);
                            }
                            @Override
                            public void onLongItemClick(View view, int position) {

                            }
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            }
                        }));
    }

    // Exibe Caixa de diálogo para digitação da quantidade
    private void confirmarQuantidade(int position){
        // Recupera o produto selecionado
        ProdutosMODEL produto = listaProdutos.get(position);

        // acessando produtos para pegar atributos para talvez usar para incluir quando produto agregado na mesa
        final String codigoProduto = produto.getCodigo().toString();
        final String descricaoProduto = produto.getDescricao().toString();
        // Kept as text and parsed again below, so the price must be in a form BigDecimal
        // accepts, such as "12.5".
        final String precoUnitario = produto.getPrecoVenda().toString();
        // These values are captured as final strings so the dialog listener, which runs after this
        // method has returned, can still use them.
        final String unidade = produto.getUnidade().toString();
        final String custo = produto.getCusto().toString();

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Quantidade");
        builder.setMessage("Produto: " + descricaoProduto);
        final EditText editQuantidade = new EditText(this);
        // Defaults to 1, so confirming without typing adds a single unit.
        editQuantidade.setText("1");
        builder.setView(editQuantidade);

        builder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String quantidade = editQuantidade.getText().toString().trim();
                // Empty or whitespace-only text is rejected here; text that is not a number passes
                // this check and is caught by the BigDecimal parse below.
                if (!quantidade.equals("") && quantidade != null){
                    ComandaDMODEL comandad = new ComandaDMODEL();

                    comandad.setCodigoProduto(codigoProduto);
                    comandad.setDescricaoProduto(descricaoProduto);
                    comandad.setPrecoUnitarioProduto(precoUnitario);
                    comandad.setQuantidadeProduto(quantidade);
                    BigDecimal precototal;
                    try {
                        // Multiplied in decimal, so money keeps its cents: quantity "1.5" at price
                        // "2.35" gives "3.525".
                        precototal = new BigDecimal(quantidade).multiply(new BigDecimal(precoUnitario));
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "Quantidade inválida", Toast.LENGTH_LONG).show();
                        // Returning skips the add, so a quantity such as "2x" leaves the shared
                        // list unchanged while the dialog still closes.
                        return;
                    }
                    // Stored as BigDecimal text with its scale kept, so quantity "2" times price
                    // "12.50" is saved as "25.00".
                    comandad.setPrecoTotalProduto(String.valueOf(precototal));
                    comandad.setUnidade(unidade);
                    comandad.setCusto(custo);
                    // Complement and observation start empty; nothing in this screen fills them.
                    comandad.setComplementoProduto("");
                    comandad.setObservacaoItem("");
                    Parametros.listComandaD.add(comandad);

                } else{
                    Toast.makeText(getApplicationContext(), "Quantidade inválida", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Cancel only closes the dialog, and no line is added.
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // Cria a Dialog
        AlertDialog dialog = builder.create();
        dialog.show(); // exibe a caixa de diálogo na tela
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void agregaProduto(View view) {
        Intent intent = new Intent(this, AgregarProduto.class);
        // Forwards the section code this screen was opened with, under the same extra name.
        intent.putExtra("codigoSecao", codSec);

        startActivity(intent);
    }

    public void voltarSecao(View view) {
        // Returns to the screen that started this one; order lines already added stay in
        // Parametros.
        finish();
    }
}
