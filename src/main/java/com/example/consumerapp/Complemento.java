/*
 * Lets the user add extras to one order line held in the static Parametros state. onCreate reads
 * the line at Parametros.getPosicaoProdutoComplemento, shows its note, empties the shared list of
 * chosen extras and lists the extras for the product code passed in the intent. Tapping a row asks
 * for a quantity and appends a priced entry to Parametros.listComplementoComanda.
 * finalizaComplemento then folds those entries into the line in Parametros.listComandaD and closes
 * the screen, so the position must be set before this screen opens.
 */
package com.example.consumerapp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.consumerapp.adapter.AdapterComplemento;
import com.example.consumerapp.dao.ComplementoDAO;
import com.example.consumerapp.model.ComplementoComandaMODEL;
import com.example.consumerapp.model.ComplementoMODEL;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Complemento extends AppCompatActivity {
    private RecyclerView recyComplementos;
    private Button btnFinalizaComplemento;
    private EditText obsItem;

    /**
     * Holds the extras in adapter order; confirmarQuantidade indexes it by the tapped row, so it
     * must stay the same list handed to the adapter in onCreate.
     */
    private List<ComplementoMODEL> listaComplemento = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complemento);

        recyComplementos = findViewById(R.id.recyComplemento);
        btnFinalizaComplemento = findViewById(R.id.btnFinalizarComplemento);
        obsItem = findViewById(R.id.editObsItemComplemento);

        // The position comes from Parametros and must index listComandaD here, since get is called
        // with it before any check.
        int posicao = Parametros.getPosicaoProdutoComplemento();
        obsItem.setText(Parametros.listComandaD.get(posicao).getObservacaoItem());
        // Cleared so that finalizaComplemento copies back only the note typed on this screen,
        // which it stores here first.
        Parametros.setObservacaoItem("");

        // Cleared on each opening because finalizaComplemento adds up every entry in this shared
        // list; entries left from an earlier line would be charged again.
        Parametros.listComplementoComanda.clear();

        final String codProduto = getIntent().getStringExtra("codigoProduto");
        listaComplemento = new ComplementoDAO().selecionaComplemento(codProduto);

        AdapterComplemento adapter = new AdapterComplemento(listaComplemento);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyComplementos.setLayoutManager(layoutManager);
        recyComplementos.setHasFixedSize(true);
        recyComplementos.addItemDecoration(new DividerItemDecoration(this, LinearLayout.VERTICAL));
        recyComplementos.setAdapter(adapter);

        // Only the short onItemClick acts: a tap opens the quantity dialog for that row.
        recyComplementos.addOnItemTouchListener(new ClickListener(getApplicationContext(), recyComplementos, new ClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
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

    /**
     * Each confirmed dialog appends one entry to Parametros.listComplementoComanda, so tapping the
     * same extra twice gives two entries that finalizaComplemento sums separately.
     */
    private void confirmarQuantidade(int position){
        ComplementoMODEL complemento = listaComplemento.get(position);
        // getCodigo, getDescricao and getPrecoVenda must be non-null, since toString is called on
        // each, and the code's text must also parse as an int below.
        String codigoComplemento = complemento.getCodigo().toString();
        String descricaoComplemento = complemento.getDescricao().toString();
        String precoUnitarioComplemento = complemento.getPrecoVenda().toString();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Quantidade");
        builder.setMessage("Complemento: " + descricaoComplemento);

        // The field starts at 1, so confirming without typing adds one unit.
        final EditText editQuantidade = new EditText(this);
        editQuantidade.setText("1");
        builder.setView(editQuantidade);
        builder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String quantidade = editQuantidade.getText().toString().trim();

                // Only empty text is rejected here. Text that is not a number is caught by the
                // parse below, which adds nothing.
                if (!quantidade.equals("") && quantidade != null) {

                    ComplementoComandaMODEL comandad = new ComplementoComandaMODEL();
                    comandad.setCodigoComplemento(Integer.parseInt(codigoComplemento));
                    comandad.setDescricaoComplemento(descricaoComplemento);
                    comandad.setPrecoUnitarioComplemento(precoUnitarioComplemento);
                    // The quantity is kept as the typed text, and finalizaComplemento writes it
                    // into the line's extras text as it is.
                    comandad.setQuantidadeComplemento(quantidade);

                    // Multiplied in decimal: quantity "2" and unit price "3.50" give "7.00".
                    BigDecimal precototal;
                    try {
                        precototal = new BigDecimal(quantidade).multiply(new BigDecimal(precoUnitarioComplemento));
                    } catch (NumberFormatException e) {
                        Toast.makeText(Complemento.this.getApplicationContext(),
                                "Quantidade inválida", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // String.valueOf keeps the BigDecimal scale, so 2 x 3.50 is stored as "7.00",
                    // which finalizaComplemento parses back into a decimal.
                    comandad.setPrecoTotalComplemento(String.valueOf(precototal));

                    Parametros.listComplementoComanda.add(comandad);

                } else {
                    Toast.makeText(Complemento.this.getApplicationContext(),
                            "Quantidade inválida", Toast.LENGTH_LONG).show();
                }
            }
        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // show returns at once; the entry is added later, inside the button callback.
        builder.create().show();

    }

    /**
     * Each complement adds its own quantity times its unit price to the line's unit price. The
     * line's quantity then multiplies the new unit price, in decimal. For example, product unit
     * 10.0, quantity 2 and complements 2 x 1.50 and 1 x 2.00 give unit 15.00 and total 30.00.
     */
    public void finalizaComplemento(View view){
        // A negative position skips all changes and only closes the screen.
        int position = Parametros.getPosicaoProdutoComplemento();
        if(Parametros.getPosicaoProdutoComplemento() >= 0) {
            Parametros.setObservacaoItem(obsItem.getText().toString());
            String complemento = "";
            BigDecimal precoTotalComplemento = BigDecimal.ZERO;
            BigDecimal quantidadeProduto = BigDecimal.ZERO;
            // The line's earlier extras text is kept and new entries are appended after it, each
            // as "(2 X)Bacon | ".
            String complementoCriado = Parametros.listComandaD.get(position).getComplementoProduto();
            complemento = complementoCriado != null ? complementoCriado : complemento;
            if (Parametros.listComplementoComanda.size() > 0) {
                for (int i = 0; i < Parametros.listComplementoComanda.size(); i++) {
                    precoTotalComplemento = precoTotalComplemento.add(new BigDecimal(Parametros.listComplementoComanda.get(i).getPrecoTotalComplemento()));
                    complemento = complemento + "(" + Parametros.listComplementoComanda.get(i).getQuantidadeComplemento() + " X)" +
                            Parametros.listComplementoComanda.get(i).getDescricaoComplemento() + " | ";
                }

                // Unit price and quantity are held as strings on the line and must parse as
                // decimals.
                BigDecimal precoUnitarioProduto = new BigDecimal(Parametros.listComandaD.get(position).getPrecoUnitarioProduto());
                quantidadeProduto = new BigDecimal(Parametros.listComandaD.get(position).getQuantidadeProduto());

                BigDecimal precoUnitarioTotal = precoTotalComplemento.add(precoUnitarioProduto);
                BigDecimal precoTotal = precoUnitarioTotal.multiply(quantidadeProduto);

                // The unit price is replaced by the raised one, so a later run on the same line
                // starts from that raised price.
                Parametros.listComandaD.get(position).setPrecoUnitarioProduto(String.valueOf(precoUnitarioTotal));
                Parametros.listComandaD.get(position).setPrecoTotalProduto(String.valueOf(precoTotal));
            }
            // With nothing picked, complemento is the line's earlier text, which stays.
            Parametros.listComandaD.get(position).setComplementoProduto(complemento.toString());
            Parametros.listComandaD.get(position).setObservacaoItem(Parametros.getObservacaoItem());
        }
        // finish returns to the screen that opened this one in every case.
        finish();
    }
}
