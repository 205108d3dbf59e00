/*
 * Checks the Mesas and Secao screens in Robolectric against the test database. setUp seeds
 * sellers, per-company dynamic parameters, a Parametros_tb row, sections and products; abreComanda
 * adds open or closed orders. Each test reads lists and texts through the Telas helper and checks
 * the Intents that touches and buttons start. Since Parametros is shared static state, tests set
 * the values a screen reads, such as the company, the name prompt flag or the entered customer
 * name, before building it.
 */
package com.example.consumerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.consumerapp.model.ComandaDMODEL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tables and sections screens. */
@RunWith(RobolectricTestRunner.class)
public class MesasSecaoTest {

    @Before
    public void setUp() throws Exception {
        BancoTeste.prepara();
        BancoTeste.executa("insert into Vendedor values (7, 'Joana'), (8, 'Pedro')");
        // Company 1 gets a table limit of 20 and a service rate of 12, company 2 only a limit of
        // 5; Mesas loads company 1's values into Parametros in place of prepara's 50 and 10.
        BancoTeste.executa("insert into ParametroDinamico values (1, 'QUANTIDADE_MESA_APRESENTAR_COMANDA_CONSUMER', 20),"
                + " (1, 'TAXA_SERVICO_CONSUMER', 12), (2, 'QUANTIDADE_MESA_APRESENTAR_COMANDA_CONSUMER', 5)");
        // This single 'S' becomes Parametros' PdNomeConsumidorComanda once Mesas loads, replacing
        // the "N" that prepara set.
        BancoTeste.executa("insert into Parametros_tb values ('S')");
        // The third column is the agregaProduto flag, 'S' only for Pizzas; Cozinha's only product,
        // Oleo, has 'N' in its last column, and Cozinha does not appear in the Secao list.
        BancoTeste.executa("insert into Secao values (1, 'Pizzas', 'S'), (2, 'Bebidas', 'N'), (3, 'Cozinha', 'N')");
        BancoTeste.executa("insert into Produto values (10, 'Suco', 'Suco', 'UN', 2, 'S'), (11, 'Agua', 'Agua', 'UN', 2, 'S'),"
                + " (12, 'Calabresa', 'Calabresa', 'UN', 1, 'S'), (13, 'Oleo', 'Oleo', 'L', 3, 'N')");
    }

    private static void abreComanda(int numero, int empresa, String situacao, String cliente, String total, String pediuConta)
            throws Exception {
        // BancoTeste's connection does not add stringtype=unspecified, so the text total needs the
        // ::numeric cast; "1234.5" keeps its decimals that way.
        BancoTeste.executa("insert into ComandaC (NumeroComanda, Situacao, CodEmp, Tipo, SubTotal, Taxa, Total, NomeComanda, PediuConta)"
                + " values (?, ?, ?, 'C', 0, 0, ?::numeric, ?, ?)", numero, situacao, empresa, total, cliente, pediuConta);
    }

    @Test
    public void mesasListaComandasAbertasDaEmpresaETocarAbreSecao() throws Exception {
        // Company 1 has two open orders, 12 and 3; order 4 belongs to company 2 and order 5 has
        // situation 'F', so the list should show neither.
        abreComanda(12, 1, "O", "Ana", "45.5", "S");
        abreComanda(3, 1, "O", "Bia", "1234.5", null);
        abreComanda(4, 2, "O", "Outra empresa", "10", null);
        abreComanda(5, 1, "F", "Fechada", "10", null);
        // Nulled so that the 12 asserted below can only come from ParametroDinamico.
        Parametros.setPdPercentualGarcom(null);
        // Counted before the screen opens and compared afterwards, so any connection the screen
        // leaves open fails the test.
        int abertas = BancoTeste.conexoesAbertas();
        Mesas tela = Robolectric.buildActivity(Mesas.class).setup().get();
        assertEquals(abertas, BancoTeste.conexoesAbertas());

        assertEquals("Joana", Telas.texto(tela, R.id.txbNomeGarcon));
        assertEquals(Integer.valueOf(20), Parametros.getPdQuantidadeMesas());
        assertEquals(Float.valueOf(12f), Parametros.getPdPercentualGarcom());
        assertEquals("S", Parametros.getPdNomeConsumidorComanda());
        RecyclerView lista = tela.findViewById(R.id.recyMesas);
        assertEquals(2, lista.getAdapter().getItemCount());
        // Order 3 comes before 12, so the list is in numeric table order; compared as text, "12"
        // would sort first.
        assertEquals("3", Telas.texto(lista, 0, R.id.textMesa));
        assertEquals("Bia", Telas.texto(lista, 0, R.id.textCliente));
        // 1234.5 is shown in Brazilian currency format: a dot for thousands, a comma for decimals
        // and two decimal places.
        assertEquals("R$ 1.234,50", Telas.texto(lista, 0, R.id.textValorTotal));
        assertEquals("12", Telas.texto(lista, 1, R.id.textMesa));
        ImageView pediuConta = lista.getLayoutManager().findViewByPosition(1).findViewById(R.id.imageMesa);
        ImageView ocupada = lista.getLayoutManager().findViewByPosition(0).findViewById(R.id.imageMesa);
        // Order 12 has PediuConta 'S' and shows the bill-requested drawable; order 3, with null,
        // shows the occupied-table one.
        assertEquals(tela.getDrawable(R.drawable.pediuconta).getConstantState(), pediuConta.getBackground().getConstantState());
        assertEquals(tela.getDrawable(R.drawable.mesa_ocupada).getConstantState(), ocupada.getBackground().getConstantState());

        Telas.toca(lista, 1);
        Intent aberta = shadowOf(tela).getNextStartedActivity();
        assertEquals(Secao.class.getName(), aberta.getComponent().getClassName());
        assertEquals("12", aberta.getStringExtra("mesa"));
        assertEquals(Telas.texto(lista, 1, R.id.textCodigoMesa), aberta.getStringExtra("codigoComandaC"));
    }

