// Stand-in for Fabric Loader's server-side entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
