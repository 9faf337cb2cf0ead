/*
 * Shows one user message passed in by the list screen and lets the user delete it on the server in
 * a background task. The caller supplies the msg, idMsg and posMsgLista extras. On delete, the
 * same intent is returned with result code 2 so the caller can drop the entry at posMsgLista; if
 * the server reports failure, the result becomes RESULT_CANCELED instead.
 */
package br.com.renvavex.bikesalvador.activities;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.renvavex.bikesalvador.R;
import br.com.renvavex.bikesalvador.basicas.Session;
import br.com.renvavex.bikesalvador.wsMetodosSambaBA.ExcluirMsgUsuarioHttp;

public class MensagemUsuarioActivity extends Activity {

	private String codMsgExcluir;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mensagem_usuario);
	}
		
	@Override
	protected void onStart() {
		super.onStart();
		Session.tracker.setStartSession(true);		
		TextView msg = (TextView)findViewById(R.id.tvMsgUsuario);
		msg.setText(getIntent().getStringExtra("msg"));
		
		// Rewrites the position extra with a default of 0, so the intent returned as the result
		// always carries posMsgLista.
		getIntent().putExtra("posMsgLista", getIntent().getIntExtra("posMsgLista", 0));
		
		codMsgExcluir = getIntent().getStringExtra("idMsg");
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		Session.tracker.trackView("LerMensagem");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		Session.tracker.setStartSession(false);
	}
	
	public void onExcluirMsg(View v){
		// The result is set before the request runs; doInBackground may replace it with
		// RESULT_CANCELED, and finish in onPostExecute delivers whichever was set last.
		setResult(2, getIntent());
		new ExcluirMsg().execute();
	}
		
	class ExcluirMsg extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute()
		{
			ProgressBar lpBar = (ProgressBar)findViewById(R.id.pbExcluirMsg);
			lpBar.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected String doInBackground(Void... params) {
			ExcluirMsgUsuarioHttp emu;
			
			emu = new ExcluirMsgUsuarioHttp(codMsgExcluir, Session.usuario.getGId());
			if (!emu.getRetorno().isOk()) setResult(RESULT_CANCELED);
			return emu.getRetorno().getMsg();
		}

		@Override
		protected void onPostExecute(String result) {
			ProgressBar lpBar = (ProgressBar)findViewById(R.id.pbExcluirMsg);
			lpBar.setVisibility(View.INVISIBLE);
			
			finish();
		}
	}
}
