/*
 * Defines picture, log and proof folder paths under the external storage root, computed once when
 * the class initializes; only PIC_DIR_PATH lacks a trailing slash.
 */
package com.lordavex.android.consts;

import android.os.Environment;

public class ConfigConst {

    public static final String PIC_DIR_PATH = Environment.getExternalStorageDirectory() + "/galmeto/pic";

    public static final String LOG_DIR_PATH = Environment.getExternalStorageDirectory() + "/galmeto/log/";

    public static final String PROOF_DIR_PATH = Environment.getExternalStorageDirectory() + "/galmeto/proof/";

}
