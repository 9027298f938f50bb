/*
 * Stand-in for the channel sign-in and billing SDK (see TheeOperate): its init options. Only the
 * game id is kept; orientation and notch are screen matters of the real SDK's own views.
 */
package com.mivaria.operate.api;

import android.app.Activity;

public class TheeOptions {
    final String gameId;

    private TheeOptions(String gameId) {
        this.gameId = gameId;
    }

    public static class Builder {
        private String gameId;

        public Builder(Activity activity) {
        }

        public Builder setGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder compatNotch(boolean compatNotch) {
            return this;
        }

        public TheeOptions build() {
            return new TheeOptions(gameId);
        }
    }
}
