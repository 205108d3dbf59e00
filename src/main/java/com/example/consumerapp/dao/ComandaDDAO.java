/*
 * Builds a fresh list of order-line models from the shared static Parametros.listComandaD, copying
 * each field and filling the line total from price times quantity. The source list and its items
 * are only read, so callers may change the returned items without touching the shared ones.
 */
package com.example.consumerapp.dao;

import com.example.consumerapp.Parametros;
import com.example.consumerapp.model.ComandaDMODEL;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ComandaDDAO {

    /**
     * Returns one new item per source entry, in the same order; an empty source gives an empty
     * list, and a null source fails on size().
     */
    public List<ComandaDMODEL> selecionaComandaD() {
        List<ComandaDMODEL> listRetorno;

        List<ComandaDMODEL> listaOriginal;
        listaOriginal = Parametros.listComandaD;

        listRetorno = new ArrayList<>();

        ComandaDMODEL item;

        for (int i = 0; i < listaOriginal.size(); i++) {
            item = new ComandaDMODEL();
            item.setCodigoProduto(listaOriginal.get(i).getCodigoProduto());
            item.setDescricaoProduto(listaOriginal.get(i).getDescricaoProduto());
            item.setQuantidadeProduto(listaOriginal.get(i).getQuantidadeProduto());
            item.setPrecoUnitarioProduto(listaOriginal.get(i).getPrecoUnitarioProduto());
            // Price and quantity must be dot-decimal strings, multiplied in decimal. For example,
            // "2.50" times "3" gives "7.50". A null or "2,50" throws and ends the whole copy.
            BigDecimal precototal = new BigDecimal(listaOriginal.get(i).getPrecoUnitarioProduto()).multiply(new BigDecimal(listaOriginal.get(i).getQuantidadeProduto()));
            item.setPrecoTotalProduto(String.valueOf(precototal));
            item.setObservacaoItem(listaOriginal.get(i).getObservacaoItem());
            item.setComplementoProduto(listaOriginal.get(i).getComplementoProduto());

            listRetorno.add(item);

        }
        return listRetorno;

    }


}
