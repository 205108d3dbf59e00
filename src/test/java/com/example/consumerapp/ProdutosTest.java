/*
 * Opens the product list and the split-item screen under Robolectric for a section passed as
 * extras. It touches rows and answers quantity dialogs through Telas, then checks the lines each
 * screen puts in Parametros.listComandaD. setUp loads two sections, five products and their price
 * rows, so the section 1 list holds exactly Calabresa and Mussarela.
 */
package com.example.consumerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.consumerapp.model.ComandaDMODEL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Products and split items. */
@RunWith(RobolectricTestRunner.class)
public class ProdutosTest {

    @Before
    public void setUp() throws Exception {
        BancoTeste.prepara();
        BancoTeste.executa("insert into Secao values (1, 'Pizzas', 'S'), (2, 'Bebidas', 'N')");
        // Oculta is in section 1 but carries 'N' in its last column and must not be listed.
        BancoTeste.executa("insert into Produto values (12, 'Pizza calabresa', 'Calabresa', 'UN', 1, 'S'),"
                + " (14, 'Pizza mussarela', 'Mussarela', 'UN', 1, 'S'), (15, 'Pizza doce', 'Doce', 'UN', 1, 'S'),"
                + " (16, 'Pizza oculta', 'Oculta', 'UN', 1, 'N'), (10, 'Suco', 'Suco', 'UN', 2, 'S')");
        // Calabresa shows price 40 and cost 15 from the row with 1 in the second column, and its
        // row (12, 2, 99, 1) is not used. Doce, whose only row has 2 there, is not listed.
        BancoTeste.executa("insert into ProdutoPreco values (12, 1, 40, 15), (14, 1, 50, 20), (15, 2, 30, 10),"
                + " (16, 1, 35, 10), (12, 2, 99, 1), (10, 1, 8, 3)");
    }

    /**
     * Passes the section and the agregaProduto flag as extras; a null flag puts a null extra.
     */
    private static <T extends Activity> T abre(Class<T> classe, String secao, String agrega) {
        Intent intent = new Intent().putExtra("codigoSecao", secao).putExtra("agregaProduto", agrega);
        return Robolectric.buildActivity(classe, intent).setup().get();
    }

    @Test
    public void produtosListaPrecosEAdicionaItem() {
        Produtos tela = abre(Produtos.class, "1", "S");
        RecyclerView lista = tela.findViewById(R.id.recycleProdutos);
        assertEquals(2, lista.getAdapter().getItemCount());
        assertEquals("Calabresa", Telas.texto(lista, 0, R.id.textDescricaoComplementoRescumo));
        assertEquals("R$ 40,00", Telas.texto(lista, 0, R.id.textCodigoComplementoResumo));
        assertEquals("Mussarela", Telas.texto(lista, 1, R.id.textDescricaoComplementoRescumo));
        assertEquals(View.VISIBLE, tela.findViewById(R.id.btnAgregar).getVisibility());

        // Quantity 2 for Calabresa gives a total of 2 × 40 = 80, while the cost stays the unit
        // cost of 15. The unit is UN and the complement is empty.
        Telas.toca(lista, 0);
        Telas.responde("2", DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, Parametros.listComandaD.size());
        ComandaDMODEL item = Parametros.listComandaD.get(0);
        assertEquals("12", item.getCodigoProduto());
        assertEquals("2", item.getQuantidadeProduto());
        assertEquals(80f, Float.parseFloat(item.getPrecoTotalProduto()), 0.001f);
        assertEquals(15f, Float.parseFloat(item.getCusto()), 0.001f);
        assertEquals("UN", item.getUnidade());
        assertEquals("", item.getComplementoProduto());

        // The split button opens AgregarProduto for the same section; the back button closes this
        // screen.
        tela.findViewById(R.id.btnAgregar).performClick();
        Intent aberta = shadowOf(tela).getNextStartedActivity();
        assertEquals(AgregarProduto.class.getName(), aberta.getComponent().getClassName());
        assertEquals("1", aberta.getStringExtra("codigoSecao"));
        tela.findViewById(R.id.btnVoltarSecao).performClick();
        assertTrue(tela.isFinishing());
    }

    @Test
    public void quantidadeInvalidaNaoAdiciona() {
        Produtos tela = abre(Produtos.class, "1", "S");
        RecyclerView lista = tela.findViewById(R.id.recycleProdutos);
        // An empty answer and the word "dois" each show the invalid-quantity toast, two toasts in
        // all, and neither adds a line.
        Telas.toca(lista, 1);
        Telas.responde("", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Quantidade inválida", ShadowToast.getTextOfLatestToast());
        Telas.toca(lista, 1);
        Telas.responde("dois", DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(Parametros.listComandaD.isEmpty());
    }

    @Test
    public void secaoSemAgregacaoEscondeBotao() {
        // Section 2 with flag N hides the split button as INVISIBLE and lists only Suco.
        Produtos tela = abre(Produtos.class, "2", "N");
        assertEquals(View.INVISIBLE, tela.findViewById(R.id.btnAgregar).getVisibility());
        assertEquals(1, ((RecyclerView) tela.findViewById(R.id.recycleProdutos)).getAdapter().getItemCount());
    }

    @Test
    public void agregarDivideUmaUnidadeEntreOsProdutos() {
        // One chosen product takes the whole unit: quantity 1.0 and total R$ 40,00 for Calabresa.
        AgregarProduto tela = abre(AgregarProduto.class, "1", null);
        RecyclerView lista = tela.findViewById(R.id.recyAgregarProdutos);
        Telas.toca(lista, 0);
        assertEquals("1.0", Telas.texto(tela, R.id.textQuantidadeAgregaProduto));
        assertEquals("R$ 40,00", Telas.texto(tela, R.id.textValorTotalAgregaProdutos));
        // Adding Mussarela splits the unit in two. Each product gets 0.5, the unit field shows the
        // sum 40 + 50 = R$ 90,00, and the total is 0.5 × 40 + 0.5 × 50 = R$ 45,00.
        Telas.toca(lista, 1);
        assertEquals("0.5", Telas.texto(tela, R.id.textQuantidadeAgregaProduto));
        assertEquals("R$ 90,00", Telas.texto(tela, R.id.textValorUnitarioAgregaProduto));
        assertEquals("R$ 45,00", Telas.texto(tela, R.id.textValorTotalAgregaProdutos));

        // Finishing adds one line per chosen product in the order chosen, each with quantity 0.5
        // and its own half price: 20.0 and 25.0.
        tela.findViewById(R.id.btnFinalizarAgregacao).performClick();
        assertTrue(tela.isFinishing());
        assertEquals(2, Parametros.listComandaD.size());
        assertEquals("0.5", Parametros.listComandaD.get(0).getQuantidadeProduto());
        assertEquals("20.0", Parametros.listComandaD.get(0).getPrecoTotalProduto());
        assertEquals("14", Parametros.listComandaD.get(1).getCodigoProduto());
        assertEquals("25.0", Parametros.listComandaD.get(1).getPrecoTotalProduto());
    }
}
