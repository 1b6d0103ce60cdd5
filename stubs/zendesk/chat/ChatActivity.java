// Stand-in for the Zendesk Chat SDK's chat screen: with no Zendesk chat service behind it, it closes at once as cancelled.
package zendesk.chat;

import android.app.Activity;
import android.os.Bundle;

public class ChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
