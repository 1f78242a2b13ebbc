// Plain stand-in for the Domob ad SDK's banner view (no registry serves it): an empty View that
// TrouserTrouble places above the game.
package cn.domob.android.ads;

import android.content.Context;
import android.view.View;

public class DomobAdView extends View {

	public DomobAdView(Context context) {
		super(context);
	}
}
