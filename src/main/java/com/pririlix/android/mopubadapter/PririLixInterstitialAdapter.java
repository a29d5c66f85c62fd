/*
 * Bridges a MoPub custom interstitial request to an external interstitial object, then shows that
 * ad on demand. loadInterstitial checks the API level, runs one-time SDK setup with an Activity
 * context, and reads the pid, sid and targetParams server entries. It merges the targets as the
 * banner adapter does and starts a load through the interstitial object. showInterstitial later
 * displays the ad, using the context stored by the last load together with the mediaKey and ad
 * fields.
 */
package com.pririlix.android.mopubadapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.a.a.a.b_2;
import com.a.a.a.c_2;
import com.a.a.a.h;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PririLixInterstitialAdapter extends CustomEventInterstitial {

	private Context context;
	private c_2 interstitial;
	/**
	 * This static flag is separate from the banner adapter's flag, so each class runs its own
	 * setup once.
	 */
	static boolean initialized = false;
	/**
	 * Neither mediaKey nor ad is assigned in this class; both are passed as they stand to the
	 * display call in showInterstitial.
	 */
	h.e mediaKey = null;
	public b_2 ad = null;

	/**
	 * The parsing matches the banner adapter: '|'-separated key:value pairs are kept only when
	 * both parts are non-empty. Entries from the local OMW_TargetParams map are merged last and
	 * override duplicates.
	 */
	private Map generateTargetParams(Map localParams, String extraParams){
		com.a.a.a.a.f.a_2.a("PririLixMoPubAdapter : generateTargetParams");
		Map tParams = new HashMap();
		if (extraParams!=null && extraParams.length()>0){
			String[] params = extraParams.split("\\|");
			if (params != null && params.length>0){
				for (int i=0; i<params.length; i++){
					String p = params[i];
					String[] tp = p.split("\\:");
					if (tp != null && tp.length==2 && tp[0].length()>0 && tp[1].length()>0){
						tParams.put(tp[0], tp[1]);
					}
				}
			}
		}

		if (localParams!=null && localParams.size()>0){
			try {
				Object extParams = localParams.get("OMW_TargetParams");
				if (extParams!=null && ((Map)extParams).size()>0){
					tParams.putAll((Map)extParams);
				}
			} catch (Exception ex){
				ex.printStackTrace();
			}
		}
		return tParams;
	}
	
	@Override
	protected void loadInterstitial(Context arg0,
			CustomEventInterstitialListener eventListener, Map localParams,
			Map serverParams) {
		com.a.a.a.a.f.a_2.a("PririLixMoPubAdapter : loadInterstital");
		int version = Build.VERSION.SDK_INT;
		if (version >= 14) { // ICE_CREAM_SANDWICH = 14
			context = arg0;
			
			if( !initialized && context instanceof Activity ) {
				com.a.a.a.a.f.a_2.a("PririLixMoPubAdapter: Initalizing AdMarvel SDK with Adapter Version - "+AdapterInfo.version);
				final HashMap<h.e, String> keyCheckFailedMap = new HashMap<h.e, String>();
				h.a( (Activity)context, keyCheckFailedMap );
				initialized = true;
			}
	
			try {
							
				// The listener is created before parsing and is given this adapter as well as
				// MoPub's listener.
				InterstitialEventListener interstitialAdListener = new InterstitialEventListener(eventListener, this);
					
				String targetingParams = null;
				String pid = null;
				String sid = null;
	
				// Keys are trimmed and compared without case, and values are trimmed. A repeated
				// key keeps the value iterated last.
				if ((serverParams != null) && (serverParams.size() > 0)) {
	
					Set entrySet = serverParams.entrySet(); // Set<Map.Entry<String,String>> entrySet
					Iterator it = entrySet.iterator();
					while (it.hasNext()) {
						Map.Entry e = (Map.Entry) it.next();
						if (((String) e.getKey()).trim().equalsIgnoreCase("pid")) {
							sid = (((String) e.getValue())).trim();
						} else if (((String) e.getKey()).trim().equalsIgnoreCase("sid")) {
							pid = (((String) e.getValue())).trim();
						} else if (((String) e.getKey()).trim().equalsIgnoreCase("targetParams")) {
							targetingParams = (((String) e.getValue())).trim();
						}
					}
				}
				
				// Either value empty or absent ends the load with NETWORK_NO_FILL before any
				// interstitial is built.
				if (sid == null || sid.length() == 0 || pid == null || pid.length() == 0) {
					eventListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
					return;
				}
	
				final Map tParams = generateTargetParams(localParams, targetingParams);
				
				// Built from the context passed to this call. The numeric arguments are passed
				// exactly as written.
				interstitial = new c_2(arg0, 0, 7499117, 65280, 0);
				interstitial.a(interstitialAdListener);
				interstitial.b(true);
				interstitial.a(arg0, tParams, sid, pid);
								

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		else {
			com.a.a.a.a.f.a_2.a("MoPub not supported for Android verdsion < 14. Current version is " + version);
			if(eventListener != null)
				eventListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
		}
	}

	@Override
	protected void onInvalidate() {
		com.a.a.a.a.f.a_2.a("PririLixMoPubAdapter: onInvalidate");
	}

	@Override
	protected void showInterstitial() {
		com.a.a.a.a.f.a_2.a("PririLixMoPubAdapter: showInterstitial");
		// Display needs an Activity. With any other context, or before any load, nothing is shown
		// and no callback is sent.
		if( this.context!=null && this.context instanceof Activity ) {
			com.a.a.a.a.f.a_2.a("PririLixMoPubAdapter: Displaying Interstitial Ad");
			interstitial.a( (Activity)this.context, mediaKey, ad );
		}
	}

}
