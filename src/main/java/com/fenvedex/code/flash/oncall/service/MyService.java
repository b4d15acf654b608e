/*
 * Started service that holds the camera with its flash in torch mode while it runs. onCreate opens
 * the camera only if the device reports both a camera and a flash; otherwise torchON returns
 * early. Each stop destroys the service, turning the torch off and releasing the camera, so the
 * next start reopens it.
 */
package com.fenvedex.code.flash.oncall.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.IBinder;

public class MyService extends Service {

	private Camera camera;
	/**
	 * Static so the call receiver can read the torch state without binding to the service.
	 */
	public static boolean isLighOn = false;
	Camera.Parameters p;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)
				&& getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
			camera = Camera.open();
			p = camera.getParameters();
		}

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!isLighOn) {
			torchON();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		if (isLighOn) {
			torchOFF();
		}
		super.onDestroy();

	}

	private void torchON() {
		if (camera == null) {
			return;
		}
		p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		camera.setParameters(p);
		camera.startPreview();
		isLighOn = true;
	}

	private void torchOFF() {
		p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(p);
		camera.stopPreview();
		isLighOn = false;
		if (camera != null) {
			camera.release();
		}
	}

}
