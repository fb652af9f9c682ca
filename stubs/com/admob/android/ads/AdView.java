// Stand-in for the AdMob SDK's banner view, which no registry serves. There is no ad network here,
// so every request for an ad is answered "no ad".
package com.admob.android.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void requestFreshAd() {
		listener.onFailedToReceiveAd(this);
	}
}
