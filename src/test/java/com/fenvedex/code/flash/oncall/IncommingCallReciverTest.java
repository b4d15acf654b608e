/*
 * Broadcasts phone-state changes to the app and checks that, with the flash setting on, ringing
 * stores the caller's number and blinks MyService: every 500 ms the receiver stops the service if
 * MyService.isLighOn is true and starts it if false, until the call leaves the ringing state.
 * MyService.isLighOn is static, so lightOff resets it after each test.
 */
package com.fenvedex.code.flash.oncall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.fenvedex.code.flash.oncall.service.MyService;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IncommingCallReciverTest {
	Application app = RuntimeEnvironment.getApplication();

	void phone(String state) {
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5551234"));
		// Running the main looper delivers the broadcast before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	String started() {
		// Each call takes the oldest recorded start, so the asserts must follow the order of the
		// starts.
		return shadowOf(app).getNextStartedService().getComponent().getClassName();
	}

	String stopped() {
		return shadowOf(app).getNextStoppedService().getComponent().getClassName();
	}

	@After
	public void lightOff() {
		MyService.isLighOn = false;
	}

	@Test
	public void ringingBlinksMyServiceEvery500msUntilIdle() {
		Utility.putBooleanInPreferences(true, Utility.sFlashKey, app);
		phone(TelephonyManager.EXTRA_STATE_RINGING);
		assertEquals("5551234", Utility.sIncommingNo);
		assertEquals(MyService.class.getName(), started());
		// No service really runs here, so the test sets the flag itself to choose the next tick:
		// true leads to a stop, false to a start.
		MyService.isLighOn = true;
		idleFor(500);
		assertEquals(MyService.class.getName(), stopped());
		MyService.isLighOn = false;
		idleFor(500);
		assertEquals(MyService.class.getName(), started());
		phone(TelephonyManager.EXTRA_STATE_IDLE);
		assertEquals(MyService.class.getName(), stopped());
		// One more stop follows the idle state, and then nothing stays scheduled; Duration.ZERO is
		// what the shadow returns for an empty queue.
		idleFor(600);
		assertEquals(MyService.class.getName(), stopped());
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void withTheSettingOffACallStartsAndStopsNoService() {
		// No preference is stored in this test, so the setting reads false.
		phone(TelephonyManager.EXTRA_STATE_RINGING);
		idleFor(1000);
		phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
		idleFor(600);
		assertNull(shadowOf(app).getNextStartedService());
		assertNull(shadowOf(app).getNextStoppedService());
	}
}
