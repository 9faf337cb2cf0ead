/*
 * Tests the station balloon and location forwarding. The first test fills one BalloonOverlayView
 * with an operating station and checks every text, color and background. It then refills the same
 * view with a station under maintenance that has no address and no free-place count. The second
 * test checks Util's three lookups for each of the five states. The third sends a location change
 * to LocationChangedReceiver and expects it rebroadcast inside the app's package.
 */
package br.com.renvavex.bikesalvador;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import br.com.renvavex.bikesalvador.activities.Util;
import br.com.renvavex.bikesalvador.activities.widgets.MyOverlayItem;
import br.com.renvavex.bikesalvador.basicas.Estacao;
import br.com.renvavex.bikesalvador.location.Broadcast.LocationChangedReceiver;
import br.com.sollato.mapviewballoons.BalloonOverlayView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class BalaoTest extends AppTest {

	/**
	 * Checks that the view is shown, holds the text, and uses the given color resource. The color
	 * is resolved through the balloon's resources so it compares with the view's int color.
	 */
	private static void confere(BalloonOverlayView<MyOverlayItem> balao, int id, String texto, int cor) {
		TextView tv = (TextView) balao.findViewById(id);
		assertEquals(View.VISIBLE, tv.getVisibility());
		assertEquals(texto, tv.getText().toString());
		assertEquals(balao.getResources().getColor(cor), tv.getCurrentTextColor());
	}

	@Test
	public void balaoMostraCadaEstacaoNasCoresDoSeuEstado() {
		BalloonOverlayView<MyOverlayItem> balao = new BalloonOverlayView<MyOverlayItem>(RuntimeEnvironment.getApplication(), 20);
		// EO with A is the operating state in Util, so every label below should use that state's
		// text color.
		balao.setData(new MyOverlayItem(new Estacao("12", "5", "7", "EO", "A"), "Farol da Barra", "Av. Oceânica"));
		int cor = R.color.texto_balao_em_operacao;
		confere(balao, R.id.tvNomeEstacao, "Farol da Barra", cor);
		confere(balao, R.id.tvEnderecoEstacao, "Av. Oceânica", cor);
		confere(balao, R.id.tvNumEstacao, "12", cor);
		// The counts are shown with their labels: 5 becomes "5 bicicletas disponíveis" and 7
		// becomes "7 vagas livres".
		confere(balao, R.id.tvBicicletasDisponiveis, "5 bicicletas disponíveis", cor);
		confere(balao, R.id.tvVagasLivres, "7 vagas livres", cor);
		confere(balao, R.id.tvDiponibilidade, "Em operação", cor);
		// getCreatedFromResId reports which drawable resource a shadowed drawable came from, so
		// backgrounds are compared by resource id.
		assertEquals(R.drawable.balao_em_operacao, shadowOf(balao.findViewById(R.id.balloon_main_layout).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.icone_bike_em_operacao, shadowOf(balao.findViewById(R.id.iv).getBackground()).getCreatedFromResId());

		// A tap hides the balloon's first child, and the setData below must show it again.
		balao.performClick();
		assertEquals(View.GONE, balao.getChildAt(0).getVisibility());

		// EM gives the maintenance state whatever the online status is. The null snippet and null
		// free-place count should hide those two lines, not show empty text.
		balao.setData(new MyOverlayItem(new Estacao("30", "0", null, "EM", "I"), "Campo Grande", null));
		assertEquals(View.VISIBLE, balao.getChildAt(0).getVisibility());
		cor = R.color.texto_balao_em_manutencao;
		confere(balao, R.id.tvNomeEstacao, "Campo Grande", cor);
		assertEquals(View.GONE, balao.findViewById(R.id.tvEnderecoEstacao).getVisibility());
		assertEquals(View.GONE, balao.findViewById(R.id.tvVagasLivres).getVisibility());
		// A zero count is still shown as text, unlike a null one.
		confere(balao, R.id.tvBicicletasDisponiveis, "0 bicicletas disponíveis", cor);
		confere(balao, R.id.tvDiponibilidade, "Em manutenção", cor);
		assertEquals(R.drawable.balao_em_manutencao, shadowOf(balao.findViewById(R.id.balloon_main_layout).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.icone_num_em_manutencao, shadowOf(balao.findViewById(R.id.iv).getBackground()).getCreatedFromResId());
	}

	@Test
	public void utilDaUmVisualPorEstado() {
		// Each row holds the operation status, the online status, and the expected balloon, text
		// color and icon. The rows cover EO with A and with I, EI with a null online status, EM,
		// and a null operation status, which falls through to the unavailable state.
		Object[][] estados = { { "EO", "A", R.drawable.balao_em_operacao, R.color.texto_balao_em_operacao, R.drawable.icone_bike_em_operacao },
				{ "EO", "I", R.drawable.balao_off_line, R.color.texto_balao_off_line, R.drawable.icone_bike_off_line },
				{ "EI", null, R.drawable.balao_em_implantacao, R.color.texto_balao_em_implantacao, R.drawable.icone_num_em_implantacao },
				{ "EM", "A", R.drawable.balao_em_manutencao, R.color.texto_balao_em_manutencao, R.drawable.icone_num_em_manutencao },
				{ null, "A", R.drawable.balao_indisponivel, R.color.texto_balao_indisponivel, R.drawable.icone_num_indisponivel } };
		for (Object[] e : estados) {
			Estacao estacao = new Estacao("1", "1", "1", (String) e[0], (String) e[1]);
			assertEquals(e[2], Util.getDrawableBalaoEstacaoNovoStatus(estacao));
			assertEquals(e[3], Util.getColorTextBalaoEstacaoNovoStatus(estacao));
			assertEquals(e[4], Util.getIconeBalaoEstacaoNovoStatus(estacao));
		}
	}

	@Test
	public void localizacaoNovaERepassada() {
		Context app = RuntimeEnvironment.getApplication();
		Location local = new Location(LocationManager.GPS_PROVIDER);
		local.setLatitude(-12.97);
		local.setLongitude(-38.51);
		// KEY_LOCATION_CHANGED is the extra under which the platform delivers location updates by
		// intent.
		app.sendBroadcast(new Intent(app, LocationChangedReceiver.class).putExtra(LocationManager.KEY_LOCATION_CHANGED, local));
		// Idling the main looper delivers the broadcast to the receiver, which then sends its own.
		shadowOf(android.os.Looper.getMainLooper()).idle();

		List<Intent> enviados = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The receiver's rebroadcast is sent after the test's own broadcast, so it is the last
		// intent in the list.
		Intent repasse = enviados.get(enviados.size() - 1);
		assertEquals("br.com.renvavex.atualizar_posicao", repasse.getAction());
		assertEquals(local, repasse.getParcelableExtra("location"));
		// The package is set on the intent, so only this app receives the position.
		assertEquals(app.getPackageName(), repasse.getPackage());
	}
}
