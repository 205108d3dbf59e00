/*
 * Holds one table's state as a mutable bean; every field starts null and each getter returns
 * whatever its setter last stored.
 */
package com.example.consumerapp.model;

public class MesasMODEL {
    /**
     * An unset code reads back as null, not zero.
     */
    private Integer codigoComandaC;
    private String descricaoMesa;
    /**
     * These status fields are Strings, so any text, including null, is accepted and callers must
     * agree on the values they compare.
     */
    private String ocupada;
    private String nomeComanda;
    private String pediuConta;
    /**
     * Stored text that is never recomputed here; it changes only through setTotalComanda.
     */
    private String totalComanda;

    public String getPediuConta() {
        return pediuConta;
    }

    public void setPediuConta(String pediuConta) {
        this.pediuConta = pediuConta;
    }

    public String getTotalComanda() {
        return totalComanda;
    }

    public void setTotalComanda(String totalComanda) {
        this.totalComanda = totalComanda;
    }

    public String getNomeComanda() {
        return nomeComanda;
    }

    public void setNomeComanda(String nomeComanda) {
        this.nomeComanda = nomeComanda;
    }

    public Integer getCodigoComandaC() {
        return codigoComandaC;
    }

    public void setCodigoComandaC(Integer codigoComandaC) {
        this.codigoComandaC = codigoComandaC;
    }

    public String getDescricaoMesa() {
        return descricaoMesa;
    }

    public void setDescricaoMesa(String descricaoMesa) {
        this.descricaoMesa = descricaoMesa;
    }

    public String getOcupada() {
        return ocupada;
    }

    public void setOcupada(String ocupada) {
        this.ocupada = ocupada;
    }
}