    @Test
    public void mesaDigitadaRespeitaLimite() {
        Mesas tela = Robolectric.buildActivity(Mesas.class).setup().get();
        EditText numero = tela.findViewById(R.id.editNumeroMesa);

        tela.findViewById(R.id.btnBuscar).performClick();
        assertNull(Telas.proxima(tela));

        // 21 is one over company 1's limit of 20; the 20 below is accepted, so the limit is
        // inclusive.
        numero.setText("21");
        tela.findViewById(R.id.btnBuscar).performClick();
        assertEquals("Quantidade de mesas não permitido para abertura!", ShadowToast.getTextOfLatestToast());
        assertNull(Telas.proxima(tela));

        numero.setText("20");
        tela.findViewById(R.id.btnBuscar).performClick();
        Intent aberta = shadowOf(tela).getNextStartedActivity();
        assertEquals(Secao.class.getName(), aberta.getComponent().getClassName());
        assertEquals("20", aberta.getStringExtra("mesa"));
        assertEquals("", numero.getText().toString());
    }

    private static Secao abreSecao(String mesa) {
        return Robolectric.buildActivity(Secao.class, new Intent().putExtra("mesa", mesa)).setup().get();
    }

    @Test
    public void secaoListaSecoesPedeNomeETocarAbreProdutos() {
        // Secao is built directly, without Mesas loading the flag first, so the test sets it.
        Parametros.setPdNomeConsumidorComanda("S");
        Secao tela = abreSecao("9");
        // Table 9 has no open order here, so Secao treats it as new and asks for the customer's
        // name in a dialog.
        assertEquals("Nome do Cliente", Telas.texto(Telas.dialogo().getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        Telas.responde("Carla", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Carla", Parametros.getNomeClienteComandadigitado());

        RecyclerView lista = tela.findViewById(R.id.recySecao);
        assertEquals(2, lista.getAdapter().getItemCount());
        // Bebidas, code 2, comes before Pizzas, code 1, so the list is not in code order.
        assertEquals("Bebidas", Telas.texto(lista, 0, R.id.textDescricaoComplementoRescumo));
        assertEquals("Pizzas", Telas.texto(lista, 1, R.id.textDescricaoComplementoRescumo));
        Telas.toca(lista, 1);
        Intent aberta = shadowOf(tela).getNextStartedActivity();
        assertEquals(Produtos.class.getName(), aberta.getComponent().getClassName());
        // Both extras are text: the section's code and its agregaProduto flag.
        assertEquals("1", aberta.getStringExtra("codigoSecao"));
        assertEquals("S", aberta.getStringExtra("agregaProduto"));

        tela.findViewById(R.id.btnResumo).performClick();
        aberta = shadowOf(tela).getNextStartedActivity();
        assertEquals(ResumoPedido.class.getName(), aberta.getComponent().getClassName());
        assertEquals("9", aberta.getStringExtra("mesa"));
        tela.findViewById(R.id.btnFecharConta).performClick();
        assertEquals(ResultadoConta.class.getName(), Telas.proxima(tela));
    }

    @Test
    public void secaoSoPedeNomeParaMesaNovaComParametroS() throws Exception {
        // Table 9 already has an open order for company 1, so no name is asked, and the name typed
        // for an earlier table is reset to "".
        abreComanda(9, 1, "O", "Ana", "10", null);
        Parametros.setNomeClienteComandadigitado("anterior");
        abreSecao("9");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", Parametros.getNomeClienteComandadigitado());

        // With the flag "N", even a table with no order opens without the prompt.
        Parametros.setPdNomeConsumidorComanda("N");
        abreSecao("10");
        assertNull(ShadowDialog.getLatestDialog());

        // another company's open table is not new either
        Parametros.setCodEmp(2);
        Parametros.setPdNomeConsumidorComanda("S");
        // Order 11 exists only for company 2, which is now the current company, so it counts as
        // open.
        abreComanda(11, 2, "O", "Bia", "10", null);
        abreSecao("11");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void secaoComecaPedidoVazioEFechaAposEnvio() {
        // A line left over from an earlier order; opening Secao must empty the shared list.
        Parametros.listComandaD.add(new ComandaDMODEL());
        ActivityController<Secao> controle = Robolectric.buildActivity(Secao.class, new Intent().putExtra("mesa", "9")).setup();
        assertTrue(Parametros.listComandaD.isEmpty());
        // Marks the order as sent; bringing the screen back through restart and resume then makes
        // Secao finish itself.
        Parametros.setFinalizouComanda(true);
        controle.pause().stop().restart().start().resume();
        assertTrue(controle.get().isFinishing());
    }
}
