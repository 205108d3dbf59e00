/*
 * Renders one row per open table from a list of MesasMODEL. Each row shows the order number, table
 * description, customer name and order total as plain text. It also shows an image that depends on
 * whether the bill was requested. MyViewHolder looks up the five views once, and onBindViewHolder
 * refreshes all of them for each position it receives.
 */
package com.example.consumerapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.consumerapp.R;
import com.example.consumerapp.model.MesasMODEL;

import java.util.List;

public class AdapterMesas extends RecyclerView.Adapter<AdapterMesas.MyViewHolder> {

    private List<MesasMODEL> listaMesas;

    public AdapterMesas(List<MesasMODEL> lista){
        this.listaMesas = lista;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLista = LayoutInflater.from(parent.getContext())
                .inflate( R.layout.adapter_mesas, parent, false);
        return new MyViewHolder( itemLista );
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        MesasMODEL mesa = listaMesas.get( position );
        // Each of these four values is turned into text with toString, so a null in any of them
        // throws NullPointerException during binding.
        holder.codigoComandaC.setText( mesa.getCodigoComandaC().toString() );
        holder.descricao.setText( mesa.getDescricaoMesa().toString() );
        holder.cliente.setText( mesa.getNomeComanda().toString() );
        // The total is shown exactly as its toString gives it, with no currency formatting, unlike
        // the product adapters.
        holder.totalComanda.setText(mesa.getTotalComanda().toString());
        // Only the exact, case-sensitive value "S" selects the bill-requested image; any other
        // value, such as "N" or "s", shows the occupied-table image.
        if (mesa.getPediuConta().toString().equals("S")){
            holder.imagemMesa.setBackgroundResource(R.drawable.pediuconta);
        }
        else{
            holder.imagemMesa.setBackgroundResource(R.drawable.mesa_ocupada);
        }


    }

    @Override
    public int getItemCount() {
        return listaMesas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView codigoComandaC;
        TextView descricao;
        TextView cliente;
        TextView totalComanda;
        ImageView imagemMesa;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            codigoComandaC = itemView.findViewById(R.id.textCodigoMesa);
            descricao = itemView.findViewById(R.id.textMesa);
            cliente = itemView.findViewById(R.id.textCliente);
            totalComanda =itemView.findViewById(R.id.textValorTotal);
            imagemMesa = itemView.findViewById(R.id.imageMesa);
        }
    }

}
