package br.com.renvavex.bikesalvador;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import br.com.renvavex.bikesalvador.activities.widgets.MyOverlayItem;
import br.com.renvavex.bikesalvador.basicas.Estacao;
import br.com.renvavex.bikesalvador.location.Broadcast.LocationChangedReceiver;
import br.com.sollato.mapviewballoons.BalloonOverlayView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class BalaoTest extends AppTest {

	private static void confere(BalloonOverlayView<MyOverlayItem> balao, int id, String texto, int cor) {
		TextView tv = (TextView) balao.findViewById(id);
		assertEquals(View.VISIBLE, tv.getVisibility());
		assertEquals(texto, tv.getText().toString());
		assertEquals(balao.getResources().getColor(cor), tv.getCurrentTextColor());
	}

	@Test
	public void balaoMostraCadaEstacaoNasCoresDoSeuEstado() {
		BalloonOverlayView<MyOverlayItem> balao = new BalloonOverlayView<MyOverlayItem>(RuntimeEnvironment.getApplication(), 20);
		balao.setData(new MyOverlayItem(new Estacao("12", "5", "7", "EO", "A"), "Farol da Barra", "Av. Oceânica"));
		int cor = R.color.texto_balao_em_operacao;
		confere(balao, R.id.tvNomeEstacao, "Farol da Barra", cor);
		confere(balao, R.id.tvEnderecoEstacao, "Av. Oceânica", cor);
		confere(balao, R.id.tvNumEstacao, "12", cor);
		confere(balao, R.id.tvBicicletasDisponiveis, "5 bicicletas disponíveis", cor);
		confere(balao, R.id.tvVagasLivres, "7 vagas livres", cor);
		confere(balao, R.id.tvDiponibilidade, "Em operação", cor);
		assertEquals(R.drawable.balao_em_operacao, shadowOf(balao.findViewById(R.id.balloon_main_layout).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.icone_bike_em_operacao, shadowOf(balao.findViewById(R.id.iv).getBackground()).getCreatedFromResId());

		balao.performClick();
		assertEquals(View.GONE, balao.getChildAt(0).getVisibility());

		balao.setData(new MyOverlayItem(new Estacao("30", "0", null, "EM", "I"), "Campo Grande", null));
		assertEquals(View.VISIBLE, balao.getChildAt(0).getVisibility());
		cor = R.color.texto_balao_em_manutencao;
		confere(balao, R.id.tvNomeEstacao, "Campo Grande", cor);
		assertEquals(View.GONE, balao.findViewById(R.id.tvEnderecoEstacao).getVisibility());
		assertEquals(View.GONE, balao.findViewById(R.id.tvVagasLivres).getVisibility());
		confere(balao, R.id.tvBicicletasDisponiveis, "0 bicicletas disponíveis", cor);
		confere(balao, R.id.tvDiponibilidade, "Em manutenção", cor);
		assertEquals(R.drawable.balao_em_manutencao, shadowOf(balao.findViewById(R.id.balloon_main_layout).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.icone_num_em_manutencao, shadowOf(balao.findViewById(R.id.iv).getBackground()).getCreatedFromResId());
	}

	@Test
	public void localizacaoNovaERepassada() {
		Context app = RuntimeEnvironment.getApplication();
		Location local = new Location(LocationManager.GPS_PROVIDER);
		local.setLatitude(-12.97);
		local.setLongitude(-38.51);
		app.sendBroadcast(new Intent(app, LocationChangedReceiver.class).putExtra(LocationManager.KEY_LOCATION_CHANGED, local));
		shadowOf(android.os.Looper.getMainLooper()).idle();

		List<Intent> enviados = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent repasse = enviados.get(enviados.size() - 1);
		assertEquals("br.com.renvavex.atualizar_posicao", repasse.getAction());
		assertEquals(local, repasse.getParcelableExtra("location"));
	}
}
