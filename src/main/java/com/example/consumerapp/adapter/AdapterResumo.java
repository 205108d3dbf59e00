/*
 * Displays the items of an order summary from a list of ComandaDMODEL, one adapter_resumo row per
 * item. onCreateViewHolder inflates the row and MyViewHolder locates seven text views.
 * onBindViewHolder writes the code, description, quantity, prices, item note and complement text
 * into them. Only the two prices are parsed and formatted as Brazilian currency; the other fields
 * are shown as received.
 */
package com.example.consumerapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.consumerapp.R;
import com.example.consumerapp.model.ComandaDMODEL;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class AdapterResumo extends RecyclerView.Adapter<AdapterResumo.MyViewHolder> {

    /**
     * Held by reference to the caller's list; getItemCount and onBindViewHolder both read it
     * directly, so size changes need a notify call.
     */
    private List<ComandaDMODEL> listaProdutos;
    /**
     * Created once per adapter and reused for both prices on every bind, instead of building a new
     * Locale for each row.
     */
    Locale ptBr = new Locale("pt", "BR");

    public AdapterResumo(List<ComandaDMODEL> lista) {
        this.listaProdutos = lista;
    }

    @NonNull
    @Override
    public AdapterResumo.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLista = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_resumo, parent, false);
        return new AdapterResumo.MyViewHolder(itemLista);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterResumo.MyViewHolder holder, int position) {
        ComandaDMODEL item = listaProdutos.get(position);
        holder.codigoProduto.setText(item.getCodigoProduto());
        holder.descricaoProduto.setText(item.getDescricaoProduto());
        // The quantity is concatenated as received, so "2" shows as "2 X " with no decimal
        // formatting.
        holder.quantidade.setText(item.getQuantidadeProduto() + " X ");

        // Unit price and total are parsed separately from text; for example, "3.5" and "7" show as
        // "R$ 3,50" and "R$ 7,00". The total is taken from the model, not computed here.
        Double precounitario = Double.parseDouble(item.getPrecoUnitarioProduto());
        holder.precoUnitario.setText(NumberFormat.getCurrencyInstance(ptBr).format(precounitario));

        Double precototal = Double.parseDouble(item.getPrecoTotalProduto());
        holder.precoTotal.setText(NumberFormat.getCurrencyInstance(ptBr).format(precototal));

        // The note and complement are written on every bind, even when empty, so a recycled row
        // never keeps the previous item's text.
        holder.obsItem.setText(item.getObservacaoItem());
        holder.complementoResumo.setText(item.getComplementoProduto());
    }

    @Override
    public int getItemCount() {
        return listaProdutos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView codigoProduto;
        TextView descricaoProduto;
        TextView precoUnitario;
        TextView precoTotal;
        TextView quantidade;
        TextView obsItem;
        TextView complementoResumo;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            codigoProduto = itemView.findViewById(R.id.textCodigoComplementoResumo);
            descricaoProduto = itemView.findViewById(R.id.textDescricaoComplementoRescumo);
            precoUnitario = itemView.findViewById(R.id.textPrecoUnitarioResumo);
            precoTotal = itemView.findViewById(R.id.textValorTotalResumo);
            quantidade = itemView.findViewById(R.id.textQuantidadeResumo);
            obsItem = itemView.findViewById(R.id.textObsItem);
            complementoResumo = itemView.findViewById(R.id.textDescResComple);
        }
    }
}
