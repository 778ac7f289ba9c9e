// Stand-in for the vendored ZBar scanner screen com.external.zbar.lib.CaptureActivity (device: camera and the native
// zbar decoder, neither of which exists here). Instead of scanning, it returns the text a test or the start sets in
// scannedText, the way the scanner returns a decoded code: RESULT_OK with the text in the "SCAN_RESULT" extra. With
// no text set it returns RESULT_CANCELED, as when the user leaves the scanner.
package com.external.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    /** The text the next scan "reads"; null: nothing is scanned. */
    public static volatile String scannedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = scannedText;
        if (text != null) {
            Intent data = new Intent();
            data.putExtra("SCAN_RESULT", text);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
