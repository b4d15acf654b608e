/*
 * Blinks the camera torch while the phone rings by starting and stopping MyService. On a ringing
 * state it saves the ring volume and caller number, starts the service when the stored flag is on,
 * and posts a step every 500 ms that stops the service if MyService.isLighOn is true and starts it
 * otherwise. On off-hook or idle it clears the static repeatYorN, which ends the loop, and stops
 * the service at once and again 600 ms later.
 */
package com.fenvedex.code.flash.oncall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.fenvedex.code.flash.oncall.service.MyService;

public class IncommingCallReciver extends BroadcastReceiver {
	boolean serviceYorN = true;

	Context c;
	String userName;
	TelephonyManager telephonyManager;
	AudioManager am;
	public Context mActivityContext;
	Handler h;
	/**
	 * Static, so it is shared with steps posted by an earlier receiver instance; the loop keeps
	 * going only while it is true.
	 */
	static boolean repeatYorN = false;
	static int tempRingVolume;

	@Override
	public void onReceive(Context context, Intent intent) {
		h = new Handler();
		c = context;
		mActivityContext = context;
		am = (AudioManager) mActivityContext.getSystemService(Context.AUDIO_SERVICE);
		serviceYorN = Utility.getBooleanFromPreferences(Utility.sFlashKey,
				context);
		if (intent.getStringExtra("state").equalsIgnoreCase(
				TelephonyManager.EXTRA_STATE_RINGING)) {
			// ring state
			repeatYorN = true;
			tempRingVolume = am.getStreamVolume(AudioManager.STREAM_RING);
			Utility.sIncommingNo = intent.getStringExtra("incoming_number");
			if (serviceYorN) {
				Intent intentService = new Intent(context, MyService.class);
				context.startService(intentService);
			}
			repeatAlarmOnOff(context);
		}
		if (intent.getStringExtra("state").equalsIgnoreCase(
				TelephonyManager.EXTRA_STATE_OFFHOOK)
				|| intent.getStringExtra("state").equalsIgnoreCase(
						TelephonyManager.EXTRA_STATE_IDLE)) {
			// call answered or ended
			repeatYorN = false;
			h.removeCallbacks(runnable);
			// 600 ms exceeds the 500 ms step period, so any step still pending has run by then,
			// and a start it issued is undone.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (serviceYorN) {
						Intent intentService = new Intent(c, MyService.class);
						c.stopService(intentService);
					}
				}
			}, 600);
			
			if (serviceYorN) {
				Intent intentService = new Intent(c, MyService.class);
				c.stopService(intentService);
			}
			repeatYorN = false;
		}
	
	}

	private void repeatAlarmOnOff(Context context) {
		h.postDelayed(runnable, 500);
	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (MyService.isLighOn) {
				if (serviceYorN) {
					Intent intentService = new Intent(c, MyService.class);
					c.stopService(intentService);
				}
			} else {
				if (serviceYorN) {
					Intent intentService = new Intent(c, MyService.class);
					c.startService(intentService);
				}
			}
			if (repeatYorN) {
				repeatAlarmOnOff(c);
			}
		}
	};

}
