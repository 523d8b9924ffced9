// Stand-in (stubs/) for the Bukkit 1.12.2 API: only what the plugin calls, not the real server.
// Handlers are kept by the PluginManager stand-in, which matches them by parameter type.
package org.bukkit.event;

public class HandlerList {
}
