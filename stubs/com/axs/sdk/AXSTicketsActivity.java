// Stand-in for the AXS SDK's ticket screen: with no AXS account service behind it, it closes at once as cancelled.
package com.axs.sdk;

import android.app.Activity;
import android.os.Bundle;

public class AXSTicketsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
