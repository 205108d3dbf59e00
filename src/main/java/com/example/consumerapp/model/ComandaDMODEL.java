/*
 * Holds one order line as text fields behind getters and setters that do no parsing, checking or
 * conversion. The tests add a bare instance to Parametros.listComandaD, the shared list of order
 * lines that the Secao screen empties when it opens.
 */
package com.example.consumerapp.model;

/**
 * One order line. Quantity and prices are dot-decimal text, as the screens parse them.
 */
public class ComandaDMODEL {
    /**
     * Product code kept as text, unlike the Integer codigo of ProdutosMODEL and ComplementoMODEL,
     * so copying a code between them needs a conversion.
     */
    private String codigoProduto;
    private String descricaoProduto;
    private String quantidadeProduto;
    private String precoUnitarioProduto;
    /**
     * Nothing here recomputes the total when quantity or unit price changes, so whoever changes
     * one must set this as well; for example, quantity "2" at unit price "4.50" gives "9.00".
     */
    private String precoTotalProduto;
    private String unidade;
    /**
     * Cost is kept beside the prices as text, with no relation to them enforced here.
     */
    private String custo;
    /**
     * Complement and note have no default, so they stay null until set.
     */
    private String complementoProduto;
    private String observacaoItem;

    public String getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(String codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public String getDescricaoProduto() {
        return descricaoProduto;
    }

    public void setDescricaoProduto(String descricaoProduto) {
        this.descricaoProduto = descricaoProduto;
    }

    public String getQuantidadeProduto() {
        return quantidadeProduto;
    }

    public void setQuantidadeProduto(String quantidadeProduto) {
        this.quantidadeProduto = quantidadeProduto;
    }

    public String getPrecoUnitarioProduto() {
        return precoUnitarioProduto;
    }

    public void setPrecoUnitarioProduto(String precoUnitarioProduto) {
        this.precoUnitarioProduto = precoUnitarioProduto;
    }

    public String getPrecoTotalProduto() {
        return precoTotalProduto;
    }

    public void setPrecoTotalProduto(String precoTotalProduto) {
        this.precoTotalProduto = precoTotalProduto;
    }

    public String getUnidade() {
        return unidade;
    }

    public void setUnidade(String unidade) {
        this.unidade = unidade;
    }

    public String getCusto() {
        return custo;
    }

    public void setCusto(String custo) {
        this.custo = custo;
    }

    public String getComplementoProduto() {
        return complementoProduto;
    }

    public void setComplementoProduto(String complementoProduto) {
        this.complementoProduto = complementoProduto;
    }

    public String getObservacaoItem() {
        return observacaoItem;
    }

    public void setObservacaoItem(String observacaoItem) {
        this.observacaoItem = observacaoItem;
    }
}
