/*
 * Lets the user pick several products of one section and merge them into one order item whose
 * single unit is split evenly among the picked products. onCreate loads the section's products
 * into a RecyclerView, and each tap on a row appends that product to listProdutosAgrega, rescales
 * every picked entry and refreshes the three total fields. finalizaAgregacao copies the picked
 * entries into the shared Parametros.listComandaD and closes the screen, so only taps made before
 * it reach the order.
 */
package com.example.consumerapp;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.consumerapp.adapter.AdapterAgregarProduto;
import com.example.consumerapp.dao.ProdutosDAO;
import com.example.consumerapp.model.ComandaDMODEL;
import com.example.consumerapp.model.ProdutosAgregaMODEL;
import com.example.consumerapp.model.ProdutosMODEL;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AgregarProduto extends AppCompatActivity {

    private RecyclerView recyAgregarProduto;
    /**
     * Rows shown in the RecyclerView; tap positions index straight into this list, so it must stay
     * the same list handed to the adapter.
     */
    private List<ProdutosMODEL> listaProdutos = new ArrayList<>();
    private Button btnFinalizaAgregacao;
    TextView quantidade, valorUnitario, totalAgregacao;
    String codSec;
    Locale ptBr = new Locale("pt", "BR");
    /**
     * Products picked so far; each tap adds a new entry, even for a product already picked, and
     * every entry is rewritten on each tap.
     */
    List<ProdutosAgregaMODEL> listProdutosAgrega = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agregar_produto);

        recyAgregarProduto = findViewById(R.id.recyAgregarProdutos);
        btnFinalizaAgregacao = findViewById(R.id.btnFinalizarAgregacao);
        quantidade = findViewById(R.id.textQuantidadeAgregaProduto);
        valorUnitario = findViewById(R.id.textValorUnitarioAgregaProduto);
        totalAgregacao = findViewById(R.id.textValorTotalAgregaProdutos);

        //Parâmetros padrão de apresentação.
        quantidade.setText("1");
        // Shown until the first tap; after that both money fields use currency formatting instead
        // of this plain text.
        valorUnitario.setText("0,00");
        totalAgregacao.setText("0,00");

        // Starts each activity instance with no picked products.
        listProdutosAgrega.clear();

        // Section code sent by the starting Intent; getStringExtra gives null when the extra is
        // absent, and that value goes to the DAO as is.
        codSec = getIntent().getStringExtra("codigoSecao");

        //Seleciona os produtos e monta o recyclerView:
        ProdutosDAO produtosDAO = new ProdutosDAO();
        listaProdutos = produtosDAO.selecionaProdutos(codSec);

        AdapterAgregarProduto adapter = new AdapterAgregarProduto(listaProdutos);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyAgregarProduto.setLayoutManager(layoutManager);
        recyAgregarProduto.setHasFixedSize(true);
        recyAgregarProduto.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyAgregarProduto.setAdapter(adapter);

        //Evento de click:
        recyAgregarProduto.addOnItemTouchListener(new ClickListener(
                getApplicationContext(),
                recyAgregarProduto,
                new ClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        //Retorna os dados do produto.
                        ProdutosMODEL produto = listaProdutos.get(position);
                        // Each field is turned to text and parsed back below, so the sale price
                        // must print as a plain number for Float.parseFloat to accept it; a null
                        // field makes toString throw and the tap fails.
                        String codigoProduto = produto.getCodigo().toString();
                        String descricaoProduto = produto.getDescricao().toString();
                        String precoUnitario = produto.getPrecoVenda().toString();
                        String unidade = produto.getUnidade().toString();
                        String custo = produto.getCusto().toString();

                        //Agregaremos a cada clique o produto na listProdutosAgrega.
                        ProdutosAgregaMODEL comandad = new ProdutosAgregaMODEL();
                        comandad.setCodigoProduto(codigoProduto);
                        comandad.setDescricaoProduto(descricaoProduto);
                        comandad.setValorUnitario(Float.parseFloat(precoUnitario));
                        comandad.setQuantidade(Float.parseFloat("1"));
                        // Before the split, a new entry holds one unit at its full price.
                        Float precototal = Float.parseFloat("1") * Float.parseFloat(precoUnitario);
                        comandad.setValorTotal(precototal);
                        comandad.setUnidade(unidade);
                        comandad.setCusto(custo);
                        listProdutosAgrega.add(comandad);

                        //*****************DIVIDE AS QUANTIDADES**********************
                        Float unitarioLista = Float.parseFloat("0");
                        Float totalLista = Float.parseFloat("0");
                        Float quantidadeLista = Float.parseFloat("0");
                        // The split below divides by the number of entries, taken here as the list
                        // size.
                        int quantidadeProdutosLista = 0;
                        for (int i = 0; i < listProdutosAgrega.size(); i++) {

                            //Recuperando os totais da lista:
                            unitarioLista = unitarioLista + listProdutosAgrega.get(i).getValorUnitario();
                            totalLista = totalLista + listProdutosAgrega.get(i).getValorTotal();
                            quantidadeLista = quantidadeLista + listProdutosAgrega.get(i).getQuantidade();
                            quantidadeProdutosLista = listProdutosAgrega.size();

                        }

                        for (int i = 0; i < listProdutosAgrega.size(); i++) {

                            // Every entry gets quantity 1/n and total unit price times 1/n; with a
                            // 10.00 product and a 6.00 product picked, n is 2, so quantities
                            // become 0.5 and totals 5.00 and 3.00.
                            Float novaQuantidade = Float.parseFloat("1") / Float.parseFloat(String.valueOf(quantidadeProdutosLista));
                            Float novoValorTotal = listProdutosAgrega.get(i).getValorUnitario() * novaQuantidade;
                            listProdutosAgrega.get(i).setQuantidade(novaQuantidade);
                            listProdutosAgrega.get(i).setValorTotal(novoValorTotal);

                        }

                        //******************RECUPERANDO OS TOTAIS*********************
                        Float totalUnitApresentar = Float.parseFloat("0");
                        Float totalApresentar = Float.parseFloat("0");
                        Float quantidadeApresentar = Float.parseFloat("0");
                        for (int i = 0; i < listProdutosAgrega.size(); i++) {
                            totalUnitApresentar = totalUnitApresentar + listProdutosAgrega.get(i).getValorUnitario();
                            totalApresentar = totalApresentar + listProdutosAgrega.get(i).getValorTotal();
                            // All entries hold the same quantity after the split, so the last one
                            // stands for the group; three entries show 0.33333334.
                            quantidadeApresentar = listProdutosAgrega.get(i).getQuantidade();
                        }

                        //********************APRESENTANDO VALORES****************************
                        quantidade.setText(String.valueOf(quantidadeApresentar));
                        // The unit field shows the sum of the picked unit prices and the total
                        // field the sum of split totals, which is their average; the 10.00 and
                        // 6.00 example shows 16,00 and 8,00 formatted as Brazilian reais.
                        valorUnitario.setText(NumberFormat.getCurrencyInstance(ptBr).format(totalUnitApresentar));
                        totalAgregacao.setText(NumberFormat.getCurrencyInstance(ptBr).format(totalApresentar));

                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    }
                }
        ));

    }

    /**
     * Has the View parameter of a click handler; it turns each picked entry into an order line for
     * the shared order list.
     */
    public void finalizaAgregacao(View view) {

        // With nothing picked no line is added and the screen just closes.
        if (listProdutosAgrega.size() > 0) {
            for (int i = 0; i < listProdutosAgrega.size(); i++) {
                ComandaDMODEL comandad = new ComandaDMODEL();
                comandad.setCodigoProduto(listProdutosAgrega.get(i).getCodigoProduto());
                comandad.setDescricaoProduto(listProdutosAgrega.get(i).getDescricaoProduto());
                // Float values are stored as String.valueOf text, so a 0.5 quantity becomes "0.5"
                // with a dot, not a comma.
                comandad.setPrecoUnitarioProduto(String.valueOf(listProdutosAgrega.get(i).getValorUnitario()));
                comandad.setQuantidadeProduto(String.valueOf(listProdutosAgrega.get(i).getQuantidade()));
                comandad.setPrecoTotalProduto(String.valueOf(listProdutosAgrega.get(i).getValorTotal()));
                comandad.setUnidade(listProdutosAgrega.get(i).getUnidade());
                comandad.setCusto(String.valueOf(listProdutosAgrega.get(i).getCusto()));
                // Complement and note start empty for these lines.
                comandad.setComplementoProduto("");
                comandad.setObservacaoItem("");
                // Appends to the shared static list, so lines added there earlier are kept.
                Parametros.listComandaD.add(comandad);
            }
        }
        // Closes the activity whether or not any line was added.
        finish();
    }
}
