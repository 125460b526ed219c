/*
 * Stand-in for the app store's billing service, which is not rebuilt here. It answers as the store
 * does for a user who has bought nothing: the subscription is not held, and a purchase does not
 * complete. Nothing in the app sets it to paid; only test code does.
 */
package store.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StoreBilling {

    static boolean paid = false;

    public interface Listener {
        void onSubscription(boolean held);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected = true;

    public StoreBilling(Context context) {
    }

    /**
     * Answers on the main thread once the caller's current work is done, as the service would.
     */
    public void querySubscription(String productId, final Listener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    listener.onSubscription(paid);
                }
            }
        });
    }

    /**
     * Returns whether the purchase completed.
     */
    public boolean purchase(Activity activity, String productId) {
        return connected && paid;
    }

    public void release() {
        connected = false;
        handler.removeCallbacksAndMessages(null);
    }
}
