/*
 * Broadcast receiver that accepts its broadcast and returns without using the context, intent or
 * state field.
 */
package com.fenvedex.code.flash.oncall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompleteReciver extends BroadcastReceiver {
	boolean state;

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
