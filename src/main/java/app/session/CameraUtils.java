/*
 * Reports whether the device declares any camera and how many cameras it exposes, using the
 * camera2 service on API 21 and later and the older Camera class before that.
 */
package app.session;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

public class CameraUtils {

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Returns 0 without querying anything when no camera feature is declared, and also 0 when
     * listing camera2 ids throws CameraAccessException.
     */
    public static int getCameraCount(Context context) {
        if (!hasCamera(context))
            return 0;
        boolean lollipop = Build.VERSION.SDK_INT >= 21;
        if (lollipop) {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

            try {
                String[] cameraIdList = cameraManager.getCameraIdList();
                return cameraIdList.length;
            }
            catch (CameraAccessException e) {

            }
            return 0;
        }
        else {
            return Camera.getNumberOfCameras();
        }
    }
}
