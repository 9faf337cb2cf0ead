/*
 * Shows an information screen with two pages in a ViewFlipper switched by a radio group, the app's
 * version name, and buttons that hand off to a browser, mail client, dialer or social page through
 * ACTION_VIEW intents. Each outbound tap first records an event on the shared Session.tracker,
 * whose session flag is raised in onStart and lowered in onDestroy. The exit button returns a
 * result with a closeApp extra to whichever activity started this one.
 */
package br.com.renvavex.bikesalvador.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import br.com.renvavex.bikesalvador.R;
import br.com.renvavex.bikesalvador.basicas.Session;

public class MaisInfoActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{

	private ViewFlipper vf;

	@Override
	public void onCreate(Bundle sis) {
		super.onCreate(sis);		
		setContentView(R.layout.mais_info);
		
		((Button)findViewById(R.id.btLinkF)).setOnClickListener(this);
		((RadioGroup)findViewById(R.id.rgTab)).setOnCheckedChangeListener(this);
		
		// Kept in a field so onCheckedChanged can switch pages later.
		vf = (ViewFlipper)findViewById(R.id.vf);
		
		// Sets the version name
		TextView textView = (TextView) findViewById(R.id.textViewVersion);
		try {
			// Looks up the app's own package; if the lookup fails, the exception is only logged
			// and the version text keeps whatever the layout set.
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			
			String version = pInfo.versionName;			
			textView.setText(version);
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

			
	/**
	 * Public and taking a View, as an android:onClick handler needs; the http scheme is added
	 * here, so the string resource must hold only the host and path.
	 */
	public void onURLClicked(View v){
		Session.tracker.trackEvent("Mais Informacoes", "Click_Site", "Acessando URL Site", 1L);
		startActivity(new Intent(Intent.ACTION_VIEW).setData(
				Uri.parse(String.format("http://%s", getResources().getText(R.string.url_renvavex).toString()))));
	}
	
	public void onEmailClicked(View v){
		Session.tracker.trackEvent("Mais Informacoes", "Click_Email", "Acessando E-mail SAC", 1L);
		// As with the site link, the resource holds the bare address and the mailto scheme is
		// added in front of it.
		startActivity(new Intent(Intent.ACTION_VIEW).setData(
				Uri.parse(String.format("mailto:%s", getResources().getText(R.string.sac_renvavex).toString()))));
	}
	
	public void onPhoneClicked(View v){
		Session.tracker.trackEvent("Mais Informacoes", "Click_Fone", "Acessando Fone", 1L);
		startActivity(new Intent(Intent.ACTION_VIEW).setData(
				Uri.parse(String.format("tel:%s", getResources().getText(R.string.telefone_contato).toString()))));
	}
	
	/**
	 * Puts closeApp "1" into the result before leaving, so the caller receives RESULT_OK with that
	 * extra when onBackPressed finishes this activity.
	 */
	public void onSairClicked(View v) {
		Intent toReturn = new Intent();
		toReturn.putExtra("closeApp", "1");
		setResult(Activity.RESULT_OK, toReturn);
		onBackPressed();
	} 
	
	
	@Override
	protected void onStart() {
		super.onStart();

		Session.tracker.setStartSession(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		Session.tracker.trackView("Informacoes");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		Session.tracker.setStartSession(false);
	}

	@Override
	public void onClick(View v) {
		// Twitter is the default target; only a view with id btLinkF switches it to the Facebook
		// page, so any other view routed here opens Twitter.
		String url = "http://twitter.com/exampleorg";
	    if(v.getId() == R.id.btLinkF)
	        url = "http://www.facebook.com/exampleorg";

	    Uri uri = Uri.parse(url);
	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    startActivity(intent);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A checked id other than the two radio buttons leaves the current page unchanged.
		switch(checkedId){
		case R.id.rdSobreProjeto :
			vf.setDisplayedChild(0);
			break;
		case R.id.rdSobreAplicativo :
			vf.setDisplayedChild(1);
			break;
		}			
	} 

}
