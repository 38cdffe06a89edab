package com.velvilin.downloadfasevideos;

import app.ads.AppOpenAdManager;

/**
 * A close listener that does nothing.
 */
public final class NoOpAdCallback implements AppOpenAdManager.OnCloseListener {
		/**
		 * Used for the app-open ad shown on start, where nothing follows closing.
		 */
		@Override // app.ads.AppOpenAdManager.OnCloseListener
		public void onClosed() {
			// Do nothing.
		}

}
