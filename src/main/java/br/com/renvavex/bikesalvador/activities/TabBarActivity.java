/*
 * Hosts the app's main screens as four tabs, each running its own activity from an intent: passes,
 * stations, profile and the message inbox. The order in which the tabs are added fixes the indexes
 * used by goToTab and by setImgTabMsg, which the message list calls through getParent to change
 * the inbox icon. When any child activity finishes, the whole tab host finishes with it.
 */
package br.com.renvavex.bikesalvador.activities;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import br.com.renvavex.bikesalvador.R;
import br.com.renvavex.bikesalvador.activities.widgets.TabItemWidget;

public class TabBarActivity extends TabActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// FLAG_SECURE keeps the window contents out of screenshots and non-secure displays; it
			// is set only from Honeycomb on.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
					WindowManager.LayoutParams.FLAG_SECURE);
		}
		setContentView(R.layout.tabs);

		Resources res = getResources();
		TabHost tabHost = getTabHost();
		TabHost.TabSpec spec;
		Intent intent;

		LayoutInflater inflater = LayoutInflater.from(this);

		intent = new Intent().setClass(this, MeusPassesActivity.class);
		// Forwards the caller's ComprouPasse flag to the first tab, defaulting to false.
		intent.putExtra("ComprouPasse", getIntent().getBooleanExtra("ComprouPasse", false));
		spec = tabHost
				.newTabSpec("meusPasses")
				.setIndicator(
						new TabItemWidget(this, inflater,
								res.getString(R.string.tab_meus_passes), res
										.getDrawable(R.drawable.tab_ico01)))
				.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, EstacoesActivity.class);
		spec = tabHost
				.newTabSpec("estacoes")
				.setIndicator(
						new TabItemWidget(this, inflater,
								res.getString(R.string.tab_estacoes), res
										.getDrawable(R.drawable.tab_ico02)))
				.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, CadastroAlterarActivity.class);
		spec = tabHost
				.newTabSpec("Cadastro")
				.setIndicator(
						new TabItemWidget(this, inflater,
								res.getString(R.string.tab_perfil), res
										.getDrawable(R.drawable.tab_ico03)))
				.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, MensagemUsuarioListActivity.class);
		spec = tabHost
				.newTabSpec("CaixaEentrada")
				.setIndicator(
						new TabItemWidget(this, inflater,
								res.getString(R.string.tab_mensagem), res
										.getDrawable(R.drawable.tab_ico04_sem_msg)))
				.setContent(intent);
		tabHost.addTab(spec);

		tabHost.setCurrentTab(0);

	}

	/**
	 * Indexes follow the order the tabs were added: 0 passes, 1 stations, 2 profile, 3 messages.
	 */
	public void goToTab(int id){
		this.getTabHost().setCurrentTab(id);
	}
	
	/**
	 * Metodo chamado quando o botao sair for clicado
	 * 
	 * @param v
	 */
	public void onSairClicked(View v) {
		onBackPressed();
	}

	@Override
	public void finishActivityFromChild(Activity child, int requestCode) {
		// Ignores which child finished and its request code, and finishes this whole tab activity.
		finish();
	}

	public void setImgTabMsg(int resoucer) {
		// Index 3 is the inbox tab. The casts require its indicator view, built by TabItemWidget,
		// to have a LinearLayout as first child whose own first child is the icon ImageView.
		ViewGroup identifyView = (ViewGroup) getTabHost().getTabWidget().getChildAt(3);
		ImageView imgView = (ImageView) ((LinearLayout) identifyView.getChildAt(0)).getChildAt(0);
		imgView.setImageResource(resoucer); 
	}
	
}
