// Stand-in for the Batch push SDK (com.batch.android), which no registry here serves: the account key.
package com.batch.android;

public class Config {
    final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }
}
