/*
 * Builds MyService with chosen camera features, starts it, and reads its private camera field by
 * reflection to check that starting turns the torch on and destroying turns it off and releases
 * the camera, with the static MyService.isLighOn following both.
 */
package com.fenvedex.code.flash.oncall.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
	ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());

	@Test
	public void startLightsTheTorchAndDestroyPutsItOut() {
		packageManager.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		packageManager.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		// Runs create() and then startCommand with flags 0 and start id 1, as the system would
		// after startService.
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
		// The field is looked up by name, so renaming it breaks this test.
		Camera camera = ReflectionHelpers.getField(service.get(), "camera");
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());
		assertTrue(MyService.isLighOn);
		service.destroy();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertFalse(shadowOf(camera).isPreviewing());
		assertTrue(shadowOf(camera).isReleased());
		assertFalse(MyService.isLighOn);
	}

	@Test
	public void cameraWithoutFlashIsLeftAlone() {
		// Without FEATURE_CAMERA_FLASH the service opens no camera, and destroy still runs without
		// throwing on the null field.
		packageManager.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
		assertNull(ReflectionHelpers.getField(service.get(), "camera"));
		assertFalse(MyService.isLighOn);
		service.destroy();
	}
}
