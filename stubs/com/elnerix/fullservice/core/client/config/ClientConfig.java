// Stand-in for the ElneRix card vault SDK (com.elnerix.fullservice), which no registry here serves: the vault's client settings.
package com.elnerix.fullservice.core.client.config;

public final class ClientConfig {

    public enum Environment { Stage, Production }

    private static final ClientConfig INSTANCE = new ClientConfig();

    private Environment environment;
    private String username;
    private String password;

    public static ClientConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setConfig(Environment environment, String username, String password) {
        this.environment = environment;
        this.username = username;
        this.password = password;
    }

    public synchronized Environment getEnvironment() {
        return environment;
    }
}
