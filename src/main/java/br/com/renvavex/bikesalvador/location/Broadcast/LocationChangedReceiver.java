/*
 * Relays location-provider broadcasts. When the provider-enabled extra is false, it sends a
 * separate broadcast. When a location-changed extra is present, it puts the Location under
 * "location" in a br.com.renvavex.atualizar_posicao broadcast. The two checks are independent, so
 * one intent can trigger both.
 */
package br.com.renvavex.bikesalvador.location.Broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

public class LocationChangedReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String key = LocationManager.KEY_PROVIDER_ENABLED;
		String keyLocalizacao = LocationManager.KEY_LOCATION_CHANGED;

		if (intent.hasExtra(key)) {
			if (!intent.getBooleanExtra(key, true)) {
				Intent gpsDesativado = new Intent("");
				context.sendBroadcast(gpsDesativado);

			}
		}

		if (intent.hasExtra(keyLocalizacao)) {
			Location location = (Location) intent.getExtras().get(
					keyLocalizacao);

			Intent intentAtuallizarPosicao = new Intent(
					"br.com.renvavex.atualizar_posicao");
			intentAtuallizarPosicao.putExtra("location", location);
			// setPackage limits delivery to receivers in this app's own package.
			intentAtuallizarPosicao.setPackage(context.getPackageName());
			context.sendBroadcast(intentAtuallizarPosicao);
		}

	}
}
