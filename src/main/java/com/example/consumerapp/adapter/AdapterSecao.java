/*
 * Lists sections (SecaoMODEL) in a RecyclerView, one adapter_lista row per entry. Each row shows
 * the section name and its code. onCreateViewHolder inflates the row, MyViewHolder finds the two
 * text views, and onBindViewHolder copies both values for each position.
 */
package com.example.consumerapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.consumerapp.R;
import com.example.consumerapp.model.SecaoMODEL;

import java.util.List;

public class AdapterSecao extends RecyclerView.Adapter<AdapterSecao.MyViewHolder> {

    /**
     * The constructor's list is stored as is, so getItemCount follows its current size.
     */
    private List<SecaoMODEL> listaSecao;

    public AdapterSecao(List<SecaoMODEL> lista){
        this.listaSecao = lista;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLista = LayoutInflater.from(parent.getContext())
                .inflate( R.layout.adapter_lista, parent, false);
        return new MyViewHolder( itemLista );
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        SecaoMODEL sec = listaSecao.get( position );
        holder.secao.setText( sec.getSecao() );
        // The code is turned into text with toString, so a section without a code throws
        // NullPointerException while binding.
        holder.codigo.setText( sec.getCodigo().toString() );

    }

    @Override
    public int getItemCount() {
        return listaSecao.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView secao;
        TextView codigo;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            secao = itemView.findViewById(R.id.textDescricaoComplementoRescumo);
            codigo = itemView.findViewById(R.id.textAno);
        }
    }

}
