package com.lordavex.android;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.TintResources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric (robolectric.properties): support-v7 23.2.1 gives every AppCompatActivity a TintResources, made through
 * Resources' deprecated constructor, whose class loader is then the JVM's system loader; under Robolectric that
 * loader holds the un-instrumented android-all of the test class path, so a drawable that names its class (the
 * ProgressBar spinner's AnimationScaleListDrawable) failed to cast unless another screen had loaded it first. It
 * takes the class loader of the Resources it wraps, as on a phone.
 */
@Implements(value = TintResources.class, isInAndroidSdk = false)
public class ShadowTintResources extends ShadowResources {

    @RealObject
    private TintResources real;

    @Implementation
    protected void __constructor__(Context context, Resources resources) {
        Shadow.invokeConstructor(TintResources.class, real,
                ClassParameter.from(Context.class, context), ClassParameter.from(Resources.class, resources));
        ReflectionHelpers.setField(Resources.class, real, "mClassLoader", resources.getClassLoader());
    }
}
