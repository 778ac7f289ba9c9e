/*
 * Extends BaseModelFetch with only a constructor and a responseStatus field, and sends no requests
 * itself.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.framework.android.modelfetch.BaseModelFetch;
import com.lordavex.android.model.STATUS;

public class DirectBookingModeFetch extends BaseModelFetch {

    public DirectBookingModeFetch(Context context) {
        super(context);
    }

    public STATUS responseStatus;
}
