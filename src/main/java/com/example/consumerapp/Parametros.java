/*
 * Holds state shared between screens as static fields, so any activity can read a value another
 * one set without passing it through an intent. Each scalar field is public and also has a static
 * getter and setter for that same field, so both ways of access see one value. The lists start
 * empty and are filled by screens such as the product picker, which appends order lines to
 * listComandaD. Boxed fields stay null until some code sets them, so readers must set them first
 * or handle null.
 */
package com.example.consumerapp;

import com.example.consumerapp.model.ComandaDMODEL;
import com.example.consumerapp.model.ComplementoComandaMODEL;

import java.util.ArrayList;
import java.util.List;

public class Parametros {
    public static String banco;
    /**
     * The bill screen passes this to SQL as text through String.valueOf, so a null here reaches
     * the query as the text "null".
     */
    public static Integer codEmp;
    public static Integer posicaoProdutoComplemento;
    public static String observacaoItem;
    public static String codVendedor;
    public static String nomeClienteComandadigitado;
    public static String pdNomeConsumidorComanda;
    public static Integer pdQuantidadeMesas;
    public static Float pdPercentualGarcom;
    /**
     * ResultadoConta sets this to false when it opens and to true just before it closes through
     * ImprimeConta, so code that reads it afterwards can tell which of those happened last.
     */
    public static Boolean finalizouComanda;
    public static String codigoSecao;
    public static String IPServidor;

    public static List<ComplementoComandaMODEL> getListComplementoComanda() {
        return listComplementoComanda;
    }

    public static void setListComplementoComanda(List<ComplementoComandaMODEL> listComplementoComanda) {
        // Replaces the list reference, not its contents, so code that kept the previous list goes
        // on adding to a list no longer held here.
        Parametros.listComplementoComanda = listComplementoComanda;
    }
    public static List<ComplementoComandaMODEL> listComplementoComanda = new ArrayList<>();
    /**
     * Each confirmed quantity dialog in the product screen appends one line here, so choosing the
     * same product twice gives two entries rather than one summed quantity.
     */
    public static List<ComandaDMODEL> listComandaD = new ArrayList<>();

    public static List<ComandaDMODEL> getListComandaD() {
        return listComandaD;
    }

    public static void setListComandaD(List<ComandaDMODEL> listComandaD) {
        Parametros.listComandaD = listComandaD;
    }

    /**
     * Unlike the other two lists it has no getter or setter, so it is reached only through the
     * public field.
     */
    public static List<ComandaDMODEL> listAgregacao = new ArrayList<>();


    public static String getBanco() {
        return banco;
    }

    public static void setBanco(String banco) {
        Parametros.banco = banco;
    }

    public static Integer getCodEmp() {
        return codEmp;
    }

    public static void setCodEmp(Integer codEmp) {
        Parametros.codEmp = codEmp;
    }

    public static Integer getPosicaoProdutoComplemento() {
        return posicaoProdutoComplemento;
    }

    public static void setPosicaoProdutoComplemento(Integer posicaoProdutoComplemento) {
        Parametros.posicaoProdutoComplemento = posicaoProdutoComplemento;
    }

    public static String getObservacaoItem() {
        return observacaoItem;
    }

    public static void setObservacaoItem(String observacaoItem) {
        Parametros.observacaoItem = observacaoItem;
    }

    public static String getCodVendedor() {
        return codVendedor;
    }

    public static void setCodVendedor(String codVendedor) {
        Parametros.codVendedor = codVendedor;
    }

    public static String getNomeClienteComandadigitado() {
        return nomeClienteComandadigitado;
    }

    public static void setNomeClienteComandadigitado(String nomeClienteComandadigitado) {
        Parametros.nomeClienteComandadigitado = nomeClienteComandadigitado;
    }

    public static String getPdNomeConsumidorComanda() {
        return pdNomeConsumidorComanda;
    }

    public static void setPdNomeConsumidorComanda(String pdNomeConsumidorComanda) {
        Parametros.pdNomeConsumidorComanda = pdNomeConsumidorComanda;
    }

    public static Integer getPdQuantidadeMesas() {
        return pdQuantidadeMesas;
    }

    public static void setPdQuantidadeMesas(Integer pdQuantidadeMesas) {
        Parametros.pdQuantidadeMesas = pdQuantidadeMesas;
    }

    public static Float getPdPercentualGarcom() {
        return pdPercentualGarcom;
    }

    public static void setPdPercentualGarcom(Float pdPercentualGarcom) {
        Parametros.pdPercentualGarcom = pdPercentualGarcom;
    }

    public static Boolean getFinalizouComanda() {
        return finalizouComanda;
    }

    public static void setFinalizouComanda(Boolean finalizouComanda) {
        Parametros.finalizouComanda = finalizouComanda;
    }

    public static String getCodigoSecao() {
        return codigoSecao;
    }

    public static void setCodigoSecao(String codigoSecao) {
        Parametros.codigoSecao = codigoSecao;
    }

    public static String getIPServidor() {
        return IPServidor;
    }

    public static void setIPServidor(String IPServidor) {
        Parametros.IPServidor = IPServidor;
    }
}
