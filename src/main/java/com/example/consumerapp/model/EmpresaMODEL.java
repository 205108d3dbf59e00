package com.example.consumerapp.model;

/**
 * One active company. The login spinner shows it through toString().
 */
public class EmpresaMODEL {
    private Integer codigoEmpresa;
    private String nomeEmpresa;

    public void setCodigoEmpresa(Integer codigoEmpresa) {
        this.codigoEmpresa = codigoEmpresa;
    }

    public void setNomeEmpresa(String nomeEmpresa) {
        this.nomeEmpresa = nomeEmpresa;
    }

    /**
     * The short name is what the spinner shows and what buscaCodigoEmpresa looks the company up
     * by.
     */
    @Override
    public String toString() {
        return nomeEmpresa;
    }
}
