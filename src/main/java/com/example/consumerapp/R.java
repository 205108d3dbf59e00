package com.example.consumerapp;

public final class R {

    private R() {}

    public static final class color {
        private color() {}
        public static int black = 0x7f050021;
        public static int white = 0x7f05027e;
    }
    public static final class drawable {
        private drawable() {}
        public static int carrinho_de_compras = 0x7f070082;
        public static int cliente = 0x7f070083;
        public static int ic_launcher_background = 0x7f07008c;
        public static int ic_launcher_foreground = 0x7f07008d;
        public static int icone_mesa = 0x7f070096;
        public static int logo_final = 0x7f070097;
        public static int mesa_ocupada = 0x7f0700ad;
        public static int pedido__1_ = 0x7f0700e0;
        public static int pediuconta = 0x7f0700e1;
    }
    public static final class id {
        private id() {}
        public static int btnAgregar = 0x7f080064;
        public static int btnBuscar = 0x7f080065;
        public static int btnConfiguracoes = 0x7f080066;
        public static int btnEntrar = 0x7f080067;
        public static int btnFecharConta = 0x7f080068;
        public static int btnFinalizarAgregacao = 0x7f080069;
        public static int btnFinalizarComanda = 0x7f08006a;
        public static int btnFinalizarComplemento = 0x7f08006b;
        public static int btnGravar = 0x7f08006c;
        public static int btnImprimirContaDetalhamento = 0x7f08006d;
        public static int btnResumo = 0x7f08006e;
        public static int btnVoltarSecao = 0x7f08006f;
        public static int editBanco = 0x7f0800b8;
        public static int editIP = 0x7f0800b9;
        public static int editNumeroMesa = 0x7f0800ba;
        public static int editObsItemComplemento = 0x7f0800bb;
        public static int editSenha = 0x7f0800bc;
        public static int editUsuario = 0x7f0800bd;
        public static int imageMesa = 0x7f0800ee;
        public static int imageView = 0x7f0800ef;
        public static int imageView2 = 0x7f0800f0;
        public static int linearLayout = 0x7f080103;
        public static int linearLayout10 = 0x7f080104;
        public static int linearLayout2 = 0x7f080105;
        public static int linearLayout3 = 0x7f080106;
        public static int linearLayout4 = 0x7f080107;
        public static int linearLayout5 = 0x7f080108;
        public static int linearLayout6 = 0x7f080109;
        public static int linearLayout7 = 0x7f08010a;
        public static int linearLayout8 = 0x7f08010b;
        public static int linearLayout9 = 0x7f08010c;
        public static int materialToolbar = 0x7f080114;
        public static int materialToolbar2 = 0x7f080115;
        public static int materialToolbar3 = 0x7f080116;
        public static int materialToolbar4 = 0x7f080117;
        public static int recyAgregarProdutos = 0x7f08017b;
        public static int recyComplemento = 0x7f08017c;
        public static int recyMesas = 0x7f08017d;
        public static int recyResultado = 0x7f08017e;
        public static int recyResumoPedido = 0x7f08017f;
        public static int recySecao = 0x7f080180;
        public static int recycleProdutos = 0x7f080181;
        public static int spinnerEmpresa = 0x7f0801bf;
        public static int t = 0x7f0801d5;
        public static int textAno = 0x7f0801e6;
        public static int textBanco = 0x7f0801e7;
        public static int textCliente = 0x7f0801e8;
        public static int textCodigo = 0x7f0801e9;
        public static int textCodigo2 = 0x7f0801ea;
        public static int textCodigoComplementoResumo = 0x7f0801eb;
        public static int textCodigoMesa = 0x7f0801ec;
        public static int textDescProdutoAdapterResultado = 0x7f0801ed;
        public static int textDescResComple = 0x7f0801ee;
        public static int textDescricaoComplementoRescumo = 0x7f0801ef;
        public static int textIPConfigurado = 0x7f0801f1;
        public static int textMesa = 0x7f0801f2;
        public static int textMesaDetalhamento = 0x7f0801f3;
        public static int textMesaResumo = 0x7f0801f4;
        public static int textMesaVisualizada = 0x7f0801f5;
        public static int textObsItem = 0x7f0801f6;
        public static int textPrecoTotalAdapterResultado = 0x7f0801f7;
        public static int textPrecoUnitarioAdapterResultado = 0x7f0801f8;
        public static int textPrecoUnitarioResumo = 0x7f0801f9;
        public static int textQuantidadeAdapterResultado = 0x7f0801fa;
        public static int textQuantidadeAgregaProduto = 0x7f0801fb;
        public static int textQuantidadeResumo = 0x7f0801fc;
        public static int textTotalDetalhamento = 0x7f080201;
        public static int textTotalQuantidadeResumo = 0x7f080202;
        public static int textTotalResumo = 0x7f080203;
        public static int textTotalUnitarioResumo = 0x7f080204;
        public static int textValorTotal = 0x7f080205;
        public static int textValorTotalAgregaProdutos = 0x7f080206;
        public static int textValorTotalResumo = 0x7f080207;
        public static int textValorUnitarioAgregaProduto = 0x7f080208;
        public static int textView = 0x7f080209;
        public static int textView2 = 0x7f08020a;
        public static int textView3 = 0x7f08020b;
        public static int textView4 = 0x7f08020c;
        public static int textView5 = 0x7f08020d;
        public static int textView6 = 0x7f08020e;
        public static int textView7 = 0x7f08020f;
        public static int textView8 = 0x7f080210;
        public static int txbNomeGarcon = 0x7f08022a;
    }
    public static final class layout {
        private layout() {}
        public static int activity_agregar_produto = 0x7f0b001c;
        public static int activity_complemento = 0x7f0b001d;
        public static int activity_configuracoes = 0x7f0b001e;
        public static int activity_main = 0x7f0b001f;
        public static int activity_mesas = 0x7f0b0020;
        public static int activity_produtos = 0x7f0b0021;
        public static int activity_resultado_conta = 0x7f0b0022;
        public static int activity_resumo_pedido = 0x7f0b0023;
        public static int activity_secao = 0x7f0b0024;
        public static int adapter_complemento = 0x7f0b0025;
        public static int adapter_lista = 0x7f0b0026;
        public static int adapter_mesas = 0x7f0b0027;
        public static int adapter_produtos = 0x7f0b0028;
        public static int adapter_resultado_conta = 0x7f0b0029;
        public static int adapter_resumo = 0x7f0b002a;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_round = 0x7f0d0001;
    }
    public static final class string {
        private string() {}
        public static int app_name = 0x7f0f001c;
    }
    public static final class style {
        private style() {}
        public static int Base_Theme_ConsumerAPP = 0x7f100057;
        public static int Theme_ConsumerAPP = 0x7f100213;
    }
    public static final class xml {
        private xml() {}
        public static int backup_rules = 0x7f120000;
        public static int data_extraction_rules = 0x7f120001;
    }
}
