// Stand-in for Pangle's ad manager: a native loader that fills splash requests through AdPlayer.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdPlayer;

public class TTAdManager {
    public TTAdNative createAdNative(final Context context) {
        return (slot, listener, timeoutMs) -> {
            if (AdPlayer.delay(slot.codeId) > timeoutMs) {
                AdPlayer.post(listener::onTimeout, timeoutMs);
                return;
            }
            AdPlayer.load(slot.codeId, () -> listener.onSplashAdLoad(new Splash(context)), () -> listener.onError(20001, "no ad"));
        };
    }

    /** A tappable view; it shows once added to a window and times over after 5 s. */
    static class Splash implements TTSplashAd {
        private final View view;
        private AdInteractionListener listener;

        Splash(Context context) {
            view = new View(context);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(v, 4);
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    AdPlayer.post(() -> {
                        if (listener != null) listener.onAdShow(v, 4);
                    }, 0);
                    AdPlayer.post(() -> {
                        if (listener != null) listener.onAdTimeOver();
                    }, 5000);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        @Override
        public View getSplashView() {
            return view;
        }

        /**
         * Download events never reach this listener here, while Pangle reports download progress
         * to it.
         */
        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void setSplashInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }
    }
}
