package com.app.shanghai.library.countdownview;

/**
 * What a countdown shows (minutes, seconds) and the margins around its text. Built with Builder
 * and handed to CountdownViewNormal.applyConfig.
 */
public class CountdownConfig {

    final boolean showMinute;
    final boolean showSecond;
    final int marginLeft;
    final int marginTop;
    final int marginRight;
    final int marginBottom;

    private CountdownConfig(Builder builder) {
        showMinute = builder.showMinute;
        showSecond = builder.showSecond;
        marginLeft = builder.marginLeft;
        marginTop = builder.marginTop;
        marginRight = builder.marginRight;
        marginBottom = builder.marginBottom;
    }

    public static class Builder {
        private boolean showMinute = true;
        private boolean showSecond = true;
        private int marginLeft;
        private int marginTop;
        private int marginRight;
        private int marginBottom;

        public Builder setShowMinute(Boolean showMinute) {
            this.showMinute = showMinute;
            return this;
        }

        public Builder setShowSecond(Boolean showSecond) {
            this.showSecond = showSecond;
            return this;
        }

        public Builder setMarginLeft(int margin) {
            marginLeft = margin;
            return this;
        }

        public Builder setMarginTop(int margin) {
            marginTop = margin;
            return this;
        }

        public Builder setMarginRight(int margin) {
            marginRight = margin;
            return this;
        }

        public Builder setMarginBottom(int margin) {
            marginBottom = margin;
            return this;
        }

        public CountdownConfig build() {
            return new CountdownConfig(this);
        }
    }
}
