/*
 * Bridges a MoPub custom banner request to an external banner view. loadBanner checks that the API
 * level is at least 14. With an Activity context it runs a one-time SDK setup. It then reads pid,
 * sid and targetParams from the server parameters, merges those targets with any map under
 * OMW_TargetParams in the local parameters, and starts a load on a new banner view whose listener
 * wraps MoPub's callback. A missing pid or sid, or a lower API level, is reported as
 * NETWORK_NO_FILL.
 */
package com.pririlix.android.mopubadapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.a.a.a.h;
import com.a.a.a.j;
import com.a.a.a.k;
import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PririLixBannerAdapter extends CustomEventBanner {
	private Context context;
	/**
	 * Static, so it is shared by all instances of this class. It stays false until a load arrives
	 * with an Activity context, so loads with other contexts skip setup.
	 */
	static boolean initialized = false;
	private j bannerView;
	
	/**
	 * extraParams is split on '|' into pairs, and each pair is split on ':'; only pairs with
	 * exactly two non-empty parts are kept. For example, "age:30|x|a:b:c|g:m" gives {age=30, g=m}.
	 * Repeated keys keep the last value, and the local OMW_TargetParams map is merged last, so its
	 * entries win.
	 */
	private Map generateTargetParams(Map localParams, String extraParams){
		com.a.a.a.a.f.a_2.a("PririLixBannerAdapter - generateTargetParams");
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
			// A non-Map value under that key throws ClassCastException, which is caught so the
			// string-derived targets are still returned.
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
	protected void onInvalidate() {
		com.a.a.a.a.f.a_2.a("PririLixBannerAdapter - onInvalidate");
	}

	@Override
	protected void loadBanner(Context arg0, CustomEventBannerListener eventListener,
			Map localParams, Map serverParams) {
		com.a.a.a.a.f.a_2.a("PririLixBannerAdapter - loadBanner");
		int version = Build.VERSION.SDK_INT;
		if (version >= 14) { //ICE_CREAM_SANDWICH = 14
			context = arg0;

			if (!initialized && context instanceof Activity) {
				com.a.a.a.a.f.a_2.a("PririLixBannerAdapter: Initalizing AdMarvel SDK with Adapter Version - "+AdapterInfo.version);
				HashMap<h.e, String> keyCheckFailedMap = new HashMap<h.e, String>();
				h.a((Activity) context, keyCheckFailedMap);
				initialized = true;
			}
	
			try {
				// With no listener there is nobody to report to, so the load ends without any
				// callback.
				if (eventListener == null || context == null) return;
	
				String targetingParams = null;
				String pid = null;
				String sid = null;
	
				if ((serverParams != null) && (serverParams.size() > 0)) {
	
					// Keys match after trimming and ignoring case, so " PID " counts as pid.
					// Values are trimmed, and if two keys match the same name the one iterated
					// last wins.
					Set entrySet = serverParams.entrySet(); //Set<Map.Entry<String,String>> entrySet
					Iterator it = entrySet.iterator();
					while (it.hasNext()) {
						Map.Entry e = (Map.Entry) it.next();
						if (((String) e.getKey()).trim().equalsIgnoreCase("pid")) {
							pid = (((String) e.getValue())).trim();
						} else if (((String) e.getKey()).trim().equalsIgnoreCase("sid")) {
							sid = (((String) e.getValue())).trim();
						} else if (((String) e.getKey()).trim().equalsIgnoreCase("targetParams")) {
							targetingParams = (((String) e.getValue())).trim();
						}
	
					}
	
				}
	
				// An empty value after trimming counts as missing.
				if (pid == null || pid.length() == 0 || sid == null || sid.length() == 0) {
					eventListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
					return;
				}
	
				Map tParams = generateTargetParams(localParams, targetingParams);
				
				// The listener is attached before the load call, so callbacks fired during loading
				// have a receiver.
				BannerEventListener bannerAdListener = new BannerEventListener(eventListener);
				bannerView = new j(this.context, k.HEIGHT_AUTO);			
				bannerView.setListener(bannerAdListener);
				bannerView.setEnableClickRedirect(true);
				bannerView.a( tParams, pid, sid);
	
	
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		else {
			com.a.a.a.a.f.a_2.a("MoPub not supported for Android verdsion < 14. Current version is " + version);
			if(eventListener != null)
				eventListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
		}
	}

}
