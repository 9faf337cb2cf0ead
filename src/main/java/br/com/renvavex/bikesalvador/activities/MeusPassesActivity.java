/*
 * An activity with no code of its own; the tab bar's Meus Passes tab opens it.
 */
package br.com.renvavex.bikesalvador.activities;

import android.app.Activity;

public class MeusPassesActivity extends Activity {
}
