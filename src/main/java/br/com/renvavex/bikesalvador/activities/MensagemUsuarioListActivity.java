/*
 * Lists the user's messages held in the shared Session.msgList and opens each one in
 * MensagemUsuarioActivity. A result code of 2 from that screen removes the message at the returned
 * position from the shared list and refreshes the adapter. When the list becomes empty, the parent
 * TabBarActivity swaps the inbox tab icon to its empty variant.
 */
package br.com.renvavex.bikesalvador.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.renvavex.bikesalvador.R;
import br.com.renvavex.bikesalvador.activities.adapters.MensagensUsuarioListAdapter;
import br.com.renvavex.bikesalvador.basicas.Session;

public class MensagemUsuarioListActivity extends Activity {
	ListView lstMensagemUsuario;
	MensagensUsuarioListAdapter mulAdapter; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mensagens_usuario);
		
		lstMensagemUsuario = (ListView)findViewById(R.id.lvMsgusuario);
		lstMensagemUsuario.setOnItemClickListener(itemClickLstnMsg);
	}
		
	@Override
	protected void onStart() {
		super.onStart();
		Session.tracker.setStartSession(true);
		// The adapter is rebuilt on every start so it reflects the current Session.msgList; when
		// the list is null, no adapter is set.
		if(Session.msgList != null){
			mulAdapter = new MensagensUsuarioListAdapter(this, Session.msgList);
			lstMensagemUsuario.setAdapter(mulAdapter);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, not the request code. The getParent cast requires this
		// activity to run as a tab inside TabBarActivity.
		if (resultCode ==2){
			Session.msgList.remove(data.getIntExtra("posMsgLista", 0));
			mulAdapter.notifyDataSetChanged();
			
			if (Session.msgList.size() < 1){				
				((TabBarActivity)getParent()).setImgTabMsg(R.drawable.tab_ico04_sem_msg); 
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		Session.tracker.trackView("Mensagens");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		Session.tracker.setStartSession(false);
	}

	
	private AdapterView.OnItemClickListener itemClickLstnMsg = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {			
			Intent it = new Intent(MensagemUsuarioListActivity.this, MensagemUsuarioActivity.class);
			
			it.putExtra("msg", Session.msgList.get(position).mensagem);
			it.putExtra("idMsg", Session.msgList.get(position).codMensagem);
			// The position indexes Session.msgList directly and comes back with the result, so the
			// list must not change between opening a message and receiving its result.
			it.putExtra("posMsgLista", position);
			startActivityForResult(it, 2); 
		}
	};
}
