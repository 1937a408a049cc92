/*
 * Reports whether the device's natural orientation is landscape, by comparing the display's
 * rotation with the current configuration orientation.
 */
package web2application.a158711571470154.com.myapplication;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public class ConfigHelper {


    public boolean isDefaultLandscape(Context context){


        // check rotation and orientation: a device whose natural orientation
        // is landscape reports landscape at rotation 0/180 and portrait at 90/270



        boolean isDefaultLandscape = false;

        WindowManager windowManager =  (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int rotation = display.getRotation();

        // Orientation describes the current layout, while rotation is measured from the device's
        // natural position, so the two disagree on devices whose natural position is landscape.
        int orientation = context.getResources().getConfiguration().orientation;

        // Example: a tablet held normally gives rotation 0 with landscape, so the result is true.
        // A phone turned sideways gives rotation 90 with landscape, so the result is false.
        if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isDefaultLandscape = true;
        } else if ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && orientation == Configuration.ORIENTATION_PORTRAIT) {
            isDefaultLandscape = true;
        }



        return isDefaultLandscape;
    }
}
