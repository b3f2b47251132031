/* Stand-in for NBZxing's result of decoding an image file: the decoded text. */
package com.ailiwean.core.zxing.core;

public class Result {

    private final String text;

    public Result(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
