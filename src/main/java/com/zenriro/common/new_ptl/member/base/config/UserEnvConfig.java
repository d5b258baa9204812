package com.zenriro.common.new_ptl.member.base.config;

/** The account servers (host names): the core API host and the static resource (pages) host. */
public final class UserEnvConfig {
    public static final class HostConfig {
        public String coreMainHost = "xluser-ssl.example";
        public String staticResMainHost = "i.xluser.example";
    }

    private static final UserEnvConfig INSTANCE = new UserEnvConfig();
    private final HostConfig hostConfig = new HostConfig();

    private UserEnvConfig() {
    }

    public static UserEnvConfig getInstance() {
        return INSTANCE;
    }

    public HostConfig getHostConfig() {
        return hostConfig;
    }

    public HostConfig getServerConfig() {
        return hostConfig;
    }
}
