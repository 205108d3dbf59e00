/*
 * Shows the lines of a bill from a list of ResultadoContaMODEL, with each row taken from
 * adapter_resultado_conta. Each bind writes the description, a quantity with two decimals followed
 * by " X", and the unit price and line total in Brazilian currency. All three numbers arrive as
 * strings and are parsed on every bind. A value that is not numeric throws NumberFormatException
 * and stops the row from binding.
 */
package com.example.consumerapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.consumerapp.R;
import com.example.consumerapp.model.ResultadoContaMODEL;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class AdapterResultadoConta extends RecyclerView.Adapter<AdapterResultadoConta.MyViewHolder> {

    /**
     * Shared with the caller rather than copied, so its size is what getItemCount reports on the
     * next layout pass.
     */
    private List<ResultadoContaMODEL> listaProdutos;

    public AdapterResultadoConta(List<ResultadoContaMODEL> lista) {
        this.listaProdutos = lista;
    }

    @NonNull
    @Override
    public AdapterResultadoConta.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLista = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_resultado_conta, parent, false);
        return new AdapterResultadoConta.MyViewHolder(itemLista);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterResultadoConta.MyViewHolder holder, int position) {
        ResultadoContaMODEL prod = listaProdutos.get(position);
        holder.descricao.setText(prod.getDescricao());
        Locale ptBr = new Locale("pt", "BR");
        Double precoUnitario = Double.parseDouble(prod.getPrecoUnitario());
        String precoUnitarioFormatado = NumberFormat.getCurrencyInstance(ptBr).format(precoUnitario);
        // The line total comes straight from the model's sale price; this adapter does not
        // multiply quantity by unit price, so the two values shown can disagree if the model's do.
        Double precoTotal = Double.parseDouble(prod.getPrecoVenda());
        String precoTotalFormatado = NumberFormat.getCurrencyInstance(ptBr).format(precoTotal);

        // The "0.00" pattern always prints two decimals and at least one integer digit, using the
        // default locale's separator. For example, ".5" shows as "0.50 X" with a period separator
        // or "0,50 X" under pt-BR, and "0.333" rounds to "0.33".
        NumberFormat formatter = new DecimalFormat("0.00");
        // The quantity goes through float before formatting, so very long decimal strings lose
        // precision before being rounded to two places.
        Float qtdFormatado = Float.parseFloat(prod.getQuantidade());
        holder.quantidade.setText(formatter.format(qtdFormatado) + " X");
        holder.precoUnitario.setText(precoUnitarioFormatado);
        holder.precoTotal.setText(precoTotalFormatado);
    }

    @Override
    public int getItemCount() {
        return listaProdutos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView descricao;
        TextView quantidade;
        TextView precoUnitario;
        TextView precoTotal;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            descricao = itemView.findViewById(R.id.textDescProdutoAdapterResultado);
            quantidade = itemView.findViewById(R.id.textQuantidadeAdapterResultado);
            precoUnitario = itemView.findViewById(R.id.textPrecoUnitarioAdapterResultado);
            precoTotal = itemView.findViewById(R.id.textPrecoTotalAdapterResultado);
        }
    }
}
