/*
 * Binds a list of ProdutosMODEL to RecyclerView rows built from the adapter_produtos layout. Each
 * view holder caches the code, description and price text views, and each bind writes the model's
 * values into them. The stored sale price is shown formatted as Brazilian reais.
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

public class AdapterProdutos extends RecyclerView.Adapter<AdapterProdutos.MyViewHolder> {

    /**
     * Kept by reference to the constructor argument; callers must notify the adapter after
     * changing it, because getItemCount and onBindViewHolder read it directly.
     */
    private List<ProdutosMODEL> listaProdutos;

    public AdapterProdutos(List<ProdutosMODEL> lista){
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
        // A null product code throws NullPointerException here because toString is called on it.
        holder.codigo.setText( prod.getCodigo().toString() );
        holder.descricao.setText( prod.getDescricao() );
        // Parsing throws on text that is not a number; a valid value such as "9" is shown as "R$
        // 9,00".
        Double precovenda = Double.parseDouble(prod.getPrecoVenda());
        Locale ptBr = new Locale("pt", "BR");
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
