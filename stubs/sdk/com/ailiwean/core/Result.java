/* Stand-in for NBZxing's camera scan result: the decoded text. */
package com.ailiwean.core;

public class Result {

    private final String text;

    public Result(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
