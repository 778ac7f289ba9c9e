// Stand-in for com.external.sweetalert.OptAnimationLoader, the app's copy of SweetAlert's animation loader.
// Hands on to the served cn.pedant.SweetAlert.OptAnimationLoader (SweetAlert 1.3).
package com.external.sweetalert;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.Animation;

public class OptAnimationLoader {

    public static Animation loadAnimation(Context context, int id) throws Resources.NotFoundException {
        return cn.pedant.SweetAlert.OptAnimationLoader.loadAnimation(context, id);
    }
}
