/*
 * Shows products in a RecyclerView using the shared adapter_produtos row layout.
 * onCreateViewHolder inflates a row and MyViewHolder looks up its three text views once.
 * onBindViewHolder then fills them from the ProdutosMODEL at each position, turning the sale price
 * from text into Brazilian currency.
 */
package com.example.consumerapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.consumerapp.R;
import com.example.consumerapp.model.ProdutosMODEL;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class AdapterAgregarProduto extends RecyclerView.Adapter<AdapterAgregarProduto.MyViewHolder> {

    /**
     * Holds the caller's list by reference, not a copy, so the RecyclerView only shows later edits
     * to it after one of its notify methods is called.
     */
    private List<ProdutosMODEL> listaProdutos;

    public AdapterAgregarProduto(List<ProdutosMODEL> lista){
        this.listaProdutos = lista;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLista = LayoutInflater.from(parent.getContext())
                .inflate( R.layout.adapter_produtos, parent, false);
        return new MyViewHolder( itemLista );
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        ProdutosMODEL prod = listaProdutos.get( position );
        holder.codigo.setText( prod.getCodigo().toString() );
        holder.descricao.setText( prod.getDescricao() );
        // The price arrives as text: a non-numeric value throws NumberFormatException and null
        // throws NullPointerException, either of which aborts the bind.
        Double precovenda = Double.parseDouble(prod.getPrecoVenda());
        Locale ptBr = new Locale("pt", "BR");
        // For example, a price of "12.5" parses to 12.5 and is shown as "R$ 12,50".
        String valorString = NumberFormat.getCurrencyInstance(ptBr).format(precovenda);
        holder.preco.setText(valorString);
    }

    @Override
    public int getItemCount() {
        return listaProdutos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView codigo;
        TextView descricao;
        TextView preco;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            codigo = itemView.findViewById(R.id.textCodigo);
            descricao = itemView.findViewById(R.id.textDescricaoComplementoRescumo);
            preco = itemView.findViewById(R.id.textCodigoComplementoResumo);

        }
    }

}
