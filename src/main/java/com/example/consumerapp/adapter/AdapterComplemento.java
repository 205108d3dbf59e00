/*
 * Lists complements (ComplementoMODEL) in a RecyclerView using the adapter_produtos row layout.
 * onCreateViewHolder inflates a row and MyViewHolder caches its code, description and price views.
 * onBindViewHolder fills those views for each position, and getItemCount reports the size of the
 * same list.
 */
package com.example.consumerapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.consumerapp.R;
import com.example.consumerapp.model.ComplementoMODEL;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class AdapterComplemento extends RecyclerView.Adapter<AdapterComplemento.MyViewHolder> {

    /**
     * This is the list passed to the constructor, shared by reference; a change in its size must
     * be followed by a notify call before the next layout.
     */
    private List<ComplementoMODEL> listaComplementos;

    public AdapterComplemento(List<ComplementoMODEL> lista){
        this.listaComplementos = lista;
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

        ComplementoMODEL prod = listaComplementos.get( position );
        // Calling toString on the code means a complement without a code throws
        // NullPointerException here.
        holder.codigo.setText( prod.getCodigo().toString() );
        holder.descricao.setText( prod.getDescricao() );
        // The price is stored as text and parsed on every bind, so it must be a numeric string
        // such as "4.75", which shows as "R$ 4,75".
        Double precovenda = Double.parseDouble(prod.getPrecoVenda());
        Locale ptBr = new Locale("pt", "BR");
        String valorString = NumberFormat.getCurrencyInstance(ptBr).format(precovenda);
        holder.preco.setText(valorString);
    }

    @Override
    public int getItemCount() {
        return listaComplementos.size();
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
