/* Stand-in for NBZxing's scan type choice; the camera would pick its code formats from it. */
package com.ailiwean.core.zxing;

public enum ScanTypeConfig {
    HIGH_FREQUENCY
}
